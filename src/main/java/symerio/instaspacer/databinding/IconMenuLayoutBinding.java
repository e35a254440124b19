/*
 * Wraps the icon_menu_layout root, a LinearLayout, and exposes no child views, so bind only checks
 * for null and casts.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class IconMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IconMenuLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconMenuLayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView. A non-null root
    // that is not a LinearLayout instead fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No view inside the layout is required, so any content of icon_menu_layout binds as long as
    // the root type matches.
    return new IconMenuLayoutBinding((LinearLayout) rootView);
  }
}
