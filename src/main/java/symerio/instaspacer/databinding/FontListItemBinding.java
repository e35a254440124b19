/*
 * Binds the font_list_item layout, whose ConstraintLayout root holds a content area and a header
 * area. The content area contains a check icon and a font name, and the header area contains a
 * header text. inflate builds the layout and calls bind, which looks up the five children in a
 * fixed order and stops at the first one that is absent. A binding exists only when every one of
 * these views was found. Both the content and the header views are always present on the object,
 * whatever a given row displays.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class FontListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView fontCheck;

  @NonNull
  public final TextView fontName;

  @NonNull
  public final TextView header;

  /**
   * The container of the header text, exposed separately from header itself.
   */
  @NonNull
  public final LinearLayout headerContainer;

  private FontListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView fontCheck,
      @NonNull TextView fontName, @NonNull TextView header,
      @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fontCheck = fontCheck;
    this.fontName = fontName;
    this.header = header;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order: content_container, font_check, font_name, header, header_container. Only the
    // first absent id is reported. For example, with font_name and header both gone, the message
    // names font_name.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.font_check;
      ImageView fontCheck = rootView.findViewById(R.id.font_check);
      if (fontCheck == null) {
        break missingId;
      }

      id = R.id.font_name;
      TextView fontName = rootView.findViewById(R.id.font_name);
      if (fontName == null) {
        break missingId;
      }

      id = R.id.header;
      // header is searched from the root, so bind does not check that it lies inside
      // headerContainer.
      TextView header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = rootView.findViewById(R.id.header_container);
      if (headerContainer == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even after all five lookups succeed.
      return new FontListItemBinding((ConstraintLayout) rootView, contentContainer, fontCheck,
          fontName, header, headerContainer);
    }
    // id is the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
