/*
 * Serializable country entry holding an id, dialing code and name under Gson field names. It can
 * format the code with a leading plus.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneCode(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
): Serializable {
    fun getFormattedCountryCode(): String {
        // A "+" anywhere in the code counts as already formatted. For example, "44" becomes "+44"
        // and "+1" is returned unchanged.
        return if (code.contains("+")) {
            code
        } else {
            "+$code"
        }
    }
}
