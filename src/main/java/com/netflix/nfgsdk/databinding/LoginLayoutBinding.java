/*
 * Inflates the login screen, a FrameLayout holding the login form and a status group with a
 * message text. The form is not flattened into this class: the login_form child is handed to
 * LoginFormBinding.bind and the result is kept in loginForm, so form views are reached through
 * that field.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class LoginLayoutBinding implements ViewBinding {
    public final LoginFormBinding loginForm;
    public final LinearLayout loginStatusGroup;
    public final NetflixTextView loginStatusMessage;
    private final FrameLayout rootView;

    private LoginLayoutBinding(FrameLayout rootView, LoginFormBinding login_form, LinearLayout linearLayout, NetflixTextView netflixTextView) {
        this.rootView = rootView;
        this.loginForm = login_form;
        this.loginStatusGroup = linearLayout;
        this.loginStatusMessage = netflixTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflated with attachToRoot false. LoginFormBinding.bind runs as soon as the login_form view
     * is found, before login_status_group is checked. A view missing inside the form therefore
     * surfaces as that method's exception, naming the form's own id, and the status views are
     * never looked up.
     */
    public static LoginLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.login_layout, viewGroup, false);
        int id = R.id.login_form;
        View findChildViewById = ViewBindings.findChildViewById(inflate, id);
        if (findChildViewById != null) {
            LoginFormBinding bind = LoginFormBinding.bind(findChildViewById);
            id = R.id.login_status_group;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
            if (linearLayout != null) {
                id = R.id.login_status_message;
                NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(inflate, id);
                if (netflixTextView != null) {
                    return new LoginLayoutBinding((FrameLayout) inflate, bind, linearLayout, netflixTextView);
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
