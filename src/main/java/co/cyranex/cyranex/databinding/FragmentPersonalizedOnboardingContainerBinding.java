/*
 * Connects the personalized onboarding container layout to typed fields. inflate builds
 * R.layout.fragment_personalized_onboarding_container, and bind finds six required children: two
 * Buttons, an ImageButton, a FragmentContainerView, a header background view and a step indicator.
 * These must sit under a ConstraintLayout root, which bind casts. Instances come only from bind,
 * and bind returns one only after every child has been found. The first absent child instead ends
 * in a NullPointerException that carries that child's resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.SunProgressIndicatorView;
import co.cyranex.cyranex.views.personalziedOnboardingHeaderBackgroundView.PersonalizedOnboardingHeaderBackgroundView;

public final class FragmentPersonalizedOnboardingContainerBinding implements ViewBinding {
  /**
   * Holds the root that bind was given, cast to ConstraintLayout. getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button personalizedOnboardingContainerFragmentAdvanceButton;

  @NonNull
  public final ImageButton personalizedOnboardingContainerFragmentBackButton;

  /**
   * This binding only locates the container view by id. It does not add or manage any fragments
   * inside it.
   */
  @NonNull
  public final FragmentContainerView personalizedOnboardingContainerFragmentContentNavigationHost;

  @NonNull
  public final PersonalizedOnboardingHeaderBackgroundView personalizedOnboardingContainerFragmentHeaderBackground;

  @NonNull
  public final Button personalizedOnboardingContainerFragmentSkipButton;

  @NonNull
  public final SunProgressIndicatorView personalizedOnboardingContainerFragmentStepIndicator;

  /**
   * The constructor is private, so a binding can only come out of bind, which calls it once all
   * six views are non-null.
   */
  private FragmentPersonalizedOnboardingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button personalizedOnboardingContainerFragmentAdvanceButton,
      @NonNull ImageButton personalizedOnboardingContainerFragmentBackButton,
      @NonNull FragmentContainerView personalizedOnboardingContainerFragmentContentNavigationHost,
      @NonNull PersonalizedOnboardingHeaderBackgroundView personalizedOnboardingContainerFragmentHeaderBackground,
      @NonNull Button personalizedOnboardingContainerFragmentSkipButton,
      @NonNull SunProgressIndicatorView personalizedOnboardingContainerFragmentStepIndicator) {
    this.rootView = rootView;
    this.personalizedOnboardingContainerFragmentAdvanceButton = personalizedOnboardingContainerFragmentAdvanceButton;
    this.personalizedOnboardingContainerFragmentBackButton = personalizedOnboardingContainerFragmentBackButton;
    this.personalizedOnboardingContainerFragmentContentNavigationHost = personalizedOnboardingContainerFragmentContentNavigationHost;
    this.personalizedOnboardingContainerFragmentHeaderBackground = personalizedOnboardingContainerFragmentHeaderBackground;
    this.personalizedOnboardingContainerFragmentSkipButton = personalizedOnboardingContainerFragmentSkipButton;
    this.personalizedOnboardingContainerFragmentStepIndicator = personalizedOnboardingContainerFragmentStepIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root keeps no parent-derived layout params until it is
   * added to a container.
   */
  @NonNull
  public static FragmentPersonalizedOnboardingContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the returned view equal to the layout's root.
    // The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_container, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingContainerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each failed lookup leaves id set to the view it was looking for, and the break skips
    // straight past the return.
    missingId: {
      // The advance button is checked first. If it and the skip button were both missing, the
      // message would name the advance button, because the skip button is never reached.
      id = R.id.personalizedOnboardingContainerFragment_advanceButton;
      Button personalizedOnboardingContainerFragmentAdvanceButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentAdvanceButton == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingContainerFragment_backButton;
      ImageButton personalizedOnboardingContainerFragmentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentBackButton == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingContainerFragment_contentNavigationHost;
      FragmentContainerView personalizedOnboardingContainerFragmentContentNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentContentNavigationHost == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingContainerFragment_headerBackground;
      PersonalizedOnboardingHeaderBackgroundView personalizedOnboardingContainerFragmentHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentHeaderBackground == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingContainerFragment_skipButton;
      Button personalizedOnboardingContainerFragmentSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentSkipButton == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingContainerFragment_stepIndicator;
      SunProgressIndicatorView personalizedOnboardingContainerFragmentStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingContainerFragmentStepIndicator == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException, after
      // all the lookups have already passed.
      return new FragmentPersonalizedOnboardingContainerBinding((ConstraintLayout) rootView,
          personalizedOnboardingContainerFragmentAdvanceButton,
          personalizedOnboardingContainerFragmentBackButton,
          personalizedOnboardingContainerFragmentContentNavigationHost,
          personalizedOnboardingContainerFragmentHeaderBackground,
          personalizedOnboardingContainerFragmentSkipButton,
          personalizedOnboardingContainerFragmentStepIndicator);
    }
    // Resolves the failing id to its package:id/entry name so that the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
