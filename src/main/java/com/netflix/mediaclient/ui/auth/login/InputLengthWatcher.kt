/*
 * Watches password edits to clear the error styling and to show or hide the visibility toggle,
 * reading the current text from the fragment's password field on each change.
 */
package com.netflix.mediaclient.ui.auth.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.netflix.nfgsdk.R

/**
 * Handles showing/hiding the password toggle and the UI changes on the password input.
 *
 */
internal class InputLengthWatcher(
  private val fragment: LoginDialogFragment
) : TextWatcher {

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    val inputLength = fragment.passwordField?.text?.length ?: 0

    // Clears the error once the field is empty or holds at least four characters; with two
    // characters, say, an error already shown stays visible.
    if (fragment.passwordField?.text?.isEmpty() == true || inputLength >= 4) {
      fragment.passwordError?.visibility = View.GONE
      fragment.passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
    }
    val textInput = fragment.passwordField?.text.toString()
    fragment.passwordToggle?.visibility = if (textInput.length > 0) View.VISIBLE else View.GONE
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) = Unit
  override fun afterTextChanged(
    s: Editable
  ) = Unit
}
