/*
 * Binds the dialog_update layout to a binding that holds its ConstraintLayout root, a
 * RoundedCornerProgressBar and a TextView. inflate creates the tree, with the parent only
 * supplying layout params, and optionally adds it to that parent. bind then resolves both children
 * and throws a NullPointerException naming the first absent id.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;
import com.prirovio.fundesktopcomponent.widget.RoundedCornerProgressBar;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerProgressBar progress;

  @NonNull
  public final TextView tipTv;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerProgressBar progress, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.progress = progress;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because parent.addView runs after inflation
    // rather than inside it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.progress;
      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // that is not a RoundedCornerProgressBar therefore throws a ClassCastException here instead
      // of taking the null branch.
      RoundedCornerProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, progress, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
