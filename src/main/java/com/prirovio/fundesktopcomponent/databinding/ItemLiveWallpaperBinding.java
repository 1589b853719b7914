/*
 * Connects code to item_live_wallpaper. inflate builds the tree, then bind finds img_view and
 * iv_vip and wraps them with the root. The holder keeps no other state, so the views it references
 * are exactly those in the tree it was bound to.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the two required views of R.layout.item_live_wallpaper under a ConstraintLayout root.
 */
public final class ItemLiveWallpaperBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a layout with a different
   * root type fails the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivVip;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemLiveWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView,
      @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to derive layout parameters; the view joins it through addView
    // when attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // Checked after img_view, so when both views are absent the message names img_view.
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      return new ItemLiveWallpaperBinding((ConstraintLayout) rootView, imgView, ivVip);
    }
    // The name is resolved through the root's Resources, and the thrown type is
    // NullPointerException, not a resource-specific exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
