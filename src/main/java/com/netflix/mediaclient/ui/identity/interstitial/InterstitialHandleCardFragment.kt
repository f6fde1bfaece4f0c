/*
 * Builds this fragment's view from the handle-card layout and fills its nested profile avatar with
 * a fixed image, name and handle taken from resources. The binding is held only from onCreateView
 * until onDestroyView clears it, and the companion exposes a constant tag string.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialHandleCardBinding as AuthFailureError

class InterstitialHandleCardFragment : Fragment() {

    private var _binding: AuthFailureError? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AuthFailureError.inflate(inflater, container)
        val content = binding.profileAvatar

        //set mock data
        content.avatar.setImageResource(R.drawable.super_gal)
        content.profileName.text = getString(R.string.intersititial_handle_card_profile_name)
        content.profileHandle.text = getString(R.string.handle_example_sassycat)

        content.profileHandleContainer.visibility = View.VISIBLE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        _binding = null
    }

    companion object {
        private const val TAG_VALUE = "InterstitialHandleCardFragment_TAG"
        fun getTAG(): String {
            return TAG_VALUE
        }
    }
}
