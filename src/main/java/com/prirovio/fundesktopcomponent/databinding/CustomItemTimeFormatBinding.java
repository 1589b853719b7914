/*
 * Collects the two TextViews of custom_item_time_format, tv_format_12 and tv_format_24, behind
 * typed fields. Each inflate path ends in bind. bind checks tv_format_12 before tv_format_24 and
 * builds the binding only when both are found under the LinearLayout root.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.custom_item_time_format. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class CustomItemTimeFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFormat12;

  @NonNull
  public final TextView tvFormat24;

  private CustomItemTimeFormatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFormat12, @NonNull TextView tvFormat24) {
    this.rootView = rootView;
    this.tvFormat12 = tvFormat12;
    this.tvFormat24 = tvFormat24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller must add getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.custom_item_time_format, parent, false);
    if (attachToParent) {
      // Added after inflation so the returned binding still points at the layout root; a null
      // parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemTimeFormatBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tv_format_12;
      TextView tvFormat12 = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat12 == null) {
        break missingId;
      }

      id = R.id.tv_format_24;
      TextView tvFormat24 = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat24 == null) {
        break missingId;
      }

      return new CustomItemTimeFormatBinding((LinearLayout) rootView, tvFormat12, tvFormat24);
    }
    // getResourceName turns the int id into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
