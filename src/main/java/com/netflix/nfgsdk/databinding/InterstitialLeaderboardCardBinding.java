/*
 * Inflates the leaderboard card layout and wraps its root, which must be a NestedScrollView, in a
 * ViewBinding that exposes only that root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class InterstitialLeaderboardCardBinding implements ViewBinding {
    private final NestedScrollView rootView;

    private InterstitialLeaderboardCardBinding(NestedScrollView nestedScrollView) {
        this.rootView = nestedScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout parameters, so the
     * caller adds getRoot() to a parent itself.
     */
    public static InterstitialLeaderboardCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.interstitial_leaderboard_card, viewGroup, false);
        // The results of these nine lookups are dropped and nothing is checked, so inflation
        // succeeds whether or not the views exist. Only the cast on the return can fail, with
        // ClassCastException, if the layout root is not a NestedScrollView.
        ViewBindings.findChildViewById(root, R.id.handle_card_title);
        ViewBindings.findChildViewById(root, R.id.leaderboard_card_sassycat);
        ViewBindings.findChildViewById(root, R.id.leaderboard_card_souless);
        ViewBindings.findChildViewById(root, R.id.leaderboard_card_sriracha);
        ViewBindings.findChildViewById(root, R.id.leaderboard_card_subtitle);
        ViewBindings.findChildViewById(root, R.id.leaderboard_card_title);
        ViewBindings.findChildViewById(root, R.id.social_card_invite);
        ViewBindings.findChildViewById(root, R.id.social_card_online);
        ViewBindings.findChildViewById(root, R.id.social_card_play);
        return new InterstitialLeaderboardCardBinding((NestedScrollView) root);
    }
}
