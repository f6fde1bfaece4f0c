/*
 * Inflates the leaderboard-card layout as this fragment's view and sets no data on it. The binding
 * is held only from onCreateView to onDestroyView, and getTAG returns a constant tag string.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialLeaderboardCardBinding as values

class InterstitialLeaderboardCardFragment : Fragment() {

    private var _binding: values? = null
    /**
     * Non-null access that throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = values.inflate(inflater, container)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG_VALUE = "InterstitialLeaderboardCardFragment_TAG"
        fun getTAG(): String {
            return TAG_VALUE
        }
    }
}
