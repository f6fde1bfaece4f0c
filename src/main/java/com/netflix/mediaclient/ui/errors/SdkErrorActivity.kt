/*
 * Turns a status code passed in its intent into a blocking error dialog whose action closes the
 * app. startSdkErrorActivity builds the intent. onCreate rebuilds a status from the extras, stores
 * its code in the shared lastErrorCode and picks the dialog by status. A status whose valueOf() is
 * false just finishes the activity.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity() {

  override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
    return NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing status_code_int_value extra reuses lastErrorCode, which starts at INTERNAL_ERROR's
    // code and afterwards holds whatever the previous launch stored.
    val statusCode = StatusCode.NetworkError(
      intent.getIntExtra("status_code_int_value", lastErrorCode)
    )
    // Without a known status code the status falls back to OK.
    val status: Status = if (statusCode == null) {
      AuthFailureError.values
    } else {
      // The boolean and string extras default to false and null when absent.
      val request = Request(statusCode)
      request.setResourceLocationType(
        intent.getBooleanExtra(
          "status_code_should_show_message",
          false
        )
      )
      request.setErrorMessage(
        intent.getStringExtra(
          "status_code_should_display_message"
        )
      )
      request
    }

    // Written before any dialog, so a later launch without a code extra reports this same code.
    lastErrorCode = status.values().NetworkError()

    if (status.valueOf()) {
      // Branches are checked top to bottom: the network check runs first, then the update and
      // unknown-action codes, and anything else falls to the generic failure dialog.
      when {
        com.netflix.mediaclient.service.user.AuthFailureError.AuthFailureError(status.values()) -> {
          displayServiceAgentDialog(
            getString(R.string.error_no_network_title),
            getString(R.string.error_no_network_message) +
              StringUtils.LINE_SEPARATOR +
              getString(R.string.error_code, status.values().NetworkError().toString()),
            null,
            { killApp("No network connectivity") },
            false
          )
        }
        status.values() == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> {
          displayServiceAgentDialog(
            getString(R.string.error_game_update_title),
            getString(R.string.error_game_update_message) +
              StringUtils.LINE_SEPARATOR +
              getString(R.string.error_code, status.values().NetworkError().toString()),
            getString(R.string.error_game_update_cta),
            { goPlayStoreAndKillApp() },
            false
          )
        }
        status.values() == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> {
          displayServiceAgentDialog(
            getString(R.string.sdk_init_failed_title),
            getString(R.string.sdk_init_failed_message) +
              StringUtils.LINE_SEPARATOR +
              getString(R.string.error_code, status.values().NetworkError().toString()),
            { killApp("Initialization error") },
            false
          )
        }
        else -> {
          // Uses the status's own message only when Request$ResourceLocationType() is true;
          // otherwise it shows the generic unknown-failure text.
          val errorMessage = if (status.`Request$ResourceLocationType`()) {
            status.NetworkError()
          } else {
            getString(R.string.error_login_failure_unknown_message)
          }
          displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            errorMessage +
              StringUtils.LINE_SEPARATOR +
              getString(R.string.error_code, status.values().NetworkError().toString()),
            null,
            { killApp("Something went wrong") },
            false
          )
        }
      }
    } else {
      // With no dialog to show, the activity closes at once.
      finish()
    }
  }

  companion object {

    const val TAG = "SdkErrorActivity"

    var lastErrorCode: Int = StatusCode.INTERNAL_ERROR.NetworkError()

    fun startSdkErrorActivity(context: Context, extras: Bundle?) {
      val intent = Intent(context, SdkErrorActivity::class.java)
      // NEW_TASK lets the activity start from a context that is not an Activity, such as an
      // application context; assigning flags replaces any flags set before.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // Null extras leave the intent bare, so onCreate takes every fallback.
      if (extras != null) {
        intent.putExtras(extras)
      }
      context.startActivity(intent)
    }
  }
}
