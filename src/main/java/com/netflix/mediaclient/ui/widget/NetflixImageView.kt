package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The SDK's image view, as the layouts and binding classes name it.
 */
open class NetflixImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

  /** The layout's own image, kept while the image loads and where there is none. */
  private val placeholder: Drawable? = drawable

  /**
   * Loads the image at url (a profile avatar) into this view.
   */
  fun showImage(url: String?) {
    Glide.with(context).load(url).placeholder(placeholder).into(this)
  }

  /**
   * Something drawn over the view's area, such as a DrawableLayer, and told of the view's
   * measure, state and hotspot changes.
   */
  interface Layer {
    var layoutDirection: Int
    fun onMeasured(measuredWidth: Int, measuredHeight: Int)
    fun draw(canvas: Canvas)
    fun drawableHotspotChanged(x: Float, y: Float)
    fun jumpDrawablesToCurrentState()
    fun drawableStateChanged()
    fun verifyDrawable(who: Drawable): Boolean
  }

  companion object {
    // Drawable.setLayoutDirection exists from API 23.
    val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
  }
}
