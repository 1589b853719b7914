/*
 * Wraps custom_item_transparent_bg, whose one bound child is a SwitchCompat. inflate creates the
 * layout and delegates to bind. bind requires the switch_transparent_bg id below a LinearLayout
 * root and otherwise throws before any binding exists.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.custom_item_transparent_bg. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class CustomItemTransparentBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as androidx SwitchCompat; a view of another class under this id fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchTransparentBg;

  private CustomItemTransparentBgBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchTransparentBg) {
    this.rootView = rootView;
    this.switchTransparentBg = switchTransparentBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same instance bind was given; no copy is made.
    return rootView;
  }

  @NonNull
  public static CustomItemTransparentBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemTransparentBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_item_transparent_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all checking, so inflated views and externally supplied views are validated the
    // same way.
    return bind(root);
  }

  @NonNull
  public static CustomItemTransparentBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.switch_transparent_bg;
      // The search covers the root's descendants, so the switch may sit at any depth below it.
      SwitchCompat switchTransparentBg = ViewBindings.findChildViewById(rootView, id);
      if (switchTransparentBg == null) {
        // With one child, the exception can only name switch_transparent_bg.
        break missingId;
      }

      return new CustomItemTransparentBgBinding((LinearLayout) rootView, switchTransparentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
