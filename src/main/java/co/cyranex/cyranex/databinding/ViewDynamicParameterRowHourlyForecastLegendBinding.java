/*
 * Binds the legend row of the hourly forecast, which pairs a parameter icon, label and unit text
 * with a divider and an embedded forecast row. bind finds the embedded row's container by id and
 * hands it to ViewDynamicParameterRowHourlyForecastBinding.bind. The legend is therefore valid
 * only when that nested view is a ConstraintLayout holding the row's own four children. The nested
 * binding is kept as a field, so callers reach the row's views through it rather than through
 * direct fields here.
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

public final class ViewDynamicParameterRowHourlyForecastLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View dynamicParameterRowHourlyForecastLegendDivider;

  @NonNull
  public final ImageView dynamicParameterRowHourlyForecastLegendParameterIcon;

  @NonNull
  public final TextView dynamicParameterRowHourlyForecastLegendParameterLabel;

  /**
   * Holds a binding object, not a view. Its getRoot returns the container found under the
   * parameterUIHelper id, and its fields give the row's indicator, divider, icon and value.
   */
  @NonNull
  public final ViewDynamicParameterRowHourlyForecastBinding dynamicParameterRowHourlyForecastLegendParameterUIHelper;

  @NonNull
  public final TextView dynamicParameterRowHourlyForecastLegendParameterUnit;

  private ViewDynamicParameterRowHourlyForecastLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dynamicParameterRowHourlyForecastLegendDivider,
      @NonNull ImageView dynamicParameterRowHourlyForecastLegendParameterIcon,
      @NonNull TextView dynamicParameterRowHourlyForecastLegendParameterLabel,
      @NonNull ViewDynamicParameterRowHourlyForecastBinding dynamicParameterRowHourlyForecastLegendParameterUIHelper,
      @NonNull TextView dynamicParameterRowHourlyForecastLegendParameterUnit) {
    this.rootView = rootView;
    this.dynamicParameterRowHourlyForecastLegendDivider = dynamicParameterRowHourlyForecastLegendDivider;
    this.dynamicParameterRowHourlyForecastLegendParameterIcon = dynamicParameterRowHourlyForecastLegendParameterIcon;
    this.dynamicParameterRowHourlyForecastLegendParameterLabel = dynamicParameterRowHourlyForecastLegendParameterLabel;
    this.dynamicParameterRowHourlyForecastLegendParameterUIHelper = dynamicParameterRowHourlyForecastLegendParameterUIHelper;
    this.dynamicParameterRowHourlyForecastLegendParameterUnit = dynamicParameterRowHourlyForecastLegendParameterUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached legend with no parent layout params. The nested row inside it is bound in
   * the same call through bind.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastLegendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the addView below does the attaching. A null
   * parent with attachToParent true makes that call throw.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastLegendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_parameter_row_hourly_forecast_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of work: the divider, parameter icon and label are looked up, then the helper container
   * is found and bound as a nested row, then the unit is looked up. A missing view in the first
   * four lookups or in the unit lookup is reported through the block below.
   */
  @NonNull
  public static ViewDynamicParameterRowHourlyForecastLegendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dynamicParameterRowHourlyForecastLegend_divider;
      View dynamicParameterRowHourlyForecastLegendDivider = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastLegendDivider == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecastLegend_parameterIcon;
      ImageView dynamicParameterRowHourlyForecastLegendParameterIcon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastLegendParameterIcon == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecastLegend_parameterLabel;
      TextView dynamicParameterRowHourlyForecastLegendParameterLabel = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastLegendParameterLabel == null) {
        break missingId;
      }

      id = R.id.dynamicParameterRowHourlyForecastLegend_parameterUIHelper;
      View dynamicParameterRowHourlyForecastLegendParameterUIHelperView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastLegendParameterUIHelperView == null) {
        break missingId;
      }
      // When the nested bind fails, it throws from its own method with the nested child's id in
      // the message. That exception propagates out of this method without reaching the handler
      // below, and the unit lookup never runs. Example: if the helper lacks its value text, the
      // message names the row's value id, not a legend id.
      ViewDynamicParameterRowHourlyForecastBinding dynamicParameterRowHourlyForecastLegendParameterUIHelper = ViewDynamicParameterRowHourlyForecastBinding.bind(dynamicParameterRowHourlyForecastLegendParameterUIHelperView);

      id = R.id.dynamicParameterRowHourlyForecastLegend_parameterUnit;
      TextView dynamicParameterRowHourlyForecastLegendParameterUnit = ViewBindings.findChildViewById(rootView, id);
      if (dynamicParameterRowHourlyForecastLegendParameterUnit == null) {
        break missingId;
      }

      return new ViewDynamicParameterRowHourlyForecastLegendBinding((ConstraintLayout) rootView,
          dynamicParameterRowHourlyForecastLegendDivider,
          dynamicParameterRowHourlyForecastLegendParameterIcon,
          dynamicParameterRowHourlyForecastLegendParameterLabel,
          dynamicParameterRowHourlyForecastLegendParameterUIHelper,
          dynamicParameterRowHourlyForecastLegendParameterUnit);
    }
    // Reached only when a direct lookup in this layout returns null. The message gives the
    // resource name of that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
