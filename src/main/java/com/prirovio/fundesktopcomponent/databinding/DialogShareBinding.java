/*
 * Binds the dialog_share layout: three LinearLayout targets (doyin, wx, wxFriends), their
 * itemLayout container, a title and a cancel text view. inflate passes the new root to bind. bind
 * checks the six children one by one in a fixed order, builds the holder only if none is absent,
 * and otherwise throws an exception that names the first missing id.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Construction is limited to bind, so every field here refers to a view that was found.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout doyin;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public final LinearLayout wxFriends;

  /**
   * Arguments arrive in the same order in which bind looked them up.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout doyin, @NonNull LinearLayout itemLayout, @NonNull TextView title,
      @NonNull LinearLayout wx, @NonNull LinearLayout wxFriends) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.doyin = doyin;
    this.itemLayout = itemLayout;
    this.title = title;
    this.wx = wx;
    this.wxFriends = wxFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the inflated root itself for bind. A non-null parent only affects the
    // layout params the root receives.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // Adds the root to parent; with attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The check order fixes which id is reported. If wx and wxFriends are both missing, the checks
    // stop at wx, since it is looked up first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.doyin;
      LinearLayout doyin = ViewBindings.findChildViewById(rootView, id);
      if (doyin == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.wxFriends;
      LinearLayout wxFriends = ViewBindings.findChildViewById(rootView, id);
      if (wxFriends == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new DialogShareBinding((ConstraintLayout) rootView, cancel, doyin, itemLayout, title,
          wx, wxFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message includes the resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
