/*
 * Adjusts a pair of measure specs so a view follows a width:height aspect ratio. The caller passes
 * a mutable Spec, and updateMeasureSpec rewrites either the height or the width as EXACTLY,
 * derived from the other side's size. It does nothing for a null or non-positive ratio or for null
 * layout params.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {
  // Aspect ratio is defined as width:height

  // --------------------------------------------------
  // Class for containing measure specs
  // --------------------------------------------------
  class Spec {
    // --- Width measure spec
    var width = 0
    // --- Height measure spec
    var height = 0
  }

  fun updateMeasureSpec(spec: Spec,
                        aspectRatio: Float?,
                        layoutParams: ViewGroup.LayoutParams?,
                        widthPadding: Int,
                        heightPadding: Int) {
    // --- Check for invalid values
    if (aspectRatio == null || aspectRatio <= 0f || layoutParams == null) {
      // --- We don't support these cases
      return
    }

    // --------------------------------------------------
    // Update width or height
    // --------------------------------------------------
    if (layoutParams.height == 0 ||
        layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // Height comes from the content width: for a size of 220, widthPadding 20, ratio 2 and
      // heightPadding 10, this gives 200 / 2 + 10 = 110.
      val width = ((View.MeasureSpec.getSize(spec.width) - widthPadding) / aspectRatio + heightPadding).toInt()
      // resolveSize keeps the derived size within the incoming height spec's limit.
      spec.height = View.MeasureSpec.makeMeasureSpec(
        View.resolveSize(width, spec.height), View.MeasureSpec.EXACTLY)
    } else if (layoutParams.width == 0 ||
      layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // Width comes from the content height: for a size of 100, heightPadding 0 and ratio 1.5,
      // this gives 150 plus widthPadding.
      val height = ((View.MeasureSpec.getSize(spec.height) - heightPadding) * aspectRatio  + widthPadding).toInt()
      spec.width = View.MeasureSpec.makeMeasureSpec(
        View.resolveSize(height, spec.width), View.MeasureSpec.EXACTLY)
    }
  }
}
