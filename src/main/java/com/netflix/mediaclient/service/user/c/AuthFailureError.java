package com.netflix.mediaclient.service.user.c;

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

    /** The profiles, the owner's marked primary. */
    public List<UserProfile> JSONException() {
        return UserProfileMapper.toUserProfiles(profiles, ownerGuid);
    }
}
