/*
 * Connects the locations onboarding layout to typed fields under a LinearLayout root. The fields
 * are a locations header view, address, title and subtitle TextViews, a shared list view and a
 * LottieAnimationView used for loading. inflate builds
 * R.layout.fragment_personalized_onboarding_locations and hands the root to bind. bind resolves
 * all six children in a fixed order, and builds the binding through its private constructor only
 * when none is missing.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui.PersonalizedOnboardingLocationsHeaderView;
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPersonalizedOnboardingLocationsBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout. getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is found under R.id.personalizedOnboardingHealthFragment_locationsHeaderView, so the
   * field name follows that id rather than the Locations prefix the other fields share. Renaming
   * the id in the layout changes this field's name.
   */
  @NonNull
  public final PersonalizedOnboardingLocationsHeaderView personalizedOnboardingHealthFragmentLocationsHeaderView;

  @NonNull
  public final TextView personalizedOnboardingLocationsFragmentAddress;

  @NonNull
  public final PersonalizedOnboardingListView personalizedOnboardingLocationsFragmentList;

  /**
   * The loading indicator is a LottieAnimationView found directly by id, not an included layout
   * with its own binding.
   */
  @NonNull
  public final LottieAnimationView personalizedOnboardingLocationsFragmentLoading;

  @NonNull
  public final TextView personalizedOnboardingLocationsFragmentSubtitle;

  @NonNull
  public final TextView personalizedOnboardingLocationsFragmentTitle;

  /**
   * The constructor is private, and bind calls it only after all six lookups have returned
   * non-null views.
   */
  private FragmentPersonalizedOnboardingLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalizedOnboardingLocationsHeaderView personalizedOnboardingHealthFragmentLocationsHeaderView,
      @NonNull TextView personalizedOnboardingLocationsFragmentAddress,
      @NonNull PersonalizedOnboardingListView personalizedOnboardingLocationsFragmentList,
      @NonNull LottieAnimationView personalizedOnboardingLocationsFragmentLoading,
      @NonNull TextView personalizedOnboardingLocationsFragmentSubtitle,
      @NonNull TextView personalizedOnboardingLocationsFragmentTitle) {
    this.rootView = rootView;
    this.personalizedOnboardingHealthFragmentLocationsHeaderView = personalizedOnboardingHealthFragmentLocationsHeaderView;
    this.personalizedOnboardingLocationsFragmentAddress = personalizedOnboardingLocationsFragmentAddress;
    this.personalizedOnboardingLocationsFragmentList = personalizedOnboardingLocationsFragmentList;
    this.personalizedOnboardingLocationsFragmentLoading = personalizedOnboardingLocationsFragmentLoading;
    this.personalizedOnboardingLocationsFragmentSubtitle = personalizedOnboardingLocationsFragmentSubtitle;
    this.personalizedOnboardingLocationsFragmentTitle = personalizedOnboardingLocationsFragmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedOnboardingLocationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-built layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingLocationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root. When attachToRoot is true,
    // inflate would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_locations, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingLocationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id keeps the value of whichever lookup broke out, and the exception path below reads that
    // value.
    missingId: {
      // The header is checked first, then the address, list, loading view, subtitle and title. If
      // several are missing, only the first in that order is named.
      id = R.id.personalizedOnboardingHealthFragment_locationsHeaderView;
      PersonalizedOnboardingLocationsHeaderView personalizedOnboardingHealthFragmentLocationsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingHealthFragmentLocationsHeaderView == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLocationsFragment_address;
      TextView personalizedOnboardingLocationsFragmentAddress = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLocationsFragmentAddress == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLocationsFragment_list;
      PersonalizedOnboardingListView personalizedOnboardingLocationsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLocationsFragmentList == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLocationsFragment_loading;
      LottieAnimationView personalizedOnboardingLocationsFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLocationsFragmentLoading == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLocationsFragment_subtitle;
      TextView personalizedOnboardingLocationsFragmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLocationsFragmentSubtitle == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLocationsFragment_title;
      TextView personalizedOnboardingLocationsFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLocationsFragmentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all six children
      // were found.
      return new FragmentPersonalizedOnboardingLocationsBinding((LinearLayout) rootView,
          personalizedOnboardingHealthFragmentLocationsHeaderView,
          personalizedOnboardingLocationsFragmentAddress,
          personalizedOnboardingLocationsFragmentList, personalizedOnboardingLocationsFragmentLoading,
          personalizedOnboardingLocationsFragmentSubtitle,
          personalizedOnboardingLocationsFragmentTitle);
    }
    // getResourceName yields package:id/entry for the missing view, which makes the failure
    // readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
