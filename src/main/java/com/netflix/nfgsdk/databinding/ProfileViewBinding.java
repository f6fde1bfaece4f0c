/*
 * Binds a profile tile made of an avatar image, a PIN lock image, the profile name, and a handle
 * row consisting of a container, an icon and the handle text. bind does the work on an existing
 * view. inflate is a shortcut that inflates profile_view with no parent and passes the result to
 * bind, so both paths apply the same checks.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileViewBinding implements ViewBinding {
    public final NetflixImageView avatar;
    public final NetflixImageView avatarPinLock;
    public final NetflixImageView iconHandle;
    public final NetflixTextView profileHandle;
    public final LinearLayout profileHandleContainer;
    public final NetflixTextView profileName;
    private final ConstraintLayout rootView;

    private ProfileViewBinding(ConstraintLayout rootView, NetflixImageView netflixImageView, NetflixImageView netflixImageView2, NetflixImageView netflixImageView3, NetflixTextView netflixTextView, LinearLayout linearLayout, NetflixTextView netflixTextView2) {
        this.rootView = rootView;
        this.avatar = netflixImageView;
        this.avatarPinLock = netflixImageView2;
        this.iconHandle = netflixImageView3;
        this.profileHandle = netflixTextView;
        this.profileHandleContainer = linearLayout;
        this.profileName = netflixTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each of the six ids must be found below rootView, in the order avatar, avatar_pin_lock,
     * icon_handle, profile_handle, profile_handle_container, profile_name. The first null stops
     * the chain, and id, which is reassigned just before each lookup, is what the
     * NullPointerException names. rootView itself must be a ConstraintLayout for the final cast.
     */
    public static ProfileViewBinding bind(View rootView) {
        int id = R.id.avatar;
        NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
        if (netflixImageView != null) {
            id = R.id.avatar_pin_lock;
            NetflixImageView netflixImageView2 = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
            if (netflixImageView2 != null) {
                id = R.id.icon_handle;
                NetflixImageView netflixImageView3 = (NetflixImageView) ViewBindings.findChildViewById(rootView, id);
                if (netflixImageView3 != null) {
                    id = R.id.profile_handle;
                    NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
                    if (netflixTextView != null) {
                        id = R.id.profile_handle_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.profile_name;
                            NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(rootView, id);
                            if (netflixTextView2 != null) {
                                return new ProfileViewBinding((ConstraintLayout) rootView, netflixImageView, netflixImageView2, netflixImageView3, netflixTextView, linearLayout, netflixTextView2);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing null as the parent means the layout root's layout_ attributes have no container to
     * resolve against and are not applied. Callers adding getRoot() to a container may need to
     * supply layout parameters themselves.
     */
    public static ProfileViewBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.profile_view, (ViewGroup) null, false));
    }
}
