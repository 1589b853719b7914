/*
 * Binds item_more_photo_02_carousel_widget, pairing a background ImageView with two target
 * ImageViews under a FrameLayout root. inflate produces the view tree and delegates to bind. bind
 * resolves iv_bg_img, iv_target_img_01 and iv_target_img_02 in that order before calling the
 * private constructor, so no holder is returned unless all three exist.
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
 * Holds the views of R.layout.item_more_photo_02_carousel_widget. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class ItemMorePhoto02CarouselWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  /**
   * Looked up by R.id.iv_target_img_01; ivTargetImg02 below comes from R.id.iv_target_img_02, and
   * the numbers in the field names follow those ids.
   */
  @NonNull
  public final ImageView ivTargetImg01;

  @NonNull
  public final ImageView ivTargetImg02;

  private ItemMorePhoto02CarouselWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgImg, @NonNull ImageView ivTargetImg01, @NonNull ImageView ivTargetImg02) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.ivTargetImg01 = ivTargetImg01;
    this.ivTargetImg02 = ivTargetImg02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorePhoto02CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMorePhoto02CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false here, inflate returns the layout's root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_more_photo_02_carousel_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorePhoto02CarouselWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.iv_target_img_01;
      ImageView ivTargetImg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg01 == null) {
        break missingId;
      }

      // Reached only after the first two lookups succeed; if iv_target_img_01 and iv_target_img_02
      // are both absent, the message names iv_target_img_01.
      id = R.id.iv_target_img_02;
      ImageView ivTargetImg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg02 == null) {
        break missingId;
      }

      return new ItemMorePhoto02CarouselWidgetBinding((FrameLayout) rootView, ivBgImg, ivTargetImg01, ivTargetImg02);
    }
    // The id is resolved through the root view's Resources to a full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
