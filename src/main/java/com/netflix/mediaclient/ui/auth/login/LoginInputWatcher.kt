/*
 * Resets the email or phone input on every edit and picks between the phone-number and email
 * layouts from the typed text.
 */
package com.netflix.mediaclient.ui.auth.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.netflix.nfgsdk.R

/**
 * Handles the UI changes on the email or phone number input.
 *
 */
internal class LoginInputWatcher(
  private val fragment: LoginDialogFragment
) : TextWatcher {

  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
    fragment.emailError?.visibility = View.GONE
    fragment.emailContainer?.setBackgroundResource(R.drawable.login_input_background)

    val textInput = s.toString()
    // Decided again on each change from s, so deleting characters can switch the layout back to
    // email.
    when (fragment.isValidPhoneInput(textInput)) {
      true -> fragment.switchToPhoneNumberUI()
      false -> fragment.switchToEmailUI()
    }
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
