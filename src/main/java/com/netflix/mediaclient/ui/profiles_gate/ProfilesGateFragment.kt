/*
 * Builds the profile list for the gate screen from the activity's shared gate view model. When the
 * view is created, it observes the model's profiles, requests a fetch and shows a spinner until a
 * list arrives. Each emission removes the profile views added last time and builds one ProfileView
 * per profile, registering their generated ids with the binding's profilesFlow so the constraint
 * layout places them. A tap passes the profile to the view model, whose resulting events the
 * activity handles.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.b.valueOf
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateLayoutBinding as logVx

class ProfilesGateFragment : NetflixFragment() {

    companion object {
        fun newInstance(): ProfilesGateFragment {
            return ProfilesGateFragment()
        }

        const val PROFILES_SIZE = 5

        const val TAG = "ProfilesGateFragment_TAG"
    }

    private var progressBar: ProgressBar? = null

    private var binding: logVx? = null

    private var viewModel: ProfilesGateViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = logVx.inflate(
            inflater,
            container
        )
        progressBar = binding!!.root.findViewById(R.id.loading_view)

        // The activity is the owner, so this is the instance the activity observes. If the
        // fragment has no activity, viewModel stays null and only the spinner below takes effect.
        activity?.let { nonNullActivity ->
            viewModel = ViewModelProvider(nonNullActivity,
                ProfilesGateViewModelFactory())
                .get(ProfilesGateViewModel::class.java)
        }
        // Observing with viewLifecycleOwner ties the observer to this view, so it stops at
        // onDestroyView and a recreated view registers a new one.
        viewModel?.let { nonNullViewModel ->
            nonNullViewModel.profiles?.observe(viewLifecycleOwner) { profiles ->
                showProgress(false)
                if (profiles != null) {
                    val constraintLayoutRoot = binding!!.constraintLayoutRoot
                    // Remove existing views
                    for (id in binding!!.profilesFlow.referencedIds) {
                        val view: ProfileView? = constraintLayoutRoot.findViewById(id)
                        constraintLayoutRoot.removeView(view)
                    }

                    // Add a view for each profile
                    val referencedIds = IntArray(profiles.size)
                    val context = binding!!.root.context
                    // Only the avatar's content description is read from these locale-adjusted
                    // resources; the handle hint below uses the fragment's own resources.
                    val localeHelper = valueOf.values(context).values()
                    val resources = binding!!.root.context.createConfigurationContext(
                        Configuration(this@ProfilesGateFragment.resources.configuration).apply {
                            setLocale(localeHelper.NetworkError())
                        }).resources
                    profiles.forEachIndexed { index, profile ->
                        val profileView = ProfileView(binding!!.root.context)
                        // A unique generated id is needed both for the Flow's referencedIds and
                        // for finding the view again when it is removed.
                        profileView.id = View.generateViewId()
                        profileView.avatar.showImage(profile.avatarUrl)
                        profileView.avatar.contentDescription =
                            resources.getString(
                                R.string.accessibility_select_profile_formatter,
                                profile.profileName
                            )
                        val handle = profile.fullHandle
                        // With no handle, the edit icon and hint are set, but the row is shown
                        // only when handleConfiguration marks a handle as required; a null
                        // configuration hides it. With a handle, the controller icon row is always
                        // shown.
                        if (handle.isNullOrEmpty()) {
                            profileView.profileHandle.text = getText(R.string.game_handle_hint)
                            profileView.profileHandleIcon.setImageDrawable(
                                profileView.resources.getDrawable(
                                    R.drawable.ic_icon_edit
                                )
                            )
                            profileView.profileHandleContainer.visibility =
                                if (profile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                        } else {
                            profileView.profileHandle.text = profile.fullHandle
                            profileView.profileHandleIcon.setImageDrawable(
                                profileView.resources.getDrawable(
                                    R.drawable.ic_icon_game_controller
                                )
                            )
                            profileView.profileHandleContainer.visibility = View.VISIBLE
                        }

                        profileView.profileName.text = profile.profileName
                        // Using 'NO' as otherwise it is read out from both the AvatarView and
                        // separately as TextView
                        profileView.profileName.importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        // INVISIBLE keeps the lock's space in the layout, so locked and unlocked
                        // profiles take the same room.
                        profileView.pinLock.visibility =
                            if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE

                        referencedIds[index] = profileView.id
                        // Add to parent
                        constraintLayoutRoot.addView(profileView)
                        // Setup action performed on select
                        profileView.setOnClickListener {
                            selectProfile(profile, it)
                        }
                    }
                    // The whole array is assigned once all views are added; for three profiles it
                    // holds their three ids in list order, and the next emission removes exactly
                    // those three.
                    binding!!.profilesFlow.referencedIds = referencedIds
                }
            }
        }

        // The spinner turned on below stays until the first emission, which the observer gets only
        // once the view lifecycle has started, after this method returns.
        viewModel?.fetchProfilesList()

        showProgress(true)
        return binding!!.root
    }



    /**
     * Only the profile is passed on; the view model decides between the PIN dialog and other
     * outcomes, reported back as activity events.
     */
    private fun selectProfile(userProfile: UserProfile, view: View) {
        val profileName = userProfile.profileName
        val isProfilePinLocked = userProfile.isProfilePinLocked
        viewModel?.selectProfile(userProfile)
    }

    fun showProgress(showProgress: Boolean) {
        // The list root and the spinner are shown one at a time. Because binding is read with !!,
        // this throws if called after onDestroyView, and the activity calls it too.
        binding!!.constraintLayoutRoot.visibility = if (showProgress) View.GONE else View.VISIBLE
        progressBar?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy; a later onCreateView inflates and
        // assigns a new one.
        binding = null
    }
}
