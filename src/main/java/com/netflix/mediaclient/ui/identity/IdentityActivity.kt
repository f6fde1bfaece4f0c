package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.valueOf as HandleStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Creates or changes the current profile's game handle. The handle must fit the profile's handle
 * configuration (length and pattern) before it is sent; the server may still refuse it, and then
 * its message shows under the field. Result OK once the handle is set.
 */
class IdentityActivity : SdkBaseActivity() {
    private lateinit var binding: IdentityFragmentBinding
    private val scope = CoroutineScope(Dispatchers.Main)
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
        onHandleChanged(binding.handleInputField.text.toString())
        binding.handleCreationButton.setOnClickListener { submit(binding.handleInputField.text.toString()) }
    }

    private fun onHandleChanged(handle: String) {
        val config = userAgent?.currentProfile?.handleConfiguration
        binding.handleTextCounter.text = if (config != null) "${handle.length}/${config.maxLength}" else handle.length.toString()
        binding.handleHelperText.text = null
        binding.handleCreationButton.isEnabled = handle.isNotEmpty() && (config == null ||
            (handle.length in config.minLength..config.maxLength && Regex(config.pattern).matches(handle)))
    }

    private fun submit(handle: String) {
        val agent = userAgent ?: return
        showLoading(true)
        scope.launch {
            val result = SetHandleRequest(agent, handle).setHandle()
            showLoading(false)
            if (result.status == HandleStatus.Ok) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                binding.handleHelperText.text = result.alert?.message?.localizedStringFields?.value ?: result.status.name
            }
        }
    }

    private fun showLoading(show: Boolean) {
        binding.loadingIndicator.visibility = if (show) View.VISIBLE else View.GONE
        binding.handleCreationButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun onDestroy() {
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
