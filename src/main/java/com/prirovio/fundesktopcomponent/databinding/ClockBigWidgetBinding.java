/*
 * Gives typed access to the clock_big_widget layout: the dateText clock, the tcTime12 and tcTime24
 * clocks, the lunar text, the background image and the overdue frame. Callers inflate, or pass an
 * existing root to bind. bind resolves the six children in order and throws on the first one that
 * is absent, so a returned binding always has all of them.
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
 * Every field is set once in the constructor and never reassigned; the views themselves stay
 * mutable.
 */
public final class ClockBigWidgetBinding implements ViewBinding {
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

  /**
   * Reachable only from bind, which has already rejected null for each argument.
   */
  private ClockBigWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextClock dateText,
      @NonNull FrameLayout flOverdue, @NonNull ImageView ivBgImg, @NonNull TextClock tcTime12,
      @NonNull TextClock tcTime24, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.flOverdue = flOverdue;
    this.ivBgImg = ivBgImg;
    this.tcTime12 = tcTime12;
    this.tcTime24 = tcTime24;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockBigWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockBigWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent, which bind needs.
    // The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.clock_big_widget, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockBigWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the lookup in progress, so after a break it names the child that failed. A
    // layout lacking tc_time_24 and tv_lunar reports tc_time_24.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ClockBigWidgetBinding((FrameLayout) rootView, dateText, flOverdue, ivBgImg,
          tcTime12, tcTime24, tvLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a failed lookup reaches this throw, carrying the resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
