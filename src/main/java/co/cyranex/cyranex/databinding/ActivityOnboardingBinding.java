/*
 * Binds the onboarding layout, R.layout.activity_onboarding, whose root is a FrameLayout holding
 * one required FragmentContainerView. inflate creates the tree, and bind looks up the container by
 * id. bind throws a NullPointerException with the resource name when the container is absent, and
 * a ClassCastException when the root is not a FrameLayout.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fragment container; it is found among the root's descendants, so the root view itself carrying
   * this id would not satisfy the lookup.
   */
  @NonNull
  public final FragmentContainerView onboardingActivityRootNavigationHost;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView onboardingActivityRootNavigationHost) {
    this.rootView = rootView;
    this.onboardingActivityRootNavigationHost = onboardingActivityRootNavigationHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; addView attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.onboardingActivity_rootNavigationHost;
      FragmentContainerView onboardingActivityRootNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (onboardingActivityRootNavigationHost == null) {
        break missingId;
      }

      // Reached only after the container was found; the cast requires the layout's top element to
      // be a FrameLayout.
      return new ActivityOnboardingBinding((FrameLayout) rootView,
          onboardingActivityRootNavigationHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
