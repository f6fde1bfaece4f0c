/*
 * Inflates the games menu layout without any parent and requires a header text view and a profile
 * icon image view inside it. The binding holds those two views plus the ConstraintLayout root.
 * Construction goes only through `inflate`, which throws naming the first missing view instead of
 * returning partial results.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

public final class GamesMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GamesMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageHeader, @NonNull ImageView profileIconImageView) {
    this.rootView = rootView;
    this.messageHeader = messageHeader;
    this.profileIconImageView = profileIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other inflating bindings, this one takes no parent, so the created view has no
   * layout params from a container until a caller attaches it somewhere.
   */
  @NonNull
  public static GamesMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and `attachToRoot` false, the layout's top-level layout attributes are not
    // turned into LayoutParams, and the returned view is detached.
    View rootView = inflater.inflate(R.layout.games_menu_layout, null, false);
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // Layout IDs use underscores while the fields use camel case. Here `message_header` fills
      // `messageHeader`; a renamed ID in the layout would need the matching change here.
      id = R.id.message_header;
      TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.profile_icon_image_view;
      ImageView profileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileIconImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level element stops being a
      // ConstraintLayout.
      return new GamesMenuLayoutBinding((ConstraintLayout) rootView, messageHeader,
          profileIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
