/*
 * Binds the activity_splash layout, a ConstraintLayout root with four required ImageViews, to
 * typed fields. inflate produces the view tree and passes the root to bind, which looks the four
 * views up by id and returns a binding only when all are found, throwing otherwise.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appNameIv;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView sloganIv;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appNameIv,
      @NonNull ImageView gifImageView, @NonNull ImageView logoIv, @NonNull ImageView sloganIv) {
    this.rootView = rootView;
    this.appNameIv = appNameIv;
    this.gifImageView = gifImageView;
    this.logoIv = logoIv;
    this.sloganIv = sloganIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root rather than parent. Attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is appNameIv, gifImageView, logoIv, sloganIv. If logoIv is absent, id ends as
    // R.id.logoIv and sloganIv is never searched.
    missingId: {
      id = R.id.appNameIv;
      ImageView appNameIv = ViewBindings.findChildViewById(rootView, id);
      if (appNameIv == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.sloganIv;
      ImageView sloganIv = ViewBindings.findChildViewById(rootView, id);
      if (sloganIv == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameIv, gifImageView,
          logoIv, sloganIv);
    }
    // Resources.getResourceName turns the int id into a package:type/name string for the message.
    // An id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
