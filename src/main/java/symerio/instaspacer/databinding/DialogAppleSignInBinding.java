/*
 * Binds a dialog layout made of a FrameLayout root and a WebView with id sign_in_view, giving
 * callers a typed handle to the web view. inflate creates the layout and calls bind. bind looks up
 * the WebView and either returns a binding holding both views or throws a NullPointerException
 * that names the absent id.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class DialogAppleSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView signInView;

  private DialogAppleSignInBinding(@NonNull FrameLayout rootView, @NonNull WebView signInView) {
    this.rootView = rootView;
    this.signInView = signInView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. The inflated root itself is what bind gets.
    View root = inflater.inflate(R.layout.dialog_apple_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppleSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.sign_in_view;
      // The lookup is scoped to rootView, so a WebView with the same id elsewhere in the window
      // cannot satisfy it.
      WebView signInView = rootView.findViewById(R.id.sign_in_view);
      if (signInView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the WebView was
      // found.
      return new DialogAppleSignInBinding((FrameLayout) rootView, signInView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
