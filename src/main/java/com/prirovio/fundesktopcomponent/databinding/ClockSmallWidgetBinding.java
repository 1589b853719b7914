/*
 * Binds the clock_small_widget layout to typed fields: three text clocks (dateText, tcTime12,
 * tcTime24), a fourth text clock named week, a lunar text view, a background image and an overdue
 * frame. Both inflate overloads delegate to bind. bind checks all seven children by id in
 * declaration order, builds the holder only when none is missing, and otherwise throws with the
 * first absent id. This layout is compared with clock_big_widget by the one extra week child.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Field set matches ClockBigWidgetBinding plus week, so code shared between the two cannot assume
 * week exists on the big binding.
 */
public final class ClockSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextClock dateText;

  @NonNull
  public final FrameLayout flOverdue;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final TextClock tcTime12;

  @NonNull
  public final TextClock tcTime24;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextClock week;

  /**
   * Called only once bind has found every child, so all eight references are non-null.
   */
  private ClockSmallWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextClock dateText,
      @NonNull FrameLayout flOverdue, @NonNull ImageView ivBgImg, @NonNull TextClock tcTime12,
      @NonNull TextClock tcTime24, @NonNull TextView tvLunar, @NonNull TextClock week) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.flOverdue = flOverdue;
    this.ivBgImg = ivBgImg;
    this.tcTime12 = tcTime12;
    this.tcTime24 = tcTime24;
    this.tvLunar = tvLunar;
    this.week = week;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so no container layout params and no addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. The parent
    // argument only informs the root's layout params.
    View root = inflater.inflate(R.layout.clock_small_widget, parent, false);
    if (attachToParent) {
      // Manual attach; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockSmallWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id precedes its search, so a break carries the id that came back null.
    // With only week missing, all six earlier lookups succeed and the message names week.
    missingId: {
      id = R.id.dateText;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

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

      id = R.id.tc_time_12;
      TextClock tcTime12 = ViewBindings.findChildViewById(rootView, id);
      if (tcTime12 == null) {
        break missingId;
      }

      id = R.id.tc_time_24;
      TextClock tcTime24 = ViewBindings.findChildViewById(rootView, id);
      if (tcTime24 == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.week;
      TextClock week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a FrameLayout.
      return new ClockSmallWidgetBinding((FrameLayout) rootView, dateText, flOverdue, ivBgImg,
          tcTime12, tcTime24, tvLunar, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the full resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
