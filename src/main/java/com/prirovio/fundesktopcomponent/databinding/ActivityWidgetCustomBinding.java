/*
 * Wraps the widget-customisation screen: a vertical LinearLayout root holding a custom toolbar, a
 * Banner, a VIP image, a tip text, a RecyclerView and a save-widget LinearLayout. inflate creates
 * the views and hands the root to bind. bind resolves the six children in declaration order and
 * constructs the binding only after all are found.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import com.prirovio.fundesktopcomponent.R;
import com.prirovio.fundesktopcomponent.widget.CustomToolBar;

/**
 * Holds the views of R.layout.activity_widget_custom. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class ActivityWidgetCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final Banner bannerWidget;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final LinearLayout llSaveWidget;

  /**
   * Private; it stores what bind found without re-checking, relying on bind's null checks.
   */
  private ActivityWidgetCustomBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar toolbar, @NonNull Banner bannerWidget, @NonNull ImageView ivVip, @NonNull TextView tvTip, @NonNull RecyclerView rvCustom, @NonNull LinearLayout llSaveWidget) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bannerWidget = bannerWidget;
    this.ivVip = ivVip;
    this.tvTip = tvTip;
    this.rvCustom = rvCustom;
    this.llSaveWidget = llSaveWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for adding the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only shapes the root's layout params; addView does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Toolbar is checked first, so if both toolbar and banner_widget are absent, the error names
      // toolbar.
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.banner_widget;
      // findChildViewById returns the view already typed as Banner; a view with this id but a
      // different class would fail with ClassCastException here rather than return null.
      Banner bannerWidget = ViewBindings.findChildViewById(rootView, id);
      if (bannerWidget == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.ll_save_widget;
      // llSaveWidget is a LinearLayout found below the root, distinct from the LinearLayout root
      // itself.
      LinearLayout llSaveWidget = ViewBindings.findChildViewById(rootView, id);
      if (llSaveWidget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException at this
      // point.
      return new ActivityWidgetCustomBinding((LinearLayout) rootView, toolbar, bannerWidget, ivVip, tvTip, rvCustom, llSaveWidget);
    }
    // Only reached through a break, when id holds the first missing child's id, which is then
    // turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
