/*
 * Shows a welcome dialog on a transparent window. Its button calls handleWelcomeCta on the
 * activity-scoped SdkAuthViewModel and then dismisses the dialog. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.WelcomeGamesLayoutBinding as logVDump

class WelcomeDialogFragment : AppCompatDialogFragment() {

    private var binding: logVDump? = null

    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = logVDump.inflate(inflater, container)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Scoping the view model to the activity shares it with the activity. With no activity
        // attached, viewModel stays null and the button only dismisses.
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory())
                .get(SdkAuthViewModel::class.java)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.button.setOnClickListener {
            viewModel?.handleWelcomeCta()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, since the fragment instance may
        // outlive its view.
        binding = null
    }

    companion object {
        val TAG: String = "WelcomeFragment_TAG"
    }
}
