/*
 * Shows a row of profile avatars above the selected profile's name, PIN lock and handle.
 * setProfiles rebuilds the row and the GUID-to-view map, then marks the current profile.
 * updateUIForSelectedProfile dims every other avatar and fills the info from the stored list. A
 * tap on an avatar other than the current one marks it first and only then tells the listener.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.databinding.ProfileItemAvatarBinding
import com.netflix.nfgsdk.databinding.ProfileItemHandleNameBinding

/**
 * The menu's profiles: a row of avatars, the selected one at full opacity, with the selected
 * profile's name, lock and handle below. Tapping another avatar tells the listener.
 */
class ProfileSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    interface OnProfileSelectedListener {
        fun onProfileSelected(profileInfo: UserProfile, avatarView: View?)
    }

    private val avatarRow = LinearLayout(context)
    private val selectedInfo = ProfileItemHandleNameBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Avatar views by profile GUID. A duplicate GUID keeps only the later view here, so the
     * earlier view's alpha is no longer updated.
     */
    private val avatars = LinkedHashMap<String, View>()
    private var profiles: List<UserProfile> = emptyList()
    private var listener: OnProfileSelectedListener? = null

    init {
        orientation = VERTICAL
        // The avatar row is added first, so in the vertical layout it sits above the selected
        // profile's info.
        addView(avatarRow)
        addView(selectedInfo.root)
    }

    fun setProfileSelectedListener(listener: OnProfileSelectedListener?) {
        this.listener = listener
    }

    fun setProfiles(profiles: List<UserProfile>, currentProfile: UserProfile) {
        this.profiles = profiles
        // Clearing both the row and the map first keeps repeated calls from stacking avatars or
        // dimming stale views.
        avatarRow.removeAllViews()
        avatars.clear()
        profiles.forEach { profile ->
            val item = ProfileItemAvatarBinding.inflate(LayoutInflater.from(context), avatarRow)
            item.avatar.showImage(profile.avatarUrl)
            item.avatar.contentDescription = profile.profileName
            item.root.setOnClickListener {
                // Taps on the already selected avatar do nothing. The tapped view goes to the
                // listener along with the profile.
                if (profile.profileGuid != currentProfileGuid) {
                    updateUIForSelectedProfile(profile.profileGuid)
                    listener?.onProfileSelected(profile, it)
                }
            }
            avatarRow.addView(item.root)
            avatars[profile.profileGuid] = item.root
        }
        updateUIForSelectedProfile(currentProfile.profileGuid)
    }

    /**
     * Set by every updateUIForSelectedProfile call, including calls from outside this view.
     */
    private var currentProfileGuid: String? = null

    fun updateUIForSelectedProfile(profileGuid: String) {
        currentProfileGuid = profileGuid
        // With profiles A, B and C and B's GUID, A and C get 0.5 and B gets 1. A GUID not in the
        // list dims every avatar and, through the return below, leaves the info text as it was.
        avatars.forEach { (guid, view) -> view.alpha = if (guid == profileGuid) 1f else UNSELECTED_ALPHA }
        val profile = profiles.firstOrNull { it.profileGuid == profileGuid } ?: return
        selectedInfo.name.text = profile.profileName
        selectedInfo.profileIconLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
        selectedInfo.handleName.text = profile.fullHandle
        // The handle row is hidden for a null or empty handle.
        selectedInfo.handleNameContainer.visibility = if (profile.fullHandle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        const val UNSELECTED_ALPHA = 0.5f
    }
}
