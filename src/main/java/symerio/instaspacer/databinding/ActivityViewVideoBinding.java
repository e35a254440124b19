/*
 * Binds the activity_view_video layout: a FrameLayout root holding an ExoPlayer PlayerView with id
 * video. inflate builds the layout, optionally attaches it, and then calls bind to find the
 * PlayerView, so every binding holds a non-null player view. If the player view is absent, bind
 * throws a NullPointerException that names it by resource name.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityViewVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView video;

  private ActivityViewVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the FrameLayout root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.video;
      // findViewById searches the root and all of its descendants, so video may sit at any depth
      // under the FrameLayout.
      PlayerView video = rootView.findViewById(R.id.video);
      if (video == null) {
        break missingId;
      }

      return new ActivityViewVideoBinding((FrameLayout) rootView, video);
    }
    // Only reached when video was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
