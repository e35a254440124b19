/*
 * Holds typed references to the views of the edit-text layout so callers avoid repeated lookups. A
 * caller either inflates the layout through inflate, which hands the new tree to bind, or passes
 * an existing tree to bind directly. bind looks up each required view by id in a fixed order and
 * builds the binding only if every one is found. The first missing id stops the lookups and is
 * reported by name in a NullPointerException. The root must be a CoordinatorLayout, because it is
 * cast to that type and also stored as container.
 */
package symerio.instaspacer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import symerio.instaspacer.R;

public final class ActivityEditTextBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ConstraintLayout addMedia;

  @NonNull
  public final TextView addPhotoVideoLabel;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnTryForFree;

  /**
   * Not looked up by id: it is the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ConstraintLayout copy;

  @NonNull
  public final TextView copyLabel;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView counterHashtags;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ImageView deleteMedia;

  /**
   * Declared as plain View, so any view class placed under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout fontsContainer;

  @NonNull
  public final RecyclerView fontsList;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The six guidelines are required like every other field, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView hashtagIcon;

  @NonNull
  public final ImageButton iconedCopy;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final TextView mediaStatus;

  @NonNull
  public final ConstraintLayout mediaThumb;

  @NonNull
  public final TextView noSubscribeSubtitle;

  @NonNull
  public final TextView noSubscribeTitle;

  @NonNull
  public final ConstraintLayout noSubscribeView;

  @NonNull
  public final AppCompatToggleButton toggleFonts;

  @NonNull
  public final AppCompatToggleButton toggleHideKeyboard;

  @NonNull
  public final LinearLayoutCompat topToolBar;

  @NonNull
  public final AppCompatImageView tt;

  @NonNull
  public final TextView withSpacesLabel;

  private ActivityEditTextBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addIcon,
      @NonNull ConstraintLayout addMedia, @NonNull TextView addPhotoVideoLabel,
      @NonNull AppCompatImageView back, @NonNull LinearLayout bottomBar,
      @NonNull Button btnTryForFree, @NonNull CoordinatorLayout container,
      @NonNull ConstraintLayout copy, @NonNull TextView copyLabel, @NonNull TextView counter,
      @NonNull TextView counterHashtags, @NonNull AppCompatImageView delete,
      @NonNull ImageView deleteMedia, @NonNull View divider,
      @NonNull ConstraintLayout fontsContainer, @NonNull RecyclerView fontsList,
      @NonNull FrameLayout fragmentContainer, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull AppCompatImageView hashtagIcon, @NonNull ImageButton iconedCopy,
      @NonNull EditText input, @NonNull ImageView mediaImage, @NonNull TextView mediaStatus,
      @NonNull ConstraintLayout mediaThumb, @NonNull TextView noSubscribeSubtitle,
      @NonNull TextView noSubscribeTitle, @NonNull ConstraintLayout noSubscribeView,
      @NonNull AppCompatToggleButton toggleFonts, @NonNull AppCompatToggleButton toggleHideKeyboard,
      @NonNull LinearLayoutCompat topToolBar, @NonNull AppCompatImageView tt,
      @NonNull TextView withSpacesLabel) {
    // Stores references only and touches no view, so all checking happens in bind before this
    // runs.
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addMedia = addMedia;
    this.addPhotoVideoLabel = addPhotoVideoLabel;
    this.back = back;
    this.bottomBar = bottomBar;
    this.btnTryForFree = btnTryForFree;
    this.container = container;
    this.copy = copy;
    this.copyLabel = copyLabel;
    this.counter = counter;
    this.counterHashtags = counterHashtags;
    this.delete = delete;
    this.deleteMedia = deleteMedia;
    this.divider = divider;
    this.fontsContainer = fontsContainer;
    this.fontsList = fontsList;
    this.fragmentContainer = fragmentContainer;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.hashtagIcon = hashtagIcon;
    this.iconedCopy = iconedCopy;
    this.input = input;
    this.mediaImage = mediaImage;
    this.mediaStatus = mediaStatus;
    this.mediaThumb = mediaThumb;
    this.noSubscribeSubtitle = noSubscribeSubtitle;
    this.noSubscribeTitle = noSubscribeTitle;
    this.noSubscribeView = noSubscribeView;
    this.toggleFonts = toggleFonts;
    this.toggleHideKeyboard = toggleHideKeyboard;
    this.topToolBar = topToolBar;
    this.tt = tt;
    this.withSpacesLabel = withSpacesLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done separately below. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // break missingId skips the return at the end of the block, so control falls to the error path
    // with id still holding the last id tried.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported even if
      // several are absent. For example, if add_icon is found but add_media is missing, id is
      // R.id.add_media at the break and the exception names it.
      id = R.id.add_icon;
      ImageView addIcon = rootView.findViewById(id);
      // A null result means no view with this id exists anywhere in the tree under rootView,
      // including rootView itself.
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_media;
      // findViewById is generic, so a view of the wrong class under one of these ids throws
      // ClassCastException at the assignment rather than reaching the null check.
      ConstraintLayout addMedia = rootView.findViewById(id);
      if (addMedia == null) {
        break missingId;
      }

      id = R.id.add_photo_video_label;
      TextView addPhotoVideoLabel = rootView.findViewById(id);
      if (addPhotoVideoLabel == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // Some ids come from io.pointview.instabreak.R and the rest from symerio.instaspacer.R.
      // All of them must exist in the inflated tree, or bind fails at that line.
      id = io.pointview.instabreak.R.id.btn_try_for_free;
      Button btnTryForFree = rootView.findViewById(id);
      if (btnTryForFree == null) {
        break missingId;
      }

      // This cast is unchecked. A root that is not a CoordinatorLayout throws ClassCastException
      // here, after the first six lookups have succeeded, rather than the missing-view exception.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // The container step sets no id, so if copy is missing the reported id is R.id.copy, not the
      // one before it.
      id = R.id.copy;
      ConstraintLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_label;
      TextView copyLabel = rootView.findViewById(id);
      if (copyLabel == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.counter_hashtags;
      TextView counterHashtags = rootView.findViewById(id);
      if (counterHashtags == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_media;
      ImageView deleteMedia = rootView.findViewById(id);
      if (deleteMedia == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.fonts_container;
      ConstraintLayout fontsContainer = rootView.findViewById(id);
      if (fontsContainer == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.fonts_list;
      RecyclerView fontsList = rootView.findViewById(id);
      if (fontsList == null) {
        break missingId;
      }

      // Every remaining block follows the same steps: set id, look up, break on null. That way id
      // always names the view being looked up when the break happens.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.hashtag_icon;
      AppCompatImageView hashtagIcon = rootView.findViewById(id);
      // A null here reports hashtag_icon, and views after it, such as input, are not looked up at
      // all.
      if (hashtagIcon == null) {
        break missingId;
      }

      id = R.id.iconed_copy;
      ImageButton iconedCopy = rootView.findViewById(id);
      if (iconedCopy == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = rootView.findViewById(id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.media_status;
      TextView mediaStatus = rootView.findViewById(id);
      if (mediaStatus == null) {
        break missingId;
      }

      id = R.id.media_thumb;
      ConstraintLayout mediaThumb = rootView.findViewById(id);
      if (mediaThumb == null) {
        break missingId;
      }

      id = R.id.no_subscribe_subtitle;
      TextView noSubscribeSubtitle = rootView.findViewById(id);
      if (noSubscribeSubtitle == null) {
        break missingId;
      }

      id = R.id.no_subscribe_title;
      TextView noSubscribeTitle = rootView.findViewById(id);
      if (noSubscribeTitle == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.no_subscribe_view;
      ConstraintLayout noSubscribeView = rootView.findViewById(id);
      if (noSubscribeView == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.toggle_fonts;
      AppCompatToggleButton toggleFonts = rootView.findViewById(id);
      if (toggleFonts == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.toggle_hide_keyboard;
      AppCompatToggleButton toggleHideKeyboard = rootView.findViewById(id);
      if (toggleHideKeyboard == null) {
        break missingId;
      }

      id = R.id.top_tool_bar;
      LinearLayoutCompat topToolBar = rootView.findViewById(id);
      if (topToolBar == null) {
        break missingId;
      }

      id = io.pointview.instabreak.R.id.tt;
      AppCompatImageView tt = rootView.findViewById(id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.with_spaces_label;
      TextView withSpacesLabel = rootView.findViewById(id);
      if (withSpacesLabel == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The root is cast again for rootView,
      // giving the same object as container.
      return new ActivityEditTextBinding((CoordinatorLayout) rootView, addIcon, addMedia,
          addPhotoVideoLabel, back, bottomBar, btnTryForFree, container, copy, copyLabel, counter,
          counterHashtags, delete, deleteMedia, divider, fontsContainer, fontsList, fragmentContainer,
          guideline2, guideline3, guideline4, guideline5, guideline6, guideline7, hashtagIcon,
          iconedCopy, input, mediaImage, mediaStatus, mediaThumb, noSubscribeSubtitle, noSubscribeTitle,
          noSubscribeView, toggleFonts, toggleHideKeyboard, topToolBar, tt, withSpacesLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the null that findViewById returned, so callers that
    // catch it get the view name rather than the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
