/*
 * Holds typed references to the views of the view_health_card layout under a LinearLayout root: an
 * air quality section with a HealthProgressBar, a UV index section and a realtime label. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up each required child by
 * id in a fixed order and only then runs the private constructor, so every public field on a
 * returned instance is non-null. If any of the thirteen ids is missing from the layout, bind
 * throws instead of returning a partly filled binding.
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
import co.cyranex.cyranex.views.HealthProgressBar;

public final class ViewHealthCardBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it was given to LinearLayout and stores it here,
   * so this is the same object that was searched for every child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView healthCardLayoutAirQualityDescription;

  @NonNull
  public final View healthCardLayoutAirQualityDivider;

  @NonNull
  public final ImageView healthCardLayoutAirQualityImage;

  /**
   * Typed as the app's HealthProgressBar. The view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HealthProgressBar healthCardLayoutAirQualityProgressBar;

  @NonNull
  public final ConstraintLayout healthCardLayoutAirQualitySection;

  @NonNull
  public final TextView healthCardLayoutAirQualityTitle;

  @NonNull
  public final LinearLayout healthCardLayoutRealtimeLabel;

  @NonNull
  public final TextView healthCardLayoutUvIndexDescription;

  @NonNull
  public final ImageView healthCardLayoutUvIndexImage;

  @NonNull
  public final TextView healthCardLayoutUvIndexTitle;

  @NonNull
  public final TextView healthCardLayoutUvIndexTotal;

  @NonNull
  public final TextView healthCardLayoutUvIndexValue;

  @NonNull
  public final ConstraintLayout healthCardLayoutUvSection;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewHealthCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView healthCardLayoutAirQualityDescription,
      @NonNull View healthCardLayoutAirQualityDivider, @NonNull ImageView healthCardLayoutAirQualityImage,
      @NonNull HealthProgressBar healthCardLayoutAirQualityProgressBar,
      @NonNull ConstraintLayout healthCardLayoutAirQualitySection,
      @NonNull TextView healthCardLayoutAirQualityTitle,
      @NonNull LinearLayout healthCardLayoutRealtimeLabel,
      @NonNull TextView healthCardLayoutUvIndexDescription,
      @NonNull ImageView healthCardLayoutUvIndexImage, @NonNull TextView healthCardLayoutUvIndexTitle,
      @NonNull TextView healthCardLayoutUvIndexTotal, @NonNull TextView healthCardLayoutUvIndexValue,
      @NonNull ConstraintLayout healthCardLayoutUvSection) {
    this.rootView = rootView;
    this.healthCardLayoutAirQualityDescription = healthCardLayoutAirQualityDescription;
    this.healthCardLayoutAirQualityDivider = healthCardLayoutAirQualityDivider;
    this.healthCardLayoutAirQualityImage = healthCardLayoutAirQualityImage;
    this.healthCardLayoutAirQualityProgressBar = healthCardLayoutAirQualityProgressBar;
    this.healthCardLayoutAirQualitySection = healthCardLayoutAirQualitySection;
    this.healthCardLayoutAirQualityTitle = healthCardLayoutAirQualityTitle;
    this.healthCardLayoutRealtimeLabel = healthCardLayoutRealtimeLabel;
    this.healthCardLayoutUvIndexDescription = healthCardLayoutUvIndexDescription;
    this.healthCardLayoutUvIndexImage = healthCardLayoutUvIndexImage;
    this.healthCardLayoutUvIndexTitle = healthCardLayoutUvIndexTitle;
    this.healthCardLayoutUvIndexTotal = healthCardLayoutUvIndexTotal;
    this.healthCardLayoutUvIndexValue = healthCardLayoutUvIndexValue;
    this.healthCardLayoutUvSection = healthCardLayoutUvSection;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout params from it, but always passes
    // false for attaching. With attach true, inflate would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_health_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthCardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below. Reaching the return
    // inside means all thirteen views were found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both the description and
      // the image were absent, only the description's id would appear in the message.
      id = R.id.healthCardLayout_airQualityDescription;
      TextView healthCardLayoutAirQualityDescription = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualityDescription == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_airQualityDivider;
      View healthCardLayoutAirQualityDivider = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualityDivider == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_airQualityImage;
      ImageView healthCardLayoutAirQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualityImage == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_airQualityProgressBar;
      HealthProgressBar healthCardLayoutAirQualityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualityProgressBar == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_airQualitySection;
      ConstraintLayout healthCardLayoutAirQualitySection = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualitySection == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_airQualityTitle;
      TextView healthCardLayoutAirQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutAirQualityTitle == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_realtimeLabel;
      LinearLayout healthCardLayoutRealtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutRealtimeLabel == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvIndexDescription;
      TextView healthCardLayoutUvIndexDescription = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvIndexDescription == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvIndexImage;
      ImageView healthCardLayoutUvIndexImage = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvIndexImage == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvIndexTitle;
      TextView healthCardLayoutUvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvIndexTitle == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvIndexTotal;
      TextView healthCardLayoutUvIndexTotal = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvIndexTotal == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvIndexValue;
      TextView healthCardLayoutUvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvIndexValue == null) {
        break missingId;
      }

      id = R.id.healthCardLayout_uvSection;
      ConstraintLayout healthCardLayoutUvSection = ViewBindings.findChildViewById(rootView, id);
      if (healthCardLayoutUvSection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another class throws
      // ClassCastException here, after all child lookups have passed.
      return new ViewHealthCardBinding((LinearLayout) rootView,
          healthCardLayoutAirQualityDescription, healthCardLayoutAirQualityDivider,
          healthCardLayoutAirQualityImage, healthCardLayoutAirQualityProgressBar,
          healthCardLayoutAirQualitySection, healthCardLayoutAirQualityTitle,
          healthCardLayoutRealtimeLabel, healthCardLayoutUvIndexDescription,
          healthCardLayoutUvIndexImage, healthCardLayoutUvIndexTitle, healthCardLayoutUvIndexTotal,
          healthCardLayoutUvIndexValue, healthCardLayoutUvSection);
    }
    // Example: if the lookup for healthCardLayout_airQualityImage returns null, id still holds
    // that value, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a layout out of step with this class fails here
    // with the view named, rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
