/*
 * Binds the double_photo_rotate_widget layout: a FrameLayout root holding a nested FrameLayout and
 * three ImageViews. bind fetches them in the fixed order fl_overdue, iv_bg_default, iv_img01,
 * iv_img02. It stops at the first one not found and throws a NullPointerException with that id's
 * resource name. Only a complete set produces a binding, and every field is final, so the
 * references stay fixed for the binding's life.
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

public final class DoublePhotoRotateWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOverdue;

  @NonNull
  public final ImageView ivBgDefault;

  @NonNull
  public final ImageView ivImg01;

  @NonNull
  public final ImageView ivImg02;

  private DoublePhotoRotateWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOverdue, @NonNull ImageView ivBgDefault, @NonNull ImageView ivImg01,
      @NonNull ImageView ivImg02) {
    this.rootView = rootView;
    this.flOverdue = flOverdue;
    this.ivBgDefault = ivBgDefault;
    this.ivImg01 = ivImg01;
    this.ivImg02 = ivImg02;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublePhotoRotateWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoublePhotoRotateWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root joins the
    // parent solely through the addView below.
    View root = inflater.inflate(R.layout.double_photo_rotate_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoublePhotoRotateWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // findChildViewById searches the root's descendants, not the root itself. An id placed on the
    // root FrameLayout would not be found and would end in the exception.
    missingId: {
      id = R.id.fl_overdue;
      FrameLayout flOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flOverdue == null) {
        break missingId;
      }

      id = R.id.iv_bg_default;
      ImageView ivBgDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDefault == null) {
        break missingId;
      }

      id = R.id.iv_img01;
      ImageView ivImg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg01 == null) {
        break missingId;
      }

      id = R.id.iv_img02;
      ImageView ivImg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg02 == null) {
        break missingId;
      }

      return new DoublePhotoRotateWidgetBinding((FrameLayout) rootView, flOverdue, ivBgDefault,
          ivImg01, ivImg02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
