package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Told, on the main thread, how a login, profile switch, profile refresh or logout ended.
 */
public interface UserAgentCallback {
    void AuthFailureError(Status status, UserProfile profile);
}
