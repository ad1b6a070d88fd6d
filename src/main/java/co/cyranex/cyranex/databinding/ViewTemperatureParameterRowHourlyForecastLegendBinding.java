/*
 * Wraps the hourly forecast legend layout: a label, a unit text and an icon, plus an embedded
 * hourly forecast row that gets its own binding. bind first casts the root, then looks up each
 * child by id in a fixed order. For the embedded row it finds the container view and delegates to
 * ViewTemperatureParameterRowHourlyForecastBinding.bind, so that row's children are checked by
 * that row's own rules. Either inflate overload ends in bind, and a missing view stops
 * construction with an exception naming its id.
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

public final class ViewTemperatureParameterRowHourlyForecastLegendBinding implements ViewBinding {
  /**
   * Same object as temperatureParameterRowHourlyForecastLegendRoot; both come from the single cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout temperatureParameterRowHourlyForecastLegendRoot;

  @NonNull
  public final ImageView temperatureParameterRowHourlyForecastLegendTemperatureIcon;

  @NonNull
  public final TextView temperatureParameterRowHourlyForecastLegendTemperatureLabel;

  /**
   * A nested binding rather than a view: its getRoot is the view found under the
   * temperatureUIHelper id, and its own fields reach that row's children.
   */
  @NonNull
  public final ViewTemperatureParameterRowHourlyForecastBinding temperatureParameterRowHourlyForecastLegendTemperatureUIHelper;

  @NonNull
  public final TextView temperatureParameterRowHourlyForecastLegendTemperatureUnit;

  private ViewTemperatureParameterRowHourlyForecastLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout temperatureParameterRowHourlyForecastLegendRoot,
      @NonNull ImageView temperatureParameterRowHourlyForecastLegendTemperatureIcon,
      @NonNull TextView temperatureParameterRowHourlyForecastLegendTemperatureLabel,
      @NonNull ViewTemperatureParameterRowHourlyForecastBinding temperatureParameterRowHourlyForecastLegendTemperatureUIHelper,
      @NonNull TextView temperatureParameterRowHourlyForecastLegendTemperatureUnit) {
    this.rootView = rootView;
    this.temperatureParameterRowHourlyForecastLegendRoot = temperatureParameterRowHourlyForecastLegendRoot;
    this.temperatureParameterRowHourlyForecastLegendTemperatureIcon = temperatureParameterRowHourlyForecastLegendTemperatureIcon;
    this.temperatureParameterRowHourlyForecastLegendTemperatureLabel = temperatureParameterRowHourlyForecastLegendTemperatureLabel;
    this.temperatureParameterRowHourlyForecastLegendTemperatureUIHelper = temperatureParameterRowHourlyForecastLegendTemperatureUIHelper;
    this.temperatureParameterRowHourlyForecastLegendTemperatureUnit = temperatureParameterRowHourlyForecastLegendTemperatureUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastLegendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the inflated root itself; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_temperature_parameter_row_hourly_forecast_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemperatureParameterRowHourlyForecastLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout temperatureParameterRowHourlyForecastLegendRoot = (ConstraintLayout) rootView;

      id = R.id.temperatureParameterRowHourlyForecastLegend_temperatureIcon;
      ImageView temperatureParameterRowHourlyForecastLegendTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastLegendTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.temperatureParameterRowHourlyForecastLegend_temperatureLabel;
      TextView temperatureParameterRowHourlyForecastLegendTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastLegendTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.temperatureParameterRowHourlyForecastLegend_temperatureUIHelper;
      // Looked up as a plain View because only its presence is checked here; the nested bind call
      // below does the typed lookups inside it.
      View temperatureParameterRowHourlyForecastLegendTemperatureUIHelper = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastLegendTemperatureUIHelper == null) {
        break missingId;
      }
      // A missing child inside the row makes this nested bind throw with that child's id, for
      // example temperatureParameterRowHourlyForecast_time, and the exception passes straight out;
      // the legend's own message below is never built in that case.
      ViewTemperatureParameterRowHourlyForecastBinding binding_temperatureParameterRowHourlyForecastLegendTemperatureUIHelper = ViewTemperatureParameterRowHourlyForecastBinding.bind(temperatureParameterRowHourlyForecastLegendTemperatureUIHelper);

      // Looked up after the nested bind, so a missing unit view is only reported once the embedded
      // row has passed its own checks.
      id = R.id.temperatureParameterRowHourlyForecastLegend_temperatureUnit;
      TextView temperatureParameterRowHourlyForecastLegendTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureParameterRowHourlyForecastLegendTemperatureUnit == null) {
        break missingId;
      }

      return new ViewTemperatureParameterRowHourlyForecastLegendBinding((ConstraintLayout) rootView,
          temperatureParameterRowHourlyForecastLegendRoot,
          temperatureParameterRowHourlyForecastLegendTemperatureIcon,
          temperatureParameterRowHourlyForecastLegendTemperatureLabel,
          binding_temperatureParameterRowHourlyForecastLegendTemperatureUIHelper,
          temperatureParameterRowHourlyForecastLegendTemperatureUnit);
    }
    // id still holds the last value assigned before the break, and is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
