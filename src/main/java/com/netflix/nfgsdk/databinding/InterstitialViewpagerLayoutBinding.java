/*
 * Holds typed references to the views of the interstitial_viewpager_layout layout: a CardView
 * containing a ViewPager2, its TabLayout, back, next and done text buttons, and a close image.
 * Instances come only from the static inflate method, which inflates the layout, looks up each
 * required child by id in a fixed order and hands the views to the private constructor. Every
 * lookup is checked for null before construction, so every public field of a returned binding is
 * non-null. The first missing id ends the call with a NullPointerException naming that id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class InterstitialViewpagerLayoutBinding implements ViewBinding {
    public final NetflixTextButton backButton;
    public final NetflixImageView closeButton;
    public final NetflixTextButton doneButton;
    public final ViewPager2 interstitialPager;
    public final TabLayout interstitialTabLayout;
    public final NetflixTextButton nextButton;
    private final CardView rootView;

    private InterstitialViewpagerLayoutBinding(CardView rootView, NetflixTextButton netflixTextButton, NetflixImageView netflixImageView, NetflixTextButton netflixTextButton2, ViewPager2 viewPager2, TabLayout tabLayout, NetflixTextButton netflixTextButton3) {
        this.rootView = rootView;
        this.backButton = netflixTextButton;
        this.closeButton = netflixImageView;
        this.doneButton = netflixTextButton2;
        this.interstitialPager = viewPager2;
        this.interstitialTabLayout = tabLayout;
        this.nextButton = netflixTextButton3;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
     * caller must add getRoot() to a hierarchy itself. id is reassigned before each lookup, so
     * when a check fails it still holds the id that was not found. For example, if done_button is
     * absent, the message reads "Missing required view with ID: " followed by the full resource
     * name of done_button. A view with the right id but another type fails its cast with
     * ClassCastException instead.
     */
    public static InterstitialViewpagerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.interstitial_viewpager_layout, viewGroup, false);
        int id = R.id.back_button;
        NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindings.findChildViewById(inflate, id);
        if (netflixTextButton != null) {
            id = R.id.closeButton;
            NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(inflate, id);
            if (netflixImageView != null) {
                id = R.id.done_button;
                NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindings.findChildViewById(inflate, id);
                if (netflixTextButton2 != null) {
                    id = R.id.interstitial_pager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, id);
                    if (viewPager2 != null) {
                        id = R.id.interstitial_tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, id);
                        if (tabLayout != null) {
                            id = R.id.next_button;
                            NetflixTextButton netflixTextButton3 = (NetflixTextButton) ViewBindings.findChildViewById(inflate, id);
                            if (netflixTextButton3 != null) {
                                return new InterstitialViewpagerLayoutBinding((CardView) inflate, netflixTextButton, netflixImageView, netflixTextButton2, viewPager2, tabLayout, netflixTextButton3);
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
