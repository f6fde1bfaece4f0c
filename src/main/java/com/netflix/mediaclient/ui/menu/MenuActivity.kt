/*
 * Hosts MenuFragment in a single container and coordinates it with the profile PIN dialog through
 * a ProfilePinViewModel scoped to this activity. The view model's navigation events are observed
 * here and routed by fragment tag, either to the PIN dialog (dismiss, error, progress) or to
 * MenuFragment (reload profiles), and Close also finishes the activity. Network changes, back
 * presses and results for request code 1001 are likewise forwarded to the fragment found by the
 * "MenuFragment" tag, so that tag must match the one used when the fragment is added.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

class MenuActivity : SdkBaseActivity() {

    /**
     * Set in onCreate before anything observes it; ViewModelProvider(this) ties it to this
     * activity, so it outlives configuration changes and any single fragment.
     */
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pinViewModel = ViewModelProvider(
            this, ProfilePinViewModelFactory()
        ).get(ProfilePinViewModel::class.java)

        // Each branch looks its target up by tag, and the as? cast yields null when that fragment
        // is not present, so the event is then dropped without error.
        pinViewModel.getNavigateTo().observe(this) { navigateToEvent ->
            if (navigateToEvent == ProfilePinViewModel.Event.Close) {
                val profilePinDialog = supportFragmentManager.findFragmentByTag(
                    "ProfilePinDialogFragment_TAG"
                ) as? ProfilePinDialogFragment
                profilePinDialog?.dismiss()
                // Close both dismisses the dialog and ends this activity.
                finish()
            } else if (navigateToEvent == ProfilePinViewModel.Event.NavigateToHandleCreationFlow) {
                // Unlike Close, this activity stays open while the identity activity is started
                // over it.
                IdentityActivity.startIdentityCreationActivity(this)
                (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
            } else if (navigateToEvent is ProfilePinViewModel.Event.ShowError) {
                val profilePinDialog = supportFragmentManager.findFragmentByTag(
                    "ProfilePinDialogFragment_TAG"
                ) as? ProfilePinDialogFragment
                profilePinDialog?.handlePinError()
            } else if (navigateToEvent == ProfilePinViewModel.Event.Loading) {
                val profilePinDialog = supportFragmentManager.findFragmentByTag(
                    "ProfilePinDialogFragment_TAG"
                ) as? ProfilePinDialogFragment
                profilePinDialog?.showProgress(true)
            } else if (navigateToEvent == ProfilePinViewModel.Event.Cancelled) {
                // On cancel the lookup targets MenuFragment, despite the variable name, and asks
                // it to reload the profiles list.
                val profilePinDialog = supportFragmentManager.findFragmentByTag(
                    "MenuFragment"
                ) as? MenuFragment
                profilePinDialog?.fetchProfilesList()
            }
        }

        setContentView(R.layout.menu_activity)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it under the same tag; commitNow makes it findable by tag right away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment.newInstance(), "MenuFragment")
                .commitNow()
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.MenuActivity
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        val fragment = supportFragmentManager.findFragmentByTag(
            "MenuFragment"
        ) as? MenuFragment
        fragment?.onNetworkChange()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(
            "MenuFragment"
        ) as? MenuFragment
        // The fragment is told first, because the default back handling that follows may finish
        // the activity.
        fragment?.onActivityBackPressed()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1001 is handled, and any result code other than OK or CANCELED is
        // ignored.
        if (requestCode == 1001) {
            val menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment")
            when (resultCode) {
                RESULT_OK -> {
                    if (menuFragment is MenuFragment) {
                        // An OK result lets the fragment act on the updated handle, while a cancel
                        // only removes its loading screen.
                        menuFragment.onHandleUpdated()
                    }
                }

                RESULT_CANCELED ->
                    if (menuFragment is MenuFragment) {
                        menuFragment.hideLoadingScreen()
                    }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the menu always starts from its default
         * state.
         */
        fun startMenuSettingsActivity(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }

}
