/*
 * Binds the subscription layout, whose root is a ConstraintLayout, to its thirteen child views.
 * These are a subscribe button, a close button with its text, a features list, and two option
 * blocks that each have an image and a text, plus title, info and a further text view. The inflate
 * overloads create the tree and pass it to bind. bind finds each child by ID in field order and
 * builds the binding only if none is missing. Callers work through the public fields; the binding
 * holds references only and adds no behaviour.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ImageButton closeSubscribeButton;

  @NonNull
  public final TextView closeSubscribeText;

  @NonNull
  public final LinearLayout features;

  /**
   * option1 and option2 are typed as ConstraintLayout containers. Their image and text children
   * are exposed as separate fields, so callers can change one part without searching the
   * container.
   */
  @NonNull
  public final ConstraintLayout option1;

  @NonNull
  public final ImageView option1Image;

  @NonNull
  public final TextView option1Text;

  @NonNull
  public final ConstraintLayout option2;

  @NonNull
  public final ImageView option2Image;

  @NonNull
  public final TextView option2Text;

  @NonNull
  public final TextView subscribeInfo;

  @NonNull
  public final TextView subscribeTitle;

  /**
   * textView keeps the resource name textView as it stands; it is distinct from subscribeTitle and
   * subscribeInfo, which have their own IDs.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, after every one of the thirteen views has been
   * checked for null.
   */
  private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull ImageButton closeSubscribeButton,
      @NonNull TextView closeSubscribeText, @NonNull LinearLayout features,
      @NonNull ConstraintLayout option1, @NonNull ImageView option1Image,
      @NonNull TextView option1Text, @NonNull ConstraintLayout option2,
      @NonNull ImageView option2Image, @NonNull TextView option2Text,
      @NonNull TextView subscribeInfo, @NonNull TextView subscribeTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.closeSubscribeButton = closeSubscribeButton;
    this.closeSubscribeText = closeSubscribeText;
    this.features = features;
    this.option1 = option1;
    this.option1Image = option1Image;
    this.option1Text = option1Text;
    this.option2 = option2;
    this.option2Image = option2Image;
    this.option2Text = option2Text;
    this.subscribeInfo = subscribeInfo;
    this.subscribeTitle = subscribeTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout
    // parameters while leaving it detached. As a result, bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // callers that attach must supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and with several views missing only the first one found absent
      // is reported. For example, if both btn_subscribe and textView are absent, the message names
      // btn_subscribe.
      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.close_subscribe_button;
      ImageButton closeSubscribeButton = rootView.findViewById(id);
      if (closeSubscribeButton == null) {
        break missingId;
      }

      id = R.id.close_subscribe_text;
      TextView closeSubscribeText = rootView.findViewById(id);
      if (closeSubscribeText == null) {
        break missingId;
      }

      id = R.id.features;
      LinearLayout features = rootView.findViewById(id);
      if (features == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.option_1;
      ConstraintLayout option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.option_1_image;
      ImageView option1Image = rootView.findViewById(id);
      if (option1Image == null) {
        break missingId;
      }

      id = R.id.option_1_text;
      TextView option1Text = rootView.findViewById(id);
      if (option1Text == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.option_2;
      ConstraintLayout option2 = rootView.findViewById(id);
      if (option2 == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.option_2_image;
      ImageView option2Image = rootView.findViewById(id);
      if (option2Image == null) {
        break missingId;
      }

      id = R.id.option_2_text;
      TextView option2Text = rootView.findViewById(id);
      if (option2Text == null) {
        break missingId;
      }

      id = R.id.subscribe_info;
      TextView subscribeInfo = rootView.findViewById(id);
      if (subscribeInfo == null) {
        break missingId;
      }

      id = R.id.subscribe_title;
      TextView subscribeTitle = rootView.findViewById(id);
      if (subscribeTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws a
      // ClassCastException.
      return new FragmentSubscribeBinding((ConstraintLayout) rootView, btnSubscribe,
          closeSubscribeButton, closeSubscribeText, features, option1, option1Image, option1Text,
          option2, option2Image, option2Text, subscribeInfo, subscribeTitle, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
