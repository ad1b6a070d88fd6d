/*
 * Binds the activity_disable_battery_optimisation layout to typed fields: inflate loads the
 * layout, bind looks up each required child by id, and the private constructor keeps them together
 * with the root ConstraintLayout. The animation, two buttons, two text views and three guidelines
 * are looked up in a fixed order, and the first id that is missing ends the search and is reported
 * by resource name in a NullPointerException. An instance stays tied to the single view tree it
 * was built from.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * All eight child fields are final and non-null, because bind constructs an instance only after
 * every lookup has succeeded.
 */
public final class ActivityDisableBatteryOptimisationBinding implements ViewBinding {
  /**
   * Cast from bind's argument after the lookups, so a layout whose root is not a ConstraintLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView disableBatteryOptimisationActivityAnimation;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind fail
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline disableBatteryOptimisationActivityAnimationBottomGuideline;

  @NonNull
  public final MaterialButton disableBatteryOptimisationActivityButton;

  @NonNull
  public final TextView disableBatteryOptimisationActivityDescription;

  @NonNull
  public final Guideline disableBatteryOptimisationActivityLeftGuideline;

  @NonNull
  public final Guideline disableBatteryOptimisationActivityRightGuideline;

  @NonNull
  public final Button disableBatteryOptimisationActivitySkipButton;

  @NonNull
  public final TextView disableBatteryOptimisationActivityTitle;

  /**
   * Private; bind is the only caller and does all the checking before this runs.
   */
  private ActivityDisableBatteryOptimisationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView disableBatteryOptimisationActivityAnimation,
      @NonNull Guideline disableBatteryOptimisationActivityAnimationBottomGuideline,
      @NonNull MaterialButton disableBatteryOptimisationActivityButton,
      @NonNull TextView disableBatteryOptimisationActivityDescription,
      @NonNull Guideline disableBatteryOptimisationActivityLeftGuideline,
      @NonNull Guideline disableBatteryOptimisationActivityRightGuideline,
      @NonNull Button disableBatteryOptimisationActivitySkipButton,
      @NonNull TextView disableBatteryOptimisationActivityTitle) {
    this.rootView = rootView;
    this.disableBatteryOptimisationActivityAnimation = disableBatteryOptimisationActivityAnimation;
    this.disableBatteryOptimisationActivityAnimationBottomGuideline = disableBatteryOptimisationActivityAnimationBottomGuideline;
    this.disableBatteryOptimisationActivityButton = disableBatteryOptimisationActivityButton;
    this.disableBatteryOptimisationActivityDescription = disableBatteryOptimisationActivityDescription;
    this.disableBatteryOptimisationActivityLeftGuideline = disableBatteryOptimisationActivityLeftGuideline;
    this.disableBatteryOptimisationActivityRightGuideline = disableBatteryOptimisationActivityRightGuideline;
    this.disableBatteryOptimisationActivitySkipButton = disableBatteryOptimisationActivitySkipButton;
    this.disableBatteryOptimisationActivityTitle = disableBatteryOptimisationActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableBatteryOptimisationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisableBatteryOptimisationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_disable_battery_optimisation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableBatteryOptimisationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disableBatteryOptimisationActivity_animation;
      // The assignment casts to LottieAnimationView, so a view with this id of another type throws
      // ClassCastException instead of counting as missing.
      LottieAnimationView disableBatteryOptimisationActivityAnimation = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityAnimation == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_animationBottomGuideline;
      Guideline disableBatteryOptimisationActivityAnimationBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityAnimationBottomGuideline == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_button;
      MaterialButton disableBatteryOptimisationActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityButton == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_description;
      TextView disableBatteryOptimisationActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityDescription == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_leftGuideline;
      Guideline disableBatteryOptimisationActivityLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityLeftGuideline == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_rightGuideline;
      Guideline disableBatteryOptimisationActivityRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityRightGuideline == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_skipButton;
      Button disableBatteryOptimisationActivitySkipButton = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivitySkipButton == null) {
        break missingId;
      }

      id = R.id.disableBatteryOptimisationActivity_title;
      TextView disableBatteryOptimisationActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (disableBatteryOptimisationActivityTitle == null) {
        break missingId;
      }

      return new ActivityDisableBatteryOptimisationBinding((ConstraintLayout) rootView,
          disableBatteryOptimisationActivityAnimation,
          disableBatteryOptimisationActivityAnimationBottomGuideline,
          disableBatteryOptimisationActivityButton, disableBatteryOptimisationActivityDescription,
          disableBatteryOptimisationActivityLeftGuideline,
          disableBatteryOptimisationActivityRightGuideline,
          disableBatteryOptimisationActivitySkipButton, disableBatteryOptimisationActivityTitle);
    }
    // Turns the failing id into its package:type/entry name, for example one ending in
    // id/disableBatteryOptimisationActivity_skipButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking one of these ids fails at the point the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
