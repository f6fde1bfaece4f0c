/*
 * Shows the social-card layout as this fragment's view without setting any data, and getTAG
 * returns a constant tag string.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialSocialCardBinding as valueOf

class InterstitialSocialCardFragment : Fragment() {

    private var _binding: valueOf? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = valueOf.inflate(inflater, container)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed lets its hierarchy be garbage collected
        // even while the fragment is retained.
        _binding = null
    }

    companion object {
        private const val TAG_VALUE = "InterstitialSocialCardFragment_TAG"
        fun getTAG(): String {
            return TAG_VALUE
        }
    }
}
