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
    // Every view uses a safe call, so a view that is not bound is skipped instead of throwing.
    fragment.ServerError_2?.visibility = View.GONE
    fragment.Request?.visibility = View.GONE
    fragment.ParseError?.visibility = View.GONE
    fragment.logVx?.visibility = View.GONE
    fragment.logI?.visibility = View.GONE
    fragment.logVDump?.visibility = View.GONE
    // This is the only view left visible after the reset.
    fragment.getLogTag?.visibility = View.VISIBLE

    valueOf.values(fragment)
  }
}
