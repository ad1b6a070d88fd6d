/*
 * Gives typed access to the views of the widget_hourly_night layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child view by id and
 * stops at the first one that is absent, throwing an exception that names it. Otherwise it builds
 * an instance holding the root and every view it found. The instance keeps only final references
 * set once in the constructor, so it reflects the view tree as it was at bind time, and callers
 * read the public fields to fill or adjust the widget.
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

public final class WidgetHourlyNightBinding implements ViewBinding {
  /**
   * The layout's top view, cast to RelativeLayout in bind; getRoot returns it, and it is never one
   * of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views found below the root by id. Each field is set once from bind, which constructs the
   * object only after every lookup returned non-null, so none of them is null.
   */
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

  @NonNull
  public final TextView widgetHourlyDailyMaxTemperatureNarrow;

  @NonNull
  public final TextView widgetHourlyDailyMinTemperature;

  @NonNull
  public final TextView widgetHourlyDailyMinTemperatureNarrow;

  @NonNull
  public final ImageView widgetHourlyDetails;

  @NonNull
  public final FrameLayout widgetHourlyDetailsContainer;

  @NonNull
  public final LinearLayout widgetHourlyDetailsPlaceHolder;

  @NonNull
  public final ImageView widgetHourlyDivider;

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

  @NonNull
  public final Button widgetHourlyRefreshButton;

  @NonNull
  public final FrameLayout widgetHourlyRefreshFrame;

  @NonNull
  public final ImageView widgetHourlyRefreshIcon;

  @NonNull
  public final TextView widgetHourlyRefreshLabel;

  @NonNull
  public final ProgressBar widgetHourlyRefreshProgressbar;

  /**
   * This is a LinearLayout found among rootView's descendants by the widgetHourly_root id, not
   * rootView itself, which is a RelativeLayout.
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
   * Private, so instances come only from bind. Many neighbouring parameters share a type, so a
   * swap in argument order at the call in bind would still compile but wire views to the wrong
   * fields.
   */
  private WidgetHourlyNightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetHourlyAirQualityIcon,
      @NonNull TextView widgetHourlyAirQualityLabel, @NonNull TextView widgetHourlyAirQualityValue,
      @NonNull ImageView widgetHourlyBackground, @NonNull TextView widgetHourlyDailyMaxTemperature,
      @NonNull TextView widgetHourlyDailyMaxTemperatureNarrow,
      @NonNull TextView widgetHourlyDailyMinTemperature,
      @NonNull TextView widgetHourlyDailyMinTemperatureNarrow, @NonNull ImageView widgetHourlyDetails,
      @NonNull FrameLayout widgetHourlyDetailsContainer,
      @NonNull LinearLayout widgetHourlyDetailsPlaceHolder, @NonNull ImageView widgetHourlyDivider,
      @NonNull RelativeLayout widgetHourlyExtraDetailsContainer,
      @NonNull ImageView widgetHourlyHomeIcon, @NonNull LinearLayout widgetHourlyLocationContainer,
      @NonNull ImageView widgetHourlyLocationIcon, @NonNull TextView widgetHourlyLocationName,
      @NonNull ImageView widgetHourlyPrecipitationIcon,
      @NonNull TextView widgetHourlyPrecipitationText, @NonNull Button widgetHourlyRefreshButton,
      @NonNull FrameLayout widgetHourlyRefreshFrame, @NonNull ImageView widgetHourlyRefreshIcon,
      @NonNull TextView widgetHourlyRefreshLabel,
      @NonNull ProgressBar widgetHourlyRefreshProgressbar, @NonNull LinearLayout widgetHourlyRoot,
      @NonNull TextView widgetHourlyTemperature,
      @NonNull TextView widgetHourlyWeatherDescription,
      @NonNull LinearLayout widgetHourlyWeatherDescriptionContainer,
      @NonNull TextView widgetHourlyWeatherDescriptionNarrow,
      @NonNull LinearLayout widgetHourlyWeatherDescriptionNarrowContainer,
      @NonNull ImageView widgetHourlyWeatherIcon, @NonNull ImageView widgetHourlyWeatherIconSmall) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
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
   * Returns the same object bind received, typed as RelativeLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static WidgetHourlyNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards. With true, LayoutInflater would
   * return the parent instead of the layout root, and bind would then search and cast the wrong
   * view.
   */
  @NonNull
  public static WidgetHourlyNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_hourly_night, parent, false);
    // An attachToParent value of true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found below rootView, and
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static WidgetHourlyNightBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still identifies the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the error path. Ids are tried in a fixed order, so when several are absent only the first
    // is reported. For example, if only the divider is missing, the eleven lookups before it
    // succeed and the message names widgetHourly_divider.
    missingId: {
      id = R.id.widgetHourly_airQualityIcon;
      // findChildViewById searches only below rootView and returns null when no descendant carries
      // the id; each null check below catches that case.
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

      // The generic return type means a view found with a different class than declared fails with
      // ClassCastException at this assignment, rather than being reported as missing.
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

      // Looked up as a descendant like the others, since this search never matches the top view
      // itself.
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
      LinearLayout widgetHourlyWeatherDescriptionNarrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherDescriptionNarrowContainer == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherIcon;
      ImageView widgetHourlyWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherIcon == null) {
        break missingId;
      }

      id = R.id.widgetHourly_weatherIconSmall;
      ImageView widgetHourlyWeatherIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (widgetHourlyWeatherIconSmall == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast here is the last check and fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new WidgetHourlyNightBinding((RelativeLayout) rootView, widgetHourlyAirQualityIcon,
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
    // getResourceName turns the numeric id into its full name in package:type/entry form so the
    // message is readable. It can itself throw Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so any binding a caller holds has all its
    // fields present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
