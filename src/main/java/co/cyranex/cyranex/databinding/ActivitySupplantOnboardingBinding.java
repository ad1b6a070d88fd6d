/*
 * Binds the onboarding activity layout to typed fields. The inflate overloads create the layout
 * view and pass it to bind, which finds the one required FragmentContainerView child by id. bind
 * then wraps that child and the root, cast to FrameLayout, in a new binding. If the child is
 * absent, bind throws NullPointerException naming the missing id.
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

public final class ActivitySupplantOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView supplantOnboardingActivityRootNavigationHost;

  private ActivitySupplantOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView supplantOnboardingActivityRootNavigationHost) {
    this.rootView = rootView;
    this.supplantOnboardingActivityRootNavigationHost = supplantOnboardingActivityRootNavigationHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplantOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplantOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view rather than the parent, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_supplant_onboarding, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplantOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // The labeled block lets a failed lookup break to the throw below, while success returns
    // early.
    missingId: {
      FragmentContainerView supplantOnboardingActivityRootNavigationHost = ViewBindings.findChildViewById(rootView, R.id.supplantOnboardingActivity_rootNavigationHost);
      if (supplantOnboardingActivityRootNavigationHost == null) {
        missingId = rootView.getResources().getResourceName(R.id.supplantOnboardingActivity_rootNavigationHost);
        break missingId;
      }
      // Assumes the layout root is a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivitySupplantOnboardingBinding((FrameLayout) rootView,
          supplantOnboardingActivityRootNavigationHost);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
