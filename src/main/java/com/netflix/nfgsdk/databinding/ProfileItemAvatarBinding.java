/*
 * Inflates a small avatar item whose FrameLayout root holds one required image view. `inflate`
 * finds that view by ID and either returns the binding or throws naming the missing ID. `getRoot`
 * returns the frame for the caller to attach, since the view is created unattached.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class ProfileItemAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  private ProfileItemAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull NetflixImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to `parent`; the parent only shapes the root's layout params, and
    // the caller must add the view.
    View rootView = inflater.inflate(R.layout.profile_item_avatar, parent, false);
    // `id` holds the ID being checked so that the code after the labeled block can name it when
    // the lookup fails.
    int id;
    missingId: {
      id = R.id.avatar;
      NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; otherwise the cast throws.
      return new ProfileItemAvatarBinding((FrameLayout) rootView, avatar);
    }
    // Reached only by the break above, with `id` equal to `R.id.avatar`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
