/*
 * Binds the view_air_quality_parameter layout, a ConstraintLayout root with a GaugeView from this
 * app's views package and two TextViews for name and title. inflate builds the tree and hands it
 * to bind. bind resolves the gauge, name and title in that order and constructs the binding only
 * when all three exist. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.GaugeView;

public final class ViewAirQualityParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own GaugeView; if the view with this id has another type, the assignment
   * from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final GaugeView airQualityViewGauge;

  @NonNull
  public final TextView airQualityViewName;

  @NonNull
  public final TextView airQualityViewTitle;

  private ViewAirQualityParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull GaugeView airQualityViewGauge, @NonNull TextView airQualityViewName,
      @NonNull TextView airQualityViewTitle) {
    this.rootView = rootView;
    this.airQualityViewGauge = airQualityViewGauge;
    this.airQualityViewName = airQualityViewName;
    this.airQualityViewTitle = airQualityViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirQualityParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirQualityParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout's root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_air_quality_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirQualityParameterBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id for the error message; if both gauge and title are missing,
    // only the gauge is reported, because lookups stop at the first failure.
    int id;
    missingId: {
      id = R.id.airQualityView_gauge;
      GaugeView airQualityViewGauge = ViewBindings.findChildViewById(rootView, id);
      if (airQualityViewGauge == null) {
        break missingId;
      }

      id = R.id.airQualityView_name;
      TextView airQualityViewName = ViewBindings.findChildViewById(rootView, id);
      if (airQualityViewName == null) {
        break missingId;
      }

      id = R.id.airQualityView_title;
      TextView airQualityViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityViewTitle == null) {
        break missingId;
      }

      // All three children exist here; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ViewAirQualityParameterBinding((ConstraintLayout) rootView, airQualityViewGauge,
          airQualityViewName, airQualityViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
