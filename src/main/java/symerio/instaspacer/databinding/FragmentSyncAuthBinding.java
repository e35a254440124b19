/*
 * Binds the fragment_sync_auth layout, whose root is a ConstraintLayout, to two MaterialButtons
 * named apple and google, a Guideline named guideline8 and a TextView. Both inflate overloads
 * create the tree and defer to bind. bind requires all four views and reports the first one it
 * fails to find.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentSyncAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton apple;

  @NonNull
  public final MaterialButton google;

  /**
   * The Guideline is bound like any other view and must exist in the layout, even though it only
   * positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextView textView;

  private FragmentSyncAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton apple, @NonNull MaterialButton google,
      @NonNull Guideline guideline8, @NonNull TextView textView) {
    this.rootView = rootView;
    this.apple = apple;
    this.google = google;
    this.guideline8 = guideline8;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: no layout parameters come from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sync_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.apple;
      MaterialButton apple = rootView.findViewById(id);
      if (apple == null) {
        break missingId;
      }

      id = R.id.google;
      MaterialButton google = rootView.findViewById(id);
      if (google == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      // textView is looked up last, so it is reported missing only when apple, google and
      // guideline8 were all found.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast.
      return new FragmentSyncAuthBinding((ConstraintLayout) rootView, apple, google, guideline8,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
