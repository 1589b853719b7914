/*
 * Binds the home screen layout: a RadioGroup, four RadioButtons, a FrameLayout, a floatLayout and
 * its closeFloatIv image, all under a ConstraintLayout root. Views come either from inflate, which
 * inflates the layout and then calls bind, or from bind on an existing tree. bind checks the eight
 * ids one after another and constructs the binding only after the last one is found, so a
 * half-bound instance never exists.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the eight required views of R.layout.activity_homepage under a ConstraintLayout root.
 */
public final class ActivityHomepageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four RadioButton fields are separate lookups, and bind does not check that they sit inside
   * radioGroup.
   */
  @NonNull
  public final RadioButton buttonLiveWallpapers;

  @NonNull
  public final RadioButton buttonMine;

  @NonNull
  public final RadioButton buttonStaticWallpapers;

  @NonNull
  public final RadioButton buttonWidgets;

  @NonNull
  public final ImageView closeFloatIv;

  @NonNull
  public final ConstraintLayout floatLayout;

  /**
   * Named frameLayout, but its id in the layout is frame_layout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioGroup radioGroup;

  private ActivityHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton buttonLiveWallpapers, @NonNull RadioButton buttonMine,
      @NonNull RadioButton buttonStaticWallpapers, @NonNull RadioButton buttonWidgets,
      @NonNull ImageView closeFloatIv, @NonNull ConstraintLayout floatLayout,
      @NonNull FrameLayout frameLayout, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.buttonLiveWallpapers = buttonLiveWallpapers;
    this.buttonMine = buttonMine;
    this.buttonStaticWallpapers = buttonStaticWallpapers;
    this.buttonWidgets = buttonWidgets;
    this.closeFloatIv = closeFloatIv;
    this.floatLayout = floatLayout;
    this.frameLayout = frameLayout;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false. When attachToParent is true, the view is then added
    // with addView, so attaching happens only at that step.
    View root = inflater.inflate(R.layout.activity_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomepageBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // This is the first lookup. If the root is not a ViewGroup, every search returns null, and
      // the exception names buttonLiveWallpapers.
      id = R.id.buttonLiveWallpapers;
      RadioButton buttonLiveWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveWallpapers == null) {
        break missingId;
      }

      id = R.id.buttonMine;
      RadioButton buttonMine = ViewBindings.findChildViewById(rootView, id);
      if (buttonMine == null) {
        break missingId;
      }

      id = R.id.buttonStaticWallpapers;
      RadioButton buttonStaticWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (buttonStaticWallpapers == null) {
        break missingId;
      }

      id = R.id.buttonWidgets;
      RadioButton buttonWidgets = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidgets == null) {
        break missingId;
      }

      id = R.id.closeFloatIv;
      ImageView closeFloatIv = ViewBindings.findChildViewById(rootView, id);
      if (closeFloatIv == null) {
        break missingId;
      }

      id = R.id.floatLayout;
      ConstraintLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      // Ids are checked alphabetically, and frame_layout sorts after floatLayout, so this lookup
      // comes seventh.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type throws ClassCastException here
      // even when all eight children were found.
      return new ActivityHomepageBinding((ConstraintLayout) rootView, buttonLiveWallpapers,
          buttonMine, buttonStaticWallpapers, buttonWidgets, closeFloatIv, floatLayout, frameLayout,
          radioGroup);
    }
    // If only radioGroup is missing, seven lookups pass and id is R.id.radioGroup when the block
    // breaks, so the message ends in id/radioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
