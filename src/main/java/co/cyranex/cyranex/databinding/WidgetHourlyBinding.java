/*
 * Gives typed access to the views of the widget_hourly layout: a RelativeLayout root that holds
 * location, temperature, weather description, air quality, precipitation, details and refresh
 * controls. inflate builds that layout and passes its root to bind. bind checks each required
 * child in a fixed order and stops at the first one missing. When all are found, they go into
 * final fields through the private constructor. The fields are never reassigned, so one binding
 * stays tied to the tree it was built from. Code that fills the widget reads these fields instead
 * of calling findViewById.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class WidgetHourlyBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is a different view from widgetHourlyRoot,
   * which bind finds as a descendant.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetHourlyAirQualityIcon;

  @NonNull
  public final TextView widgetHourlyAirQualityLabel;

  @NonNull
  public final TextView widgetHourlyAirQualityValue;

  @NonNull
  public final ImageView widgetHourlyBackground;

  @NonNull
  public final TextView widgetHourlyDailyMaxTemperature;

  /**
   * The narrow text views sit beside the regular ones and are bound together with them, so the
   * layout must define both forms even if only one is shown at a time.
   */
  @NonNull
  public final TextView widgetHourlyDailyMaxTemperatureNarrow;

  @NonNull
  public final TextView widgetHourlyDailyMinTemperature;

  @NonNull
  public final TextView widgetHourlyDailyMinTemperatureNarrow;

  @NonNull
  public final ImageView widgetHourlyDetails;

  /**
   * Container for the details image. widgetHourlyDetailsPlaceHolder is bound on its own, so both
   * must exist in the layout.
   */
  @NonNull
  public final FrameLayout widgetHourlyDetailsContainer;

  @NonNull
  public final LinearLayout widgetHourlyDetailsPlaceHolder;

  @NonNull
  public final ImageView widgetHourlyDivider;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout widgetHourlyExtraDetailsContainer;

  @NonNull
  public final ImageView widgetHourlyHomeIcon;

  @NonNull
  public final LinearLayout widgetHourlyLocationContainer;

  @NonNull
  public final ImageView widgetHourlyLocationIcon;

  @NonNull
  public final TextView widgetHourlyLocationName;

  @NonNull
  public final ImageView widgetHourlyPrecipitationIcon;

  @NonNull
  public final TextView widgetHourlyPrecipitationText;

  /**
   * The refresh controls are all required: the refresh button, frame, icon, label and progress
   * bar. bind fails if any one of them is absent.
   */
  @NonNull
  public final Button widgetHourlyRefreshButton;

  @NonNull
  public final FrameLayout widgetHourlyRefreshFrame;

  @NonNull
  public final ImageView widgetHourlyRefreshIcon;

  @NonNull
  public final TextView widgetHourlyRefreshLabel;

  /**
   * Bound like the other views. bind makes no change to its visibility or progress; it only
   * exposes the view.
   */
  @NonNull
  public final ProgressBar widgetHourlyRefreshProgressbar;

  /**
   * Found by id among the root's descendants, unlike the error bindings, where the root field is
   * the passed view itself. The layout root cannot stand in for it.
   */
  @NonNull
  public final LinearLayout widgetHourlyRoot;

  @NonNull
  public final TextView widgetHourlyTemperature;

  @NonNull
  public final TextView widgetHourlyWeatherDescription;

  @NonNull
  public final LinearLayout widgetHourlyWeatherDescriptionContainer;

  @NonNull
  public final TextView widgetHourlyWeatherDescriptionNarrow;

  @NonNull
  public final LinearLayout widgetHourlyWeatherDescriptionNarrowContainer;

  @NonNull
  public final ImageView widgetHourlyWeatherIcon;

  @NonNull
  public final ImageView widgetHourlyWeatherIconSmall;

  /**
   * Private, so instances come only from bind, which passes every view already checked as
   * non-null. The arguments are in the same order as the fields.
   */
  private WidgetHourlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetHourlyAirQualityIcon, @NonNull TextView widgetHourlyAirQualityLabel,
      @NonNull TextView widgetHourlyAirQualityValue, @NonNull ImageView widgetHourlyBackground,
      @NonNull TextView widgetHourlyDailyMaxTemperature,
      @NonNull TextView widgetHourlyDailyMaxTemperatureNarrow,
      @NonNull TextView widgetHourlyDailyMinTemperature,
      @NonNull TextView widgetHourlyDailyMinTemperatureNarrow,
      @NonNull ImageView widgetHourlyDetails,
      @NonNull FrameLayout widgetHourlyDetailsContainer,
      @NonNull LinearLayout widgetHourlyDetailsPlaceHolder, @NonNull ImageView widgetHourlyDivider,
      @NonNull RelativeLayout widgetHourlyExtraDetailsContainer,
      @NonNull ImageView widgetHourlyHomeIcon,
      @NonNull LinearLayout widgetHourlyLocationContainer,
      @NonNull ImageView widgetHourlyLocationIcon, @NonNull TextView widgetHourlyLocationName,
      @NonNull ImageView widgetHourlyPrecipitationIcon,
      @NonNull TextView widgetHourlyPrecipitationText,
      @NonNull Button widgetHourlyRefreshButton,
      @NonNull FrameLayout widgetHourlyRefreshFrame,
      @NonNull ImageView widgetHourlyRefreshIcon, @NonNull TextView widgetHourlyRefreshLabel,
      @NonNull ProgressBar widgetHourlyRefreshProgressbar,
      @NonNull LinearLayout widgetHourlyRoot, @NonNull TextView widgetHourlyTemperature,
      @NonNull TextView widgetHourlyWeatherDescription,
      @NonNull LinearLayout widgetHourlyWeatherDescriptionContainer,
      @NonNull TextView widgetHourlyWeatherDescriptionNarrow,
      @NonNull LinearLayout widgetHourlyWeatherDescriptionNarrowContainer,
      @NonNull ImageView widgetHourlyWeatherIcon,
      @NonNull ImageView widgetHourlyWeatherIconSmall) {
    // Each field is assigned once here and is final afterwards, so the binding cannot be pointed
    // at a different tree.
    this.rootView = rootView;
    this.widgetHourlyAirQualityIcon = widgetHourlyAirQualityIcon;
    this.widgetHourlyAirQualityLabel = widgetHourlyAirQualityLabel;
    this.widgetHourlyAirQualityValue = widgetHourlyAirQualityValue;
    this.widgetHourlyBackground = widgetHourlyBackground;
    this.widgetHourlyDailyMaxTemperature = widgetHourlyDailyMaxTemperature;
    this.widgetHourlyDailyMaxTemperatureNarrow = widgetHourlyDailyMaxTemperatureNarrow;
    this.widgetHourlyDailyMinTemperature = widgetHourlyDailyMinTemperature;
    this.widgetHourlyDailyMinTemperatureNarrow = widgetHourlyDailyMinTemperatureNarrow;
    this.widgetHourlyDetails = widgetHourlyDetails;
    this.widgetHourlyDetailsContainer = widgetHourlyDetailsContainer;
    this.widgetHourlyDetailsPlaceHolder = widgetHourlyDetailsPlaceHolder;
    this.widgetHourlyDivider = widgetHourlyDivider;
    this.widgetHourlyExtraDetailsContainer = widgetHourlyExtraDetailsContainer;
    this.widgetHourlyHomeIcon = widgetHourlyHomeIcon;
    this.widgetHourlyLocationContainer = widgetHourlyLocationContainer;
    this.widgetHourlyLocationIcon = widgetHourlyLocationIcon;
    this.widgetHourlyLocationName = widgetHourlyLocationName;
    this.widgetHourlyPrecipitationIcon = widgetHourlyPrecipitationIcon;
    this.widgetHourlyPrecipitationText = widgetHourlyPrecipitationText;
    this.widgetHourlyRefreshButton = widgetHourlyRefreshButton;
    this.widgetHourlyRefreshFrame = widgetHourlyRefreshFrame;
    this.widgetHourlyRefreshIcon = widgetHourlyRefreshIcon;
    this.widgetHourlyRefreshLabel = widgetHourlyRefreshLabel;
    this.widgetHourlyRefreshProgressbar = widgetHourlyRefreshProgressbar;
    this.widgetHourlyRoot = widgetHourlyRoot;
    this.widgetHourlyTemperature = widgetHourlyTemperature;
    this.widgetHourlyWeatherDescription = widgetHourlyWeatherDescription;
    this.widgetHourlyWeatherDescriptionContainer = widgetHourlyWeatherDescriptionContainer;
    this.widgetHourlyWeatherDescriptionNarrow = widgetHourlyWeatherDescriptionNarrow;
    this.widgetHourlyWeatherDescriptionNarrowContainer = widgetHourlyWeatherDescriptionNarrowContainer;
    this.widgetHourlyWeatherIcon = widgetHourlyWeatherIcon;
    this.widgetHourlyWeatherIconSmall = widgetHourlyWeatherIconSmall;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers need no cast. This holds
   * only because bind casts the root before construction.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller is responsible for adding the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps LayoutInflater from attaching, so the returned view is the layout
    // root rather than the parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.widget_hourly, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHourlyBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. After a failed lookup, the code below this block
    // reads it to name the missing view.
    int id;
    // The labeled block replaces one throw per view: each null check breaks out to the shared
    // error code with id already set.
    missingId: {
      // Lookups run in alphabetical order of field name. This order decides which id is reported
      // when several are missing.
      id = R.id.widgetHourly_airQualityIcon;
      ImageView widgetHourlyAirQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyAirQualityIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_airQualityLabel;
      TextView widgetHourlyAirQualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyAirQualityLabel == null) {
        break missingId;
      }

      id = R.id.widgetHourly_airQualityValue;
      TextView widgetHourlyAirQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyAirQualityValue == null) {
        break missingId;
      }

      id = R.id.widgetHourly_background;
      ImageView widgetHourlyBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyBackground == null) {
        break missingId;
      }

      id = R.id.widgetHourly_dailyMaxTemperature;
      TextView widgetHourlyDailyMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDailyMaxTemperature == null) {
        break missingId;
      }

      // Each narrow variant is searched for right after its regular counterpart. A layout that
      // drops only the narrow one stops here with its id.
      id = R.id.widgetHourly_dailyMaxTemperatureNarrow;
      TextView widgetHourlyDailyMaxTemperatureNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDailyMaxTemperatureNarrow == null) {
        break missingId;
      }

      id = R.id.widgetHourly_dailyMinTemperature;
      TextView widgetHourlyDailyMinTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDailyMinTemperature == null) {
        break missingId;
      }

      id = R.id.widgetHourly_dailyMinTemperatureNarrow;
      TextView widgetHourlyDailyMinTemperatureNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDailyMinTemperatureNarrow == null) {
        break missingId;
      }

      id = R.id.widgetHourly_details;
      ImageView widgetHourlyDetails = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDetails == null) {
        break missingId;
      }

      id = R.id.widgetHourly_detailsContainer;
      FrameLayout widgetHourlyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_detailsPlaceHolder;
      LinearLayout widgetHourlyDetailsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDetailsPlaceHolder == null) {
        break missingId;
      }

      id = R.id.widgetHourly_divider;
      ImageView widgetHourlyDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyDivider == null) {
        break missingId;
      }

      id = R.id.widgetHourly_extraDetailsContainer;
      // A RelativeLayout nested under the RelativeLayout root. The variable's type fixes the class
      // the view with this id must have.
      RelativeLayout widgetHourlyExtraDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyExtraDetailsContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_homeIcon;
      ImageView widgetHourlyHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyHomeIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_locationContainer;
      LinearLayout widgetHourlyLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyLocationContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_locationIcon;
      ImageView widgetHourlyLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyLocationIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_locationName;
      TextView widgetHourlyLocationName = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyLocationName == null) {
        break missingId;
      }

      id = R.id.widgetHourly_precipitationIcon;
      ImageView widgetHourlyPrecipitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyPrecipitationIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_precipitationText;
      TextView widgetHourlyPrecipitationText = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyPrecipitationText == null) {
        break missingId;
      }

      id = R.id.widgetHourly_refreshButton;
      Button widgetHourlyRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRefreshButton == null) {
        break missingId;
      }

      id = R.id.widgetHourly_refreshFrame;
      FrameLayout widgetHourlyRefreshFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRefreshFrame == null) {
        break missingId;
      }

      id = R.id.widgetHourly_refreshIcon;
      ImageView widgetHourlyRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRefreshIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_refreshLabel;
      TextView widgetHourlyRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRefreshLabel == null) {
        break missingId;
      }

      id = R.id.widgetHourly_refreshProgressbar;
      ProgressBar widgetHourlyRefreshProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRefreshProgressbar == null) {
        break missingId;
      }

      // The widgetHourly_root id is searched below the root. If the root view itself carries this
      // id, the search does not find it and bind fails here.
      id = R.id.widgetHourly_root;
      LinearLayout widgetHourlyRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyRoot == null) {
        break missingId;
      }

      id = R.id.widgetHourly_temperature;
      TextView widgetHourlyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyTemperature == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherDescription;
      TextView widgetHourlyWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherDescription == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherDescriptionContainer;
      LinearLayout widgetHourlyWeatherDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherDescriptionNarrow;
      TextView widgetHourlyWeatherDescriptionNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherDescriptionNarrow == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherDescriptionNarrowContainer;
      // Long names aside, this works like every other step: set id, search, break on null.
      LinearLayout widgetHourlyWeatherDescriptionNarrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherDescriptionNarrowContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherIcon;
      ImageView widgetHourlyWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherIcon == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required view was found, so no
      // constructor argument is null.
      id = R.id.widgetHourly_weatherIconSmall;
      ImageView widgetHourlyWeatherIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherIconSmall == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A wrong root type therefore surfaces as
      // ClassCastException only when every child exists; otherwise the missing-id error comes
      // first.
      return new WidgetHourlyBinding((RelativeLayout) rootView, widgetHourlyAirQualityIcon,
          widgetHourlyAirQualityLabel, widgetHourlyAirQualityValue, widgetHourlyBackground,
          widgetHourlyDailyMaxTemperature, widgetHourlyDailyMaxTemperatureNarrow,
          widgetHourlyDailyMinTemperature, widgetHourlyDailyMinTemperatureNarrow,
          widgetHourlyDetails, widgetHourlyDetailsContainer, widgetHourlyDetailsPlaceHolder,
          widgetHourlyDivider, widgetHourlyExtraDetailsContainer, widgetHourlyHomeIcon,
          widgetHourlyLocationContainer, widgetHourlyLocationIcon, widgetHourlyLocationName,
          widgetHourlyPrecipitationIcon, widgetHourlyPrecipitationText, widgetHourlyRefreshButton,
          widgetHourlyRefreshFrame, widgetHourlyRefreshIcon, widgetHourlyRefreshLabel,
          widgetHourlyRefreshProgressbar, widgetHourlyRoot, widgetHourlyTemperature,
          widgetHourlyWeatherDescription, widgetHourlyWeatherDescriptionContainer,
          widgetHourlyWeatherDescriptionNarrow, widgetHourlyWeatherDescriptionNarrowContainer,
          widgetHourlyWeatherIcon, widgetHourlyWeatherIconSmall);
    }
    // getResourceName returns the full package:type/entry name, so a missing refresh icon is
    // reported with its id/widgetHourly_refreshIcon entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type for any missing view.
    // Which view it was appears only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
