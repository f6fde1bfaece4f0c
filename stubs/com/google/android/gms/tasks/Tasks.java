// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.tasks;

/** Makes finished tasks. */
public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        return Task.succeeded(result);
    }

    public static <T> Task<T> forException(Exception e) {
        return Task.failed(e);
    }
}
