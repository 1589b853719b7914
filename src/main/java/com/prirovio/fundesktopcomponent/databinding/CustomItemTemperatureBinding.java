/*
 * Maps an inflated custom_item_temperature tree to typed fields for its SeekBar and TextView.
 * inflate builds the view and calls bind. bind can also be called on a tree inflated elsewhere, as
 * long as its root is a LinearLayout holding both ids. Lookups run seek_bar first, then
 * tv_temperature.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.custom_item_temperature. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class CustomItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTemperature;

  private CustomItemTemperatureBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, so adding it to a container places the whole item.
    return rootView;
  }

  @NonNull
  public static CustomItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_item_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view passed to bind is the inflated layout, never the parent, even when it was just
    // attached.
    return bind(root);
  }

  @NonNull
  public static CustomItemTemperatureBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Reached only once both children exist; the LinearLayout cast throws ClassCastException for
      // any other root type.
      return new CustomItemTemperatureBinding((LinearLayout) rootView, seekBar, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both children missing, the message names seek_bar, because lookup stops at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
