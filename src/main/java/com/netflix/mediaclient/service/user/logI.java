package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.Set;

/**
 * What the sign-in, profile and start-up helpers use of the user agent.
 */
public interface logI {
    /** The user data store. */
    EventSender ParseError();

    /** The logout request sender. */
    Object Request$ResourceLocationType();

    /** The status listeners. */
    Set<UserStatusListener> getLogTag();

    void requestMslLogout();

    Context a_();

    /** The store the apps share. */
    NgpStoreApi getNgpStore();
}
