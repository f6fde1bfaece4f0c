/*
 * Defines the leaderboard exception, which always carries both a message and a cause. It also
 * holds a private helper that turns an IntArray into a String by putting each pair of ints through
 * 16 keyed rounds. The helper keeps its loop index and its two 32-bit halves in static fields of
 * AuthFailureError. For that reason it holds the lock on AuthFailureError.valueOf for the whole
 * call.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.a.c.AuthFailureError

class LeaderboardException(message: String, throwable: Throwable) : Exception(message, throwable) {
    companion object {
        /**
         * Eighteen keys. The helper clones them into work, reads work[0] to work[15] in the
         * rounds, and mixes in work[16] and work[17] at the end.
         */
        private val table = intArrayOf(-1376841975, -582718422, 867473918, 461818889, -2055311225, 529957698, 787581812, 2074545961, 268036071, 208770522, 1458548720, 1163536980, -766817536, 1599529710, -2097644020, -390176313, 657624687, 611654590,
        )

        // Decodes an obfuscated string using the shared cipher state of AuthFailureError.
        private fun decode(data: IntArray, length: Int): String = synchronized(AuthFailureError.valueOf) {
            val chunk = CharArray(4)
            // Each int yields two chars, so out needs room for data.size * 2. data.size must be
            // even, because every step also reads data[i + 1].
            val out = CharArray(data.size shl 1)
            // Writes made through work never reach table, since clone returns a new array.
            val work = table.clone()
            AuthFailureError.values_3 = 0
            while (AuthFailureError.values_3 < data.size) {
                val i = AuthFailureError.values_3
                chunk[0] = (data[i] shr 16).toChar()
                chunk[1] = data[i].toChar()
                chunk[2] = (data[i + 1] shr 16).toChar()
                chunk[3] = data[i + 1].toChar()
                // Splitting into 16-bit chars and joining them again gives back data[i] and data[i
                // + 1] as the left and right halves.
                AuthFailureError.AuthFailureError = (chunk[0].code shl 16) + chunk[1].code
                AuthFailureError.JSONException = (chunk[2].code shl 16) + chunk[3].code
                AuthFailureError.values(work)
                var round = 0
                while (round < 16) {
                    AuthFailureError.AuthFailureError = AuthFailureError.AuthFailureError xor work[round]
                    AuthFailureError.JSONException = AuthFailureError.AuthFailureError(AuthFailureError.AuthFailureError) xor AuthFailureError.JSONException
                    val swap = AuthFailureError.AuthFailureError
                    AuthFailureError.AuthFailureError = AuthFailureError.JSONException
                    AuthFailureError.JSONException = swap
                    round++
                }
                // Undoes the swap from the last round before the final two keys are mixed in.
                val swap = AuthFailureError.AuthFailureError
                AuthFailureError.AuthFailureError = AuthFailureError.JSONException
                AuthFailureError.JSONException = swap xor work[16]
                AuthFailureError.AuthFailureError = AuthFailureError.AuthFailureError xor work[17]
                chunk[0] = (AuthFailureError.AuthFailureError ushr 16).toChar()
                chunk[1] = AuthFailureError.AuthFailureError.toChar()
                chunk[2] = (AuthFailureError.JSONException ushr 16).toChar()
                chunk[3] = AuthFailureError.JSONException.toChar()
                AuthFailureError.values(work)
                // Two ints become four chars, so index 2 writes out[4] through out[7].
                val j = AuthFailureError.values_3 shl 1
                out[j] = chunk[0]
                out[j + 1] = chunk[1]
                out[j + 2] = chunk[2]
                out[j + 3] = chunk[3]
                AuthFailureError.values_3 += 2
            }
            // length drops trailing chars: with 4 ints, out holds 8 chars and a length of 7 keeps
            // the first 7.
            return@synchronized String(out, 0, length)
        }
    }
}
