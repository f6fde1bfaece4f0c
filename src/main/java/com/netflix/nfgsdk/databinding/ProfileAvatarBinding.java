/*
 * Binds a view tree whose root is a LinearLayout to its four required children, found by id, and
 * exposes them as final fields. bind looks up each child in turn. At the first one missing, it
 * throws with that view's resource name. The private constructor is reached only when all four
 * were found.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Binds the included profile_avatar layout: the avatar image, the profile name and the game
 * handle row.
 */
public final class ProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  @NonNull
  public final NetflixTextView profileName;

  @NonNull
  public final NetflixTextView profileHandle;

  @NonNull
  public final LinearLayout profileHandleContainer;

  private ProfileAvatarBinding(@NonNull LinearLayout rootView, @NonNull NetflixImageView avatar,
      @NonNull NetflixTextView profileName, @NonNull NetflixTextView profileHandle,
      @NonNull LinearLayout profileHandleContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.profileName = profileName;
    this.profileHandle = profileHandle;
    this.profileHandleContainer = profileHandleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after the break it still holds the id of the first missing
    // view, which is the one named in the message. Lookups stop at that point.
    missingId: {
      id = R.id.avatar;
      NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.profile_name;
      NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_handle;
      NetflixTextView profileHandle = ViewBindings.findChildViewById(rootView, id);
      if (profileHandle == null) {
        break missingId;
      }

      id = R.id.profile_handle_container;
      LinearLayout profileHandleContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileHandleContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProfileAvatarBinding((LinearLayout) rootView, avatar, profileName, profileHandle,
          profileHandleContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
