/*
 * Builds the in-game settings menu: it inflates the layout, attaches to an activity-scoped
 * MenuSettingsViewModel and wires profile switching, help and account links, sign out and device
 * version info. Data flows from the view model's LiveData (profiles, navigateTo events, esn) into
 * the views, while taps call back into the view model. The navigateTo observer works as a small
 * state switch: Loading dims and disables the menu and shows the spinner, and a profile list
 * update or a refresh error restores it through hideLoadingScreen. The host is expected to forward
 * network changes, handle updates and back presses to the public methods.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.NetworkUtils as ConnectivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding as VersionInfoBinding

/**
 * Screen state lives in the shared view model, so this fragment only renders it and relays user
 * actions.
 */
class MenuFragment : NetflixFragment() {
    /**
     * Looked up by id inside the binding root and kept nullable, so every use goes through a safe
     * call.
     */
    private var loadingView: ProgressBar? = null
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity sees
     * one instance; assigned in onCreateView only when the fragment is attached.
     */
    private lateinit var viewModel: MenuSettingsViewModel
    private lateinit var signOutSetting: NetflixTextButton
    private lateinit var binding: VersionInfoBinding

    //To be used in onResume
    private var wasPaused: Boolean = false


    companion object {
        const val TAG = "MenuFragment"

        //Open the games community guidelines page using device's browser
        private val gameGuidelinesUri =
            Uri.parse(
                "https://help.netflix.com/legal/gamescommunityguidelines?netflixsource=android",
            )

        //Open the account page using device's browser
        private val accountUri =
            Uri.parse(
                "https://www.netflix.com/YourAccount?netflixsource=android",
            )

        //Open the help page using device's browser
        private val helpUri =
            Uri.parse(
                "https://www.netflix.com/help?netflixsource=android",
            )


        /**
         * Takes no arguments and puts nothing in the fragment's arguments bundle.
         */
        fun newInstance() =
            MenuFragment().apply {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before any observer below fires, since every handler writes to
        // its views.
        binding = VersionInfoBinding.inflate(inflater, container)

        loadingView = binding.root.findViewById(R.id.loading_view)

        // Create the Menu settings view model. The viewModel is shared at activity scope
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity, MenuSettingsViewModelFactory()).get(MenuSettingsViewModel::class.java)
        }

        // Registered before the fetch so the result reaches updateProfiles; LiveData also
        // redelivers the latest list when the view is recreated.
        viewModel.profiles.observe(viewLifecycleOwner) { profileList ->
            updateProfiles(profileList)
        }

        fetchProfilesList()

        //Stream out different navigation events handling them differently
        viewModel.navigateTo.observe(viewLifecycleOwner) {  event ->

            if (event == MenuSettingsViewModel.Event.Close) {
                activity?.finish()
                return@observe
            }

            // The selector is reset to the current profile's guid so it stops showing the profile
            // the user tapped, then an offline dialog explains why.
            if (event is MenuSettingsViewModel.Event.ShowProfileSwitchOfflineError) {
                // reset profile selector view when the profile switch has failed
                viewModel.currentProfile?.let { profile ->
                    binding.profileSelector.updateUIForSelectedProfile(profile.profileGuid)
                }
                context?.let {
                    AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                        .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                        .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                        .setPositiveButton(android.R.string.ok, null).show()
                }
                loadingView?.visibility = View.INVISIBLE
                return@observe
            }

            // A failed online switch shows a long toast and closes the whole activity.
            if (event is MenuSettingsViewModel.Event.ShowProfileSwitchError) {
                Toast.makeText(
                    context,
                    resources.getText(R.string.nflx_switch_profile_error),
                    Toast.LENGTH_LONG
                ).show()
                activity?.finish()
                return@observe
            }

            // A logout failure only shows a toast; the menu stays open and usable.
            if (event is MenuSettingsViewModel.Event.ShowLogoutError) {
                Toast.makeText(
                    context,
                    resources.getText(R.string.nflx_logout_error),
                    Toast.LENGTH_LONG
                ).show()
                return@observe
            }

            // Unlike the other errors, this one restores the dimmed menu through
            // hideLoadingScreen.
            if (event is MenuSettingsViewModel.Event.ShowRefreshProfilesError) {
                Toast.makeText(
                    context,
                    resources.getText(R.string.error_no_network_message),
                    Toast.LENGTH_LONG
                ).show()
                hideLoadingScreen()
                return@observe
            }

            // The PIN prompt is keyed by the chosen profile's guid and shown on the activity's
            // fragment manager under a fixed tag.
            if (event is MenuSettingsViewModel.Event.ShowPinDialog) {
                activity?.let { activity ->
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(activity.supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
                return@observe
            }

            if (event is MenuSettingsViewModel.Event.ShowHandleCreationFlow) {
                activity?.let { activity ->
                    IdentityActivity.startIdentityCreationActivity(activity)
                }
                return@observe
            }

            // Dims the menu to 40% opacity and disables it until hideLoadingScreen runs.
            if (event == MenuSettingsViewModel.Event.Loading) {
                //actions when loading e.g. switching profiles, refreshing
                binding.menu.alpha = 0.4f
                binding.menu.isEnabled = false
                loadingView?.visibility = View.VISIBLE
                return@observe
            }

            //any other events are ignored
        }

        // The close button shows the host app's own launcher icon; if the package info or icon is
        // null, the layout's default image stays.
        val packageName = activity?.packageName
        if (packageName != null) {
            val flag = PackageManager.GET_META_DATA
            val packageInfo: PackageInfo? =
                activity?.packageManager?.getPackageInfo(packageName, flag)
            packageInfo?.applicationInfo?.icon?.let { icon ->
                binding.closeButton.setImageResource(icon)
            }
        }

        binding.manageGameHandleButton.setOnClickListener { v ->
            activity?.let { activity ->
                IdentityActivity.startIdentityCreationActivity(activity)
            }
        }

        // If the current profile needs the profile gate, ProfilesGateActivity starts before the
        // activity finishes; with no current profile the activity just finishes.
        binding.closeButton.setOnClickListener { v ->
            val profile = viewModel.currentProfile
            if (profile != null) {
                if (UserProfileUtils.shouldShowProfileGate(profile)) {
                    val intent =
                        Intent(activity, ProfilesGateActivity::class.java)
                    startActivity(intent)
                }
            }
            activity?.finish()
        }

        binding.profileSelector.setProfileSelectedListener(object :
            ProfileSelectorView.OnProfileSelectedListener {
            override fun onProfileSelected(profileInfo: UserProfile, avatarView: View?) {
                // Connectivity is checked at tap time, so offline taps go to
                // handleNoNetworkConnectivity instead of attempting a switch.
                val isOnline = ConnectivityUtils.isNetworkConnected(activity)

                when (isOnline) {
                    true -> {
                        viewModel.selectProfile(profileInfo)
                    }

                    false -> {
                        viewModel.handleNoNetworkConnectivity()
                    }
                }
            }
        })

        // resolveActivity returns null when no app can handle the VIEW intent, and the tap then
        // does nothing, which avoids an ActivityNotFoundException from startActivity; the account
        // and help buttons below work the same way.
        binding.communityGuidelinesSettings.setOnClickListener { v ->
            val intent = Intent(Intent.ACTION_VIEW, gameGuidelinesUri)
            activity?.let { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        binding.accountSettings.setOnClickListener { v ->
            val intent = Intent(Intent.ACTION_VIEW, accountUri)
            activity?.let { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        binding.helpSettings.setOnClickListener { v ->
            val intent = Intent(Intent.ACTION_VIEW, helpUri)
            activity?.let { activity ->
                if (intent.resolveActivity(activity.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        signOutSetting = binding.signOutSetting
        // Logout runs only from the dialog's positive button; cancel just dismisses the dialog.
        signOutSetting.setOnClickListener { v ->
            activity?.let { activity ->
                //Create logout confirmation dialog'
                AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle)
                    .setTitle(R.string.logout_confirmation_dialog_title)
                    .setMessage(R.string.logout_confirmation_dialog_message)
                    .setNegativeButton(R.string.label_cancel, null)
                    .setPositiveButton(R.string.logout_confirmation_dialog_cta) { dialog, id ->
                        viewModel.logout()
                    }
                    .show()
            }
        }

        // The ESN is requested before observing; the observer still gets the value whenever it is
        // posted, because LiveData delivers the latest value to a new observer.
        viewModel.updateEsn()
        viewModel.esn.observe(viewLifecycleOwner) { esnValue ->
            binding.aboutDevice.deviceEsn.text = getString(R.string.label_help_esn, esnValue)
        }

        val ngpLabel = binding.aboutDevice.ngpUserVer
        // A long press reveals the game app version and ESN lines; returning true consumes the
        // event so no click follows.
        ngpLabel.setOnLongClickListener { _ ->
            binding.aboutDevice.gameAppVersion.visibility = View.VISIBLE
            binding.aboutDevice.deviceEsn.visibility = View.VISIBLE
            true
        }

        // ngpVersion is read once as a plain value, so this label is not updated later.
        viewModel.ngpVersion.let { version ->
            ngpLabel.text = getString(R.string.label_help_sdk_version, version)
        }

        activity?.let { activity ->
            val appVersion = viewModel.getGameAppVersion(activity.applicationContext)
            binding.aboutDevice.gameAppVersion.text =
                activity.getString(R.string.label_help_game_app_version, appVersion)
        }

        // Sign out is shown only when online; INVISIBLE keeps its space so the layout does not
        // shift when it toggles.
        updateSignOutVisibility()
        return binding.root
    }

    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    /**
     * Only sign-out visibility depends on connectivity here; profiles are not refetched.
     */
    fun onNetworkChange() {
        updateSignOutVisibility()
    }

    /**
     * Refetches profiles so updateProfiles can switch the handle button between its create and
     * manage labels.
     */
    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    /**
     * Reverses the Loading state, and uses GONE for the spinner so it frees its space.
     */
    fun hideLoadingScreen() {
            binding.menu.alpha = 1f
            binding.menu.isEnabled = true
            loadingView?.visibility = View.GONE
    }

    private fun updateSignOutVisibility() {
        val isOnline = ConnectivityUtils.isNetworkConnected(activity)
        signOutSetting.visibility = if (isOnline) View.VISIBLE else View.INVISIBLE
    }

    /**
     * On the first resume after creation wasPaused is still false, so the fetch from onCreateView
     * is not repeated; after any pause, each later resume refetches because the flag is never
     * cleared.
     */
    final override fun onResume() {
        super.onResume()
        // refresh profiles when coming back to the menu, uses wasPaused to avoid unnecessary calls on first display
        if (wasPaused) {
            this.fetchProfilesList()
        }
    }

    final override fun onPause() {
        super.onPause()
        //track lifecycle so profiles are refreshed on resume
        wasPaused = true
    }

    /**
     * Does nothing when there is no current profile; finishing the activity is left to the caller.
     */
    fun onActivityBackPressed() {
        val profile = viewModel.currentProfile ?: return
        if (UserProfileUtils.shouldShowProfileGate(profile)) {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * With a null list or no current profile, the selector and handle button are left as they
     * were, but the loading screen is still hidden.
     */
    private fun updateProfiles(profileList: List<UserProfile>?) {
        profileList?.let { list ->
            viewModel.currentProfile?.let { currentProfile ->
                binding.profileSelector.setProfiles(list, currentProfile)

                val handle = currentProfile.fullHandle
                // For example, a null or "" handle gives the create label, and any non-empty
                // handle gives the manage label.
                binding.manageGameHandleButton.text = if (handle.isNullOrEmpty())
                    getText(R.string.menu_create_game_handle_button)
                else
                    getText(R.string.menu_manage_game_handle_button)

            }
        }
        hideLoadingScreen()
    }
}
