/*
 * Builds JSON debug events for SDK initialization and for logout, wraps each in a DebugEvent, then
 * logs and flushes it through Logger. Three nullable fields are set beforehand by the
 * single-argument static methods and read only when the init event is built. Each of those fields
 * adds its key to the init event only when it is non-null, so those setters must run before the
 * two-argument AuthFailureError for their values to appear. Both senders catch every exception, so
 * a failure drops the event instead of reaching the caller.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object NoConnectionError {
    /**
     * These three fields are shared across all calls on this object, and each keeps its last value
     * until it is set again.
     */
    private var devMod: String? = null
    private var deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    private var userState: String? = null

    /**
     * Passing null here removes the deviceIdStore key from every later init event until a non-null
     * blob is set.
     */
    @JvmStatic
    fun NetworkError(deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        this.deviceIdStore = deviceIdStore
    }

    @JvmStatic
    fun valueOf(devMod: String?) {
        this.devMod = devMod
    }

    @JvmStatic
    fun AuthFailureError(userState: String?) {
        this.userState = userState
    }

    // Sends a debug event describing the SDK initialization result
    @JvmStatic
    fun AuthFailureError(context: Context, initStatus: Status) {
        // Any exception from building the JSON, from the helper calls, or from Logger lands in the
        // empty catch, so the event is lost without any signal.
        try {
            val json = JSONObject()
            json.put("type", Request.ResourceLocationType.SdkInit.AuthFailureError())
            if (deviceIdStore != null) {
                // The stored blob is converted with Request.valueOf().toJson, so the event embeds
                // its JSON form rather than the object.
                json.put("deviceIdStore", com.netflix.mediaclient.util.Request.valueOf().toJson(deviceIdStore))
            }
            // MenuSettingsRepository.getNgpUserVersion returns this same literal, so changing only
            // one of them makes the two report different values.
            json.put("ngpUserVer", "0.8.3+2111.634835bd")
            if (devMod != null) {
                json.put("devmod", devMod)
            }
            json.put("packageName", context.packageName)
            json.put("fingerPrint", Build.FINGERPRINT)
            json.put("android_api_level", Build.VERSION.SDK_INT)
            json.put("firstInstallTime", com.netflix.mediaclient.util.values.values(context))
            json.put("upgradeTime", com.netflix.mediaclient.util.values.NetworkError(context))
            // The status code comes from initStatus.values().NetworkError(), not from initStatus
            // directly.
            json.put("statusCode", initStatus.values().NetworkError())
            if (userState != null) {
                json.put("userState", userState)
            }
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (e: Exception) {
        }
    }

    // Sends a debug event describing why the user was logged out
    @JvmStatic
    fun NetworkError(reason: String) {
        try {
            val json = JSONObject()
            // The logout event carries only type and reason and reads none of the stored fields.
            json.put("type", Request.ResourceLocationType.Logout.AuthFailureError())
            json.put("reason", reason)
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (e: Exception) {
        }
    }
}
