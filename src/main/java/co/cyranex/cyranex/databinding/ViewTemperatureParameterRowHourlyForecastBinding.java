/*
 * Wraps the hourly forecast row layout so callers reach its five child views and its root through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each required child by id, casts the root to ConstraintLayout and
 * stops with the missing id's resource name when a child is absent. The finished object only holds
 * references and never reassigns them, so one instance stays tied to the one view tree it was
 * bound to.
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

public final class ViewTemperatureParameterRowHourlyForecastBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot; it is the same object as
   * temperatureParameterRowHourlyForecastRoot, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrecipitationProbabilityView temperatureParameterRowHourlyForecastPrecipitationProbabilityView;

  @NonNull
  public final ConstraintLayout temperatureParameterRowHourlyForecastRoot;

  @NonNull
  public final TextView temperatureParameterRowHourlyForecastTemperature;

  @NonNull
  public final TextView temperatureParameterRowHourlyForecastTime;

  @NonNull
  public final TextView temperatureParameterRowHourlyForecastTimeAmpm;

  @NonNull
  public final ImageView temperatureParameterRowHourlyForecastWeatherIcon;

  /**
   * Private, so an instance can only come from bind, which has already found every argument before
   * calling this.
   */
  private ViewTemperatureParameterRowHourlyForecastBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull PrecipitationProbabilityView temperatureParameterRowHourlyForecastPrecipitationProbabilityView,
      @NonNull ConstraintLayout temperatureParameterRowHourlyForecastRoot,
      @NonNull TextView temperatureParameterRowHourlyForecastTemperature,
      @NonNull TextView temperatureParameterRowHourlyForecastTime,
      @NonNull TextView temperatureParameterRowHourlyForecastTimeAmpm,
      @NonNull ImageView temperatureParameterRowHourlyForecastWeatherIcon) {
    this.rootView = rootView;
    this.temperatureParameterRowHourlyForecastPrecipitationProbabilityView = temperatureParameterRowHourlyForecastPrecipitationProbabilityView;
    this.temperatureParameterRowHourlyForecastRoot = temperatureParameterRowHourlyForecastRoot;
    this.temperatureParameterRowHourlyForecastTemperature = temperatureParameterRowHourlyForecastTemperature;
    this.temperatureParameterRowHourlyForecastTime = temperatureParameterRowHourlyForecastTime;
    this.temperatureParameterRowHourlyForecastTimeAmpm = temperatureParameterRowHourlyForecastTimeAmpm;
    this.temperatureParameterRowHourlyForecastWeatherIcon = temperatureParameterRowHourlyForecastWeatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the caller
    // must supply them when it adds the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; passing parent only lets it build matching layout
    // params, and attaching is a separate step below so that the inflated root, not the parent, is
    // what reaches bind.
    View root = inflater.inflate(R.layout.view_temperature_parameter_row_hourly_forecast, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; at each break it still names the view that was
    // absent, which the code after the block turns into the error message.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the first missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.temperatureParameterRowHourlyForecast_precipitationProbabilityView;
      PrecipitationProbabilityView temperatureParameterRowHourlyForecastPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastPrecipitationProbabilityView == null) {
        break missingId;
      }

      // The root doubles as a public field; the cast throws ClassCastException if the root is not
      // a ConstraintLayout, but only once the first lookup above has passed.
      ConstraintLayout temperatureParameterRowHourlyForecastRoot = (ConstraintLayout) rootView;

      id = R.id.temperatureParameterRowHourlyForecast_temperature;
      TextView temperatureParameterRowHourlyForecastTemperature = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastTemperature == null) {
        break missingId;
      }

      id = R.id.temperatureParameterRowHourlyForecast_time;
      TextView temperatureParameterRowHourlyForecastTime = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastTime == null) {
        break missingId;
      }

      // Example: if the layout lacks the time_ampm view, the three lookups above succeed, id is
      // set here, findChildViewById returns null, and the exception then names this id.
      id = R.id.temperatureParameterRowHourlyForecast_time_ampm;
      TextView temperatureParameterRowHourlyForecastTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastTimeAmpm == null) {
        break missingId;
      }

      id = R.id.temperatureParameterRowHourlyForecast_weatherIcon;
      ImageView temperatureParameterRowHourlyForecastWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastWeatherIcon == null) {
        break missingId;
      }

      return new ViewTemperatureParameterRowHourlyForecastBinding((ConstraintLayout) rootView,
          temperatureParameterRowHourlyForecastPrecipitationProbabilityView,
          temperatureParameterRowHourlyForecastRoot, temperatureParameterRowHourlyForecastTemperature,
          temperatureParameterRowHourlyForecastTime, temperatureParameterRowHourlyForecastTimeAmpm,
          temperatureParameterRowHourlyForecastWeatherIcon);
    }
    // getResourceName yields the package:type/entry form, so the message names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
