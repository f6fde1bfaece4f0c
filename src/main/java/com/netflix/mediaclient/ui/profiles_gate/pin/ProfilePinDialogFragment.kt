/*
 * Shows the PIN entry for a locked profile whose GUID comes in through newInstance's arguments.
 * Once the field holds exactly PIN_LENGTH characters, the PIN goes to ProfilePinViewModel. The
 * hosting screen observes that view model's events and calls showProgress and handlePinError back
 * on this dialog. Cancelling the dialog is reported to the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding

/**
 * Asks for the 4-digit PIN of a locked profile and hands it to ProfilePinViewModel once complete.
 */
class ProfilePinDialogFragment : AppCompatDialogFragment() {
    /**
     * Null outside the view's lifetime, so calls to showProgress or handlePinError then have no
     * effect.
     */
    private var binding: PinDialogBinding? = null
    private lateinit var viewModel: ProfilePinViewModel

    /** The alert dialogs' theme, for their width. */
    override fun getTheme() = R.style.CustomAlertDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PinDialogBinding.inflate(inflater, container)
        this.binding = binding
        // Scoped to the activity, so the host screen gets the same instance and sees the events
        // that verifyPin sends.
        viewModel = ViewModelProvider(requireActivity(), ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        binding.pinInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only a complete PIN is checked. Clearing the field after a refusal gives length
                // 0 and sends nothing.
                if (s.length == PIN_LENGTH) {
                    binding.pinIcInputError.visibility = View.GONE
                    // requireArguments throws if the fragment was made without newInstance's
                    // bundle.
                    viewModel.verifyPin(requireArguments().getString(ARG_PROFILE_GUID), s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        return binding.root
    }

    /** The PIN was refused: the field is emptied for another try. */
    fun handlePinError() {
        showProgress(false)
        binding?.pinIcInputError?.visibility = View.VISIBLE
        binding?.pinInput?.text?.clear()
    }

    fun showProgress(show: Boolean) {
        binding?.dialogPinProgressSpinner?.visibility = if (show) View.VISIBLE else View.GONE
        // Input is locked while the spinner shows, so the PIN can't be changed during a check.
        binding?.pinInput?.isEnabled = !show
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for back presses and outside taps, not for dismiss(), so only a user
        // cancel sends Cancelled.
        viewModel.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ARG_PROFILE_GUID = "profileGuid"
        const val PIN_LENGTH = 4

        fun newInstance(profileGuid: String) = ProfilePinDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_PROFILE_GUID, profileGuid) }
        }
    }
}

class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilePinViewModel() as T
}
