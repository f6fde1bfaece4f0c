/*
 * Inflates the menu screen, whose root is a NestedScrollView, and collects its account, community
 * guidelines and help rows, close button, game handle button, inner ConstraintLayout, profile
 * selector and sign-out button. inflate walks the required ids in a fixed order and returns a
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The included device info section is bound by a separate binding class, and that bind
 * call happens before any other view of the menu is checked.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.menu.ProfileSelectorView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Views of the menu screen. aboutDevice is not a View but the DeviceInfoBinding that
 * DeviceInfoBinding.bind returns for the included aboutDevice layout.
 */
public final class MenuFragmentBinding implements ViewBinding {
    public final DeviceInfoBinding aboutDevice;
    public final LinearLayout accountSettings;
    public final NetflixImageView closeButton;
    public final LinearLayout communityGuidelinesSettings;
    public final LinearLayout helpSettings;
    public final NetflixTextButton manageGameHandleButton;
    public final ConstraintLayout menu;
    public final ProfileSelectorView profileSelector;
    /**
     * Declared as NestedScrollView so getRoot can return that type. inflate casts the inflated
     * view to it, which throws ClassCastException if the layout root is another type.
     */
    private final NestedScrollView rootView;
    public final NetflixTextButton signOutSetting;

    private MenuFragmentBinding(NestedScrollView rootView, DeviceInfoBinding aboutDevice, LinearLayout accountSettings, NetflixImageView closeButton, LinearLayout communityGuidelinesSettings, LinearLayout helpSettings, NetflixTextButton manageGameHandleButton, ConstraintLayout menu, ProfileSelectorView profileSelector, NetflixTextButton signOutSetting) {
        this.rootView = rootView;
        this.aboutDevice = aboutDevice;
        this.accountSettings = accountSettings;
        this.closeButton = closeButton;
        this.communityGuidelinesSettings = communityGuidelinesSettings;
        this.helpSettings = helpSettings;
        this.manageGameHandleButton = manageGameHandleButton;
        this.menu = menu;
        this.profileSelector = profileSelector;
        this.signOutSetting = signOutSetting;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * parent only supplies layout parameters because attachToRoot is false, so the caller must
     * attach getRoot() itself. i is not updated for the centerGuideline lookup, but that lookup
     * has no check, so it never decides which id is reported.
     */
    public static MenuFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.menu_fragment, parent, false);
        int i = R.id.aboutDevice;
        View findChildViewById = ViewBindings.findChildViewById(root, i);
        if (findChildViewById != null) {
            // DeviceInfoBinding.bind receives the included aboutDevice view and runs before
            // account_settings is looked up. Whatever it does with an incomplete include therefore
            // happens first.
            DeviceInfoBinding bind = DeviceInfoBinding.bind(findChildViewById);
            i = R.id.account_settings;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
            if (linearLayout != null) {
                // The guideline is looked up but its absence is not treated as an error
                ViewBindings.findChildViewById(root, R.id.centerGuideline);
                i = R.id.closeButton;
                NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(root, i);
                if (netflixImageView != null) {
                    i = R.id.community_guidelines_settings;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, i);
                    if (linearLayout2 != null) {
                        i = R.id.help_settings;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root, i);
                        if (linearLayout3 != null) {
                            i = R.id.manage_game_handle_button;
                            NetflixTextButton netflixTextButton = (NetflixTextButton) ViewBindings.findChildViewById(root, i);
                            if (netflixTextButton != null) {
                                i = R.id.menu;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, i);
                                if (constraintLayout != null) {
                                    // The view with id netflixImageView must exist for inflate to
                                    // succeed, but it is only null-checked inline and not stored,
                                    // so callers cannot reach it through this binding.
                                    i = R.id.netflixImageView;
                                    if (((NetflixImageView) ViewBindings.findChildViewById(root, i)) != null) {
                                        i = R.id.profile_selector;
                                        ProfileSelectorView profileSelectorView = (ProfileSelectorView) ViewBindings.findChildViewById(root, i);
                                        if (profileSelectorView != null) {
                                            i = R.id.signOutSetting;
                                            NetflixTextButton netflixTextButton2 = (NetflixTextButton) ViewBindings.findChildViewById(root, i);
                                            if (netflixTextButton2 != null) {
                                                // Reached only after every required lookup returned
                                                // non-null, so each public field of the new binding
                                                // is non-null. The three LinearLayouts go in the
                                                // order account, community guidelines, help,
                                                // matching the constructor parameters.
                                                return new MenuFragmentBinding((NestedScrollView) root, bind, linearLayout, netflixImageView, linearLayout2, linearLayout3, netflixTextButton, constraintLayout, profileSelectorView, netflixTextButton2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the failed lookup. For example, if profile_selector is missing, the
        // lookups stop there, signOutSetting is never searched for, and the message names
        // profile_selector.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
