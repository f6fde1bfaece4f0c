/*
 * Inflates the social card layout, checks that five required child views exist, and returns a
 * binding that holds just the NestedScrollView root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialSocialCardBinding implements ViewBinding {
    private final NestedScrollView rootView;

    private InterstitialSocialCardBinding(NestedScrollView nestedScrollView) {
        this.rootView = nestedScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run in a fixed order and id is reassigned before each one, so when the chain
     * falls through, id still names the first view that was absent.
     */
    public static InterstitialSocialCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.interstitial_social_card, viewGroup, false);
        int id = R.id.social_card_invite;
        // Example: if invite is found but social_card_online is missing, id stays at
        // social_card_online and the exception message names that resource. The views that are
        // found are only tested for null, not kept.
        if (((LinearLayout) ViewBindings.findChildViewById(root, id)) != null) {
            id = R.id.social_card_online;
            if (((LinearLayout) ViewBindings.findChildViewById(root, id)) != null) {
                id = R.id.social_card_play;
                if (((LinearLayout) ViewBindings.findChildViewById(root, id)) != null) {
                    id = R.id.social_card_subtitle;
                    if (((NetflixTextView) ViewBindings.findChildViewById(root, id)) != null) {
                        id = R.id.social_card_title;
                        if (((NetflixTextView) ViewBindings.findChildViewById(root, id)) != null) {
                            return new InterstitialSocialCardBinding((NestedScrollView) root);
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, so a NullPointerException here means the layout lacks a
        // view, not that a caller passed null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
