package com.netflix.mediaclient.service.user.c;

import com.netflix.mediaclient.service.user.EventSender;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.game.UserProfileMapper;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields;

import java.util.List;

/**
 * A signed-in account as the server sends it: its owner and its profiles.
 */
public final class AuthFailureError {
    private final String ownerGuid;
    private final List<AccountFields.Profile> profiles;

    public AuthFailureError(String ownerGuid, List<AccountFields.Profile> profiles) {
        this.ownerGuid = ownerGuid;
        this.profiles = profiles;
    }

    public String getOwnerGuid() {
        return ownerGuid;
    }

    /**
     * The start-up step of the user agent: refreshes the profile list when a user is signed in,
     * else reports success at once.
     */
    public static JSONException JSONException(com.netflix.mediaclient.service.valueOf services, EventSender eventSender) {
        return new valueOf(services) {
            @Override
            protected void JSONException() {
                if (eventSender.NoConnectionError() == UserAgent.UserState.SignedIn) {
                    values();
                } else {
                    values_3.valueOf(com.netflix.mediaclient.android.app.AuthFailureError.values);
                }
            }
        };
    }

    /** The profiles, the owner's marked primary. */
    public List<UserProfile> JSONException() {
        return UserProfileMapper.toUserProfiles(profiles, ownerGuid);
    }
}
