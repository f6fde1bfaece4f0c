package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.NetflixHttpHelper;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user data store: the signed-in account (its owner's guid), its profiles and the current
 * profile, kept in the preferences so that a sign-in outlives the process, and the PINs of the
 * profiles switched to.
 */
public final class EventSender {
    static final String KEY_USER_ID = "useragent_user_id";
    static final String KEY_PROFILES = "useragent_profiles";
    /** Read by the MSL callbacks too. */
    static final String KEY_CURRENT_PROFILE = "useragent_current_profile_id";

    private final Context context;
    private logWx pinCache;
    private String userId;
    private List<UserProfile> profiles;
    private UserProfile currentProfile;
    private boolean profilesRefreshed;

    public EventSender(PlatformClientContext platformContext, Handler handler, com.netflix.mediaclient.service.valueOf services) {
        this.context = platformContext.getContext();
    }

    /** Loads what the last session stored. */
    public synchronized void AuthFailureError() {
        this.pinCache = new logWx(context);
        this.userId = NetflixHttpHelper.getString(context, KEY_USER_ID, null);
        String stored = NetflixHttpHelper.getString(context, KEY_PROFILES, null);
        if (StringUtils.isNotBlank(stored)) {
            try {
                JSONArray array = new JSONArray(stored);
                List<UserProfile> loaded = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    loaded.add(new UserProfileImpl(array.getJSONObject(i)));
                }
                this.profiles = loaded;
            } catch (JSONException ignored) {
            }
        }
        this.currentProfile = JSONException(NetflixHttpHelper.getString(context, KEY_CURRENT_PROFILE, null));
    }

    /** Takes the account of a sign-in: its owner is the user and no profile is current yet. */
    public synchronized void signIn(com.netflix.mediaclient.service.user.c.AuthFailureError account) {
        this.userId = account.getOwnerGuid();
        this.currentProfile = null;
        NetflixHttpHelper.putString(context, KEY_USER_ID, userId);
        NetflixHttpHelper.remove(context, KEY_CURRENT_PROFILE);
        JSONException(account.JSONException(), true);
    }

    /** Saves a changed profile in place of the one with its guid. */
    public synchronized void valueOf(UserProfile profile) {
        if (profiles != null) {
            for (int i = 0; i < profiles.size(); i++) {
                if (profiles.get(i).getProfileGuid().equals(profile.getProfileGuid())) {
                    profiles.set(i, profile);
                }
            }
        }
        if (currentProfile != null && currentProfile.getProfileGuid().equals(profile.getProfileGuid())) {
            currentProfile = profile;
        }
        saveProfiles();
    }

    /** The account owner's profile, the one a sign-in is reported with. */
    public synchronized UserProfile NetworkError() {
        if (profiles != null) {
            for (UserProfile profile : profiles) {
                if (profile.isPrimaryProfile()) {
                    return profile;
                }
            }
        }
        return null;
    }

    /** The current profile, or null. */
    public synchronized UserProfile values() {
        return currentProfile;
    }

    /** The credentials of the current profile, else of the account owner. */
    public synchronized NoConnectionError valueOf() {
        return new NoConnectionError(currentProfile != null ? currentProfile.getProfileGuid() : userId);
    }

    public synchronized UserAgent.UserState NoConnectionError() {
        return StringUtils.isNotBlank(userId) ? UserAgent.UserState.SignedIn : UserAgent.UserState.NotSignedIn;
    }

    /** True when the current profile was switched to and holds its gamer access token. */
    public synchronized boolean getLogTag() {
        return currentProfile != null && StringUtils.isNotBlank(currentProfile.getGamerAccessToken());
    }

    /** The profiles of the account, or null. */
    public synchronized List<UserProfile> Request() {
        return profiles;
    }

    /** Removes what the signed-out user left stored. */
    public synchronized void valueOf(UserAgent.LogoutReason reason) {
        NetflixHttpHelper.remove(context, KEY_USER_ID);
        NetflixHttpHelper.remove(context, KEY_PROFILES);
        NetflixHttpHelper.remove(context, KEY_CURRENT_PROFILE);
        NetflixHttpHelper.remove(context, "pin_cache");
        NetflixHttpHelper.remove(context, "ngp_play_token");
    }

    /** Forgets the user in memory. */
    public synchronized void Request$ResourceLocationType() {
        userId = null;
        profiles = null;
        currentProfile = null;
        profilesRefreshed = false;
        pinCache = new logWx(context);
    }

    /** The guid of the account owner, or null when nobody is signed in. */
    public synchronized String ServerError() {
        return userId;
    }

    /**
     * Takes a new profile list; the current profile is replaced by its new copy, which keeps the
     * gaming identity the last switch gave it, or dropped when the list lacks it.
     */
    public synchronized void JSONException(List<UserProfile> newProfiles, boolean save) {
        if (currentProfile != null) {
            UserProfile current = null;
            for (UserProfile profile : newProfiles) {
                if (profile.getProfileGuid().equals(currentProfile.getProfileGuid())) {
                    current = profile;
                    current.setGamerProfileId(currentProfile.getGamerProfileId());
                    current.setLoggingId(currentProfile.getLoggingId());
                    current.setGamerAccessToken(currentProfile.getGamerAccessToken());
                    current.setUcid(currentProfile.getUcid());
                }
            }
            currentProfile = current;
        }
        this.profiles = new ArrayList<>(newProfiles);
        if (save) {
            saveProfiles();
        }
    }

    /** Marks whether the profile list was refreshed since start-up. */
    public synchronized void values(boolean refreshed) {
        this.profilesRefreshed = refreshed;
    }

    /** The profile with this guid, or null. */
    public synchronized UserProfile JSONException(String profileGuid) {
        if (profiles == null || profileGuid == null) {
            return null;
        }
        for (UserProfile profile : profiles) {
            if (profile.getProfileGuid().equals(profileGuid)) {
                return profile;
            }
        }
        return null;
    }

    /** Remembers the PIN a switch to the profile was accepted with. */
    public synchronized void JSONException(String profileGuid, String pin) {
        if (pin != null) {
            pinCache.values(profileGuid, pin);
        }
    }

    /** The PIN a switch to the profile was last accepted with, or null. */
    public synchronized String getPin(String profileGuid) {
        return pinCache.values(profileGuid);
    }

    /** Makes the profile current. */
    public synchronized void AuthFailureError(String profileGuid, UserProfile profile) {
        this.currentProfile = profile;
        NetflixHttpHelper.putString(context, KEY_CURRENT_PROFILE, profileGuid);
        valueOf(profile);
    }

    /** True when a profile is current. */
    public synchronized boolean JSONException() {
        return currentProfile != null;
    }

    private void saveProfiles() {
        JSONArray array = new JSONArray();
        if (profiles != null) {
            for (UserProfile profile : profiles) {
                try {
                    array.put(new JSONObject(profile.toString()));
                } catch (JSONException ignored) {
                }
            }
        }
        NetflixHttpHelper.putString(context, KEY_PROFILES, array.toString());
    }
}
