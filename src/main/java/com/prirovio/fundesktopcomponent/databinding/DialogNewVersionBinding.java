/*
 * Binds the dialog_new_version layout: a bottomLayout LinearLayout, the cancelTv and confirmTv
 * text views, and a content text view, all under a ConstraintLayout. inflate produces the tree and
 * bind resolves the four children in order. bind returns the holder only when every child is found
 * and otherwise throws, naming the first one it missed.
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
 * Each public field is final and checked non-null in bind, so callers can use them without null
 * checks.
 */
public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView content;

  /**
   * Private; only bind, after all four lookups pass, may call it.
   */
  private DialogNewVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelTv, @NonNull TextView confirmTv,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the call returns the inflated root, not the parent. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. If bottomLayout exists but cancelTv does not, the break
    // leaves id on cancelTv and the message names it.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new DialogNewVersionBinding((ConstraintLayout) rootView, bottomLayout, cancelTv,
          confirmTv, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; the message ends with the failing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
