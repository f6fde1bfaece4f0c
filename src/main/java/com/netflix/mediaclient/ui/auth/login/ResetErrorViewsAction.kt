/*
 * Callable as a plain () -> Unit. When invoked, it hides both inputs, both buttons and both error
 * labels, leaves only showButton visible, and then calls valueOf.values with the fragment.
 */
package com.netflix.mediaclient.ui.auth.login

import android.view.View
import com.netflix.mediaclient.b.valueOf

/**
 * Hides the login input and error views and shows the remaining action button.
 *
 */
internal class ResetErrorViewsAction(
  private val fragment: LoginDialogFragment
) : () -> Unit {

  override fun invoke() {
    fragment.emailContainer?.visibility = View.GONE
    fragment.passwordContainer?.visibility = View.GONE
    fragment.primaryButton?.visibility = View.GONE
    fragment.secondaryButton?.visibility = View.GONE
    fragment.emailError?.visibility = View.GONE
    fragment.passwordError?.visibility = View.GONE
    fragment.showButton?.visibility = View.VISIBLE

    valueOf.values(fragment)
  }
}
