/*
 * Inflates the welcome games layout, requires six child views to be present, and exposes only the
 * button besides the NestedScrollView root. Checks stop at the first absent view, and its resource
 * name goes into the thrown exception.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class WelcomeGamesLayoutBinding implements ViewBinding {
    /**
     * The only child view kept. It is looked up first, so it is non-null on any binding that
     * inflate returns.
     */
    public final NetflixTextButton button;
    private final NestedScrollView rootView;

    private WelcomeGamesLayoutBinding(NestedScrollView nestedScrollView, NetflixTextButton netflixTextButton) {
        this.rootView = nestedScrollView;
        this.button = netflixTextButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The checks run in this order: button, content, imageView, signout, sub_header, textView2.
     * Each earlier view must be found before the next one is looked up.
     */
    public static WelcomeGamesLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.welcome_games_layout, viewGroup, false);
        int id = R.id.button;
        NetflixTextButton button = (NetflixTextButton) ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (content != null) {
                id = R.id.imageView;
                NetflixImageView imageView = (NetflixImageView) ViewBindings.findChildViewById(root, id);
                if (imageView != null) {
                    // signout is checked here but not stored, so code that needs it has to look it
                    // up again from getRoot().
                    id = R.id.signout;
                    NetflixTextButton signout = (NetflixTextButton) ViewBindings.findChildViewById(root, id);
                    if (signout != null) {
                        id = R.id.sub_header;
                        NetflixTextView subHeader = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                        if (subHeader != null) {
                            id = R.id.textView2;
                            NetflixTextView textView2 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                            if (textView2 != null) {
                                return new WelcomeGamesLayoutBinding((NestedScrollView) root, button);
                            }
                        }
                    }
                }
            }
        }
        // Example: if only sub_header is missing, id equals R.id.sub_header here and the message
        // ends with that view's resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
