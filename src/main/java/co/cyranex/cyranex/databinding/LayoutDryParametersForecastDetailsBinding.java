/*
 * Binds a forecast-details layout whose root is a ConstraintLayout, exposing six OldParameterView
 * children, two Guidelines and one divider view as final fields. Both inflate overloads inflate
 * the layout without attaching it and optionally add the root to a parent. They then pass the root
 * to bind, which looks up each of the nine ids in order and either builds the binding or throws
 * naming the first one missing.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.OldParameterView;

/**
 * The root here is the layout's own top view rather than a caller's parent, so getRoot can return
 * a ConstraintLayout.
 */
public final class LayoutDryParametersForecastDetailsBinding implements ViewBinding {
  /**
   * Set from the cast in bind, which assumes the layout's top view is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutHumidity;

  /**
   * Guidelines are required like any other view, so removing either one from the layout makes bind
   * throw even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline dryParametersForecastDetailsLayoutLeftGuideline;

  @NonNull
  public final View dryParametersForecastDetailsLayoutParametersFirstRowDivider;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutPressure;

  @NonNull
  public final Guideline dryParametersForecastDetailsLayoutRightGuideline;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutSunrise;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutSunset;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutVisibility;

  @NonNull
  public final OldParameterView dryParametersForecastDetailsLayoutWind;

  /**
   * Private, so it is reached only from bind after all nine lookups have succeeded.
   */
  private LayoutDryParametersForecastDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutHumidity,
      @NonNull Guideline dryParametersForecastDetailsLayoutLeftGuideline,
      @NonNull View dryParametersForecastDetailsLayoutParametersFirstRowDivider,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutPressure,
      @NonNull Guideline dryParametersForecastDetailsLayoutRightGuideline,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutSunrise,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutSunset,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutVisibility,
      @NonNull OldParameterView dryParametersForecastDetailsLayoutWind) {
    this.rootView = rootView;
    this.dryParametersForecastDetailsLayoutHumidity = dryParametersForecastDetailsLayoutHumidity;
    this.dryParametersForecastDetailsLayoutLeftGuideline = dryParametersForecastDetailsLayoutLeftGuideline;
    this.dryParametersForecastDetailsLayoutParametersFirstRowDivider = dryParametersForecastDetailsLayoutParametersFirstRowDivider;
    this.dryParametersForecastDetailsLayoutPressure = dryParametersForecastDetailsLayoutPressure;
    this.dryParametersForecastDetailsLayoutRightGuideline = dryParametersForecastDetailsLayoutRightGuideline;
    this.dryParametersForecastDetailsLayoutSunrise = dryParametersForecastDetailsLayoutSunrise;
    this.dryParametersForecastDetailsLayoutSunset = dryParametersForecastDetailsLayoutSunset;
    this.dryParametersForecastDetailsLayoutVisibility = dryParametersForecastDetailsLayoutVisibility;
    this.dryParametersForecastDetailsLayoutWind = dryParametersForecastDetailsLayoutWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any parent and the
   * view is left unattached.
   */
  @NonNull
  public static LayoutDryParametersForecastDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDryParametersForecastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_dry_parameters_forecast_details, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The one-argument
    // overload always passes false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root rather than the parent, so lookups stay within this layout's own views.
    return bind(root);
  }

  /**
   * id tracks the lookup in progress, and the first null result breaks out of the labeled block to
   * the error path.
   */
  @NonNull
  public static LayoutDryParametersForecastDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dryParametersForecastDetailsLayout_humidity;
      OldParameterView dryParametersForecastDetailsLayoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutHumidity == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_leftGuideline;
      Guideline dryParametersForecastDetailsLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_parametersFirstRowDivider;
      View dryParametersForecastDetailsLayoutParametersFirstRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutParametersFirstRowDivider == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_pressure;
      OldParameterView dryParametersForecastDetailsLayoutPressure = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutPressure == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_rightGuideline;
      Guideline dryParametersForecastDetailsLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_sunrise;
      OldParameterView dryParametersForecastDetailsLayoutSunrise = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutSunrise == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_sunset;
      OldParameterView dryParametersForecastDetailsLayoutSunset = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutSunset == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_visibility;
      OldParameterView dryParametersForecastDetailsLayoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutVisibility == null) {
        break missingId;
      }

      id = R.id.dryParametersForecastDetailsLayout_wind;
      OldParameterView dryParametersForecastDetailsLayoutWind = ViewBindings.findChildViewById(rootView, id);
      if (dryParametersForecastDetailsLayoutWind == null) {
        break missingId;
      }

      // rootView is cast only after all nine lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException rather than as a missing id.
      return new LayoutDryParametersForecastDetailsBinding((ConstraintLayout) rootView,
          dryParametersForecastDetailsLayoutHumidity, dryParametersForecastDetailsLayoutLeftGuideline,
          dryParametersForecastDetailsLayoutParametersFirstRowDivider, dryParametersForecastDetailsLayoutPressure,
          dryParametersForecastDetailsLayoutRightGuideline, dryParametersForecastDetailsLayoutSunrise,
          dryParametersForecastDetailsLayoutSunset, dryParametersForecastDetailsLayoutVisibility,
          dryParametersForecastDetailsLayoutWind);
    }
    // Turns the failed id into its resource name. For example, a layout lacking the wind view
    // yields a message ending in the wind id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive either a fully bound instance or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
