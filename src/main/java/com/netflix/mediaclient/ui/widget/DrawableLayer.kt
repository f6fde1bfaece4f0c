package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.android.volley.b.NetworkError

// View associated with the drawable. View is used for
// - Setting drawable layout direction
// - Request layout
// - Determine padding and dimensions
class DrawableLayer(private val view: View, private val insidePadding : Boolean = true) : NetflixImageView.Layer {
  companion object : NetworkError("DrawableLayer")

  // Drawable instance
  var drawable: Drawable? = null
    set(value) {
      // Assigning the same drawable again skips the detach, state refresh and relayout.
      if (field != value) {
        field?.let {
          // Remove callback and detach it from view
          it.callback = null
          // Cancels frames the old drawable still has scheduled on the view.
          view.unscheduleDrawable(it)
        }
        // Update drawable
        field = value
        // Update tint list and mode
        value?.setTintList(tintList)
        // The current tint applies to every new drawable, even one set after the tint.
        value?.setTintMode(tintMode)
        // Add drawable callback and attach it to view
        value?.callback = view

        // Update layout direction
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
          value?.setLayoutDirection(view.layoutDirection)
        }

        // Update view state
        drawableStateChanged()
        // Request draw
        dirty = true
        // Force layout when drawable is updated
        view.requestLayout()
      }
    }

  // Drawable tint
  var tintList: ColorStateList? = null
    set(value) {
      if (field != value) {
        field = value
        // Update drawable
        drawable?.setTintList(value)
      }
    }
  // Drawable tint mode
  var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    set(value) {
      if (field != value) {
        field = value
        // Update drawable
        drawable?.setTintMode(value)
      }
    }
  // Drawable gravity
  var gravity = Gravity.FILL
    set(value) {
      if (field != value) {
        // Fill in the missing horizontal gravity with Gravity.START
        var g = value
        // The stored gravity always has a horizontal and a vertical part. FILL already has both,
        // so it passes through unchanged.
        if (g and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
          g = g or Gravity.START
        }

        // Fill in the missing vertical gravity with Gravity.TOP
        if (g and Gravity.VERTICAL_GRAVITY_MASK == 0) {
          g = g or Gravity.TOP
        }

        field = g

        // Re-layout
        if (drawable != null)
          // Without a drawable, draw returns early, so layout has nothing to update.
          view.requestLayout()
      }
    }

  // Returns layout direction
  override var layoutDirection: Int
    get() = if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
              drawable?.layoutDirection ?: view.layoutDirection
            } else {
              view.layoutDirection
            }
    set(value) {
      if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
        // With no drawable the value is dropped, not stored. A later drawable takes the view's
        // direction instead.
        val drawable = drawable ?: return

        // Update layout direction of the drawable
        drawable.setLayoutDirection(value)
      }
    }

  // True if the content inside drawable is dirty
  private var dirty = true

  // Bounds of the content in drawable
  private val contentBounds = Rect()
  // Place of the drawable bounds
  private val drawableBounds = Rect()

  init {
    // Call layout direction setter
    layoutDirection = view.layoutDirection
  }

  /**
   * Bounds are recomputed lazily on the next draw, not here.
   */
  override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
    // Invalidate and come to next draw callback
    dirty = true
  }

  override fun draw(canvas: Canvas) {
    val drawable = drawable ?: return

    // Bounds are recomputed only after a drawable change or a new measure. Otherwise the last
    // bounds are reused.
    if (dirty) {
      dirty = false

      // Update content bounds
      if (insidePadding) {
        // Entire drawable space is the content inside
        contentBounds.set(0, 0, view.width, view.height)
      } else {
        // Remove padding from drawable space to get the drawable content
        contentBounds.set(view.paddingLeft,
                          view.paddingTop,
                          view.width - view.paddingRight,
                          view.height - view.paddingBottom)
      }

      // Update drawable bounds using gravity and content bounds
      Gravity.apply(gravity,                 // Gravity of the content in object
                    drawable.intrinsicWidth, // Width of the content in drawable
                    drawable.intrinsicHeight,// Height of the content in drawable
                    contentBounds,           // Bounds of the content
                    drawableBounds,          // Output for the drawable bounds
                    view.layoutDirection)    // Layout direction

      // Set drawable bounds
      drawable.setBounds(drawableBounds)
    }

    drawable.draw(canvas)
  }

  override fun drawableHotspotChanged(x: Float, y: Float) {
    drawable?.setHotspot(x, y)
  }

  override fun jumpDrawablesToCurrentState() {
    drawable?.jumpToCurrentState()
  }

  override fun drawableStateChanged() {
    val drawable = drawable

    // Update drawable state
    if (drawable != null && drawable.isStateful) {
      // Only stateful drawables get the view's state.
      drawable.state = view.drawableState
    }
  }

  override fun verifyDrawable(who: Drawable): Boolean {
    // Identity check, so only the current drawable's invalidations count.
    return who === drawable
  }
}
