/*
 * Wraps the time-of-day layout, exposing its card, time, value, day offset, precipitation view and
 * weather image as typed fields. Both inflate overloads end in bind, which looks up the six
 * children by id in a fixed order, casts the root to ConstraintLayout only when building the
 * instance, and throws with the name of the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

import com.google.android.material.card.MaterialCardView;

public final class ViewTimeOfDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field in this class repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView timeOfDayViewCard;

  @NonNull
  public final TextView timeOfDayViewDayOffset;

  @NonNull
  public final PrecipitationProbabilityView timeOfDayViewPrecipitationProbabilityView;

  @NonNull
  public final TextView timeOfDayViewTime;

  @NonNull
  public final TextView timeOfDayViewValue;

  @NonNull
  public final ImageView timeOfDayViewWeatherCodeImage;

  private ViewTimeOfDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView timeOfDayViewCard, @NonNull TextView timeOfDayViewDayOffset,
      @NonNull PrecipitationProbabilityView timeOfDayViewPrecipitationProbabilityView,
      @NonNull TextView timeOfDayViewTime, @NonNull TextView timeOfDayViewValue,
      @NonNull ImageView timeOfDayViewWeatherCodeImage) {
    this.rootView = rootView;
    this.timeOfDayViewCard = timeOfDayViewCard;
    this.timeOfDayViewDayOffset = timeOfDayViewDayOffset;
    this.timeOfDayViewPrecipitationProbabilityView = timeOfDayViewPrecipitationProbabilityView;
    this.timeOfDayViewTime = timeOfDayViewTime;
    this.timeOfDayViewValue = timeOfDayViewValue;
    this.timeOfDayViewWeatherCodeImage = timeOfDayViewWeatherCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is always the inflated layout root even when parent
    // is given; attaching, if asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.view_time_of_day, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeOfDayBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the view that was not found.
    int id;
    missingId: {
      // The card is checked first, so when it and later views are all absent only the card's id is
      // reported.
      id = R.id.timeOfDayView_card;
      MaterialCardView timeOfDayViewCard = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewCard == null) {
        break missingId;
      }

      id = R.id.timeOfDayView_dayOffset;
      TextView timeOfDayViewDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewDayOffset == null) {
        break missingId;
      }

      id = R.id.timeOfDayView_precipitationProbabilityView;
      PrecipitationProbabilityView timeOfDayViewPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.timeOfDayView_time;
      TextView timeOfDayViewTime = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewTime == null) {
        break missingId;
      }

      id = R.id.timeOfDayView_value;
      TextView timeOfDayViewValue = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewValue == null) {
        break missingId;
      }

      id = R.id.timeOfDayView_weatherCodeImage;
      ImageView timeOfDayViewWeatherCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeOfDayViewWeatherCodeImage == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // exception.
      return new ViewTimeOfDayBinding((ConstraintLayout) rootView, timeOfDayViewCard,
          timeOfDayViewDayOffset, timeOfDayViewPrecipitationProbabilityView, timeOfDayViewTime,
          timeOfDayViewValue, timeOfDayViewWeatherCodeImage);
    }
    // Reached only through a break; getResourceName converts the failing integer id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
