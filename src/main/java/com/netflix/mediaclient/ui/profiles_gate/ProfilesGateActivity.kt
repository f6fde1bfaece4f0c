/*
 * Runs the profile gate screen by turning events from two view models, one for the gate and one
 * for PIN entry, into UI actions on its fragments. Gate events close the screen, start identity
 * creation, open the PIN dialog, toggle the gate fragment's progress or show error dialogs. PIN
 * events dismiss, update or fail the dialog, which is found by its tag. Both observers are
 * registered before the content view is set, and the gate fragment is added only on first
 * creation, so a recreated activity keeps the restored one.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is scoped to the activity, so ProfilesGateFragment, which asks its activity
        // for the same class with the same factory, gets this instance and shares its profiles and
        // events.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory())
            .get(ProfilesGateViewModel::class.java)
        viewModel.navigateTo.observe(this) { event ->
            when (event) {
                ProfilesGateViewModel.Event.Close -> finish()

                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this)
                }

                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    val profile = event.profile
                    // The dialog tag must match the string the PIN observer below searches for, or
                    // its Close, error and loading events find nothing to act on.
                    ProfilePinDialogFragment
                        .newInstance(
                            profileGuid = profile.profileGuid
                        )
                        .show(supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }

                is ProfilesGateViewModel.Event.ShowLoading -> {
                    // If the gate fragment is not attached under its tag, the event changes
                    // nothing.
                    val fragment = supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG)
                    if (fragment is ProfilesGateFragment) {
                        fragment.showProgress(true)
                    }
                }

                is ProfilesGateViewModel.Event.ShowError -> {
                    val pinFragment =
                        supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG)
                    if (pinFragment is ProfilesGateFragment) {
                        pinFragment.showProgress(false)
                    }

                    // Only the authentication-error status leads to the login-required dialog,
                    // whose OK action kills the app; a null status or any other status gets the
                    // generic switch-profile error.
                    if (event.status != null && event.status.values() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                        displayServiceAgentDialog(
                            getString(R.string.error_title_login_required),
                            getString(R.string.nflx_membership_changed_error) + StringUtils.LINE_SEPARATOR +
                                    getString(R.string.error_code, StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR.NetworkError().toString()),
                            getString(R.string.label_ok),
                            {
                                this.killApp("Log in required")
                            },
                            false
                        )
                    } else {
                        displayServiceAgentDialog(
                            getString(R.string.nflx_switch_profile_error),
                            null,
                            true
                        )
                    }
                }
            }
        }

        pinViewModel =
            ViewModelProvider(this, ProfilePinViewModelFactory())
                .get(ProfilePinViewModel::class.java)
        pinViewModel.navigateTo.observe(this) { event ->
            when (event) {
                // The dialog is dismissed first, and then the whole activity finishes.
                ProfilePinViewModel.Event.Close -> {
                    val fragment =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (fragment is ProfilePinDialogFragment) {
                        fragment.dismiss()
                    }
                    finish()
                }

                // Unlike Close, this keeps the activity alive beneath the identity screen and only
                // dismisses the PIN dialog.
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this)
                    val fragment =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (fragment is ProfilePinDialogFragment) {
                        fragment.dismiss()
                    }
                }

                is ProfilePinViewModel.Event.ShowError -> {
                    val pinFragment =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        // The dialog reacts to the error itself; when no dialog is attached the
                        // error is dropped.
                        pinFragment.handlePinError()
                    }
                }

                ProfilePinViewModel.Event.Loading -> {
                    val pinFragment =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        pinFragment.showProgress(true)
                    }
                }
            }
        }

        setContentView(R.layout.profiles_gate_activity)
        // On recreation the FragmentManager restores the fragment under its tag, so adding it
        // again would stack a duplicate. commitNow makes it findable by tag before this method
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ProfilesGateFragment.newInstance(),
                    ProfilesGateFragment.TAG
                )
                .commitNow()
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1001 are handled. RESULT_OK reloads the profiles, which
        // the fragment's observer then redraws. RESULT_CANCELED just hides the spinner to reveal
        // the existing list, and any other result code leaves the screen as it is.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshProfilesList()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                val fragment = supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG)
                if (fragment is ProfilesGateFragment) {
                    fragment.showProgress(false)
                }
            }
        }
    }

    companion object {
        const val EXTRA_REASON = "reason"
        const val TAG = "ProfilesGateActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the assignment
         * replaces any other flags. A non-null reason is stored by its enum name under
         * EXTRA_REASON, and a null reason leaves the extra out.
         */
        fun startProfilesGatesActivity(
            context: Context,
            reason: ProfileGateReason? = null
        ) {
            val intent = Intent(context, ProfilesGateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            reason?.let { intent.putExtra(EXTRA_REASON, reason.name) }
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Disable back button for profile gate
    }
}
