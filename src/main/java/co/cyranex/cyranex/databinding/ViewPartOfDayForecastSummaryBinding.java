/*
 * Binds the part-of-day forecast summary layout: a part-of-day label, high and low text, a weather
 * image and a precipitation probability view. inflate creates the view tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up the five children by id in a fixed order
 * and returns a binding only when all exist. Otherwise it throws a NullPointerException naming the
 * first absent id.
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

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

public final class ViewPartOfDayForecastSummaryBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partOfDayForecastSummaryPartOfDay;

  @NonNull
  public final TextView partOfDayForecastSummaryPartOfDayHigh;

  @NonNull
  public final TextView partOfDayForecastSummaryPartOfDayLow;

  /**
   * Typed as the app's PrecipitationProbabilityView, so a view of another class with this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final PrecipitationProbabilityView partOfDayForecastSummaryPrecipitationProbabilityView;

  @NonNull
  public final ImageView partOfDayForecastSummaryWeatherImage;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private ViewPartOfDayForecastSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView partOfDayForecastSummaryPartOfDay,
      @NonNull TextView partOfDayForecastSummaryPartOfDayHigh,
      @NonNull TextView partOfDayForecastSummaryPartOfDayLow,
      @NonNull PrecipitationProbabilityView partOfDayForecastSummaryPrecipitationProbabilityView,
      @NonNull ImageView partOfDayForecastSummaryWeatherImage) {
    this.rootView = rootView;
    this.partOfDayForecastSummaryPartOfDay = partOfDayForecastSummaryPartOfDay;
    this.partOfDayForecastSummaryPartOfDayHigh = partOfDayForecastSummaryPartOfDayHigh;
    this.partOfDayForecastSummaryPartOfDayLow = partOfDayForecastSummaryPartOfDayLow;
    this.partOfDayForecastSummaryPrecipitationProbabilityView = partOfDayForecastSummaryPrecipitationProbabilityView;
    this.partOfDayForecastSummaryWeatherImage = partOfDayForecastSummaryWeatherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartOfDayForecastSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartOfDayForecastSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach stays false so attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.view_part_of_day_forecast_summary, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartOfDayForecastSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order of checks: label, high, low, precipitation view, image. For example, with high and
    // image both absent, the break happens at the high check and the message names
    // partOfDayForecastSummary_partOfDayHigh.
    missingId: {
      id = R.id.partOfDayForecastSummary_partOfDay;
      TextView partOfDayForecastSummaryPartOfDay = rootView.findViewById(id);
      if (partOfDayForecastSummaryPartOfDay == null) {
        break missingId;
      }

      id = R.id.partOfDayForecastSummary_partOfDayHigh;
      TextView partOfDayForecastSummaryPartOfDayHigh = rootView.findViewById(id);
      if (partOfDayForecastSummaryPartOfDayHigh == null) {
        break missingId;
      }

      id = R.id.partOfDayForecastSummary_partOfDayLow;
      TextView partOfDayForecastSummaryPartOfDayLow = rootView.findViewById(id);
      if (partOfDayForecastSummaryPartOfDayLow == null) {
        break missingId;
      }

      id = R.id.partOfDayForecastSummary_precipitationProbabilityView;
      PrecipitationProbabilityView partOfDayForecastSummaryPrecipitationProbabilityView = rootView.findViewById(id);
      if (partOfDayForecastSummaryPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.partOfDayForecastSummary_weatherImage;
      ImageView partOfDayForecastSummaryWeatherImage = rootView.findViewById(id);
      if (partOfDayForecastSummaryWeatherImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the passed root is not a ConstraintLayout.
      return new ViewPartOfDayForecastSummaryBinding((ConstraintLayout) rootView,
          partOfDayForecastSummaryPartOfDay, partOfDayForecastSummaryPartOfDayHigh,
          partOfDayForecastSummaryPartOfDayLow,
          partOfDayForecastSummaryPrecipitationProbabilityView,
          partOfDayForecastSummaryWeatherImage);
    }
    // Converts the numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
