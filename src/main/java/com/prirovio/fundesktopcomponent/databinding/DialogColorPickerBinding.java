/*
 * Exposes the ColorPickerView and the iv_close ImageView of dialog_color_picker through typed
 * fields on a LinearLayout root. Both inflate forms end in bind. bind looks up color_picker and
 * then iv_close, and throws if either is absent.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import colorpicker.ColorPickerView;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.dialog_color_picker. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Type comes from the colorpicker package; bind's assignment fails with ClassCastException if
   * the view under color_picker is of another class.
   */
  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final ImageView ivClose;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView, @NonNull ColorPickerView colorPicker, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No copy: this is the view bind received.
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the binding's root is the dialog layout returned by inflate.
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.color_picker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Checked only after color_picker is found, so a layout missing both children reports
      // color_picker.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogColorPickerBinding((LinearLayout) rootView, colorPicker, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
