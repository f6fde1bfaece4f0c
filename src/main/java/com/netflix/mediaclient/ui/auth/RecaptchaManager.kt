package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * RecaptchaManager checks whether recaptcha is possible and requests recaptcha tokens
 * through [RecaptchaRequestHandler].
 */
class RecaptchaManager(private val activity: ComponentActivity) {

  /**
   * Class for Recaptcha response
   * @param token - recaptcha token, if any
   * @param error - error message, if any
   * @param responseTime - how long it takes to resolve recaptcha
   * @param status - status of the request
   */
  data class RecaptchaResponse(
    val token: String?,
    val error: String?,
    val responseTime: Int,
    val status: Status
  )

  /**
   * Interface used to communicate recaptcha response
   */
  fun interface RecaptchaResponseCallback {
    /**
     * As a fun interface, callers can pass a lambda.
     */
    fun onRecaptchaResponse(result: RecaptchaResponse)
  }

  /**
   * Returns host activity
   */
  fun getActivity(): ComponentActivity {
    return activity
  }

  /**
   * Sees if recaptcha possible
   */
  fun canDoRecaptcha(): Boolean {
    return RecaptchaRequestHandler.canDoRecaptcha(activity).valueOf()
  }

  /**
   * Requests a recaptcha token; the response is delivered to [callback]
   */
  fun getRecaptcha(callback: RecaptchaResponseCallback) {
    // Each call creates and executes a new RecaptchaRequestHandler for the host activity, handing
    // it this callback for the response.
    RecaptchaRequestHandler(this.activity, callback).execute()
  }
}
