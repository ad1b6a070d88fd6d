/*
 * Connects the interests onboarding layout, a LinearLayout root holding a single shared list view,
 * to a typed binding. inflate builds R.layout.fragment_personalized_onboarding_interests and hands
 * the root to bind. bind finds the list or throws.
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
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView;

public final class FragmentPersonalizedOnboardingInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonalizedOnboardingListView personalizedOnboardingInterestsFragmentList;

  /**
   * The constructor is private, so every instance comes from bind with a list that was actually
   * found.
   */
  private FragmentPersonalizedOnboardingInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalizedOnboardingListView personalizedOnboardingInterestsFragmentList) {
    this.rootView = rootView;
    this.personalizedOnboardingInterestsFragmentList = personalizedOnboardingInterestsFragmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedOnboardingInterestsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingInterestsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_interests, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedOnboardingInterestsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // With only one lookup, any failure always reports this list's id.
      id = R.id.personalizedOnboardingInterestsFragment_list;
      PersonalizedOnboardingListView personalizedOnboardingInterestsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingInterestsFragmentList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentPersonalizedOnboardingInterestsBinding((LinearLayout) rootView,
          personalizedOnboardingInterestsFragmentList);
    }
    // Converts the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
