/*
 * Binds my_widget_item_calendar_2x4_widget: a GridView, a background image and a tvLunar text
 * view. inflate creates the layout and hands its root to bind. bind verifies the three children in
 * order and throws on the first missing one.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件：月历 2x4 预览。
 */
public final class MyWidgetItemCalendar2x4WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as GridView, so callers can use GridView methods such as setAdapter without a cast.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final TextView tvLunar;

  private MyWidgetItemCalendar2x4WidgetBinding(@NonNull FrameLayout rootView,
      @NonNull GridView gridView, @NonNull ImageView ivBgImg, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.ivBgImg = ivBgImg;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemCalendar2x4WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build params from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemCalendar2x4WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_widget_item_calendar_2x4_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemCalendar2x4WidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // grid_view is checked first; if it is missing, the exception names it even when later views
      // are missing too.
      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      // Every reference passed here is non-null; a root that is not a FrameLayout throws
      // ClassCastException instead.
      return new MyWidgetItemCalendar2x4WidgetBinding((FrameLayout) rootView, gridView, ivBgImg,
          tvLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
