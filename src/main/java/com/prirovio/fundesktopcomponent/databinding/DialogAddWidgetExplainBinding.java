/*
 * Binds the six children of dialog_add_widget_explain to typed fields on a LinearLayout root: a
 * media3 PlayerView, two TextViews, a LinearLayout and two ImageViews. Creation goes through
 * inflate, which passes the inflated tree to bind, or through bind on a tree the caller already
 * has. bind checks player_view first and iv_close last and throws on the first id it cannot find.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.dialog_add_widget_explain. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class DialogAddWidgetExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A media3 PlayerView; this class only stores the reference and never attaches a player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvToDesktop;

  @NonNull
  public final TextView tvKnow;

  /**
   * A LinearLayout bound by its own id; ivChecked is looked up separately, whether or not it sits
   * inside this group.
   */
  @NonNull
  public final LinearLayout llNoMoreTips;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  private DialogAddWidgetExplainBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull TextView tvToDesktop, @NonNull TextView tvKnow, @NonNull LinearLayout llNoMoreTips, @NonNull ImageView ivChecked, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tvToDesktop = tvToDesktop;
    this.tvKnow = tvKnow;
    this.llNoMoreTips = llNoMoreTips;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWidgetExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout_width and layout_height; a
    // container adding the view later supplies default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWidgetExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the dialog root; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.dialog_add_widget_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWidgetExplainBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_to_desktop;
      TextView tvToDesktop = ViewBindings.findChildViewById(rootView, id);
      if (tvToDesktop == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.ll_no_more_tips;
      LinearLayout llNoMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (llNoMoreTips == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All six checks have passed; the cast to LinearLayout is the last way this method can fail.
      return new DialogAddWidgetExplainBinding((LinearLayout) rootView, playerView, tvToDesktop, tvKnow, llNoMoreTips, ivChecked, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when player_view and tv_to_desktop are found but tv_know is not, the message names
    // tv_know.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
