/*
 * Handle editor screen. Each edit is checked locally against the profile's handle configuration
 * and then sent for an availability check, and only an Ok answer for the text still in the field
 * enables the button. Submitting sends the handle: Ok finishes with RESULT_OK, and any other
 * status shows a message under the field.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.valueOf as HandleStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Creates or changes the current profile's game handle. The handle must fit the profile's handle
 * configuration (length and pattern) and be free on the server before it is sent; the server may
 * still refuse it, and then its message shows under the field. Result OK once the handle is set.
 */
class IdentityActivity : SdkBaseActivity() {
    private lateinit var binding: IdentityFragmentBinding
    /**
     * Main dispatcher, so results update the views directly. It is cancelled in onDestroy, so no
     * request outlives the views.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Null when the platform or its user agent is absent. Then no check or submit runs, and the
     * button stays disabled.
     */
    private var userAgent: UserAgent? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IdentityFragmentBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        binding.handleToolbar.setNavigationOnClickListener { finish() }
        userAgent = NetflixPlatformProvider.netflixPlatform?.valueOf()?.NetworkError(UserAgent::class.java)
        val profile = userAgent?.currentProfile
        binding.profileAvatar.avatar.showImage(profile?.avatarUrl)
        binding.profileAvatar.profileName.text = profile?.profileName
        binding.profileAvatar.profileHandle.text = profile?.fullHandle
        binding.handleInputField.setText(profile?.fullHandle)
        binding.handleInputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = onHandleChanged(s.toString())
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        // The prefilled handle was set before the watcher existed, so its first check is started
        // here by hand.
        onHandleChanged(binding.handleInputField.text.toString())
        binding.handleCreationButton.setOnClickListener { submit(binding.handleInputField.text.toString()) }
    }

    /** A handle that fits the profile's rules is asked for; the button waits for its answer. */
    private fun onHandleChanged(handle: String) {
        val config = userAgent?.currentProfile?.handleConfiguration
        // For example, 5 characters with maxLength 16 shows "5/16", and without a configuration
        // only "5".
        binding.handleTextCounter.text = if (config != null) "${handle.length}/${config.maxLength}" else handle.length.toString()
        binding.handleHelperText.text = null
        // Each edit disables the button and clears the message first, so an earlier Ok cannot
        // submit text that was never checked.
        binding.handleCreationButton.isEnabled = false
        val agent = userAgent ?: return
        // Empty text or text outside the rules sends no request. With minLength 3, "ab" keeps the
        // button disabled and shows no message. Regex.matches must match the whole handle, not
        // just a part of it.
        if (handle.isNotEmpty() && (config == null ||
            (handle.length in config.minLength..config.maxLength && Regex(config.pattern).matches(handle)))) {
            scope.launch {
                // Earlier checks are not cancelled, so several may be in flight at once.
                val result = try {
                    CheckHandleAvailabilityRequest(agent, handle).checkAvailability()
                } catch (e: ApolloException) {
                    CheckHandleAvailabilityRequest.Result(HandleStatus.NetworkError, null)
                }
                // An answer for text that has been changed since is dropped.
                if (handle != binding.handleInputField.text.toString()) return@launch
                binding.handleCreationButton.isEnabled = result.status == HandleStatus.Ok
                if (result.status != HandleStatus.Ok) showRefusal(result.status, result.alert)
            }
        }
    }

    private fun submit(handle: String) {
        val agent = userAgent ?: return
        // The spinner replaces the button, which stays invisible until the answer comes, so a
        // second tap cannot send the handle twice.
        showLoading(true)
        scope.launch {
            val result = SetHandleRequest(agent, handle).setHandle()
            showLoading(false)
            if (result.status == HandleStatus.Ok) {
                // RESULT_OK returns to the activity that called startIdentityCreationActivity,
                // which matches it by REQUEST_CODE.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showRefusal(result.status, result.alert)
            }
        }
    }

    /** The server's alert message under the field, else the status. */
    private fun showRefusal(status: HandleStatus, alert: AlertFields?) {
        binding.handleHelperText.text = alert?.message?.localizedStringFields?.value ?: status.name
    }

    private fun showLoading(show: Boolean) {
        binding.loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // loading.
        binding.handleCreationButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
        // Cancelling first keeps pending checks and submits from touching views that are being
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 1001

        fun startIdentityCreationActivity(activity: Activity) {
            activity.startActivityForResult(Intent(activity, IdentityActivity::class.java), REQUEST_CODE)
        }
    }
}
