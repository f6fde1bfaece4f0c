/*
 * Wraps the profile view layout for one profile on the gate, exposing its avatar, lock icon, name
 * and handle views so the caller can fill them in.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.ProfileViewBinding

/**
 * One profile of the gate: avatar with its PIN lock, name and game handle.
 */
class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The layout is inflated without a parent and then added, which makes it this frame's only
     * child.
     */
    private val binding = ProfileViewBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }
    val avatar: NetflixImageView = binding.avatar
    val pinLock: NetflixImageView = binding.avatarPinLock
    val profileName: NetflixTextView = binding.profileName
    val profileHandle: NetflixTextView = binding.profileHandle
    val profileHandleIcon: NetflixImageView = binding.iconHandle
    val profileHandleContainer: LinearLayout = binding.profileHandleContainer
}
