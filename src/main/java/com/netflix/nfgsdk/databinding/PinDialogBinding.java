/*
 * Inflates the PIN entry dialog, a ConstraintLayout with a PIN edit text, a message text, a
 * forgot-PIN text, an input error icon and a progress spinner, and exposes them as public final
 * fields. inflate checks the five required ids in a fixed order. It either returns a binding in
 * which every field is non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class PinDialogBinding implements ViewBinding {
    public final ProgressBar dialogPinProgressSpinner;
    public final NetflixTextView pinForgot;
    public final ImageView pinIcInputError;
    public final EditText pinInput;
    public final NetflixTextView pinMessage;
    private final ConstraintLayout rootView;

    private PinDialogBinding(ConstraintLayout rootView, ProgressBar progressBar, NetflixTextView netflixTextView, ImageView imageView, EditText editText, NetflixTextView netflixTextView2) {
        this.rootView = rootView;
        this.dialogPinProgressSpinner = progressBar;
        this.pinForgot = netflixTextView;
        this.pinIcInputError = imageView;
        this.pinInput = editText;
        this.pinMessage = netflixTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so the returned root is not yet in any hierarchy and must
     * be attached by the caller. The search runs only within the freshly inflated view, so views
     * with the same ids elsewhere on screen do not satisfy it. A view found under the right id but
     * of another type throws ClassCastException at its cast.
     */
    public static PinDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.pin_dialog, viewGroup, false);
        int id = R.id.dialog_pin_progress_spinner;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, id);
        if (progressBar != null) {
            id = R.id.pin_forgot;
            NetflixTextView netflixTextView = (NetflixTextView) ViewBindings.findChildViewById(inflate, id);
            if (netflixTextView != null) {
                id = R.id.pin_ic_input_error;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, id);
                if (imageView != null) {
                    id = R.id.pin_input;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, id);
                    if (editText != null) {
                        id = R.id.pin_message;
                        NetflixTextView netflixTextView2 = (NetflixTextView) ViewBindings.findChildViewById(inflate, id);
                        if (netflixTextView2 != null) {
                            return new PinDialogBinding((ConstraintLayout) inflate, progressBar, netflixTextView, imageView, editText, netflixTextView2);
                        }
                    }
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
