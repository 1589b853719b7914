/*
 * Binds item_my_collect, holding a FrameLayout root and two ImageViews found by R.id.collectIv and
 * R.id.image. Instances come only from bind, reached directly or through inflate, so both fields
 * are set before any caller sees the object.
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
 * 我的收藏的一格：封面与取消收藏。
 */
public final class ItemMyCollectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Matched by R.id.collectIv; lookup order puts it first, ahead of image.
   */
  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView image;

  private ItemMyCollectBinding(@NonNull FrameLayout rootView, @NonNull ImageView collectIv,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root; parent, when given, supplies only layout parameters at
    // this step.
    View root = inflater.inflate(R.layout.item_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a lookup failure throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collectIv;
      ImageView collectIv = ViewBindings.findChildViewById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemMyCollectBinding((FrameLayout) rootView, collectIv, image);
    }
    // When image is the missing view, id equals R.id.image here and the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
