/*
 * Binds the now-and-today section layout. It covers the current temperature, feels-like and
 * weather type text, a weather image, a premium button, a severe weather alerts bar, an hourly
 * parameters view and two guidelines. inflate inflates the layout, attaches it to a parent only
 * when asked, and hands the root to bind. bind looks up each of the nine child views by id in one
 * fixed order. The first absent one ends the search with a NullPointerException carrying its
 * resource name; otherwise all nine go into a new binding through the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertsBarView;
import co.cyranex.cyranex.views.parametersHourlyForecastView.ParametersHourlyForecastView;

import com.google.android.material.button.MaterialButton;

public final class LayoutNowTodaySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nowTodaySectionLayoutFeelsLike;

  /**
   * A Material Components button; typing it as MaterialButton means the view with this id must be
   * one, or bind's typed assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialButton nowTodaySectionLayoutGetPremium;

  /**
   * Invisible ConstraintLayout anchors; they draw nothing and only give other views a position to
   * constrain to.
   */
  @NonNull
  public final Guideline nowTodaySectionLayoutLeftGuideline;

  @NonNull
  public final ParametersHourlyForecastView nowTodaySectionLayoutParametersHourlyForecastView;

  @NonNull
  public final Guideline nowTodaySectionLayoutRightGuideline;

  /**
   * App-specific view types, checked the same way: existence by id, then type through the cast on
   * assignment.
   */
  @NonNull
  public final SevereWeatherAlertsBarView nowTodaySectionLayoutSevereWeatherAlertsBar;

  @NonNull
  public final TextView nowTodaySectionLayoutTemperature;

  @NonNull
  public final ImageView nowTodaySectionLayoutWeatherImage;

  @NonNull
  public final TextView nowTodaySectionLayoutWeatherType;

  private LayoutNowTodaySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nowTodaySectionLayoutFeelsLike,
      @NonNull MaterialButton nowTodaySectionLayoutGetPremium,
      @NonNull Guideline nowTodaySectionLayoutLeftGuideline,
      @NonNull ParametersHourlyForecastView nowTodaySectionLayoutParametersHourlyForecastView,
      @NonNull Guideline nowTodaySectionLayoutRightGuideline,
      @NonNull SevereWeatherAlertsBarView nowTodaySectionLayoutSevereWeatherAlertsBar,
      @NonNull TextView nowTodaySectionLayoutTemperature,
      @NonNull ImageView nowTodaySectionLayoutWeatherImage,
      @NonNull TextView nowTodaySectionLayoutWeatherType) {
    this.rootView = rootView;
    this.nowTodaySectionLayoutFeelsLike = nowTodaySectionLayoutFeelsLike;
    this.nowTodaySectionLayoutGetPremium = nowTodaySectionLayoutGetPremium;
    this.nowTodaySectionLayoutLeftGuideline = nowTodaySectionLayoutLeftGuideline;
    this.nowTodaySectionLayoutParametersHourlyForecastView = nowTodaySectionLayoutParametersHourlyForecastView;
    this.nowTodaySectionLayoutRightGuideline = nowTodaySectionLayoutRightGuideline;
    this.nowTodaySectionLayoutSevereWeatherAlertsBar = nowTodaySectionLayoutSevereWeatherAlertsBar;
    this.nowTodaySectionLayoutTemperature = nowTodaySectionLayoutTemperature;
    this.nowTodaySectionLayoutWeatherImage = nowTodaySectionLayoutWeatherImage;
    this.nowTodaySectionLayoutWeatherType = nowTodaySectionLayoutWeatherType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNowTodaySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNowTodaySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false gives the root layout params made for
    // parent, while leaving attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_now_today_section, parent, false);
    // A true flag with a null parent throws at addView, since parent is used there without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNowTodaySectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id first, so a break leaves id naming the failed lookup. If feelsLike and
    // getPremium exist but the left guideline does not, the third check breaks and the exception
    // names nowTodaySectionLayout_leftGuideline.
    missingId: {
      id = R.id.nowTodaySectionLayout_feelsLike;
      TextView nowTodaySectionLayoutFeelsLike = rootView.findViewById(id);
      if (nowTodaySectionLayoutFeelsLike == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_getPremium;
      MaterialButton nowTodaySectionLayoutGetPremium = rootView.findViewById(id);
      if (nowTodaySectionLayoutGetPremium == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_leftGuideline;
      Guideline nowTodaySectionLayoutLeftGuideline = rootView.findViewById(id);
      if (nowTodaySectionLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_parametersHourlyForecastView;
      // findViewById searches the whole tree under rootView, so this view may sit at any depth,
      // not only as a direct child.
      ParametersHourlyForecastView nowTodaySectionLayoutParametersHourlyForecastView = rootView.findViewById(id);
      if (nowTodaySectionLayoutParametersHourlyForecastView == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_rightGuideline;
      Guideline nowTodaySectionLayoutRightGuideline = rootView.findViewById(id);
      if (nowTodaySectionLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_severeWeatherAlertsBar;
      SevereWeatherAlertsBarView nowTodaySectionLayoutSevereWeatherAlertsBar = rootView.findViewById(id);
      if (nowTodaySectionLayoutSevereWeatherAlertsBar == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_temperature;
      TextView nowTodaySectionLayoutTemperature = rootView.findViewById(id);
      if (nowTodaySectionLayoutTemperature == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_weatherImage;
      ImageView nowTodaySectionLayoutWeatherImage = rootView.findViewById(id);
      if (nowTodaySectionLayoutWeatherImage == null) {
        break missingId;
      }

      id = R.id.nowTodaySectionLayout_weatherType;
      TextView nowTodaySectionLayoutWeatherType = rootView.findViewById(id);
      if (nowTodaySectionLayoutWeatherType == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout; any other type throws
      // ClassCastException even when all children were found.
      return new LayoutNowTodaySectionBinding((ConstraintLayout) rootView,
          nowTodaySectionLayoutFeelsLike, nowTodaySectionLayoutGetPremium,
          nowTodaySectionLayoutLeftGuideline, nowTodaySectionLayoutParametersHourlyForecastView,
          nowTodaySectionLayoutRightGuideline, nowTodaySectionLayoutSevereWeatherAlertsBar,
          nowTodaySectionLayoutTemperature, nowTodaySectionLayoutWeatherImage,
          nowTodaySectionLayoutWeatherType);
    }
    // getResourceName yields the id's full package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
