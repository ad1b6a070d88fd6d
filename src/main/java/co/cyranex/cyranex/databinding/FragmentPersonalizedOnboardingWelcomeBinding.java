/*
 * Inflates a layout whose top element must be a ConstraintLayout, or wraps one already inflated,
 * and resolves seven required child views by resource id into final public fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * has all seven fields set and none is null. A failed lookup makes bind throw rather than return a
 * partial object.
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

public final class FragmentPersonalizedOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView onboardingStepsFragmentAnimation;

  @NonNull
  public final Button personalizedOnboardingWelcomeFragmentActionButton;

  @NonNull
  public final TextView personalizedOnboardingWelcomeFragmentFirstTitle;

  /**
   * Guidelines are looked up like any other view, so deleting either one from the layout makes
   * bind throw, even though a Guideline only serves to position other views.
   */
  @NonNull
  public final Guideline personalizedOnboardingWelcomeFragmentLeftGuideline;

  @NonNull
  public final Guideline personalizedOnboardingWelcomeFragmentRightGuideline;

  @NonNull
  public final TextView personalizedOnboardingWelcomeFragmentSecondTitle;

  @NonNull
  public final Button personalizedOnboardingWelcomeFragmentSkipButton;

  private FragmentPersonalizedOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView onboardingStepsFragmentAnimation,
      @NonNull Button personalizedOnboardingWelcomeFragmentActionButton,
      @NonNull TextView personalizedOnboardingWelcomeFragmentFirstTitle,
      @NonNull Guideline personalizedOnboardingWelcomeFragmentLeftGuideline,
      @NonNull Guideline personalizedOnboardingWelcomeFragmentRightGuideline,
      @NonNull TextView personalizedOnboardingWelcomeFragmentSecondTitle,
      @NonNull Button personalizedOnboardingWelcomeFragmentSkipButton) {
    this.rootView = rootView;
    this.onboardingStepsFragmentAnimation = onboardingStepsFragmentAnimation;
    this.personalizedOnboardingWelcomeFragmentActionButton = personalizedOnboardingWelcomeFragmentActionButton;
    this.personalizedOnboardingWelcomeFragmentFirstTitle = personalizedOnboardingWelcomeFragmentFirstTitle;
    this.personalizedOnboardingWelcomeFragmentLeftGuideline = personalizedOnboardingWelcomeFragmentLeftGuideline;
    this.personalizedOnboardingWelcomeFragmentRightGuideline = personalizedOnboardingWelcomeFragmentRightGuideline;
    this.personalizedOnboardingWelcomeFragmentSecondTitle = personalizedOnboardingWelcomeFragmentSecondTitle;
    this.personalizedOnboardingWelcomeFragmentSkipButton = personalizedOnboardingWelcomeFragmentSkipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout, so it is the layout's top
    // element itself and not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedOnboardingWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingWelcomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater derive layout params from parent while
    // keeping root as the return value; with true, inflate would return parent instead and bind
    // would search the wrong view, so attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_welcome, parent, false);
    // A true flag needs a real parent: with parent null, addView is called on null and throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Every break lands after this labeled block, on the error path; the only normal exit is the
    // constructor call at its end, reached once all seven lookups succeed.
    missingId: {
      id = R.id.onboardingStepsFragment_animation;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class fails here with a ClassCastException, not the missing-view error.
      LottieAnimationView onboardingStepsFragmentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepsFragmentAnimation == null) {
        break missingId;
      }

      // Lookups stop at the first gap: if the animation and this button are found but the first
      // title is missing, id keeps the first title's id, the four later lookups never run, and
      // only that view is named.
      id = R.id.personalizedOnboardingWelcomeFragment_actionButton;
      Button personalizedOnboardingWelcomeFragmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentActionButton == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingWelcomeFragment_firstTitle;
      TextView personalizedOnboardingWelcomeFragmentFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentFirstTitle == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingWelcomeFragment_leftGuideline;
      Guideline personalizedOnboardingWelcomeFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingWelcomeFragment_rightGuideline;
      Guideline personalizedOnboardingWelcomeFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingWelcomeFragment_secondTitle;
      TextView personalizedOnboardingWelcomeFragmentSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentSecondTitle == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingWelcomeFragment_skipButton;
      Button personalizedOnboardingWelcomeFragmentSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingWelcomeFragmentSkipButton == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every child was already found.
      return new FragmentPersonalizedOnboardingWelcomeBinding((ConstraintLayout) rootView,
          onboardingStepsFragmentAnimation, personalizedOnboardingWelcomeFragmentActionButton,
          personalizedOnboardingWelcomeFragmentFirstTitle,
          personalizedOnboardingWelcomeFragmentLeftGuideline,
          personalizedOnboardingWelcomeFragmentRightGuideline,
          personalizedOnboardingWelcomeFragmentSecondTitle,
          personalizedOnboardingWelcomeFragmentSkipButton);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
