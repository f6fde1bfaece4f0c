/*
 * Inflates the identity layout, whose root is a NestedScrollView, and gathers the views of the
 * handle entry form: button, description, helper text, input field, counter, toolbar and loading
 * indicators. `inflate` checks the required IDs in a fixed order, throwing on the first absent
 * one. It then binds the nested profile avatar view through `ProfileAvatarBinding.bind` and passes
 * everything to the private constructor. Some IDs are checked only for presence and are not kept
 * as fields.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class IdentityFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextButton handleCreationButton;

  @NonNull
  public final NetflixTextView handleDesc;

  @NonNull
  public final LinearLayout handleEntryContainer;

  @NonNull
  public final NetflixTextView handleHelperText;

  @NonNull
  public final TextInputEditText handleInputField;

  @NonNull
  public final NetflixTextView handleTextCounter;

  @NonNull
  public final Toolbar handleToolbar;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Unlike every other field in this class, this one is allowed to be null. Code using it must
   * check for null first, while the other fields are guaranteed present once `inflate` returns.
   */
  @Nullable
  public final ProgressBar loadingView;

  /**
   * Holds a nested binding rather than a raw view. Callers reach the avatar's inner views through
   * this object.
   */
  @NonNull
  public final ProfileAvatarBinding profileAvatar;

  private IdentityFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton, @NonNull NetflixTextView handleDesc,
      @NonNull LinearLayout handleEntryContainer, @NonNull NetflixTextView handleHelperText,
      @NonNull TextInputEditText handleInputField, @NonNull NetflixTextView handleTextCounter,
      @NonNull Toolbar handleToolbar, @NonNull ProgressBar loadingIndicator,
      @Nullable ProgressBar loadingView, @NonNull ProfileAvatarBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.profileAvatar = profileAvatar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The checks run in the order below, and the first absent required ID ends the block with `id`
   * set to it. For example, if every view up to the input field exists but `handle_text_counter`
   * is missing, the exception names `handle_text_counter`.
   */
  @NonNull
  public static IdentityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.identity_fragment, parent, false);
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(rootView, id);
      if (handleCreationButton == null) {
        break missingId;
      }

      ViewBindings.findChildViewById(rootView, R.id.handle_creation_button_container);

      id = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(rootView, id);
      if (handleDesc == null) {
        break missingId;
      }

      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleEntryContainer == null) {
        break missingId;
      }

      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(rootView, id);
      if (handleHelperText == null) {
        break missingId;
      }

      // This container must be present for inflation to succeed, even though the binding keeps no
      // reference to it.
      id = R.id.handle_helper_text_container;
      LinearLayout handleHelperTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleHelperTextContainer == null) {
        break missingId;
      }

      id = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(rootView, id);
      if (handleInputField == null) {
        break missingId;
      }

      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (handleTextCounter == null) {
        break missingId;
      }

      // The text input layout is likewise required yet not stored, so its absence still makes
      // `inflate` throw with this ID.
      id = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (handleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (handleToolbar == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // This lookup does not assign `id` and has no null check, so a layout without `loading_view`
      // still inflates and the field is simply null.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);

      // Setting `id` before the lookup makes a missing include report `profile_avatar`.
      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // The found view is passed to `ProfileAvatarBinding.bind`. Anything that method throws
      // propagates out of `inflate` unchanged, because it is not caught here.
      ProfileAvatarBinding binding_profileAvatar = ProfileAvatarBinding.bind(profileAvatar);

      // The root cast requires the layout's top-level element to be a NestedScrollView.
      return new IdentityFragmentBinding((NestedScrollView) rootView, handleCreationButton,
          handleDesc, handleEntryContainer, handleHelperText, handleInputField, handleTextCounter,
          handleToolbar, loadingIndicator, loadingView, binding_profileAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
