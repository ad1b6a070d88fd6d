/*
 * Wraps the inflated view_personalized_onboarding_health_header layout and exposes three of its
 * ImageViews by id, alongside its ConstraintLayout root. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up the three ids in turn and builds the instance through
 * the private constructor only once all are found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * Holds the views of view_personalized_onboarding_health_header, each required. bind either returns
 * an instance with all of them set or throws.
 */
public final class ViewPersonalizedOnboardingHealthHeaderBinding implements ViewBinding {
  /**
   * This is the view given to bind, narrowed to ConstraintLayout by the final cast in bind, and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingHealthHeaderAirQuality;

  @NonNull
  public final ImageView onboardingHealthHeaderPollen;

  @NonNull
  public final ImageView onboardingHealthHeaderUv;

  /**
   * The constructor is private and called only from bind, which has already checked every argument
   * for null.
   */
  private ViewPersonalizedOnboardingHealthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingHealthHeaderAirQuality,
      @NonNull ImageView onboardingHealthHeaderPollen, @NonNull ImageView onboardingHealthHeaderUv) {
    this.rootView = rootView;
    this.onboardingHealthHeaderAirQuality = onboardingHealthHeaderAirQuality;
    this.onboardingHealthHeaderPollen = onboardingHealthHeaderPollen;
    this.onboardingHealthHeaderUv = onboardingHealthHeaderUv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalizedOnboardingHealthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams built from the layout_ attributes on its
    // XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalizedOnboardingHealthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_personalized_onboarding_health_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through exactly the same lookups as a view handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ViewPersonalizedOnboardingHealthHeaderBinding bind(@NonNull View rootView) {
    // id is kept outside the labelled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      id = R.id.onboardingHealthHeader_airQuality;
      // If a view with this id is found but is not an ImageView, the assignment throws
      // ClassCastException instead of breaking out.
      ImageView onboardingHealthHeaderAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHealthHeaderAirQuality == null) {
        break missingId;
      }

      id = R.id.onboardingHealthHeader_pollen;
      ImageView onboardingHealthHeaderPollen = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHealthHeaderPollen == null) {
        break missingId;
      }

      id = R.id.onboardingHealthHeader_uv;
      ImageView onboardingHealthHeaderUv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHealthHeaderUv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewPersonalizedOnboardingHealthHeaderBinding((ConstraintLayout) rootView,
          onboardingHealthHeaderAirQuality, onboardingHealthHeaderPollen, onboardingHealthHeaderUv);
    }
    // This line is reached only after a break. For example, with _pollen missing, id is
    // R.id.onboardingHealthHeader_pollen and the message ends in id/onboardingHealthHeader_pollen;
    // _uv is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
