/*
 * Remembers which activity was left in the background so it can be relaunched when the app is
 * re-entered through another activity. Start and stop callbacks keep a count of started
 * activities, and a stop that brings the count to zero without finishing saves that activity's
 * name. onAnyActivityStart runs only in singleTask mode, which onCheckUserAuth reads once, and it
 * clears the saved name and starts the matching screen. Creating an activity or finishing one
 * explicitly resets the name to Unknown.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keep track of NetflixActivityState for UserAuth & re-entry
 */
object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    /**
     * Unknown means there is nothing to restore; set only by a stop that leaves no started
     * activities.
     */
    private var lastActivityName : NetflixActivityName = NetflixActivityName.Unknown

    private val activityCount = AtomicInteger();

    fun onNetflixActivityCreate(netflixActivity : NetflixActivity) {
        // A newly created activity drops the remembered name, so a later start of another activity
        // relaunches nothing.
        lastActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity : NetflixActivity) {
        activityCount.getAndIncrement()
        netflixActivity.netflixActivityName
        activityCount.get()
    }

    fun onNetflixActivityStop(netflixActivity : NetflixActivity) {
        val wasActive =  activityCount.get() > 0
        netflixActivity.netflixActivityName
        netflixActivity.isFinishing
        activityCount.getAndDecrement()
        // Example: one activity started (count 1) then stopped while not finishing, so wasActive
        // is true, the count falls to 0 and its name is saved. If it was finishing, nothing is
        // saved.
        if (wasActive && (activityCount.get() <= 0) && !netflixActivity.isFinishing) {
            lastActivityName = netflixActivity.netflixActivityName
        }
        netflixActivity.netflixActivityName
        activityCount.get()
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName : NetflixActivityName) {
        lastActivityName = NetflixActivityName.Unknown
    }

    /**
     * Stays true until onCheckUserAuth reads the real mode, so onAnyActivityStart acts as
     * singleTask before then.
     */
    private var isSingleTask = true
    private var modeChecked = false

    fun onCheckUserAuth(activity: Activity) {
        // The lookup runs once; a failed lookup leaves modeChecked false so the next call retries.
        if (modeChecked) {
            return
        }
        // Get the activity info
        try {
            var packageManager = activity.getPackageManager()
            val info: ActivityInfo = packageManager.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
            val mode = info.launchMode
            isSingleTask = (mode== ActivityInfo.LAUNCH_SINGLE_TASK)
            modeChecked = true
        }
        catch (e: PackageManager.NameNotFoundException) {
        }
    }

    /**
     * When a non-Netflix activity starts in single-task mode, restarts the Netflix activity
     * that was last remembered on stop and clears it.
     */
    fun onAnyActivityStart(activity: Activity) {
        // only used for singleTask
        if (!isSingleTask) {
            return
        }
        // only used for non -Netflix activities since we'll handle the Netflix ones directly
        if (activity is NetflixActivity) {
            return
        }
        if (lastActivityName != NetflixActivityName.Unknown) {
            val nameToRestore = lastActivityName
            // Cleared before starting the screen so each saved name is restored at most once.
            lastActivityName = NetflixActivityName.Unknown
            when (nameToRestore) {
                NetflixActivityName.SdkAuthActivity -> {
                    SdkAuthActivity.startSdkAuthActivity(activity)
                }
                NetflixActivityName.MenuActivity -> {
                    MenuActivity.startMenuSettingsActivity(activity)
                }
                // IdentityActivity is restored through the profiles gate screen, the same as
                // ProfilesGateActivity.
                NetflixActivityName.IdentityActivity -> {
                    ProfilesGateActivity.startProfilesGatesActivity(activity)
                }
                NetflixActivityName.ProfilesGateActivity -> {
                    ProfilesGateActivity.startProfilesGatesActivity(activity)
                }
                NetflixActivityName.SdkErrorActivity -> {
                    SdkErrorActivity.startSdkErrorActivity(activity, null)
                }
                else -> {
                }
            }
        }
    }

    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        Unknown
    }

}
