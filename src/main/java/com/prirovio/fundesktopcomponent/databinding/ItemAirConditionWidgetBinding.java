/*
 * Binds the air-condition widget item layout: a FrameLayout root with four ImageViews and a
 * temperature TextView. inflate inflates the layout detached, optionally adds it to a parent, and
 * hands the root to bind. bind searches for the five children in declaration order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first one it
 * could not find.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.item_air_condition_widget. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class ItemAirConditionWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivDefaultStyle;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivFoot;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private; the parameter order matches both the field order and the lookup order in bind.
   */
  private ItemAirConditionWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgImg, @NonNull ImageView ivDefaultStyle, @NonNull ImageView ivFace, @NonNull ImageView ivFoot, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.ivDefaultStyle = ivDefaultStyle;
    this.ivFace = ivFace;
    this.ivFoot = ivFoot;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirConditionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is not attached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirConditionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate. Passing false keeps the returned view the
    // FrameLayout root, and parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_air_condition_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirConditionWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Example: if iv_bg_img and iv_default_style exist but iv_face does not, id is left as
    // R.id.iv_face and the block exits. In that case iv_foot and tv_temperature are never looked
    // up.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.iv_default_style;
      ImageView ivDefaultStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultStyle == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_foot;
      ImageView ivFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivFoot == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only with all five children non-null; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemAirConditionWidgetBinding((FrameLayout) rootView, ivBgImg, ivDefaultStyle, ivFace, ivFoot, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
