/*
 * Shows a non-focusable games menu popup anchored to a corner or edge of an activity's content
 * view, and ties it to that activity by hash code. show registers activity lifecycle callbacks
 * once, builds a GamesMenuView for a logged-in user agent and attaches the popup once the content
 * view is in a window. The callbacks save the hash code, re-attach the popup to a recreated
 * activity that carries it, and dismiss the popup when that activity is destroyed.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netflix.mediaclient.android.app.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.R

class GamesMenuPopupWindow(context: Context) : PopupWindow() {
    private val application: Application
    private val menuMargin: Int
    /**
     * This flag keeps the lifecycle callbacks from being added to the application more than once
     * per popup, however often show is called.
     */
    private var registered = false
    private var activityHashCode: Int = -1
    private var userAgent: UserAgent? = null
    private var location = Location.NONE

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        application = context.applicationContext as Application
        menuMargin = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
    }

    fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            registered = true
            activityHashCode = activity.hashCode()
        }

        // setContent stores userAgent and location in fields, so a later re-attach from
        // onActivityCreated can rebuild the same menu without arguments.
        setContent(activity, userAgent, Location.Companion.create(location, menuMargin))
        attachToActivity(activity)
    }

    private fun showAt(parentView: View, location: Location) {
        // The content is rebuilt against the parent view's context, so after recreation the menu
        // view belongs to the new activity.
        setContent(parentView.context, userAgent, location)
        showAtLocation(
            parentView,
            location.gravity,
            location.x,
            location.y
        )
    }

    private fun setContent(context: Context, userAgent: UserAgent?, location: Location) {
        this.userAgent = userAgent
        this.location = location

        // With a null user agent, or one whose user is not logged in, contentView is left
        // unchanged.
        if (userAgent != null) {
            val handledUserAgent = userAgent.takeIf {
                it.isUserLoggedIn
            }
            if (handledUserAgent != null) {
                val menuView = GamesMenuView(context).apply {
                    setUserAgent(handledUserAgent)
                    setOnClickListener { openMenuSettings(it) }

                    post {
                        expandMenu(this, this@GamesMenuPopupWindow)
                    }
                }
                contentView = menuView
            }
        }
    }

    private fun attachToActivity(activity: Activity) {
        activityHashCode = activity.hashCode()
        val rootView = activity.findViewById<View>(android.R.id.content)

        // If the content view is not yet in a window, showing waits for the attach event, and the
        // one-shot listener then removes itself.
        if (rootView.isAttachedToWindow){
            showAt(rootView, location)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    showAt(rootView, location)
                    rootView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) =
                    Unit

            })
        }
    }

    private val lifecycleCallbacks: ParseError = object : ParseError() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (savedInstanceState != null &&
                savedInstanceState.getInt(EXTRA_ACTIVITY_HASH_CODE) == activityHashCode
            ) {
                attachToActivity(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (activity.hashCode() == activityHashCode) {
                outState.putInt(EXTRA_ACTIVITY_HASH_CODE, activityHashCode)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Destroying the tracked activity dismisses the popup. The callbacks stay registered,
            // so a recreated activity can still re-attach through onActivityCreated.
            if (activity.hashCode() == activityHashCode) {
                dismiss()
            }
        }
    }

    internal data class Location(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            val NONE = Location(-1, -1, -1)

            // Location codes 1..5 select the screen corner or edge the menu is anchored to
            fun create(location: Int, menuMargin: Int): Location {
                // Example: create(5, 16) gives CENTER_VERTICAL or RIGHT with x = 16 and y = 0.
                // Code 2, and any unlisted code, falls to TOP or RIGHT with x = y = 16.
                val gravity: Int = when (location) {
                    1 -> Gravity.TOP or Gravity.LEFT
                    3 -> Gravity.BOTTOM or Gravity.LEFT
                    4 -> Gravity.BOTTOM or Gravity.RIGHT
                    5 -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    else -> Gravity.TOP or Gravity.RIGHT
                }
                val x = menuMargin
                val y = if (location == 5) 0 else menuMargin
                return Location(
                    gravity,
                    x,
                    y
                )
            }
        }
    }

    companion object {

        const val EXTRA_ACTIVITY_HASH_CODE = "gamesMenuPopupWindow:activityHashCode"
        /**
         * This flag is shared by every popup instance. The first expandMenu call passes true, and
         * later calls pass false until reset is called.
         */
        private var isFirstShow = true

        fun reset() {
            isFirstShow = true
        }

        private fun openMenuSettings(view: View) {
            MenuActivity.startMenuSettingsActivity(view.context)
        }

        private fun expandMenu(menuView: GamesMenuView, popupWindow: GamesMenuPopupWindow) {
            menuView.apply {
                expand(isFirstShow, !popupWindow.isShowing)
            }
            isFirstShow = false
        }
    }
}
