/*
 * Runs a sign-in dialog that collects an email or phone number and a password, checks them
 * locally, and passes them with a reCAPTCHA result to a shared SdkAuthViewModel. onCreateView
 * inflates the ServerError binding and subscribes to the view model's navigateTo and
 * currentCountryCode streams. onViewCreated then caches the form views and wires the focus, text,
 * editor and click listeners. submitLogin validates the input, swaps the form for a progress
 * group, and calls login only from inside the RecaptchaManager callback. Failures come back as
 * ShowError events, which become inline field errors plus a logged event; the selected country
 * supplies countryCode and formattedPhoneCode for LoginParams.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignedInFailedWithErrors
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.JSONException
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding as ServerError
import com.netflix.mediaclient.ui.auth.login.LoginInputWatcher as EmailTextWatcher
import com.netflix.mediaclient.ui.auth.login.LoginImeActionListener as PasswordEditorActionListener
import com.netflix.mediaclient.ui.auth.login.InputLengthWatcher as PasswordTextWatcher
import com.netflix.mediaclient.ui.auth.login.ResetErrorViewsAction as RecaptchaExpandCallback

/**
 * The public view fields can be reached from the watcher and listener objects built with this
 * fragment. Every view field stays null until onViewCreated assigns it.
 */
class LoginDialogFragment : AppCompatDialogFragment() {
    /**
     * Cleared in onDestroyView. onCreateView and onViewCreated read it with !!, so using it
     * outside the view lifecycle throws.
     */
    private var binding: ServerError? = null
    var showButton: NetflixTextButton? = null
    var primaryButton: NetflixTextButton? = null
    var secondaryButton: NetflixTextButton? = null
    private var loginContainer: View? = null
    private var progressContainer: View? = null
    var emailContainer: View? = null
    var passwordContainer: View? = null
    private var signingInText: TextView? = null
    var countryFlagPicker: CountryFlagPicker? = null
    private var loadingView: ProgressBar? = null
    private var emailField: EditText? = null
    var emailError: TextView? = null
    var passwordField: EditText? = null
    var passwordError: TextView? = null
    var passwordToggle: TextView? = null
    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity share
     * the same instance.
     */
    var viewModel: SdkAuthViewModel? = null
    /**
     * Flipped only by togglePasswordVisibility; true means the password is shown as plain text.
     */
    private var passwordVisible = false
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var recaptchaManager: RecaptchaManager? = null
    /**
     * Holds the email text captured by the last submitLogin call.
     */
    private var email: String? = null
    /**
     * setCountryCode stores the raw code here. formattedPhoneCode holds the PhoneCode-formatted
     * prefix, or null when the code matches no known country, and submitLogin sends both in
     * LoginParams.
     */
    private var countryCode: String? = null
    private var formattedPhoneCode: String? = null
    /**
     * Set by onPause and cleared by onResume.
     */
    private var paused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated runs, because that method reads it with !!.
        binding = ServerError.inflate(inflater, container)

        // A transparent window background means only the inflated layout draws behind the form.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With no attached activity, the view model and observers are skipped. viewModel then
        // stays null, so every later viewModel call does nothing.
        activity?.let {
            viewModel =
                ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
            // Observing with viewLifecycleOwner ties these subscriptions to the current view, so
            // they end when the view is destroyed.
            viewModel?.navigateTo?.observe(viewLifecycleOwner) {
                handleViewModelEvent(it)
            }
            // Each country change updates the stored codes and the flag through setCountryCode.
            viewModel?.currentCountryCode?.observe(viewLifecycleOwner) { phoneCode ->
                onCountryCodeChanged(phoneCode)
            }
        }
        return binding!!.root
    }

    /**
     * Only ShowError events are handled; every other event, including null, is ignored.
     */
    private fun handleViewModelEvent(event: SdkAuthViewModel.Event?) {
        when (event){
            is SdkAuthViewModel.Event.ShowError -> {
                // A null status falls back to AuthFailureError.AuthFailureError cast to Status, so
                // the logging below always has a status to read.
                val status: Status = event.status ?: (AuthFailureError.AuthFailureError as Status)
                // Three statuses map to inline errors. shouldSample maps to unrecognized email,
                // removeIfExclusiveContext to incorrect password, and getSession to incorrect
                // phone. Any other status shows nothing inline but is still logged.
                when(status) {
                    AuthFailureError.shouldSample -> showError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
                    AuthFailureError.removeIfExclusiveContext -> showError(StatusCode.ERROR_INCORRECT_PASSWORD)
                    AuthFailureError.getSession ->  showError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
                    else -> {}
                }
                // Every ShowError is logged as SignedInFailedWithErrors with the password auth
                // type. The status's name and the string form of its NetworkError() value are the
                // error fields.
                Logger.logEvent(
                    SignedInFailedWithErrors(
                        com.netflix.cl.model.game.Error(
                            status.values().name,
                            status.values().NetworkError().toString(),
                            true,
                            null
                        ),
                        AuthType.password
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * A null PhoneCode leaves the stored country unchanged.
     */
    private fun onCountryCodeChanged(uiState: PhoneCode?) {
        uiState?.let { setCountryCode(it.id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the field with a non-null local; this throws if onCreateView did not set the
        // binding.
        val binding = binding!!
        emailField = binding.loginForm.loginEmail
        passwordField = binding.loginForm.loginPassword
        emailContainer = binding.loginForm.emailHolder
        passwordContainer = binding.loginForm.passwordHolder

        // Gives the form container a minimum width taken from the login_dialog_width dimension.
        loginContainer =
            binding.loginForm.root.apply { minWidth = resources.getDimensionPixelOffset(R.dimen.login_dialog_width) }
        primaryButton = binding.loginForm.loginActionBtn
        secondaryButton = binding.loginForm.loginActionForgotPass
        progressContainer = binding.loginStatusGroup
        loadingView = binding.root.findViewById(R.id.loading_view)
        signingInText = binding.loginStatusMessage
        passwordToggle = binding.loginForm.showPassword
        passwordError = binding.loginForm.passwordInlineError
        emailError = binding.loginForm.emailInlineError
        recaptchaDisclaimer = binding.loginForm.recaptchaDisclaimer
        showButton = binding.loginForm.recaptchaDisclaimerCta
        // The picker may be absent from the layout. In that case countryFlagPicker stays null and
        // the country selector cannot be opened from here.
        countryFlagPicker = binding.loginForm.countryPicker?.apply {
            setOnClickListener {
                showCountrySelector()
            }
        }

        // Each container's selected state mirrors its field's focus, both here and in the focus
        // listeners below. The email field takes focus first, so its container starts selected.
        emailField?.requestFocus()
        emailContainer?.isSelected = emailField?.hasFocus() == true
        emailField?.setOnFocusChangeListener { _, hasFocus -> onEmailFocusChanged(hasFocus) }
        passwordContainer?.isSelected = passwordField?.hasFocus() == true
        passwordField?.setOnFocusChangeListener { _, _ -> onPasswordFocusChanged() }
        emailField?.addTextChangedListener(EmailTextWatcher(this))
        passwordField?.setOnEditorActionListener(PasswordEditorActionListener(this))
        passwordField?.addTextChangedListener(PasswordTextWatcher(this))
        passwordToggle?.setOnClickListener { togglePasswordVisibility() }

        // These three buttons are read with !!, so the layout must include them.
        binding.loginForm.loginActionBtn!!.setOnClickListener { onSignInClicked() }
        binding.loginForm.loginActionForgotPass!!.setOnClickListener { openLoginHelp() }
        binding.loginForm.loginActionHelp!!.setOnClickListener { openHelp() }

        // This is null when no activity is attached, and the disclaimer below is then hidden.
        recaptchaManager = activity?.let {
            RecaptchaManager(it)
        }

        recaptchaDisclaimer?.let {
            // The disclaimer shows only when canDoRecaptcha returns true.
            it.visibility = if (recaptchaManager?.canDoRecaptcha() == true)
                View.VISIBLE
            else
                View.GONE
            it.onExpandListener = RecaptchaExpandCallback(this)
        }
        // Tapping the disclaimer's call-to-action reveals the form through showForm.
        showButton?.let { showButton ->
            showButton.setOnClickListener { showForm() }
        }
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        emailContainer?.isSelected = hasFocus
    }

    private fun onPasswordFocusChanged() {
        passwordContainer?.isSelected = passwordField?.hasFocus() == true
    }

    /**
     * A null transformation shows plain text, and PasswordTransformationMethod masks it. Each
     * branch puts the cursor back at the end of the text and swaps the toggle label to the
     * opposite action.
     */
    private fun togglePasswordVisibility() {
        if (!passwordVisible) {
            passwordField?.transformationMethod = null
            passwordField?.text?.let { passwordField?.setSelection(it.length) }
            passwordToggle?.text = getString(R.string.login_password_hide_label)
            passwordVisible = true
        } else {
            passwordField?.transformationMethod = PasswordTransformationMethod()
            passwordField?.text?.let { passwordField?.setSelection(it.length) }
            passwordToggle?.text = getString(R.string.login_password_show_label)
            passwordVisible = false
        }
    }

    /**
     * A password shorter than MIN_PASSWORD_CHARS (4) is flagged with the error background and
     * focus. submitLogin runs in either case and repeats its own checks.
     */
    private fun onSignInClicked() {
        val input = passwordField?.text.toString()
        if (input.length < MIN_PASSWORD_CHARS) {
            passwordError?.visibility = View.VISIBLE
            passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordField?.requestFocus()
        }
        submitLogin()
    }

    /**
     * The URL opens only when some app resolves the VIEW intent, which avoids
     * ActivityNotFoundException. Without an activity, the method does nothing.
     */
    private fun openLoginHelp() {
        val i = Intent(Intent.ACTION_VIEW, LOGIN_HELP_URL)
        val activity = activity ?: return
        if (i.resolveActivity(activity.packageManager) != null) {
            startActivity(i)
        }
    }

    /**
     * Uses the same resolve guard as openLoginHelp, but opens HELP_URL.
     */
    private fun openHelp() {
        val i = Intent(Intent.ACTION_VIEW, HELP_URL)
        val activity = activity ?: return
        if (i.resolveActivity(activity.packageManager) != null) {
            startActivity(i)
        }
    }

    /**
     * Reveals the fields and both buttons, hides the call-to-action itself, then lets the
     * disclaimer set up its learn-more link.
     */
    private fun showForm() {
        emailContainer?.visibility = View.VISIBLE
        passwordContainer?.visibility = View.VISIBLE
        primaryButton?.visibility = View.VISIBLE
        secondaryButton?.visibility = View.VISIBLE
        showButton?.visibility = View.GONE
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    fun submitLogin() {
        // Clears any EditText error popups before validating again.
        emailField?.error = null
        passwordField?.error = null
        val currentEmail = emailField?.text.toString()
        email = currentEmail
        val password = passwordField?.text.toString()
        // The password is checked first and the email second. When both fail, focusView ends up on
        // the email field.
        var focusView: View? = null
        var cancel = false
        // For example, "abc" fails because 3 < 4, while "abcd" passes the length check.
        if (StringUtils.isBlank(password) ||
            password.length < MIN_PASSWORD_CHARS
        ) {
            passwordError?.text = getString(R.string.label_password_inline_error)
            focusView = passwordField
            cancel = true
        }
        // The email is only checked for blankness here.
        if (StringUtils.isBlank(currentEmail)) {
            emailError?.text = getString(R.string.invalid_email)
            emailError?.visibility = View.VISIBLE
            focusView = emailField
            cancel = true
        }
        // On any failure, focus moves to the last flagged field and no request is sent.
        if (cancel) {
            focusView?.requestFocus()
        } else {
            signingInText?.setText(R.string.login_progress_signing_in)
            //Hide keyboard
            passwordField?.let {
                val inputMethodManager =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
            showLoading(true)
            // The login request is sent only from inside this callback, so recaptchaManager must
            // exist and answer. The response time, token and error travel in LoginParams with the
            // stored phone and country codes. currentEmail and password are captured as locals, so
            // edits made while waiting don't change what is sent.
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
                override fun onRecaptchaResponse(response: RecaptchaManager.RecaptchaResponse) {
                    viewModel?.login(
                        LoginParams(
                            currentEmail,
                            password,
                            formattedPhoneCode,
                            countryCode,
                            false,
                            response.responseTime,
                            response.token,
                            response.error,
                            JSONException.SIZE_320
                        )
                    )
                }
            })

        }
    }

    /**
     * Shows either the progress group and spinner or the form, never both at once.
     */
    private fun showLoading(show: Boolean) {
        progressContainer?.visibility = if (show) View.VISIBLE else View.GONE
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        loginContainer?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Puts an inline message, the error background and focus on the email or password field. Codes
     * not listed, including null, change nothing. The unrecognized-phone and NGP incorrect-phone
     * cases both show the phone message under the email field.
     */
    private fun showError(code: StatusCode?) {
        when (code) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL, StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION, StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                emailError?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_email_inline)
                emailField?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                emailError?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_phone_inline)
                emailField?.requestFocus()
            }
            StatusCode.ERROR_INCORRECT_PASSWORD, StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                passwordError?.visibility = View.VISIBLE
                passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordError?.setText(R.string.error_incorrect_password_inline)
                passwordField?.requestFocus()
            }
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                emailError?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_phone_inline)
                emailField?.requestFocus()
            }
            else -> {}
        }
    }


    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Each resume moves focus back to the email field.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        emailField?.requestFocus()
    }

    /**
     * Releases the binding once the view is gone; onCreateView inflates a new one if the view is
     * re-created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only reverses showLoading, bringing the form back. Any inline errors stay as they were.
     */
    fun reset() {
        showLoading(false)
    }

    /**
     * Example: code "us" and a countries entry with code "US" match case-insensitively, so
     * formattedPhoneCode becomes that PhoneCode's formatted code. A missing prefix or name becomes
     * an empty string. An unknown code sets formattedPhoneCode to null but still stores
     * countryCode and updates the flag.
     */
    fun setCountryCode(code: String?) {
        countryCode = code
        // The countries list is the view model's current LiveData value. If it has not loaded yet,
        // no country can match.
        val mutableList = viewModel?.countries?.value
        val country: NgpLoginConfigurationResponse.Countries? = mutableList?.firstOrNull { code.equals(it.code, true)  }
        val countryIso = country?.code
        val phoneCode = if (country != null && countryIso != null) {
            val phoneCodePrefix = country.phoneCodePrefix ?: ""
            val name = country.name?.value ?: ""
            val phone = PhoneCode(
                countryIso,
                phoneCodePrefix,
                name
            )
            phone.getFormattedCountryCode()
        } else null
        formattedPhoneCode = phoneCode
        countryFlagPicker?.updateFlag(code)
    }

    /**
     * Opens the selector only when no fragment with that tag is already in the activity's fragment
     * manager. The selector starts on the current country id, or on the app-locale value when
     * there is no id.
     */
    private fun showCountrySelector() {
        val innerActivity = activity ?: return
        if (innerActivity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") == null) {
            val localeId = viewModel?.currentCountryCode?.value?.id
                ?: viewModel?.getCurrentAppLocale(innerActivity)?.JSONException()
            CountrySelectorTakeoverDialogFragment.newInstance(localeId)
                .show(
                    innerActivity.supportFragmentManager,
                    "CountrySelectorTakeoverDialogFragment"
                )
        }
    }

    // Digits with optional phone punctuation, at least two characters
    fun isValidPhoneInput(input: String): Boolean {
        // Examples: "+1 (555)" matches, "5" fails the length check, and "12a" fails the pattern.
        return Regex("^[\\d+().\\- ]+$").matches(input) && input.length > 1
    }

    /**
     * Seeds the country from the app locale before showing the picker. With no context or no
     * locale value, the previous country stays.
     */
    fun switchToPhoneNumberUI() {
        context?.let { context ->
            viewModel?.getCurrentAppLocale(context)?.JSONException()?.let { localeCountry ->
                setCountryCode(localeCountry)
            }
        }
        countryFlagPicker?.visibility = View.VISIBLE
    }

    /**
     * Only hides the picker; countryCode and formattedPhoneCode keep their last values and still
     * go into LoginParams.
     */
    fun switchToEmailUI() {
        countryFlagPicker?.visibility = View.GONE
    }

    /**
     * MIN_PASSWORD_CHARS is shared by the checks in onSignInClicked and submitLogin.
     */
    companion object {
        val TAG = "LoginFragment_TAG"
        const val MIN_PASSWORD_CHARS = 4
        val LOGIN_HELP_URL: Uri =
            Uri.parse("http://www.streaming.example/loginhelp?source=android")
        private val HELP_URL: Uri =
            Uri.parse("http://www.streaming.example/help?source=android")
    }
}
