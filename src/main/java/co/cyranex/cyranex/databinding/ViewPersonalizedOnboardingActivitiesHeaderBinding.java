package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds view_personalized_onboarding_activities_header, whose root is the only view that its users
 * need, so bind looks nothing up.
 */
public final class ViewPersonalizedOnboardingActivitiesHeaderBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  private ViewPersonalizedOnboardingActivitiesHeaderBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalizedOnboardingActivitiesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalizedOnboardingActivitiesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_personalized_onboarding_activities_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalizedOnboardingActivitiesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPersonalizedOnboardingActivitiesHeaderBinding((LottieAnimationView) rootView);
  }
}
