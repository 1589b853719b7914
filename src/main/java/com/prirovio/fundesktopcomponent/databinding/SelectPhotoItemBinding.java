/*
 * Binds the photo-selection item layout: a FrameLayout root containing item_layout, another
 * FrameLayout, plus image and delete ImageViews. inflate builds the tree and hands its root to
 * bind. bind resolves the three children in order and either returns the holder or throws naming
 * the first one absent.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.select_photo_item. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class SelectPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id item_layout must be one; otherwise the assignment
   * from the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView delete;

  private SelectPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout, @NonNull ImageView image, @NonNull ImageView delete) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.image = image;
    this.delete = delete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation so the returned view is this layout's root, which bind
    // casts. Any attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.item_layout;
      FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Searched only after item_layout was found; if item_layout is missing, neither image nor
      // delete is looked up.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // All three children exist here; the root must be a FrameLayout for the cast.
      return new SelectPhotoItemBinding((FrameLayout) rootView, itemLayout, image, delete);
    }
    // Example: a layout without the delete view gives a message ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
