package com.netflix.mediaclient.ui

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that the SDK's screens host.
 */
open class NetflixFragment : Fragment()
