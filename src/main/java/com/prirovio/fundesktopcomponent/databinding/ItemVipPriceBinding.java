/*
 * Binds the item_vip_price layout, which has a ConstraintLayout root, to typed fields for eight
 * child views. inflate builds the view tree and passes its root to bind, which looks up the
 * children by id in declaration order. The first null result ends the lookups, and its id is named
 * in the thrown exception. When all eight are present, they go to the private constructor in that
 * same order.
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

public final class ItemVipPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayPriceTv;

  /**
   * Filled from the view whose id is R.id.layout; the constructor receives it as layout2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView yuanTv;

  /**
   * Reached only from bind, after every lookup has returned non-null, which is what keeps the
   * NonNull fields true.
   */
  private ItemVipPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayPriceTv,
      @NonNull ConstraintLayout layout2, @NonNull TextView originalPriceTv,
      @NonNull LinearLayout priceLl, @NonNull TextView priceTv, @NonNull TextView tipTv,
      @NonNull TextView titleTv, @NonNull TextView yuanTv) {
    this.rootView = rootView;
    this.dayPriceTv = dayPriceTv;
    this.layout_2 = layout2;
    this.originalPriceTv = originalPriceTv;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.yuanTv = yuanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so that inflate returns
    // the root itself; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayPriceTv;
      TextView dayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dayPriceTv == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.priceLl;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.yuanTv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root causes a ClassCastException.
      return new ItemVipPriceBinding((ConstraintLayout) rootView, dayPriceTv, layout2,
          originalPriceTv, priceLl, priceTv, tipTv, titleTv, yuanTv);
    }
    // Renders the numeric id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
