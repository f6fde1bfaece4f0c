/*
 * Handles error code 204055. It checks whether a master token exists and, only if one does,
 * whether VolleyError().AuthFailureError(masterToken) is non-null. It also measures free bytes on
 * the data partition and puts all three facts into a map as strings. Finally it passes a fixed
 * message naming the error to client.TimeoutError().NetworkError.
 */
package com.netflix.msl.client.d;

import android.os.Environment;
import android.os.StatFs;

import java.util.HashMap;
import java.util.Map;

final class AuthFailureError extends BaseHandler {
    /**
     * BaseHandler's constructor compares this with the error's code, so changing it changes which
     * errors construction accepts.
     */
    static int errorCode = 204055;

    AuthFailureError(com.netflix.msl.e.AuthFailureError error, com.netflix.msl.client.JSONException client) {
        super(error, client);
    }

    @Override
    final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final void handle() {
        boolean masterTokenExists;
        boolean cryptoContextExists;
        com.netflix.msl.g.JSONException masterToken = this.client.VolleyError().AuthFailureError();
        if (masterToken != null) {
            masterTokenExists = true;
        } else {
            masterTokenExists = false;
        }
        if (masterTokenExists) {
            // This is queried only when a master token exists, so cryptoContextExists is false
            // whenever masterTokenExists is false.
            if (this.client.VolleyError().AuthFailureError(masterToken) != null) {
                cryptoContextExists = true;
            } else {
                cryptoContextExists = false;
            }
        } else {
            cryptoContextExists = false;
        }
        // Free space on the data partition, in bytes
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // The product is taken in long arithmetic; 1,000,000 available blocks of 4096 bytes give
        // 4096000000, beyond the int range.
        String availableBytes = String.valueOf(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
        Map hashMap = new HashMap();
        hashMap.put("masterTokenExist", String.valueOf(masterTokenExists));
        hashMap.put("cryptoContextExists", String.valueOf(cryptoContextExists));
        hashMap.put("availableFileSystem", availableBytes);
        // The message text repeats 204055 and does not follow changes to errorCode.
        this.client.TimeoutError().NetworkError("MSL error 204055: Entity auth rate limit tripped.");
    }
}
