/*
 * Inflates the profiles gate layout and verifies three children in order, keeping the
 * ConstraintLayout and Flow as public fields alongside the NestedScrollView root. A missing child
 * stops inflation with an exception that names it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfilesGateLayoutBinding implements ViewBinding {
    /**
     * Set once in inflate from a non-null lookup, so it is never null on a constructed binding.
     */
    public final ConstraintLayout constraintLayoutRoot;
    public final Flow profilesFlow;
    private final NestedScrollView rootView;

    /**
     * Private, so only inflate can build an instance, and only after its checks pass.
     */
    private ProfilesGateLayoutBinding(NestedScrollView nestedScrollView, ConstraintLayout constraintLayout, Flow flow) {
        this.rootView = nestedScrollView;
        this.constraintLayoutRoot = constraintLayout;
        this.profilesFlow = flow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static ProfilesGateLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.profiles_gate_layout, viewGroup, false);
        int id = R.id.constraintLayoutRoot;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (constraintLayout != null) {
            id = R.id.profilesFlow;
            Flow flow = (Flow) ViewBindings.findChildViewById(root, id);
            if (flow != null) {
                // textView2 must exist for inflation to succeed, but the binding does not keep it.
                id = R.id.textView2;
                NetflixTextView textView2 = (NetflixTextView) ViewBindings.findChildViewById(root, id);
                if (textView2 != null) {
                    return new ProfilesGateLayoutBinding((NestedScrollView) root, constraintLayout, flow);
                }
            }
        }
        // id holds the last ID tried, which is the missing one, for example R.id.profilesFlow when
        // the Flow is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
