/*
 * Binds the menu layout, whose root is a ScrollView, to typed fields for one image button and
 * eight LinearLayout rows, from contactSupportLL through termsOfUseLL. The inflate overloads
 * produce the view tree and hand it to bind. bind checks all nine children in declaration order
 * and constructs the binding only once every one is found.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnInstaCourse;

  @NonNull
  public final LinearLayout contactSupportLL;

  @NonNull
  public final LinearLayout disableAdsLL;

  @NonNull
  public final LinearLayout instagramLL;

  @NonNull
  public final LinearLayout leaveFeedbackLL;

  @NonNull
  public final LinearLayout privacyPolicyLL;

  @NonNull
  public final LinearLayout shareAppLL;

  @NonNull
  public final LinearLayout syncDevices;

  @NonNull
  public final LinearLayout termsOfUseLL;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentMenuBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton btnInstaCourse, @NonNull LinearLayout contactSupportLL,
      @NonNull LinearLayout disableAdsLL, @NonNull LinearLayout instagramLL,
      @NonNull LinearLayout leaveFeedbackLL, @NonNull LinearLayout privacyPolicyLL,
      @NonNull LinearLayout shareAppLL, @NonNull LinearLayout syncDevices,
      @NonNull LinearLayout termsOfUseLL) {
    this.rootView = rootView;
    this.btnInstaCourse = btnInstaCourse;
    this.contactSupportLL = contactSupportLL;
    this.disableAdsLL = disableAdsLL;
    this.instagramLL = instagramLL;
    this.leaveFeedbackLL = leaveFeedbackLL;
    this.privacyPolicyLL = privacyPolicyLL;
    this.shareAppLL = shareAppLL;
    this.syncDevices = syncDevices;
    this.termsOfUseLL = termsOfUseLL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches to the parent, which keeps the returned root equal to the
    // layout's ScrollView; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one. If several views
      // are missing, the exception names only the first in this order: btn_insta_course is
      // reported before contactSupportLL, and so on.
      id = R.id.btn_insta_course;
      AppCompatImageButton btnInstaCourse = rootView.findViewById(id);
      if (btnInstaCourse == null) {
        break missingId;
      }

      id = R.id.contactSupportLL;
      LinearLayout contactSupportLL = rootView.findViewById(id);
      if (contactSupportLL == null) {
        break missingId;
      }

      id = R.id.disableAdsLL;
      LinearLayout disableAdsLL = rootView.findViewById(id);
      if (disableAdsLL == null) {
        break missingId;
      }

      id = R.id.instagramLL;
      LinearLayout instagramLL = rootView.findViewById(id);
      if (instagramLL == null) {
        break missingId;
      }

      id = R.id.leaveFeedbackLL;
      LinearLayout leaveFeedbackLL = rootView.findViewById(id);
      if (leaveFeedbackLL == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLL;
      LinearLayout privacyPolicyLL = rootView.findViewById(id);
      if (privacyPolicyLL == null) {
        break missingId;
      }

      id = R.id.shareAppLL;
      LinearLayout shareAppLL = rootView.findViewById(id);
      if (shareAppLL == null) {
        break missingId;
      }

      // The field syncDevices follows the resource name sync_devices, unlike the other rows, whose
      // IDs keep the LL suffix.
      id = R.id.sync_devices;
      LinearLayout syncDevices = rootView.findViewById(id);
      if (syncDevices == null) {
        break missingId;
      }

      id = R.id.termsOfUseLL;
      LinearLayout termsOfUseLL = rootView.findViewById(id);
      if (termsOfUseLL == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded; the cast also requires the root to be
      // a ScrollView.
      return new FragmentMenuBinding((ScrollView) rootView, btnInstaCourse, contactSupportLL,
          disableAdsLL, instagramLL, leaveFeedbackLL, privacyPolicyLL, shareAppLL, syncDevices,
          termsOfUseLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, as a NullPointerException, instead of leaving a
    // null field to be used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
