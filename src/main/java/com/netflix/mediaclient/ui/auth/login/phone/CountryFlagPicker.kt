/*
 * Horizontal, wrap-content widget that shows a country flag, loaded with Glide from the URL
 * CountryFlagUtils builds for a country code. For accessibility it gives a country-code
 * description and reports itself as a Button, so it is announced as a clickable control.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.WidgetCountryFlagPickerBinding as CountryFlagPickerBinding

class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with this as the parent attaches the flag layout directly inside this
     * LinearLayout.
     */
    private val binding = CountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)
    private val flagImage: NetflixImageView = binding.flagImage

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        this.contentDescription = context.getString(R.string.accessibility_country_code)
    }

    /**
     * A null code is passed to CountryFlagUtils unchanged, and each call starts a new Glide load
     * into the same image view.
     */
    fun updateFlag(countryCode: String?) {
        Glide.with(context)
            .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
            .into(flagImage)
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
