/*
 * Binds the four TextViews of dialog_select_wallpaper_type to typed fields on a LinearLayout root.
 * Inflation through either inflate method ends in bind. bind looks up tv_all_wallpaper, tv_cancel,
 * tv_desk_wallpaper and tv_lock_wallpaper in that order and throws on the first one missing.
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
 * Holds the root and four TextViews. Each field is set once in the private constructor and is
 * non-null after bind returns, so instances come only from inflate or bind.
 */
public final class DialogSelectWallpaperTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllWallpaper;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeskWallpaper;

  @NonNull
  public final TextView tvLockWallpaper;

  private DialogSelectWallpaperTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllWallpaper, @NonNull TextView tvCancel,
      @NonNull TextView tvDeskWallpaper, @NonNull TextView tvLockWallpaper) {
    this.rootView = rootView;
    this.tvAllWallpaper = tvAllWallpaper;
    this.tvCancel = tvCancel;
    this.tvDeskWallpaper = tvDeskWallpaper;
    this.tvLockWallpaper = tvLockWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectWallpaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectWallpaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_select_wallpaper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectWallpaperTypeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.tv_all_wallpaper;
      TextView tvAllWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desk_wallpaper;
      TextView tvDeskWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_lock_wallpaper;
      TextView tvLockWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWallpaper == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the LinearLayout cast may still throw.
      return new DialogSelectWallpaperTypeBinding((LinearLayout) rootView, tvAllWallpaper,
          tvCancel, tvDeskWallpaper, tvLockWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking tv_cancel and tv_lock_wallpaper reports tv_cancel, since it is
    // checked second and lookup stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
