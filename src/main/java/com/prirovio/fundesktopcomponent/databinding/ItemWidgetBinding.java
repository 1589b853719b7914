/*
 * Binds the item_widget layout, a ConstraintLayout root with four image views and one text view,
 * to typed fields. inflate builds the tree and passes the root to bind. bind looks up connerIv1,
 * connerIv2, image1, image2 and nameTv in that order, then either builds the binding or throws for
 * the first one absent.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connerIv1;

  @NonNull
  public final ImageView connerIv2;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so bind is the only way in, and all five child fields are non-null once an instance
   * exists.
   */
  private ItemWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView connerIv1,
      @NonNull ImageView connerIv2, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.connerIv1 = connerIv1;
    this.connerIv2 = connerIv2;
    this.image1 = image1;
    this.image2 = image2;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params fitting the parent while
    // the method still returns the root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the failed lookup; for example, if image1 were absent, id
    // would be R.id.image1, and connerIv1 and connerIv2 would already have been found.
    missingId: {
      id = R.id.connerIv1;
      ImageView connerIv1 = ViewBindings.findChildViewById(rootView, id);
      if (connerIv1 == null) {
        break missingId;
      }

      id = R.id.connerIv2;
      ImageView connerIv2 = ViewBindings.findChildViewById(rootView, id);
      if (connerIv2 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemWidgetBinding((ConstraintLayout) rootView, connerIv1, connerIv2, image1,
          image2, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
