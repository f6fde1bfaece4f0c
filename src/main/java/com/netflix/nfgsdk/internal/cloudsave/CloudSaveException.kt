/*
 * Defines an exception that carries a message and a cause, along with a private helper that
 * rebuilds a string from a fixed character table. The helper runs a fixed chain of steps on the
 * copied characters: an optional mix with the input bytes, a left rotation, a reversal and a
 * subtraction.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.a.c.ServerError
import java.io.UnsupportedEncodingException

class CloudSaveException @Throws(UnsupportedEncodingException::class) constructor(
    message: String,
    throwable: Throwable
) : Exception(message, throwable) {

    companion object {
        private val table = charArrayOf('V', '\u00ae', '\u00ac', '\u00b2', '\u00bb', '\u00b4', '\u00b1')

        // Rebuilds a string from [table]: params are start offset, length, subtracted shift and rotation.
        @Throws(UnsupportedEncodingException::class)
        private fun decode(params: IntArray, reverse: Boolean, text: String?): String {
            // ISO-8859-1 gives exactly one byte per character, so input[i] lines up with buf[i];
            // the input must hold at least length bytes.
            val input: ByteArray? = text?.toByteArray(Charsets.ISO_8859_1)
            // The loop counter is the shared field ServerError.AuthFailureError rather than a
            // local variable, so concurrent calls must be serialised on this lock or they would
            // advance each other's index.
            synchronized(ServerError.JSONException) {
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var buf = CharArray(length)
                // start plus length must not exceed the seven table entries, or arraycopy throws.
                System.arraycopy(table, start, buf, 0, length)
                if (input != null) {
                    val output = CharArray(length)
                    ServerError.AuthFailureError = 0
                    var prev = '\u0000'
                    while (ServerError.AuthFailureError < length) {
                        val i = ServerError.AuthFailureError
                        // Each character is twice the table character minus the previous output
                        // character, plus one when the input byte is 1, so the steps must run in
                        // order; for example a code of 100 with previous 0 and byte 0 gives 200.
                        if (input[i] == 1.toByte()) {
                            output[i] = ((buf[i].code shl 1) + 1 - prev.code).toChar()
                        } else {
                            output[i] = ((buf[i].code shl 1) - prev.code).toChar()
                        }
                        prev = output[i]
                        ServerError.AuthFailureError++
                    }
                    buf = output
                }
                if (rotation > 0) {
                    val output = CharArray(length)
                    System.arraycopy(buf, 0, output, 0, length)
                    // Rotates left by rotation places; with length 5 and rotation 2, "abcde"
                    // becomes "cdeab".
                    val tail = length - rotation
                    System.arraycopy(output, 0, buf, tail, rotation)
                    System.arraycopy(output, rotation, buf, 0, tail)
                }
                if (reverse) {
                    val output = CharArray(length)
                    ServerError.AuthFailureError = 0
                    while (ServerError.AuthFailureError < length) {
                        output[ServerError.AuthFailureError] = buf[length - ServerError.AuthFailureError - 1]
                        ServerError.AuthFailureError++
                    }
                    buf = output
                }
                // Lowers every character code by the shift value, which is read again from
                // params[2].
                if (shift > 0) {
                    ServerError.AuthFailureError = 0
                    while (ServerError.AuthFailureError < length) {
                        buf[ServerError.AuthFailureError] = buf[ServerError.AuthFailureError] - params[2]
                        ServerError.AuthFailureError++
                    }
                }
                return String(buf)
            }
        }
    }
}
