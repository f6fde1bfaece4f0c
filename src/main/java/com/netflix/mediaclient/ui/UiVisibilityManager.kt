package com.netflix.mediaclient.ui

import com.netflix.nfgsdk.e.CompletionNotifier
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells listeners when the SDK's own screens come up over the game and when they are gone. It
 * listens to the activity tracker: the first SDK activity started means visible, the last SDK
 * activity stopped means hidden.
 */
object UiVisibilityManager : CompletionNotifier.Listener {
    fun interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<UiVisibilityListener>()

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.addIfAbsent(listener)
    }

    override fun onComplete() {
        listeners.forEach { it.onNetflixUiVisibilityChange(true) }
    }

    override fun onFailure() {
        listeners.forEach { it.onNetflixUiVisibilityChange(false) }
    }
}
