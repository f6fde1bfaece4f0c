/*
 * Opens the login form before every test and then drives its views the way a user would.
 * openLoginForm installs a FakeUserAgent, registers a Play services package, starts
 * SdkAuthActivity from the intent the facade queued, and clicks through the welcome dialog. form,
 * submit and assertShown look up the login fragment by tag on every use and read or fill its
 * fields. submit idles the main looper so that validation and any agent call have run before a
 * test asserts. Results are read back from the agent's recorded calls, the next started activity
 * and the shared view model.
 */
package com.netflix.mediaclient.ui

import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.ui.UiTest.idle
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in as SdkUiImpl.showLoginPasswordUi opens it on a device with Play services: welcome, login form, reCAPTCHA, the user agent. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val agent = FakeUserAgent()
    private lateinit var activity: SdkAuthActivity

    @Before
    fun openLoginForm() {
        UiTest.install(agent)
        // The package must be registered with a version before showLoginPasswordUi runs, since the
        // screen is opened on the assumption that Play services is present.
        shadowOf(UiTest.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 20200525 })
        UiTest.sdkUi().showLoginPasswordUi()
        val intent = UiTest.nextStarted()
        assertEquals(SdkAuthActivity::class.java.name, intent.component!!.className)
        activity = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
        // Fragment transactions are posted, so without idling here the welcome fragment would not
        // be found and the cast below would fail on null.
        idle()
        val welcome = activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as DialogFragment
        welcome.requireView().findViewById<View>(R.id.button).performClick()
        // This second idle lets the click replace the welcome dialog with LoginDialogFragment,
        // which form() needs.
        idle()
    }

    @After fun tearDown() = UiTest.install(null)

    /**
     * The cast throws whenever the login fragment is not showing, because null cannot be cast to
     * LoginDialogFragment; a test that moved past the form cannot call this.
     */
    private fun form() = (activity.supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG) as LoginDialogFragment).requireView()

    private fun submit(email: String, password: String) {
        form().findViewById<EditText>(R.id.login_email).setText(email)
        form().findViewById<EditText>(R.id.login_password).setText(password)
        form().findViewById<View>(R.id.login_action_btn).performClick()
        idle()
    }

    private fun assertShown(id: Int, text: Int) {
        val view = form().findViewById<TextView>(id)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(activity.getString(text), view.text.toString())
    }

    @Test
    fun blankEmailAndShortPasswordAreRefusedInline() {
        // A one-space email and a two-character password each fail validation, and the empty call
        // log shows that the agent is never reached when both fields are refused.
        submit(" ", "12")
        assertShown(R.id.email_inline_error, R.string.invalid_email)
        assertShown(R.id.password_inline_error, R.string.label_password_inline_error)
        assertTrue(agent.calls.isEmpty())
    }

    @Test
    fun showPasswordTogglesTheMask() {
        val password = form().findViewById<EditText>(R.id.login_password)
        password.setText("secret")
        val toggle = form().findViewById<TextView>(R.id.show_password)
        assertEquals(View.VISIBLE, toggle.visibility)
        toggle.performClick()
        // A null transformation method means the password is drawn as plain text rather than
        // masked.
        assertEquals(null, password.transformationMethod)
        assertEquals(activity.getString(R.string.login_password_hide_label), toggle.text.toString())
    }

    @Test
    fun phoneInputOffersTheCountriesOfTheLoginConfiguration() {
        // Input made only of digits and a space is what brings up the country picker instead of
        // e-mail handling.
        form().findViewById<EditText>(R.id.login_email).setText("555 0100")
        val picker = form().findViewById<View>(R.id.country_picker)
        assertEquals(View.VISIBLE, picker.visibility)
        picker.performClick()
        idle()
        val selector = activity.supportFragmentManager.findFragmentByTag(CountrySelectorTakeoverDialogFragment.TAG) as DialogFragment
        val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView has no child views until it has been measured and laid out; a
        // 1000-by-1000 box leaves room for both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val rows = list.children.map { it.findViewById<TextView>(R.id.text).text.toString() }.toList()
        // FakeUserAgent lists US before GB, so the order asserted here is the one the selector
        // itself imposes, not the order of the configuration.
        assertEquals(listOf("United Kingdom (44)", "United States (1)"), rows)
        list.getChildAt(0).performClick()
        idle()
        // Using the activity as the store with the same factory returns the view model instance
        // the selector wrote to; GB is expected because row 0 was clicked.
        assertEquals("GB", ViewModelProvider(activity, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java).currentCountryCode.value!!.id)
        assertTrue(selector.isRemoving || selector.dialog == null)
    }

    @Test
    fun loginGoesFromTheFormThroughReCaptchaAndTheUserAgentToTheProfileGate() {
        submit("player@example.com", "secret")
        // single() fails unless the submit led to exactly one agent call. Splitting on spaces
        // assumes that neither the email nor the password contains a space.
        val login = agent.calls.single().split(" ")
        assertEquals(listOf("login", "player@example.com", "secret"), login.take(3))
        assertTrue(login[3].startsWith("standin.site.login."))
        // A successful login must both queue ProfilesGateActivity and finish the sign-in activity.
        assertEquals(ProfilesGateActivity::class.java.name, UiTest.nextStarted().component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** The inline error shows; the SignedInFailedWithErrors event logged after it stops at its hidden key. */
    @Test
    fun anUnknownAccountIsShownUnderTheEmail() {
        agent.answer = AuthFailureError.shouldSample
        // The exception comes out of idle() inside submit, so the inline error checked below must
        // already be set when it is thrown.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { submit("nobody@example.com", "secret") }
        assertShown(R.id.email_inline_error, R.string.error_account_not_found_email_inline)
        // The form stays visible after the failure, so the user can correct the address and try
        // again.
        assertEquals(View.VISIBLE, form().findViewById<View>(R.id.login_form).visibility)
    }
}
