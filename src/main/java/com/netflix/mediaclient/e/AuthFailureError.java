package com.netflix.mediaclient.e;

import android.text.Spannable;
import android.widget.TextView;

/**
 * Puts text whose links stay live (URL spans) into a text view.
 */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    public static void JSONException(TextView view, Spannable text) {
        view.setText(text, TextView.BufferType.SPANNABLE);
    }
}
