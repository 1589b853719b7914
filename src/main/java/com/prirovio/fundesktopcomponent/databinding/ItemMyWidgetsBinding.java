/*
 * Binds item_my_widgets, collecting eight child views of a ConstraintLayout root: three TextViews,
 * one ImageView, two FrameLayouts and two plain Views. inflate builds the tree and passes it to
 * bind, which looks the children up one at a time and builds the holder only when all eight are
 * found. The first failed lookup stops the rest and throws with that view's resource name, so no
 * partial holder is ever built.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件列表的一行：组件预览（大号或小号容器）、名称、尺寸、删除与添加。
 */
public final class ItemMyWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Typed as plain View, so any view class under R.id.line satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSizeType;

  /**
   * Like line, accepted as any View type, since bind assigns it without narrowing.
   */
  @NonNull
  public final View viewInvalid;

  /**
   * Bound to R.id.widget_layout_big, which must be a FrameLayout in the layout; widgetLayoutSmall
   * follows the same rule for R.id.widget_layout_small.
   */
  @NonNull
  public final FrameLayout widgetLayoutBig;

  @NonNull
  public final FrameLayout widgetLayoutSmall;

  @NonNull
  public final TextView widgetNameTv;

  /**
   * Takes the eight children in the same order bind finds them; being private, it cannot be called
   * from outside this class.
   */
  private ItemMyWidgetsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull ImageView deleteIv, @NonNull View line, @NonNull TextView tvSizeType,
      @NonNull View viewInvalid, @NonNull FrameLayout widgetLayoutBig,
      @NonNull FrameLayout widgetLayoutSmall, @NonNull TextView widgetNameTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.deleteIv = deleteIv;
    this.line = line;
    this.tvSizeType = tvSizeType;
    this.viewInvalid = viewInvalid;
    this.widgetLayoutBig = widgetLayoutBig;
    this.widgetLayoutSmall = widgetLayoutSmall;
    this.widgetNameTv = widgetNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise the addView below needs it.
    View root = inflater.inflate(R.layout.item_my_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addTv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so this lookup cannot fail on type; it fails only when no view has the
      // id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_size_type;
      TextView tvSizeType = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeType == null) {
        break missingId;
      }

      id = R.id.view_invalid;
      View viewInvalid = ViewBindings.findChildViewById(rootView, id);
      if (viewInvalid == null) {
        break missingId;
      }

      id = R.id.widget_layout_big;
      // A view with this id that is not a FrameLayout throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      FrameLayout widgetLayoutBig = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayoutBig == null) {
        break missingId;
      }

      id = R.id.widget_layout_small;
      FrameLayout widgetLayoutSmall = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayoutSmall == null) {
        break missingId;
      }

      // Checked last: if widgetNameTv and addTv were both missing, the message would name addTv
      // because addTv is looked up first.
      id = R.id.widgetNameTv;
      TextView widgetNameTv = ViewBindings.findChildViewById(rootView, id);
      if (widgetNameTv == null) {
        break missingId;
      }

      return new ItemMyWidgetsBinding((ConstraintLayout) rootView, addTv, deleteIv, line,
          tvSizeType, viewInvalid, widgetLayoutBig, widgetLayoutSmall, widgetNameTv);
    }
    // Resolves whichever of the eight ids failed, e.g. R.id.view_invalid when the first four
    // lookups pass and the fifth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
