/*
 * Binds the double_photo_widget layout, whose ids and types match the rotate binding's: a
 * FrameLayout root, a nested FrameLayout and three ImageViews. bind resolves them in the order
 * fl_overdue, iv_bg_default, iv_img01, iv_img02. inflate creates the tree, optionally attaches it,
 * then delegates to bind. bind returns a binding only when all four are found and otherwise throws
 * a NullPointerException carrying the first missing name.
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

public final class DoublePhotoWidgetBinding implements ViewBinding {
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

  private DoublePhotoWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flOverdue,
      @NonNull ImageView ivBgDefault, @NonNull ImageView ivImg01, @NonNull ImageView ivImg02) {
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
  public static DoublePhotoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoublePhotoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the FrameLayout root take the parent's layout params while
    // staying detached until the explicit addView.
    View root = inflater.inflate(R.layout.double_photo_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoublePhotoWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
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

      // Reached only after all four lookups succeed. The cast ties the binding to a FrameLayout
      // root.
      return new DoublePhotoWidgetBinding((FrameLayout) rootView, flOverdue, ivBgDefault, ivImg01,
          ivImg02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
