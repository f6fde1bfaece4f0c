/*
 * Vertical layout that shows a short not-a-robot line with a learn-more hint and, on tap, swaps it
 * for the full disclosure text with clickable links. Styled attributes set the gravity of both
 * texts and can replace the not-bot string. Init then builds the collapsed state through
 * setupClickableLearnMore, and onNotBotClicked performs the one-way expand and notifies
 * onExpandListener.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.e.AuthFailureError
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.RecaptchaDisclaimerBinding as TimeoutError

/**
 * Recaptcha disclaimer view that displays either the collapsed or expanded state of a disclaimer.
 * The collapsed state is default, showing only the "not a robot" text followed by a learn-more hint until
 * it is clicked. Then the expanded state shows the full recaptcha disclosure text.
 *
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

  private val binding    : TimeoutError = TimeoutError.inflate(LayoutInflater.from(context), this)
  private val notBotView : NetflixTextView = binding.recaptchaNotbot
  private val infoView   : NetflixTextView = binding.recaptchaInfo

  /**
   * Defaults that init overrides when the matching styled attributes are set.
   */
  private var notBotText : String = resources.getString(R.string.tou_recaptcha_notbot_v2)
  private var learnMoreColor: Int = resources.getColor(R.color.grey50)

  var onExpandListener: (() -> Unit)? = null

  init {
    orientation = VERTICAL
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecaptchaDisclaimer)

    // Falls back to CENTER when the attribute is missing and is applied to both texts, so the
    // collapsed and expanded states line up.
    val gravity = typedArray.getInt(R.styleable.RecaptchaDisclaimer_android_gravity, Gravity.CENTER)
    infoView.gravity = gravity
    notBotView.gravity = gravity

    learnMoreColor = typedArray.getColor(R.styleable.RecaptchaDisclaimer_learn_more_text_color, learnMoreColor)
    notBotText = typedArray.getString(R.styleable.RecaptchaDisclaimer_not_bot_text) ?: notBotText
    typedArray.recycle()

    // Skipped in the layout editor preview, which then shows only the inflated layout.
    if (!isInEditMode) {
      setupClickableLearnMore()
      val disclaimerText = context.getString(R.string.tou_recaptcha_disclosure_v2)
      AuthFailureError.JSONException(infoView, StringUtils.fromHtml(disclaimerText) as Spannable)
      infoView.movementMethod = LinkMovementMethod.getInstance()
    }
  }

  /**
   * Resets to the collapsed state; calling it again after an expand collapses the view and re-arms
   * the click listener.
   */
  fun setupClickableLearnMore() {
    val learnMoreLink = context.getString(R.string.tou_recaptcha_learnmore)
    val notBotWithLearnMoreText = StringUtils.fromHtml("$notBotText $learnMoreLink")

    notBotView.text = notBotWithLearnMoreText
    infoView.visibility = View.GONE
    notBotView.visibility = View.VISIBLE

    notBotView.setOnClickListener { onNotBotClicked() }
  }

  private fun onNotBotClicked() {
    infoView.visibility = View.VISIBLE
    notBotView.visibility = View.GONE
    onExpandListener?.invoke()
    // Cleared after the callback so later taps cannot expand or notify again.
    notBotView.setOnClickListener(null)
  }
}
