package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The SDK's text button, as the layouts and binding classes name it.
 */
open class NetflixTextButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatButton(context, attrs)
