/*
 * Binds the fragment_sync layout, whose root is a ConstraintLayout, to seven views. These are an
 * account email text, a guideline, logout and premium buttons, a circular progress indicator, and
 * sync-now and sync-status texts. The inflate overloads build the tree and hand it to bind, which
 * looks each view up by ID in field order and throws for the first one missing. The binding only
 * holds references; state changes such as showing progress are up to callers.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final MaterialButton logout;

  @NonNull
  public final MaterialButton premium;

  /**
   * progress is typed as the Material CircularProgressIndicator, so callers get its specific API
   * without casting.
   */
  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * syncNow is typed as a TextView rather than a button, so any click behaviour depends on
   * listeners that callers set.
   */
  @NonNull
  public final TextView syncNow;

  @NonNull
  public final TextView syncStatus;

  private FragmentSyncBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountEmail,
      @NonNull Guideline guideline9, @NonNull MaterialButton logout,
      @NonNull MaterialButton premium, @NonNull CircularProgressIndicator progress,
      @NonNull TextView syncNow, @NonNull TextView syncStatus) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.guideline9 = guideline9;
    this.logout = logout;
    this.premium = premium;
    this.progress = progress;
    this.syncNow = syncNow;
    this.syncStatus = syncStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is a separate step, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_email;
      TextView accountEmail = rootView.findViewById(id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.logout;
      MaterialButton logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.premium;
      MaterialButton premium = rootView.findViewById(id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sync_now;
      TextView syncNow = rootView.findViewById(id);
      if (syncNow == null) {
        break missingId;
      }

      id = R.id.sync_status;
      TextView syncStatus = rootView.findViewById(id);
      if (syncStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSyncBinding((ConstraintLayout) rootView, accountEmail, guideline9, logout,
          premium, progress, syncNow, syncStatus);
    }
    // The numeric id is resolved to its resource name only on this failure path, so the successful
    // path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
