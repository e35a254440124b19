/*
 * Binds a dialog layout whose ConstraintLayout root holds a text input wrapper, a
 * PlaceholderEditText and a divider view. inflate builds the layout and calls bind, which looks
 * the three children up in the order input_layout, search_input, user_name_divider and stops at
 * the first one that is absent. That order decides which id the error names when several are
 * absent. For example, with both search_input and user_name_divider gone, only search_input is
 * reported.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;
import symerio.instaspacer.extensions.PlaceholderEditText;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogLoadFromInstagramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final PlaceholderEditText searchInput;

  /**
   * Typed only as View, so callers get no widget-specific methods for the divider.
   */
  @NonNull
  public final View userNameDivider;

  private DialogLoadFromInstagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputLayout, @NonNull PlaceholderEditText searchInput,
      @NonNull View userNameDivider) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.searchInput = searchInput;
    this.userNameDivider = userNameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadFromInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadFromInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_load_from_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadFromInstagramBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = rootView.findViewById(R.id.input_layout);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      // search_input is found from the root by its own id, not through inputLayout, so bind does
      // not require it to be a child of the TextInputLayout. Any descendant of the root with that
      // id is accepted.
      PlaceholderEditText searchInput = rootView.findViewById(R.id.search_input);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.user_name_divider;
      View userNameDivider = rootView.findViewById(R.id.user_name_divider);
      if (userNameDivider == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogLoadFromInstagramBinding((ConstraintLayout) rootView, inputLayout,
          searchInput, userNameDivider);
    }
    // id holds whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
