/*
 * Binds the onboarding steps layout to typed fields; its ConstraintLayout root holds a
 * LottieAnimationView, a Guideline, a PageIndicatorView and a ViewPager2. inflate builds the
 * layout and passes its root to bind. bind finds the four children by id in alphabetical order of
 * their field names, and only then creates the object through the private constructor. Any missing
 * child ends the search with a NullPointerException that names its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

public final class FragmentOnboardingStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public views, final and set once, so a binding keeps these references for its
   * whole life.
   */
  @NonNull
  public final LottieAnimationView onboardingStepsFragmentAnimation;

  @NonNull
  public final Guideline onboardingStepsFragmentAnimationBottomGuideline;

  @NonNull
  public final PageIndicatorView onboardingStepsFragmentStepIndicator;

  @NonNull
  public final ViewPager2 onboardingStepsFragmentViewPager;

  private FragmentOnboardingStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView onboardingStepsFragmentAnimation,
      @NonNull Guideline onboardingStepsFragmentAnimationBottomGuideline,
      @NonNull PageIndicatorView onboardingStepsFragmentStepIndicator,
      @NonNull ViewPager2 onboardingStepsFragmentViewPager) {
    this.rootView = rootView;
    this.onboardingStepsFragmentAnimation = onboardingStepsFragmentAnimation;
    this.onboardingStepsFragmentAnimationBottomGuideline = onboardingStepsFragmentAnimationBottomGuideline;
    this.onboardingStepsFragmentStepIndicator = onboardingStepsFragmentStepIndicator;
    this.onboardingStepsFragmentViewPager = onboardingStepsFragmentViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is asked for, addView below does it on the
    // same parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as a shared failure exit: every failed lookup breaks to the same
    // error code after it, with id still holding the failed value. If both the step indicator and
    // the view pager are absent, only the step indicator is named, since it is searched first.
    missingId: {
      id = R.id.onboardingStepsFragment_animation;
      LottieAnimationView onboardingStepsFragmentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepsFragmentAnimation == null) {
        break missingId;
      }

      id = R.id.onboardingStepsFragment_animationBottomGuideline;
      Guideline onboardingStepsFragmentAnimationBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepsFragmentAnimationBottomGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingStepsFragment_stepIndicator;
      PageIndicatorView onboardingStepsFragmentStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepsFragmentStepIndicator == null) {
        break missingId;
      }

      id = R.id.onboardingStepsFragment_viewPager;
      ViewPager2 onboardingStepsFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStepsFragmentViewPager == null) {
        break missingId;
      }

      // All children are found before the cast, so a root of another type fails with
      // ClassCastException even when all ids are present.
      return new FragmentOnboardingStepsBinding((ConstraintLayout) rootView,
          onboardingStepsFragmentAnimation, onboardingStepsFragmentAnimationBottomGuideline,
          onboardingStepsFragmentStepIndicator, onboardingStepsFragmentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
