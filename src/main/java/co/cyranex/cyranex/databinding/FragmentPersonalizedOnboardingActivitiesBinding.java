/*
 * Binds the fragment_personalized_onboarding_activities layout, whose root is a LinearLayout
 * holding a list view and a header view. inflate creates the tree and bind finds both children by
 * id. The constructor keeps them in final fields next to the root. If either child is absent, no
 * binding is produced and an exception names the missing id.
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
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui.PersonalizedOnboardingActivitiesHeaderView;
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView;

public final class FragmentPersonalizedOnboardingActivitiesBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind. A root that is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PersonalizedOnboardingListView personalizedOnboardingActivitiesFragmentList;

  /**
   * The id behind this field is personalizedOnboardingHealthFragment_activitiesHeaderView, so
   * renaming it in the layout has to be matched in bind.
   */
  @NonNull
  public final PersonalizedOnboardingActivitiesHeaderView personalizedOnboardingHealthFragmentActivitiesHeaderView;

  private FragmentPersonalizedOnboardingActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull PersonalizedOnboardingListView personalizedOnboardingActivitiesFragmentList,
      @NonNull PersonalizedOnboardingActivitiesHeaderView personalizedOnboardingHealthFragmentActivitiesHeaderView) {
    this.rootView = rootView;
    this.personalizedOnboardingActivitiesFragmentList = personalizedOnboardingActivitiesFragmentList;
    this.personalizedOnboardingHealthFragmentActivitiesHeaderView = personalizedOnboardingHealthFragmentActivitiesHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedOnboardingActivitiesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView after inflation, so the returned binding always wraps the
   * layout's own root. A true attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentPersonalizedOnboardingActivitiesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_onboarding_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the list first, then the header. When both are absent, only the list's id appears in
   * the message.
   */
  @NonNull
  public static FragmentPersonalizedOnboardingActivitiesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.personalizedOnboardingActivitiesFragment_list;
      PersonalizedOnboardingListView personalizedOnboardingActivitiesFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingActivitiesFragmentList == null) {
        break missingId;
      }

      // id is updated before this lookup, so a missing header is reported as
      // R.id.personalizedOnboardingHealthFragment_activitiesHeaderView, not as the list's id.
      id = R.id.personalizedOnboardingHealthFragment_activitiesHeaderView;
      PersonalizedOnboardingActivitiesHeaderView personalizedOnboardingHealthFragmentActivitiesHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingHealthFragmentActivitiesHeaderView == null) {
        break missingId;
      }

      return new FragmentPersonalizedOnboardingActivitiesBinding((LinearLayout) rootView,
          personalizedOnboardingActivitiesFragmentList,
          personalizedOnboardingHealthFragmentActivitiesHeaderView);
    }
    // The resource name, rather than the raw integer, is what ends up in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
