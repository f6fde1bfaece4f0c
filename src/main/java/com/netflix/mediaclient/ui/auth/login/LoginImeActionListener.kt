/*
 * Turns keyboard editor actions into a login attempt: a matching action calls the fragment's
 * submitLogin and is reported as handled.
 */
package com.netflix.mediaclient.ui.auth.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.netflix.nfgsdk.R

/**
 * Handles the IME actions.
 *
 *
 */
internal class LoginImeActionListener(
  private val fragment: LoginDialogFragment
) : OnEditorActionListener {

  override fun onEditorAction(
    v: TextView,
    actionId: Int,
    event: KeyEvent?
  ): Boolean {
    if (isLoginAction(actionId)) {
      // Invokes Login.
      fragment.submitLogin()
      return true
    }
    return false
  }

  private fun isLoginAction(
    actionId: Int
  ): Boolean {
    // Three ids count as login: the ime_action_login resource integer, IME_NULL and
    // IME_ACTION_DONE; any other id returns false so the default handling runs.
    return actionId == fragment.resources.getInteger(R.integer.ime_action_login) || actionId == EditorInfo.IME_NULL ||
      actionId == EditorInfo.IME_ACTION_DONE
  }
}
