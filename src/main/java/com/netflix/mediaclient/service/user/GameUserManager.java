package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The profile and account services the menu uses, with results handed to Kotlin functions.
 * The user agent is the one that implements it.
 */
public interface GameUserManager extends Agent {
    /** The profiles of the account, or null. */
    UserProfile[] ParseError();

    /** The current profile, or null. */
    UserProfile Request();

    /** Refreshes the profile list. */
    void AuthFailureError(Function1<? super Status, Unit> onResponse);

    /** Switches to a profile. */
    void NetworkError(String profileGuid, String pin, Function2<? super Status, ? super UserProfile, Unit> onResponse);

    /** Signs the user out; the text is the guid of the profile that was current. */
    void values(Function2<? super Status, ? super String, Unit> onResponse);
}
