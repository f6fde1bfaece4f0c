/*
 * Inflates the reCAPTCHA disclaimer's two text views directly into a given parent and binds them,
 * using the parent itself as the binding root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
    public final NetflixTextView recaptchaInfo;
    public final NetflixTextView recaptchaNotbot;
    private final View rootView;

    private RecaptchaDisclaimerBinding(View rootView, NetflixTextView netflixTextView, NetflixTextView netflixTextView2) {
        this.rootView = rootView;
        this.recaptchaInfo = netflixTextView;
        this.recaptchaNotbot = netflixTextView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The two-argument inflate attaches the layout to viewGroup, so viewGroup must be non-null: it
     * becomes getRoot() and is the scope for both lookups. Because the search covers all of
     * viewGroup's children, a view with the same id already in the parent can be returned instead
     * of the newly inflated one.
     */
    public static RecaptchaDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.recaptcha_disclaimer, viewGroup);
        int id = R.id.recaptcha_info;
        NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(viewGroup, id);
        if (netflixTextView != null) {
            id = R.id.recaptcha_notbot;
            NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(viewGroup, id);
            if (netflixTextView2 != null) {
                return new RecaptchaDisclaimerBinding(viewGroup, netflixTextView, netflixTextView2);
            }
        }
        String missingId = viewGroup.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
