/*
 * Connects the health onboarding layout to typed fields: a health header view and a shared
 * onboarding list view under a LinearLayout root. inflate builds
 * R.layout.fragment_personalized_onboarding_health and passes the result to bind. bind looks up
 * both children and returns a binding only when both are present.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.ui.PersonalizedOnboardingHealthHeaderView;
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView;

public final class FragmentPersonalizedOnboardingHealthBinding implements ViewBinding {
  /**
   * The root has to be a LinearLayout, since bind casts whatever view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonalizedOnboardingHealthHeaderView personalizedOnboardingHealthFragmentHealthHeaderView;

  @NonNull
  public final PersonalizedOnboardingListView personalizedOnboardingHealthFragmentList;

  /**
   * The constructor is private and reached only through bind, once both lookups have passed.
   */
  private FragmentPersonalizedOnboardingHealthBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalizedOnboardingHealthHeaderView personalizedOnboardingHealthFragmentHealthHeaderView,
      @NonNull PersonalizedOnboardingListView personalizedOnboardingHealthFragmentList) {
    this.rootView = rootView;
    this.personalizedOnboardingHealthFragmentHealthHeaderView = personalizedOnboardingHealthFragmentHealthHeaderView;
    this.personalizedOnboardingHealthFragmentList = personalizedOnboardingHealthFragmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedOnboardingHealthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingHealthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout's root. Attaching, if
    // requested, happens with addView just below.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_health, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingHealthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // The header is looked up before the list. If both are missing, the header's id is the one
      // reported.
      id = R.id.personalizedOnboardingHealthFragment_healthHeaderView;
      PersonalizedOnboardingHealthHeaderView personalizedOnboardingHealthFragmentHealthHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingHealthFragmentHealthHeaderView == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingHealthFragment_list;
      PersonalizedOnboardingListView personalizedOnboardingHealthFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingHealthFragmentList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentPersonalizedOnboardingHealthBinding((LinearLayout) rootView,
          personalizedOnboardingHealthFragmentHealthHeaderView,
          personalizedOnboardingHealthFragmentList);
    }
    // The message uses the resource name of the last id tried, which is the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
