/*
 * Inflates a profile list item laid out in a ConstraintLayout and requires four views: a handle
 * name text, its container, a name text and a lock image. `inflate` looks them up in a fixed
 * order. It returns a binding only when all four exist; otherwise it throws a NullPointerException
 * whose message names the first missing ID. The fields are final and non-null, so holders of the
 * binding can use them without checks. The returned root is not yet attached to any parent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class ProfileItemHandleNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixTextView handleName;

  /**
   * The container around the handle name is exposed as well as the text itself, so callers can act
   * on the whole row section, for example its visibility, rather than only on the text.
   */
  @NonNull
  public final LinearLayout handleNameContainer;

  @NonNull
  public final NetflixTextView name;

  @NonNull
  public final NetflixImageView profileIconLock;

  private ProfileItemHandleNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetflixTextView handleName, @NonNull LinearLayout handleNameContainer,
      @NonNull NetflixTextView name, @NonNull NetflixImageView profileIconLock) {
    this.rootView = rootView;
    this.handleName = handleName;
    this.handleNameContainer = handleNameContainer;
    this.name = name;
    this.profileIconLock = profileIconLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * `parent` supplies layout params only. With a null parent the root's layout attributes are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static ProfileItemHandleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.profile_item_handle_name, parent, false);
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // Lookup order is handle name, container, name, lock. If, for example, only `name` and
      // `profile_icon_lock` are absent, the exception names `name`, because the search stops at
      // the first null.
      id = R.id.handle_name;
      NetflixTextView handleName = ViewBindings.findChildViewById(rootView, id);
      if (handleName == null) {
        break missingId;
      }

      id = R.id.handle_name_container;
      LinearLayout handleNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleNameContainer == null) {
        break missingId;
      }

      id = R.id.name;
      NetflixTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The lock image is required like the text views. A layout variant without it makes every
      // `inflate` call throw.
      id = R.id.profile_icon_lock;
      NetflixImageView profileIconLock = ViewBindings.findChildViewById(rootView, id);
      if (profileIconLock == null) {
        break missingId;
      }

      // Passing the views in constructor order matters, because the two NetflixTextView parameters
      // have the same type and swapping them would compile but mix up `handleName` and `name`.
      return new ProfileItemHandleNameBinding((ConstraintLayout) rootView, handleName,
          handleNameContainer, name, profileIconLock);
    }
    // `getResourceName` converts the failing numeric ID into its package:type/entry name for the
    // message. An ID missing from the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
