package com.netflix.mediaclient.service.user

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AuthFailureError
import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.msl.values
import com.netflix.msl.MslErrorException
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The MSL agent of the tests: each request gets the reply queued under its name, parsed and
 * handed over by the request itself as the real agent does; with none queued it fails.
 */
class FakeMsl : com.netflix.mediaclient.service.AuthFailureError(TestClientContext(), arrayOf()), values {
    private val replies = HashMap<String, ArrayDeque<String>>()
    /** "name user" of each request sent. */
    val sent = ArrayList<String>()
    /** The users MSL holds a user ID token for. */
    val tokens = HashSet<String>()

    fun reply(name: String, json: String) = replies.getOrPut(name) { ArrayDeque() }.add(json)

    override fun AuthFailureError(request: com.netflix.mediaclient.service.msl.c.valueOf<*>) {
        val r = request as com.netflix.mediaclient.service.msl.c.NetworkError
        sent.add("${r.ExtLogger()} ${r.credentials?.JSONException()}")
        val json = replies[r.ExtLogger()]?.removeFirstOrNull()
        try {
            r.valueOf(r.JSONException(json ?: throw VolleyError("no answer")))
        } catch (e: VolleyError) {
            r.JSONException(Request(StatusCode.INTERNAL_ERROR) as Status)
        }
    }

    override fun values() = "msl"
    override fun NoConnectionError() = NetworkError(AuthFailureError.values)
    override fun AuthFailureError(listener: com.netflix.mediaclient.c.NetworkError) = false
    override fun NetworkError(listener: com.netflix.mediaclient.c.NetworkError) {}
    override fun NetworkError(profileGuid: String?) = profileGuid in tokens
    override fun Request() {}
    override fun values(e: MslErrorException): Status = AuthFailureError.logWx
    override fun values(from: String, to: String) = (from in tokens).also { if (it) tokens.add(to) }
    override fun valueOf(username: String, password: String) {}
}

/** The store the apps share: holds one SSO token and keeps what is saved. */
class FakeStore(var ssoToken: String? = null) : NgpStoreApi {
    val saved = ArrayList<String>()
    var logout: NgpStoreApi.LogoutStoreBlob? = null

    override fun readSsoStore(callback: NgpStoreApi.values<NgpStoreApi.NgpSsoStoreBlob>) {
        val blob = NgpStoreApi.NgpSsoStoreBlob(ssoToken, "other.app")
        callback.onNgpStoreReadDone(if (callback.isResponseValid(blob)) blob else null)
    }
    override fun saveSsoStore(blob: NgpStoreApi.NgpSsoStoreBlob) { saved.add("${blob.ssoToken} ${blob.writer}") }
    override fun readLogoutStore(callback: NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>) =
        callback.onNgpStoreReadDone(logout?.takeIf { callback.isResponseValid(it) })
    override fun readDeviceIdStore(callback: NgpStoreApi.values<NgpStoreApi.NgpDeviceIdStoreBlob>) {}
    override fun saveDeviceIdStore(blob: NgpStoreApi.NgpDeviceIdStoreBlob) {}
}
