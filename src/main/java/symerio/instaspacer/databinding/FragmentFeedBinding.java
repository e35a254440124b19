/*
 * Binds the fragment_feed layout: a ConstraintLayout root holding a RecyclerView list, an
 * empty-state group made of a view, an image, a title and an add-photo button, and a loading view.
 * inflate builds the layout and calls bind, which looks up all six children and throws at the
 * first one that is absent. All three states sit in one view tree, so callers switch between them
 * through these references rather than by inflating again.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a Button, so a view with this id that is not a Button fails the cast inside
   * findViewById's generic return, with ClassCastException.
   */
  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  /**
   * A ConstraintLayout, separate from loadingView. Both are typed only as containers.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final ConstraintLayout loadingView;

  private FragmentFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddPhoto,
      @NonNull ImageView emptyImage, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout emptyView, @NonNull RecyclerView feedList,
      @NonNull ConstraintLayout loadingView) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.feedList = feedList;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Four of these ids come from another package's R class, while empty_image and empty_title
      // come from this app's R. Each one must match an id declared in fragment_feed, or bind
      // reports it as absent.
      id = io.pointview.instabreak.R.id.btn_add_photo;
      Button btnAddPhoto = rootView.findViewById(io.pointview.instabreak.R.id.btn_add_photo);
      if (btnAddPhoto == null) {
        break missingId;
      }

      // Lookup order: btn_add_photo, empty_image, empty_title, empty_view, feed_list,
      // loading_view. For example, if the list and the loading view are both absent, only
      // feed_list is reported.
      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(R.id.empty_image);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = rootView.findViewById(R.id.empty_title);
      if (emptyTitle == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.empty_view;
      ConstraintLayout emptyView = rootView.findViewById(io.pointview.instabreak.R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.feed_list;
      RecyclerView feedList = rootView.findViewById(io.pointview.instabreak.R.id.feed_list);
      if (feedList == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.loading_view;
      ConstraintLayout loadingView = rootView.findViewById(io.pointview.instabreak.R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentFeedBinding((ConstraintLayout) rootView, btnAddPhoto, emptyImage,
          emptyTitle, emptyView, feedList, loadingView);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
