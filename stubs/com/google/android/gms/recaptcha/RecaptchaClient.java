// Stand-in for Google Play services reCAPTCHA, a sign-in service that no registry here serves: only
// the members the sign-in screen calls. It talks to no service and issues no real token.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * init gives a handle for a non-empty site key; execute gives a stand-in token for the handle's
 * site key and the action, new on each call; close succeeds.
 */
public final class RecaptchaClient {
    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("No site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forResult(new RecaptchaResultData("standin." + handle.siteKey + "." + action + "." + UUID.randomUUID()));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}
