/*
 * Inflates the interstitial handle card layout, rooted at a NestedScrollView, and requires a title
 * text view and a profile avatar view inside it. Only the root and the nested avatar binding are
 * kept. The avatar view found here is handed to `ProfileAvatarBinding.bind`, so callers reach its
 * inner views through that nested binding.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class InterstitialHandleCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileAvatarBinding profileAvatar;

  private InterstitialHandleCardBinding(@NonNull NestedScrollView rootView,
      @NonNull ProfileAvatarBinding profileAvatar) {
    this.rootView = rootView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * `parent` only provides layout params, since `attachToRoot` is false. The caller adds
   * `getRoot()` to its container.
   */
  @NonNull
  public static InterstitialHandleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      ViewBindings.findChildViewById(rootView, R.id.handle_card_subtitle);

      // The title must exist or `inflate` throws naming `handle_card_title`, although no field
      // keeps the found view.
      id = R.id.handle_card_title;
      NetflixTextView handleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (handleCardTitle == null) {
        break missingId;
      }

      // Checked after the title, so when both are absent the message names the title, not the
      // avatar.
      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // Any exception from `bind` is not caught here and leaves `inflate` as is, rather than
      // through the missing-ID message below.
      ProfileAvatarBinding binding_profileAvatar = ProfileAvatarBinding.bind(profileAvatar);

      // The cast throws ClassCastException if the root element is not a NestedScrollView.
      return new InterstitialHandleCardBinding((NestedScrollView) rootView, binding_profileAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
