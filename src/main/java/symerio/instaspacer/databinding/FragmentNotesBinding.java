/*
 * Binds the notes layout, whose root is a FrameLayout, to an AppListView named posts and to an
 * empty-state group made of a container, an image and a text. The inflate overloads build the tree
 * and delegate to bind, which requires all four children. The binding itself changes no
 * visibility; callers decide between posts and the empty block through these fields.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;
import symerio.instaspacer.ui.views.AppListView;

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyBlock;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppListView posts;

  /**
   * Arguments arrive in the same order bind looks them up: empty_block, empty_image, empty_text,
   * then posts.
   */
  private FragmentNotesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyBlock,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText, @NonNull AppListView posts) {
    this.rootView = rootView;
    this.emptyBlock = emptyBlock;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.posts = posts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The empty-state container and its two children are looked up separately from the root.
      // findViewById searches the whole subtree, so emptyImage and emptyText are found even when
      // they are nested inside emptyBlock.
      id = R.id.empty_block;
      LinearLayout emptyBlock = rootView.findViewById(id);
      if (emptyBlock == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.posts;
      AppListView posts = rootView.findViewById(id);
      if (posts == null) {
        break missingId;
      }

      // The FrameLayout cast fails with a ClassCastException if the layout's root is another type.
      return new FragmentNotesBinding((FrameLayout) rootView, emptyBlock, emptyImage, emptyText,
          posts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
