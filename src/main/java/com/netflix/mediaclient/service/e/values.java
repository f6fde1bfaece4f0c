package com.netflix.mediaclient.service.e;

import android.content.Context;

/** CL set-up steps the logging platform asks for. */
final class values {
    private values() {
    }

    /** Sets the CL contexts of the device and app again. */
    static void AuthFailureError(Context context) {
        LogContext.addContext(context);
    }
}
