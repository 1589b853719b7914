/*
 * Binds the large electronic incense widget preview, whose only required child is the background
 * ImageView under a FrameLayout root. inflate inflates the layout detached, optionally attaches it
 * to a parent, and hands the root to bind. bind returns the binding or throws a
 * NullPointerException naming iv_bg_img.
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
 * 电子香炉-大的预览（2x4）
 */
public final class ItemElectIncenseBigWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  private ItemElectIncenseBigWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImg) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectIncenseBigWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectIncenseBigWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_elect_incense_big_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectIncenseBigWidgetBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break always means iv_bg_img was not found.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemElectIncenseBigWidgetBinding((FrameLayout) rootView, ivBgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
