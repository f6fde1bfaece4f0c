/*
 * Hosts the SDK sign-in flow as an activity driven by SdkAuthViewModel. onCreate asks the view
 * model to check auth status and observes navigateTo. Its events close the activity, show the
 * welcome or login dialog fragment, hand off to ProfilesGateActivity, or surface an error. Dialogs
 * are looked up by tag before showing, so repeated events reuse or skip an existing fragment
 * instead of stacking copies. An intent carrying a "reason" extra, at creation or as a new intent,
 * forwards straight to the profiles gate.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.b.valueOf
import com.netflix.mediaclient.service.ServerError
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.AuthFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.Event
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.NetworkError
import com.netflix.nfgsdk.R

class SdkAuthActivity : SdkBaseActivity() {

    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        log("onCreate()")

        // Runs before the view model exists: a reason extra starts the profiles gate and finishes
        // this activity.
        handleIntent(intent)

        NetworkError.AuthFailureError()
        NetworkError.valueOf(this)

        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        viewModel.checkAuthStatus()

        // Every navigation decision goes through handleNavigateEvent.
        viewModel.navigateTo.observe(this) { event -> handleNavigateEvent(this, event); }

        // Touches outside the window do not close it, so the flow ends only through a Close event
        // or a navigation.
        setFinishOnTouchOutside(false)
    }

    /**
     * A reused instance receives later intents here, so the profile-gate redirect also applies
     * while the activity is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
    	log("onResume()")
        super.onResume()
    }

    override fun onPause() {
    	log("onPause()")
        super.onPause()
    }

    override fun finish() {
    	log("finishing activity...")
        super.finish()
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
    }

    override fun onDestroy() {
        log("onDestroy() activity")

        super.onDestroy()
    }

    companion object {
        const val TAG = "SdkAuthActivity"

        private fun handleNavigateEvent(activity: SdkAuthActivity, event: Event, ) {
        	log("VM navigate event $event")
            when (event) {
                is Event.Close -> {
                	log("VM navigate close event")
                    activity.finish()
                }
                is Event.NavigateTo -> {
                    val flow = event.destination
                    log("launchDialog ${flow}")
                    when(flow) {
                        AuthFlow.WELCOME -> {
                            // When NetworkError.NoConnectionError() returns false, a service-agent
                            // dialog is shown instead, and its OK action retries the welcome
                            // dialog.
                            if (!NetworkError.NoConnectionError()) {
                                activity.displayServiceAgentDialog(
                                    activity.getString(R.string.ngp_device_requirements_not_met_title),
                                    activity.getString(R.string.npg_device_requirements_not_met_message),
                                    activity.getString(R.string.label_ok),
                                    { retryWelcome(activity) },
                                    true
                                )
                            } else {
                                activity.showWelcomeDialog()
                            }
                        }
                        AuthFlow.LOGIN -> activity.showLoginDialog()
                        // The profiles gate replaces this activity, so this activity finishes
                        // right after launching it.
                        AuthFlow.PROFILES_GATE -> {
                        	log("showProfilesGate and finish activity")
                            activity.startActivity(Intent(activity, ProfilesGateActivity::class.java))
                            activity.finish()
                        }
                        else -> {}
                    }
                }
                is Event.ShowError -> {
                	log("showErrorDialog and launch flow: ${event.destination} error: ${event.status}")
                    // Errors for any destination other than LOGIN just finish the activity.
                    when(event.destination) {
                        AuthFlow.LOGIN -> {
                        	// This is a reference comparison, so only that exact status object
                        	// leads to onAppUpdateRequired; the null-safe calls do nothing when
                        	// either part is null. Any other status reopens or resets the login
                        	// dialog and then goes to handleErrors.
                        	if(event.status === AuthFailureError.dumpExlusiveSessions) {
	                            val platformContext = ServerError.AuthFailureError()
	                            platformContext?.NetworkError()?.onAppUpdateRequired()
                            } else {
	                    		activity.showLoginDialog()
								activity.handleErrors(event.status)
                    		}
                        }
                        else -> activity.finish()
                    }
                }
            }
        }

        private fun retryWelcome(activity: SdkAuthActivity) {
            activity.showWelcomeDialog()
        }

        private fun log(message: String, tag: String = this.TAG) {
            valueOf.NetworkError(tag, message)
        }

        fun startSdkAuthActivity(context: Context) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(context: Context, reason: ProfileGateReason) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The enum name is stored so that handleIntent can rebuild it with
            // ProfileGateReason.valueOf.
            intent.putExtra("reason", reason.name)
            context.startActivity(intent)
        }
    }

    private fun showLoginDialog() {
        // Welcome and login are exclusive, so an open welcome dialog is dismissed first.
        supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)?.let { if (it is WelcomeDialogFragment) it.dismiss() }

        val fragment = supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
        // An existing login dialog is reset instead of replaced, which keeps a single instance.
        // New dialogs are non-cancelable, so back presses do not dismiss them.
        if(fragment == null) {
            val dialog = LoginDialogFragment()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, LoginDialogFragment.TAG)
        } else if(fragment is LoginDialogFragment) {
            fragment.reset()
        }
    }

    private fun showWelcomeDialog() {
        val fragment = supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG)
        // Nothing happens if the welcome dialog already exists, so retries from the service-agent
        // dialog never add a second one.
        if(fragment == null) {
            val dialog = WelcomeDialogFragment()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
    }

	private fun handleIntent(intent: Intent) {
        // Intents without a reason return here, leaving the view-model flow in charge.
        val reason = intent.getStringExtra("reason")?: return
        // The extra must be a ProfileGateReason name, as written by
        // startSdkAuthActivityForProfileGate.
        val profileGateReason = ProfileGateReason.valueOf(reason)
        ProfilesGateActivity.startProfilesGatesActivity(this, profileGateReason)
        finish()
    }

}
