/*
 * Gives typed access to the feedback layout's image, its title and its two buttons, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the four ids in order
 * and throws, naming the first missing one. A returned binding therefore always has every field
 * set.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds references only. Click handling for the two buttons must be set by the caller through
 * these fields.
 */
public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedbackLayoutImage;

  @NonNull
  public final MaterialButton feedbackLayoutNoThanksButton;

  @NonNull
  public final MaterialButton feedbackLayoutSureButton;

  @NonNull
  public final TextView feedbackLayoutTitle;

  private LayoutFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedbackLayoutImage,
      @NonNull MaterialButton feedbackLayoutNoThanksButton,
      @NonNull MaterialButton feedbackLayoutSureButton, @NonNull TextView feedbackLayoutTitle) {
    this.rootView = rootView;
    this.feedbackLayoutImage = feedbackLayoutImage;
    this.feedbackLayoutNoThanksButton = feedbackLayoutNoThanksButton;
    this.feedbackLayoutSureButton = feedbackLayoutSureButton;
    this.feedbackLayoutTitle = feedbackLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view. When attachToParent is true,
    // root is added to parent afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The check order is image, noThanksButton, sureButton, title. If both buttons were missing,
    // the error would name feedbackLayout_noThanksButton, because the search stops there.
    missingId: {
      id = R.id.feedbackLayout_image;
      ImageView feedbackLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayoutImage == null) {
        break missingId;
      }

      id = R.id.feedbackLayout_noThanksButton;
      MaterialButton feedbackLayoutNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayoutNoThanksButton == null) {
        break missingId;
      }

      id = R.id.feedbackLayout_sureButton;
      MaterialButton feedbackLayoutSureButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayoutSureButton == null) {
        break missingId;
      }

      id = R.id.feedbackLayout_title;
      TextView feedbackLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayoutTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child checks. A wrong root type
      // therefore shows up as ClassCastException rather than the missing-view error.
      return new LayoutFeedbackBinding((ConstraintLayout) rootView, feedbackLayoutImage,
          feedbackLayoutNoThanksButton, feedbackLayoutSureButton, feedbackLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
