/*
 * Gives typed, non-null access to the seven child views of a weekend-day layout under a
 * ConstraintLayout root: a card, the day offset, maximum and minimum values, a precipitation
 * probability view, the time and a weather code image. inflate creates the layout and passes it to
 * bind, which may also wrap an existing view. bind finds each child by id in a fixed order and
 * builds the holder only when none is missing. Otherwise it throws with the first missing id.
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

public final class ViewWeekendDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView weekendDayViewCard;

  @NonNull
  public final TextView weekendDayViewDayOffset;

  @NonNull
  public final TextView weekendDayViewMaxValue;

  @NonNull
  public final TextView weekendDayViewMinValue;

  /**
   * This field is typed as the app's own view class, so the layout must declare this id on that
   * class or a subclass. A plain view under this id would fail the typed assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final PrecipitationProbabilityView weekendDayViewPrecipitationProbabilityView;

  @NonNull
  public final TextView weekendDayViewTime;

  @NonNull
  public final ImageView weekendDayViewWeatherCodeImage;

  private ViewWeekendDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView weekendDayViewCard, @NonNull TextView weekendDayViewDayOffset,
      @NonNull TextView weekendDayViewMaxValue, @NonNull TextView weekendDayViewMinValue,
      @NonNull PrecipitationProbabilityView weekendDayViewPrecipitationProbabilityView,
      @NonNull TextView weekendDayViewTime, @NonNull ImageView weekendDayViewWeatherCodeImage) {
    this.rootView = rootView;
    this.weekendDayViewCard = weekendDayViewCard;
    this.weekendDayViewDayOffset = weekendDayViewDayOffset;
    this.weekendDayViewMaxValue = weekendDayViewMaxValue;
    this.weekendDayViewMinValue = weekendDayViewMinValue;
    this.weekendDayViewPrecipitationProbabilityView = weekendDayViewPrecipitationProbabilityView;
    this.weekendDayViewTime = weekendDayViewTime;
    this.weekendDayViewWeatherCodeImage = weekendDayViewWeatherCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the root is not attached
   * anywhere.
   */
  @NonNull
  public static ViewWeekendDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeekendDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it, while the
    // attach step stays below. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_weekend_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeekendDayBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it still holds the id of the failed
    // lookup.
    int id;
    missingId: {
      // Lookups run in this order and the first null ends them. For example, if the maximum value
      // and time views are both missing, the break comes at the third lookup and the error names
      // the maximum value id.
      id = R.id.weekendDayView_card;
      MaterialCardView weekendDayViewCard = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewCard == null) {
        break missingId;
      }

      id = R.id.weekendDayView_dayOffset;
      TextView weekendDayViewDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewDayOffset == null) {
        break missingId;
      }

      id = R.id.weekendDayView_maxValue;
      TextView weekendDayViewMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewMaxValue == null) {
        break missingId;
      }

      id = R.id.weekendDayView_minValue;
      TextView weekendDayViewMinValue = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewMinValue == null) {
        break missingId;
      }

      id = R.id.weekendDayView_precipitationProbabilityView;
      PrecipitationProbabilityView weekendDayViewPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.weekendDayView_time;
      TextView weekendDayViewTime = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewTime == null) {
        break missingId;
      }

      id = R.id.weekendDayView_weatherCodeImage;
      ImageView weekendDayViewWeatherCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (weekendDayViewWeatherCodeImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws a ClassCastException.
      return new ViewWeekendDayBinding((ConstraintLayout) rootView, weekendDayViewCard,
          weekendDayViewDayOffset, weekendDayViewMaxValue, weekendDayViewMinValue,
          weekendDayViewPrecipitationProbabilityView, weekendDayViewTime,
          weekendDayViewWeatherCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
