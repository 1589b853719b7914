/*
 * Gives typed access to the root, an ImageView and a TextView of the home_tab_static_wallpapers
 * layout. inflate inflates the layout and passes it to bind, and bind looks up imageView and then
 * textView. It builds the binding only when both are found and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class HomeTabStaticWallpapersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind builds instances, and it does so after both lookups returned non-null views.
   */
  private HomeTabStaticWallpapersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabStaticWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A call with attachToParent true and a null parent fails at addView, so parent must be supplied
   * whenever attaching is requested.
   */
  @NonNull
  public static HomeTabStaticWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root instead of parent, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.home_tab_static_wallpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and which holds views with ids imageView and
   * textView; nothing checks which layout it came from.
   */
  @NonNull
  public static HomeTabStaticWallpapersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit to the error path: any failed lookup breaks out, and a
    // full success returns from inside.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new HomeTabStaticWallpapersBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // id still holds the failed lookup's id at this point, for example R.id.textView when only
    // textView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
