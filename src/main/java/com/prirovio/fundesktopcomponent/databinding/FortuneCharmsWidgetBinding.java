/*
 * Binds the fortune_charms_widget layout. bind looks up a nested FrameLayout and two ImageViews by
 * id, then takes layoutBg straight from the root instead of searching for it. As a result, the
 * layoutBg field and getRoot() return the same FrameLayout object. A missing child still ends in a
 * NullPointerException naming its id.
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

public final class FortuneCharmsWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOverdue;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout layoutBg;

  private FortuneCharmsWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOverdue, @NonNull ImageView ivBgImg, @NonNull ImageView ivImage,
      @NonNull FrameLayout layoutBg) {
    this.rootView = rootView;
    this.flOverdue = flOverdue;
    this.ivBgImg = ivBgImg;
    this.ivImage = ivImage;
    this.layoutBg = layoutBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneCharmsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneCharmsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The root joins it solely through addView when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fortune_charms_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneCharmsWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The id left in place by a break can only be one of the three searched ids, because the
    // layoutBg step cannot fail.
    missingId: {
      id = R.id.fl_overdue;
      FrameLayout flOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flOverdue == null) {
        break missingId;
      }

      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // There is no lookup or null check here. findChildViewById searches only below the root, so
      // the root view itself is assigned directly; it is the same object cast for the first
      // constructor argument.
      FrameLayout layoutBg = (FrameLayout) rootView;

      return new FortuneCharmsWidgetBinding((FrameLayout) rootView, flOverdue, ivBgImg, ivImage,
          layoutBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
