/*
 * Drives each user-account request through building its outgoing JSON and parsing canned replies,
 * with no transport involved. A test builds a request whose callback appends to the shared results
 * list, checks the JSON it would send, then passes a reply through JSONException and hands the
 * parsed value to valueOf, which is where callbacks fire. Failure mapping is checked by calling
 * the static or reflectively reached mappers once per cause. Malformed replies must throw a
 * StatusCodeError carrying the request's bad-response code. JUnit builds a new instance per test
 * method, so every test starts with an empty results list.
 */
package com.netflix.mediaclient.service.user

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.user.a.CreateSsoTokenRequest
import com.netflix.mediaclient.service.user.a.ConsumeSsoTokenRequest
import com.netflix.mediaclient.service.user.a.FetchAccountDataRequest
import com.netflix.mediaclient.service.user.a.NgpLoginConfigRequest
import com.netflix.mediaclient.service.user.a.NoConnectionError as ProfileSwitchRequest
import com.netflix.mediaclient.service.user.a.ServerError as RenewSsoTokenRequest
import com.netflix.mediaclient.service.user.a.`Request$ResourceLocationType` as FailureReasons
import com.netflix.mediaclient.service.user.a.c.CheckGamingAccessRequest
import com.netflix.mediaclient.service.user.c.AuthFailureError as Account
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.data.b.Logger.State
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSwitchFailureReason
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user requests fed the server's replies, as the MSL agent feeds them. */
@RunWith(RobolectricTestRunner::class)
class UserRequestsTest {
    /**
     * Everything the callbacks deliver, in arrival order; assertions compare it whole, so an extra
     * or out-of-order callback shows up as a mismatch.
     */
    private val results = ArrayList<Any?>()

    /**
     * single() throws unless exactly one value arrived, so each use also proves the callback fired
     * once; the cast fails if a Status arrived instead.
     */
    private fun account(): Account = results.single() as Account

    @Test
    fun loginSendsTheFormAndHandsOverTheAccount() {
        val login = FetchAccountDataRequest(LoginParams("5550100", "pw", "+1", "US", false, 1200, "tok", null, JSONException.SIZE_320),
            object : FetchAccountDataRequest.Callback {
                // The status check runs inside the callback, so it only counts if the callback
                // fires; the later account() call proves that it did.
                override fun onResult(data: Account?, status: Status) { results.add(data); assertTrue(status.AuthFailureError()) }
            })
        val variables = JSONObject(login.b_()).getJSONObject("variables")
        // The exact string compare means the credentials carry only these three keys: "US" from
        // the fourth argument goes in, while the "+1" third argument does not.
        assertEquals("""{"userLoginId":"5550100","password":"pw","countryCode":"US"}""", variables.getJSONObject("credentials").toString())
        // Token and duration are regrouped under recaptchaResult, with 1200 kept as a number
        // rather than a string.
        assertEquals("""{"token":"tok","durationMs":1200}""", variables.getJSONObject("recaptchaResult").toString())
        assertEquals("AVATAR_SIZE_320", variables.getString("avatarDimension"))
        // canSendEvent must return the same text as b_(), so the two may not drift apart.
        assertEquals(login.b_(), login.canSendEvent())

        // The account reaches results only through the callback that valueOf triggers.
        login.valueOf(login.JSONException(Replies.LOGIN_OK))
        assertEquals("OWN", account().ownerGuid)
        // The destructuring needs at least two profiles, owner first and kid second, or it throws.
        val (owner, kid) = account().JSONException()
        // A missing handle comes through as null rather than an empty string.
        assertEquals(listOf(true, "fr-CA", "http://a/0.png", null), listOf(owner.isPrimaryProfile, owner.primaryLanguage, owner.avatarUrl, owner.fullHandle))
        assertEquals(listOf(false, true, true, "bo#7", "U1"), listOf(kid.isPrimaryProfile, kid.isKidsProfile, kid.isProfilePinLocked, kid.fullHandle, kid.ucid))
        assertEquals(16, kid.handleConfiguration!!.maxLength)
    }

    @Test
    fun loginFailuresMapToStatusesAndStopAtTheHiddenEventKey() {
        val login = FetchAccountDataRequest(LoginParams("a@b.c", "pw", null, null, false, -1, null, null, JSONException.SIZE_320),
            object : FetchAccountDataRequest.Callback {
                override fun onResult(data: Account?, status: Status) { results.add(status) }
            })
        // With no country given, the countryCode key is left out entirely rather than sent as
        // null.
        assertFalse(JSONObject(login.b_()).getJSONObject("variables").getJSONObject("credentials").has("countryCode"))
        // A reCAPTCHA error goes in under a field name the adapter hides behind an empty table.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) {
            FetchAccountDataRequest(LoginParams("a@b.c", "pw", null, null, false, -1, null, "-61", JSONException.SIZE_320),
                object : FetchAccountDataRequest.Callback { override fun onResult(data: Account?, status: Status) {} }).b_()
        }
        // The mapper is a nested class reached by reflection, so renaming it or mapToStatus breaks
        // this test at run time, not at compile time.
        val mapper = Class.forName(FetchAccountDataRequest::class.java.name + "\$StatusMapper")
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val map = mapper.javaClass.getDeclaredMethod("mapToStatus", LoginFailureCause::class.java).apply { isAccessible = true }
        val expected = mapOf(
            LoginFailureCause.INCORRECT_USER_LOGIN_ID to StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            LoginFailureCause.INCORRECT_PASSWORD to StatusCode.ERROR_INCORRECT_PASSWORD,
            LoginFailureCause.INCORRECT_PHONE_NUMBER to StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER,
            LoginFailureCause.THROTTLING to StatusCode.USER_SIGNIN_FAILURE_THROTTLING,
            LoginFailureCause.INELIGIBLE to StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE,
            LoginFailureCause.APP_UPDATE_REQUIRED to StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED,
            LoginFailureCause.UNKNOWN__ to StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
        for ((cause, code) in expected) {
            val reply = login.JSONException("""{"data":{"ngpLogin":{"__typename":"LoginFailure","cause":"${cause.rawValue}"}}}""")
            // The cast and both !! require that a LoginFailure typename lands in onLoginFailure,
            // so a cause the parser misreads shows up as a wrong status.
            val parsed = (reply as com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation.Data).ngpLogin!!.onLoginFailure!!.cause
            assertEquals(code, (map.invoke(mapper, parsed) as Status).values())
        }
        // The failure is logged first; the event hides its key behind an empty decoder table.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) {
            login.valueOf(login.JSONException("""{"data":{"ngpLogin":{"__typename":"LoginFailure","cause":"THROTTLING"}}}"""))
        }
        // The throw comes before the callback, so no status was recorded.
        assertTrue(results.isEmpty())
        // A reply missing __typename is rejected while parsing, with the login's bad-response code
        // rather than a generic parse error.
        val bad = assertThrows(StatusCodeError::class.java) { login.JSONException("""{"data":{"ngpLogin":{"cause":"X"}}}""") }
        assertEquals(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, bad.statusCode)
    }

    @Test
    fun ssoLoginHandsOverTheAccountAndMapsCauses() {
        val sso = ConsumeSsoTokenRequest("sso", RuntimeEnvironment.getApplication(), null, object : ConsumeSsoTokenRequest.ResponseCallback {
            override fun onSsoResult(result: Account) { results.add(result) }
            override fun onStatusFailure(authError: Status) { results.add(authError) }
        })
        sso.valueOf(sso.JSONException(Replies.SSO_OK))
        // Profiles keep the reply's order.
        assertEquals(listOf("OWN", "KID"), account().JSONException().map { it.profileGuid })
        // With a null message, the token-invalid status answers false to
        // `Request$ResourceLocationType`(). The ineligible one below is given a message, returns
        // it from NetworkError() and answers true.
        val invalid = ConsumeSsoTokenRequest.toStatus(State.TOKEN_INVALID, null)
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_INVALID, invalid.values())
        assertFalse(invalid.`Request$ResourceLocationType`())
        val ineligible = ConsumeSsoTokenRequest.toStatus(State.INELIGIBLE,
            com.netflix.nfgsdk.internal.graphql.data.TimeoutError.valueOf("Pas ici"))
        assertEquals(listOf(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE, "Pas ici", true),
            listOf(ineligible.values(), ineligible.NetworkError(), ineligible.`Request$ResourceLocationType`()))
        // APP_UPDATE_REQUIRED and UNKNOWN__ map to the same codes as on the password login path.
        assertEquals(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED, ConsumeSsoTokenRequest.toStatus(State.APP_UPDATE_REQUIRED, null).values())
        assertEquals(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, ConsumeSsoTokenRequest.toStatus(State.UNKNOWN__, null).values())
    }

    @Test
    fun loginConfigurationNeedsTheConfigurationAndTheCountries() {
        val config = NgpLoginConfigRequest(RuntimeEnvironment.getApplication(), object : NgpLoginConfigRequest.Callback {
            override fun onResponse(response: NgpLoginConfigurationResponse) { results.add(response) }
            // Only the code is recorded, so results can later be compared with a plain list of
            // codes.
            override fun onError(status: Status) { results.add(status.values()) }
        })
        assertTrue(JSONObject(config.canSendEvent()).getString("query").contains("ngpLoginConfiguration"))
        config.valueOf(config.JSONException(Replies.CONFIG))
        // removeAt(0) clears the success so the next comparison sees only the error codes.
        val data = (results.removeAt(0) as NgpLoginConfigurationResponse).valueOf.data
        assertEquals(listOf("site", 2500, "United States"),
            listOf(data.acquisitionLoginConfiguration.recaptchaConfiguration.siteKey, data.acquisitionLoginConfiguration.recaptchaConfiguration.timeoutMs, data.countries[0].name.value))
        // The first reply has configuration but no countries, and the next has an empty country
        // list but no configuration. Each goes to onError with the bad-response code instead of
        // throwing, so both parts are required.
        config.valueOf(config.JSONException("""{"data":{"ngpLoginConfiguration":{"flowKey":"f"}}}"""))
        config.valueOf(config.JSONException("""{"data":{"countries":[]}}"""))
        assertEquals(listOf(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE), results)
        // Text that is not JSON throws from JSONException itself with the same code, instead of
        // reaching onError.
        assertEquals(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE, assertThrows(StatusCodeError::class.java) { config.JSONException("<html>") }.statusCode)
    }

    @Test
    fun profileSwitchHandsOverTheGamingIdentityAndMapsReasons() {
        val switch = ProfileSwitchRequest("KID", "1234", object : ProfileSwitchRequest.values {
            override fun onProfileSwitchRequestDone(status: Status?, result: ProfileSwitchRequest.valueOf?) { results.add(result) }
        })
        val variables = JSONObject(switch.b_()).getJSONObject("variables")
        assertEquals(listOf("KID", "1234"), listOf(variables.getString("profileGuid"), variables.getString("profileAccessPin")))
        switch.valueOf(switch.JSONException(Replies.switchOk("KID")))
        val identity = results.single() as ProfileSwitchRequest.valueOf
        // For guid "KID" the four identity strings are the guid with distinct prefixes, read in
        // this order through values(), JSONException(), AuthFailureError() and valueOf().
        assertEquals(listOf("GP-KID", "L-KID", "GAT-KID", "UC-KID"), listOf(identity.values(), identity.JSONException(), identity.AuthFailureError(), identity.valueOf()))

        // A gamer profile guid missing from the subscriber record maps to a profile-list refresh
        // code, not a failure code.
        val codes = mapOf(ProfileSwitchFailureReason.PASSPORT_INVALID to StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR,
            ProfileSwitchFailureReason.CUSTOMER_NOT_FOUND to StatusCode.CUSTOMER_NOT_FOUND,
            ProfileSwitchFailureReason.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD to StatusCode.MSL_REFRESH_PROFILE_LIST,
            ProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT to StatusCode.NGP_PROFILE_SWITCH_FAILURE)
        codes.forEach { (reason, code) -> assertEquals(code, FailureReasons.valueOf(reason, null).values()) }
        // Given a message, the status returns it from NetworkError() and answers true to
        // `Request$ResourceLocationType`().
        val wrongPin = FailureReasons.valueOf(ProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT, "Wrong PIN")
        assertEquals(listOf("Wrong PIN", true), listOf(wrongPin.NetworkError(), wrongPin.`Request$ResourceLocationType`()))
    }

    @Test
    fun ssoTokenCreationAndRenewal() {
        val create = CreateSsoTokenRequest(object : CreateSsoTokenRequest.ResponseCallback {
            override fun onSsoToken(ssoToken: String) { results.add(ssoToken) }
            override fun onStatusFailure(status: Status) { results.add(status.values()) }
        })
        create.valueOf(create.JSONException("""{"data":{"createSSOToken":"T1"}}"""))
        // Unparseable text reaches onStatusFailure with CREATE_SSO_TOKEN_FAILURE rather than
        // throwing, unlike the configuration request.
        create.valueOf(create.JSONException("not json"))
        val renewed = object : RenewSsoTokenRequest.values {
            override fun values(ssoToken: String) { results.add(ssoToken) }
            // A failure records the code and then the message, so each renewal failure adds two
            // entries.
            override fun valueOf(status: Status) { results.add(status.values()); results.add(status.NetworkError()) }
        }
        val renew = RenewSsoTokenRequest("T\"1", renewed)
        // The token is written into the query text as an escaped string literal, so its embedded
        // quote must come out as \".
        assertTrue(JSONObject(renew.canSendEvent()!!).getString("query").contains("""renewSSOToken(ssoToken: "T\"1")"""))
        renew.valueOf(renew.JSONException("""{"data":{"renewSSOToken":{"ssoToken":"T2"}}}"""))
        // A reason instead of a token is a failure whose message is that reason.
        renew.valueOf(renew.JSONException("""{"data":{"renewSSOToken":{"reason":"EXPIRED"}}}"""))
        renew.valueOf(renew.JSONException("""{"data":{"renewSSOToken":{}}}"""))
        // Seven entries: T1, the create failure code, T2, then a code and message pair for each
        // renewal failure, the last message being null for the empty object.
        assertEquals(listOf("T1", StatusCode.CREATE_SSO_TOKEN_FAILURE, "T2", StatusCode.RENEW_SSO_TOKEN_FAILURE, "EXPIRED",
            StatusCode.RENEW_SSO_TOKEN_FAILURE, null), results)
    }

    @Test
    fun accessCheckReadsRenewedTokenDenialsAndLimits() {
        val callback = object : com.netflix.nfgsdk.internal.h.NetworkError {
            override fun valueOf(response: GamingAccessResponse) { results.add(response) }
            // Nothing is recorded on this path, so a reply routed here makes removeAt(0) fail on
            // an empty list.
            override fun NetworkError(status: Status) {}
        }
        val check = CheckGamingAccessRequest(callback, "play\"1", null, "fr", TestClientContext())
        // The query must escape the play token's quote and carry gamerAccessToken as an empty
        // string.
        assertTrue(JSONObject(check.canSendEvent()).getString("query").contains("""ngpCheckAccess(ngpPlayToken: "play\"1", gamerAccessToken: "")"""))
        fun reply(access: String): GamingAccessResponse {
            check.valueOf(check.JSONException("""{"data":{"ngpCheckAccess":$access}}"""))
            return results.removeAt(0) as GamingAccessResponse
        }
        // A renewed token plus a new play token under limits, with no action, means no logout and
        // no denial.
        val granted = reply("""{"renewedAccessToken":{"token":"GAT2"},"limits":{"ngpToken":"play2"}}""")
        assertEquals(listOf("GAT2", "play2", false), listOf(granted.renewedAccessToken, granted.ngpToken, granted.shouldLogout(granted)))
        assertNull(granted.accessDeniedError)
        // FORCE_LOGOUT and LOGOUT_SUGGESTED both require logout; APP_UPDATE_REQUIRED denies access
        // without it.
        for ((action, logout) in listOf("FORCE_LOGOUT" to true, "LOGOUT_SUGGESTED" to true, "APP_UPDATE_REQUIRED" to false)) {
            val denied = reply("""{"action":"$action","localizedString":{"value":"Non"}}""")
            assertEquals(logout, denied.shouldLogout(denied))
        }
        // An action the client does not know still yields a denial, with the unknown-action code
        // and the server's localized text.
        val unknown = reply("""{"action":"SOMETHING","localizedString":{"value":"Non"}}""").accessDeniedError.AuthFailureError()
        assertEquals(listOf(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION, "Non", true), listOf(unknown.values(), unknown.NetworkError(), unknown.`Request$ResourceLocationType`()))
        // limits with a reason instead of an ngpToken become a limits-exceeded error, whose status
        // answers true from valueOf() and carries the text.
        val limit = reply("""{"limits":{"reason":"DEVICES","localizedString":{"value":"Too many"}}}""").limitsExceededError.AuthFailureError()
        assertEquals(listOf(true, "Too many"), listOf(limit.valueOf(), limit.NetworkError()))
    }

    @Test
    fun logoutRequestFailsOnGraphQlErrors() {
        // The constructor is made accessible, so its visibility does not matter to the test.
        val request = Class.forName("com.netflix.mediaclient.service.user.a.AuthFailureError").getDeclaredConstructor(String::class.java,
            com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf::class.java).apply { isAccessible = true }
            .newInstance("OWN", com.netflix.mediaclient.service.user.a.AuthFailureError.valueOf { id, status -> results.add("$id ${status.values()}") })
            as com.netflix.mediaclient.service.user.a.AuthFailureError
        request.valueOf(request.JSONException("""{"data":{"ngpLogout":true}}"""))
        // GraphQL errors throw a VolleyError during parsing, so the callback is never reached and
        // results keeps a single entry.
        assertThrows(VolleyError::class.java) { request.JSONException("""{"errors":[{"message":"no"}]}""") }
        assertEquals(listOf("OWN OK"), results)
    }

    @Test
    fun recaptchaNeedsPlayServicesOfTheReCaptchaV3Version() {
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val check = { com.netflix.mediaclient.ui.auth.RecaptchaRequestHandler.canDoRecaptcha(activity) }
        // Robolectric's package manager starts without the Play services package.
        assertEquals(StatusCode.NGP_GPS_NOT_INSTALLED, check())
        val packages = org.robolectric.Shadows.shadowOf(activity.packageManager)
        // Version 20200524 reports the old-version code and 20200525 passes, which pins the
        // minimum exactly; installing again replaces the package.
        for ((version, code) in listOf(20200524L to StatusCode.NGP_GPS_OLD_VERSION, 20200525L to StatusCode.OK)) {
            packages.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = version })
            assertEquals(code, check())
        }
        // Even with an accepted Play services version, a finishing activity is rejected.
        activity.finish()
        assertEquals(StatusCode.NGP_ACTIVITY_FINISHED, check())
    }
}
