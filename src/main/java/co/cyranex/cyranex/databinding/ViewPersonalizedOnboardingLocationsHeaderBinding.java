/*
 * Wraps the inflated view_personalized_onboarding_locations_header layout and exposes nine of its
 * views: an ImageView, a TextView and a LinearLayout for each of the currentLocation, home and
 * work ids. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each id under that root in a fixed order. It builds the instance through the private constructor
 * only once all nine are found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * Holds the views of view_personalized_onboarding_locations_header, each required. bind either
 * returns an instance with all of them set or throws.
 */
public final class ViewPersonalizedOnboardingLocationsHeaderBinding implements ViewBinding {
  /**
   * The root is private and set once. getRoot hands it out as a ConstraintLayout because bind
   * casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null when built by bind. Their order matches both the
   * lookups in bind and the constructor's parameters.
   */
  @NonNull
  public final ImageView onboardingLocationsHeaderCurrentLocation;

  @NonNull
  public final TextView onboardingLocationsHeaderCurrentLocationLabel;

  @NonNull
  public final LinearLayout onboardingLocationsHeaderCurrentLocationLabelGroup;

  @NonNull
  public final ImageView onboardingLocationsHeaderHome;

  @NonNull
  public final TextView onboardingLocationsHeaderHomeLabel;

  @NonNull
  public final LinearLayout onboardingLocationsHeaderHomeLabelGroup;

  @NonNull
  public final ImageView onboardingLocationsHeaderWork;

  @NonNull
  public final TextView onboardingLocationsHeaderWorkLabel;

  @NonNull
  public final LinearLayout onboardingLocationsHeaderWorkLabelGroup;

  /**
   * The constructor stores its ten arguments without checks. It is private, so only bind calls it,
   * after its null checks.
   */
  private ViewPersonalizedOnboardingLocationsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingLocationsHeaderCurrentLocation,
      @NonNull TextView onboardingLocationsHeaderCurrentLocationLabel,
      @NonNull LinearLayout onboardingLocationsHeaderCurrentLocationLabelGroup,
      @NonNull ImageView onboardingLocationsHeaderHome,
      @NonNull TextView onboardingLocationsHeaderHomeLabel,
      @NonNull LinearLayout onboardingLocationsHeaderHomeLabelGroup,
      @NonNull ImageView onboardingLocationsHeaderWork,
      @NonNull TextView onboardingLocationsHeaderWorkLabel,
      @NonNull LinearLayout onboardingLocationsHeaderWorkLabelGroup) {
    this.rootView = rootView;
    this.onboardingLocationsHeaderCurrentLocation = onboardingLocationsHeaderCurrentLocation;
    this.onboardingLocationsHeaderCurrentLocationLabel = onboardingLocationsHeaderCurrentLocationLabel;
    this.onboardingLocationsHeaderCurrentLocationLabelGroup = onboardingLocationsHeaderCurrentLocationLabelGroup;
    this.onboardingLocationsHeaderHome = onboardingLocationsHeaderHome;
    this.onboardingLocationsHeaderHomeLabel = onboardingLocationsHeaderHomeLabel;
    this.onboardingLocationsHeaderHomeLabelGroup = onboardingLocationsHeaderHomeLabelGroup;
    this.onboardingLocationsHeaderWork = onboardingLocationsHeaderWork;
    this.onboardingLocationsHeaderWorkLabel = onboardingLocationsHeaderWorkLabel;
    this.onboardingLocationsHeaderWorkLabelGroup = onboardingLocationsHeaderWorkLabelGroup;
  }

  /**
   * Overrides getRoot from ViewBinding with the narrower ConstraintLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalizedOnboardingLocationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root from the layout_ attributes
    // in the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalizedOnboardingLocationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_personalized_onboarding_locations_header, parent, false);
    // When a parent is given, inflation has already used it to build LayoutParams. This addView is
    // what places the root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ViewPersonalizedOnboardingLocationsHeaderBinding bind(@NonNull View rootView) {
    // id is declared before the block so that its last assigned value survives a break and names
    // the missing view.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      id = R.id.onboardingLocationsHeader_currentLocation;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException rather than breaking out. Each typed lookup below behaves the same way.
      ImageView onboardingLocationsHeaderCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderCurrentLocation == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_currentLocationLabel;
      TextView onboardingLocationsHeaderCurrentLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderCurrentLocationLabel == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_currentLocationLabelGroup;
      // The label group has its own id and is checked separately from the label. A layout that has
      // the label but not the group still fails here.
      LinearLayout onboardingLocationsHeaderCurrentLocationLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderCurrentLocationLabelGroup == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_home;
      ImageView onboardingLocationsHeaderHome = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderHome == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_homeLabel;
      TextView onboardingLocationsHeaderHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderHomeLabel == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_homeLabelGroup;
      LinearLayout onboardingLocationsHeaderHomeLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderHomeLabelGroup == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_work;
      ImageView onboardingLocationsHeaderWork = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderWork == null) {
        break missingId;
      }

      id = R.id.onboardingLocationsHeader_workLabel;
      TextView onboardingLocationsHeaderWorkLabel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderWorkLabel == null) {
        break missingId;
      }

      // This is the last of the nine lookups. Since lookups stop at the first miss, a layout
      // lacking both _home and _work is reported for _home only.
      id = R.id.onboardingLocationsHeader_workLabelGroup;
      LinearLayout onboardingLocationsHeaderWorkLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationsHeaderWorkLabelGroup == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewPersonalizedOnboardingLocationsHeaderBinding((ConstraintLayout) rootView,
          onboardingLocationsHeaderCurrentLocation, onboardingLocationsHeaderCurrentLocationLabel,
          onboardingLocationsHeaderCurrentLocationLabelGroup, onboardingLocationsHeaderHome,
          onboardingLocationsHeaderHomeLabel, onboardingLocationsHeaderHomeLabelGroup,
          onboardingLocationsHeaderWork, onboardingLocationsHeaderWorkLabel,
          onboardingLocationsHeaderWorkLabelGroup);
    }
    // This line is reached only by a break. getResourceName gives the package:type/entry form, so
    // a missing work label produces a message ending in id/onboardingLocationsHeader_workLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure shows at bind time as a NullPointerException carrying the resource name, instead
    // of later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
