package com.netflix.mediaclient.ui.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.databinding.GamesMenuLayoutBinding

/**
 * Content of the floating games menu: the current profile's avatar, with the profile's name beside
 * it on the first show only.
 */
class GamesMenuView(context: Context) : FrameLayout(context) {
    private val binding = GamesMenuLayoutBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }

    fun setUserAgent(userAgent: UserAgent) {
        val profile = userAgent.currentProfile
        binding.messageHeader.text = profile?.profileName
        Glide.with(context).load(profile?.avatarUrl).into(binding.profileIconImageView)
    }

    /**
     * firstShow: the first show since GamesMenuPopupWindow.reset; the header then shows for a
     * while. notShowing: the popup is not on screen yet; the view has no animation to skip.
     */
    fun expand(firstShow: Boolean, notShowing: Boolean) {
        binding.messageHeader.visibility = if (firstShow) View.VISIBLE else View.GONE
        if (firstShow) {
            postDelayed({ binding.messageHeader.visibility = View.GONE }, COLLAPSE_DELAY_MS)
        }
    }

    companion object {
        const val COLLAPSE_DELAY_MS = 3000L
    }
}
