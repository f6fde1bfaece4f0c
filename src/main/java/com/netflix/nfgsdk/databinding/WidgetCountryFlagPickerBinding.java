/*
 * Inflates the country flag picker's layout into a given parent and keeps its one flag image, with
 * that parent as the binding root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class WidgetCountryFlagPickerBinding implements ViewBinding {
    public final NetflixImageView flagImage;
    private final View rootView;

    private WidgetCountryFlagPickerBinding(View rootView, NetflixImageView netflixImageView) {
        this.rootView = rootView;
        this.flagImage = netflixImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is attached to viewGroup rather than returned separately, and flagImage is
     * searched for under viewGroup, so viewGroup must be non-null. If no flagImage is found there,
     * the exception message names flagImage.
     */
    public static WidgetCountryFlagPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.widget_country_flag_picker, viewGroup);
        int id = R.id.flagImage;
        NetflixImageView netflixImageView = (NetflixImageView) ViewBindings.findChildViewById(viewGroup, id);
        if (netflixImageView != null) {
            return new WidgetCountryFlagPickerBinding(viewGroup, netflixImageView);
        }
        String missingId = viewGroup.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
