/*
 * Builds the push register and revoke requests directly and checks the variables in the JSON body
 * that b_ returns. It then feeds canned replies through the JSONException parse step and valueOf,
 * so that each request's success callback records its outcome.
 */
package com.netflix.nfgsdk.internal.d

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msg.JSONException
import com.netflix.mediaclient.service.msg.values
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushRequestsTest {
    @Test
    fun pushRequestsSendTheTokenAndFailOnGraphQlErrors() {
        val outcomes = ArrayList<String>()
        // The success callback records registered; the callback taking a Status does nothing.
        val register = values("tok-1", RuntimeEnvironment.getApplication(), object : values.NetworkError {
            override fun JSONException() { outcomes.add("registered") }
            override fun JSONException(status: Status) {}
        })
        val variables = JSONObject(register.b_()).getJSONObject("variables")
        assertEquals("tok-1", variables.getString("token"))
        assertEquals(RuntimeEnvironment.getApplication().packageName, variables.getString("packageName"))
        register.valueOf(register.JSONException("""{"data":{"registerPushDevice":true}}"""))

        val revoke = JSONException("tok-1", RuntimeEnvironment.getApplication(), object : JSONException.JSONException_2 {
            override fun valueOf() { outcomes.add("revoked") }
            override fun NetworkError(status: Status) {}
        })
        // A reply with an errors array and null data throws VolleyError at the parse step, so no
        // outcome is recorded for it.
        assertThrows(VolleyError::class.java) { revoke.JSONException("""{"errors":[{"message":"no profile"}],"data":null}""") }
        revoke.valueOf(revoke.JSONException("""{"data":{"revokePushConsent":true}}"""))
        // One entry each shows that each success reply reached its callback exactly once, in
        // order.
        assertEquals(listOf("registered", "revoked"), outcomes)
    }
}
