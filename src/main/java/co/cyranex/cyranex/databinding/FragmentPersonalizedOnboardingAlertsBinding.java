/*
 * Connects the alerts onboarding layout to typed fields. Either inflate method turns
 * R.layout.fragment_personalized_onboarding_alerts into a view tree, and bind then looks up seven
 * required children under its root. One of those children is a nested loading layout, which gets
 * its own LayoutLoadingBinding. The root must be a ConstraintLayout because bind casts it. Only
 * bind creates instances, and only after every lookup has succeeded, so a binding never exists
 * with a field left unset. A missing view ends in an exception instead.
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
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPersonalizedOnboardingAlertsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. It is the same view object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView personalizedOnboardingAlertsFragmentExampleAnimation;

  @NonNull
  public final ImageView personalizedOnboardingAlertsFragmentHeaderBackground;

  @NonNull
  public final ImageView personalizedOnboardingAlertsFragmentHeaderForeground;

  @NonNull
  public final PersonalizedOnboardingListView personalizedOnboardingAlertsFragmentList;

  /**
   * The included loading layout is exposed as a LayoutLoadingBinding rather than a plain View, so
   * callers reach its children through that object.
   */
  @NonNull
  public final LayoutLoadingBinding personalizedOnboardingAlertsFragmentLoadingLayout;

  @NonNull
  public final TextView personalizedOnboardingAlertsFragmentSubtitle;

  @NonNull
  public final TextView personalizedOnboardingAlertsFragmentTitle;

  private FragmentPersonalizedOnboardingAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView personalizedOnboardingAlertsFragmentExampleAnimation,
      @NonNull ImageView personalizedOnboardingAlertsFragmentHeaderBackground,
      @NonNull ImageView personalizedOnboardingAlertsFragmentHeaderForeground,
      @NonNull PersonalizedOnboardingListView personalizedOnboardingAlertsFragmentList,
      @NonNull LayoutLoadingBinding personalizedOnboardingAlertsFragmentLoadingLayout,
      @NonNull TextView personalizedOnboardingAlertsFragmentSubtitle,
      @NonNull TextView personalizedOnboardingAlertsFragmentTitle) {
    this.rootView = rootView;
    this.personalizedOnboardingAlertsFragmentExampleAnimation = personalizedOnboardingAlertsFragmentExampleAnimation;
    this.personalizedOnboardingAlertsFragmentHeaderBackground = personalizedOnboardingAlertsFragmentHeaderBackground;
    this.personalizedOnboardingAlertsFragmentHeaderForeground = personalizedOnboardingAlertsFragmentHeaderForeground;
    this.personalizedOnboardingAlertsFragmentList = personalizedOnboardingAlertsFragmentList;
    this.personalizedOnboardingAlertsFragmentLoadingLayout = personalizedOnboardingAlertsFragmentLoadingLayout;
    this.personalizedOnboardingAlertsFragmentSubtitle = personalizedOnboardingAlertsFragmentSubtitle;
    this.personalizedOnboardingAlertsFragmentTitle = personalizedOnboardingAlertsFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the root's layout_* attributes
   * are not turned into layout params until something adds the view to a container.
   */
  @NonNull
  public static FragmentPersonalizedOnboardingAlertsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingAlertsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used only to build layout params. Attaching
    // is done by hand below so that the returned root is the layout's own root.
    // LayoutInflater.inflate would return the parent instead if it did the attaching.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_alerts, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingAlertsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // view that was not found.
    missingId: {
      // Lookups run in a fixed order, and that order decides which id is reported. For example, if
      // both the subtitle and the title are absent, the message names the subtitle because it is
      // checked first.
      id = R.id.personalizedOnboardingAlertsFragment_exampleAnimation;
      LottieAnimationView personalizedOnboardingAlertsFragmentExampleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentExampleAnimation == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingAlertsFragment_headerBackground;
      ImageView personalizedOnboardingAlertsFragmentHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentHeaderBackground == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingAlertsFragment_headerForeground;
      ImageView personalizedOnboardingAlertsFragmentHeaderForeground = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentHeaderForeground == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingAlertsFragment_list;
      PersonalizedOnboardingListView personalizedOnboardingAlertsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentList == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingAlertsFragment_loadingLayout;
      View personalizedOnboardingAlertsFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentLoadingLayout == null) {
        break missingId;
      }
      // This runs only after the null check, so LayoutLoadingBinding.bind always receives a view
      // that was actually found.
      LayoutLoadingBinding binding_personalizedOnboardingAlertsFragmentLoadingLayout = LayoutLoadingBinding.bind(personalizedOnboardingAlertsFragmentLoadingLayout);

      id = R.id.personalizedOnboardingAlertsFragment_subtitle;
      TextView personalizedOnboardingAlertsFragmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentSubtitle == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingAlertsFragment_title;
      TextView personalizedOnboardingAlertsFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingAlertsFragmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even when all seven ids are present below it.
      return new FragmentPersonalizedOnboardingAlertsBinding((ConstraintLayout) rootView,
          personalizedOnboardingAlertsFragmentExampleAnimation,
          personalizedOnboardingAlertsFragmentHeaderBackground,
          personalizedOnboardingAlertsFragmentHeaderForeground,
          personalizedOnboardingAlertsFragmentList,
          binding_personalizedOnboardingAlertsFragmentLoadingLayout,
          personalizedOnboardingAlertsFragmentSubtitle, personalizedOnboardingAlertsFragmentTitle);
    }
    // getResourceName turns the integer id into a full name of the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
