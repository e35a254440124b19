/*
 * Gives callers typed access to the views of the activity_main layout: a CoordinatorLayout root, a
 * toolbar, a tab strip, a floating action button and three containers. An instance comes either
 * from inflate, which builds the layout and then calls bind, or from bind applied to a view tree
 * that already exists. bind looks up each required child by id in a fixed order and throws at the
 * first one it cannot find. A binding that is constructed therefore always holds six non-null
 * children plus its root.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FloatingActionButton newArticle;

  @NonNull
  public final CoordinatorLayout snackContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull FloatingActionButton newArticle,
      @NonNull CoordinatorLayout snackContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.newArticle = newArticle;
    this.snackContainer = snackContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root while still returning the inflated root itself, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The ids come from three R classes: this one from the navigation UI library,
      // fragment_container from this app's R, and the other four from another package's R. Each
      // one must resolve to an id that activity_main declares, or bind throws.
      id = androidx.navigation.ui.R.id.container;
      FrameLayout container = rootView.findViewById(androidx.navigation.ui.R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.newArticle;
      FloatingActionButton newArticle = rootView.findViewById(io.pointview.instabreak.R.id.newArticle);
      if (newArticle == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.snack_container;
      CoordinatorLayout snackContainer = rootView.findViewById(io.pointview.instabreak.R.id.snack_container);
      if (snackContainer == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(io.pointview.instabreak.R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(io.pointview.instabreak.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a tree whose root is not a CoordinatorLayout
      // throws ClassCastException even when all six children are found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, container, fragmentContainer,
          newArticle, snackContainer, tabLayout, toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // tabLayout is absent the message names the tabLayout resource. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
