/*
 * Gives typed access to one row of the hourly forecast view: an air quality indicator image, a
 * divider, an icon and a value text. inflate builds the row layout and passes it to bind, which
 * requires all four children and a ConstraintLayout root before it constructs the instance.
 * ViewDynamicParameterRowHourlyForecastLegendBinding also calls this same bind on a view nested in
 * the legend layout. Changing the ids or types required here therefore also changes what that
 * legend layout must contain.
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

public final class ViewDynamicParameterRowHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dynamicParameterRowHourlyForecastAirQualityIndicator;

  /**
   * Typed as plain View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View dynamicParameterRowHourlyForecastDivider;

  @NonNull
  public final ImageView dynamicParameterRowHourlyForecastIcon;

  @NonNull
  public final TextView dynamicParameterRowHourlyForecastValue;

  private ViewDynamicParameterRowHourlyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dynamicParameterRowHourlyForecastAirQualityIndicator,
      @NonNull View dynamicParameterRowHourlyForecastDivider,
      @NonNull ImageView dynamicParameterRowHourlyForecastIcon,
      @NonNull TextView dynamicParameterRowHourlyForecastValue) {
    this.rootView = rootView;
    this.dynamicParameterRowHourlyForecastAirQualityIndicator = dynamicParameterRowHourlyForecastAirQualityIndicator;
    this.dynamicParameterRowHourlyForecastDivider = dynamicParameterRowHourlyForecastDivider;
    this.dynamicParameterRowHourlyForecastIcon = dynamicParameterRowHourlyForecastIcon;
    this.dynamicParameterRowHourlyForecastValue = dynamicParameterRowHourlyForecastValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row with no parent layout params, ready to be added to a container by the
   * caller.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the optional addView does the attaching
   * instead. That addView needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_parameter_row_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the air quality indicator, divider, icon and value in that order and leaves the block
   * at the first one missing. The root cast comes only after all four are found, so a wrong root
   * type shows up as a ClassCastException only when no child is missing.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dynamicParameterRowHourlyForecast_airQualityIndicator;
      ImageView dynamicParameterRowHourlyForecastAirQualityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastAirQualityIndicator == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecast_divider;
      View dynamicParameterRowHourlyForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastDivider == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecast_icon;
      ImageView dynamicParameterRowHourlyForecastIcon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastIcon == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecast_value;
      TextView dynamicParameterRowHourlyForecastValue = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastValue == null) {
        break missingId;
      }

      return new ViewDynamicParameterRowHourlyForecastBinding((ConstraintLayout) rootView,
          dynamicParameterRowHourlyForecastAirQualityIndicator,
          dynamicParameterRowHourlyForecastDivider, dynamicParameterRowHourlyForecastIcon,
          dynamicParameterRowHourlyForecastValue);
    }
    // Converts the id of the failed lookup into its resource name, so the exception identifies the
    // exact child that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
