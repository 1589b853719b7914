/*
 * Holds typed references to the calendar_widget layout: an overdue frame, a grid, a background
 * image, the tvDate and tvWeek text clocks, and a lunar text view. inflate builds the view tree
 * and passes it to bind. bind must find all six children before it creates the holder, and the
 * first one it cannot find ends the call with an exception naming that id. The root of the layout
 * must be a FrameLayout.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Only bind fills these fields, and only after every lookup has succeeded, so none of them is null
 * on a live instance.
 */
public final class CalendarWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOverdue;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextClock tvWeek;

  private CalendarWidgetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flOverdue,
      @NonNull GridView gridView, @NonNull ImageView ivBgImg, @NonNull TextClock tvDate,
      @NonNull TextView tvLunar, @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.flOverdue = flOverdue;
    this.gridView = gridView;
    this.ivBgImg = ivBgImg;
    this.tvDate = tvDate;
    this.tvLunar = tvLunar;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and no parent-based layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here because the inflater would otherwise return the parent instead of
    // the inflated root. Attaching is done below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.calendar_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported when several are missing. If both
    // grid_view and tv_week are absent, the checks stop at grid_view.
    missingId: {
      id = R.id.fl_overdue;
      FrameLayout flOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flOverdue == null) {
        break missingId;
      }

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

      id = R.id.tv_date;
      TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new CalendarWidgetBinding((FrameLayout) rootView, flOverdue, gridView, ivBgImg, tvDate,
          tvLunar, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
