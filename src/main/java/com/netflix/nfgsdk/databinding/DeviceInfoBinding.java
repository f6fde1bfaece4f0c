/*
 * Wraps an already inflated view tree rooted at a ConstraintLayout and exposes its three required
 * text views as fields. `bind` looks each view up by ID once and either returns a complete binding
 * or throws naming the missing view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixTextView deviceEsn;

  @NonNull
  public final NetflixTextView gameAppVersion;

  @NonNull
  public final NetflixTextView ngpUserVer;

  private DeviceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetflixTextView deviceEsn,
      @NonNull NetflixTextView gameAppVersion, @NonNull NetflixTextView ngpUserVer) {
    this.rootView = rootView;
    this.deviceEsn = deviceEsn;
    this.gameAppVersion = gameAppVersion;
    this.ngpUserVer = ngpUserVer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups run in a fixed order: `deviceEsn`, `gameAppVersion`, then `ngpUserVer`. The first
   * null stops the search, so if several views are absent only the earliest is named. For example,
   * with `gameAppVersion` and `ngpUserVer` both absent, the message names `gameAppVersion`. The
   * root must really be a ConstraintLayout, or the cast at the end throws.
   */
  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.deviceEsn;
      NetflixTextView deviceEsn = ViewBindings.findChildViewById(rootView, id);
      if (deviceEsn == null) {
        break missingId;
      }

      id = R.id.gameAppVersion;
      NetflixTextView gameAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (gameAppVersion == null) {
        break missingId;
      }

      id = R.id.ngpUserVer;
      NetflixTextView ngpUserVer = ViewBindings.findChildViewById(rootView, id);
      if (ngpUserVer == null) {
        break missingId;
      }

      return new DeviceInfoBinding((ConstraintLayout) rootView, deviceEsn, gameAppVersion,
          ngpUserVer);
    }
    // `getResourceName` turns the numeric ID left in `id` into readable text of the form
    // package:type/entry for the exception message. For an ID unknown to the resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
