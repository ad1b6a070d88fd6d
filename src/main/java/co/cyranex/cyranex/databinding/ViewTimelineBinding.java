/*
 * Wraps the timeline layout: a line chart, heavy, medium and light lines each with a label, a base
 * line, loading progress and percentage, a marker with its text card, a now button, play/pause
 * controls, and the precipitation type, temperature and weather icon views. Both inflate overloads
 * end in bind, which looks up twenty-two children by id in the order written and stops at the
 * first one missing. The marker is held as a nested binding built by MarkerLayoutBinding.bind
 * rather than as a view. The finished object only stores references to views that belong to the
 * one tree it was bound to.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.chart.CustomLineChart;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View since bind only checks that it exists; the same holds for the heavy, light
   * and medium line fields.
   */
  @NonNull
  public final View timelineViewBaseLine;

  @NonNull
  public final CustomLineChart timelineViewChart;

  @NonNull
  public final TextView timelineViewHeavyLabel;

  @NonNull
  public final View timelineViewHeavyLine;

  @NonNull
  public final TextView timelineViewLightLabel;

  @NonNull
  public final View timelineViewLightLine;

  @NonNull
  public final TextView timelineViewLoadingPercentage;

  @NonNull
  public final ProgressBar timelineViewLoadingProgress;

  /**
   * A nested binding, not a view: bind finds the marker container and hands it to
   * MarkerLayoutBinding.bind, and this field keeps that result.
   */
  @NonNull
  public final MarkerLayoutBinding timelineViewMarker;

  @NonNull
  public final TextView timelineViewMarkerText;

  @NonNull
  public final CardView timelineViewMarkerTextContainer;

  @NonNull
  public final TextView timelineViewMediumLabel;

  @NonNull
  public final View timelineViewMediumLine;

  /**
   * A CardView, not a button type; bind casts the view under this id to CardView, so changing that
   * element in the layout to another view type fails there.
   */
  @NonNull
  public final CardView timelineViewNowButton;

  @NonNull
  public final ImageView timelineViewNowImage;

  @NonNull
  public final TextView timelineViewNowText;

  @NonNull
  public final FloatingActionButton timelineViewPlayPause;

  @NonNull
  public final ImageView timelineViewPlayPauseImage;

  @NonNull
  public final ImageView timelineViewPrecipitationTypeDot;

  @NonNull
  public final TextView timelineViewPrecipitationTypeLabel;

  @NonNull
  public final TextView timelineViewTemperature;

  @NonNull
  public final ImageView timelineViewWeatherIcon;

  /**
   * Private, so an instance exists only after bind has found all twenty-two children; the argument
   * order must match bind's call, since many neighbouring parameters share a type and a swap would
   * not be caught.
   */
  private ViewTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View timelineViewBaseLine, @NonNull CustomLineChart timelineViewChart,
      @NonNull TextView timelineViewHeavyLabel, @NonNull View timelineViewHeavyLine,
      @NonNull TextView timelineViewLightLabel, @NonNull View timelineViewLightLine,
      @NonNull TextView timelineViewLoadingPercentage,
      @NonNull ProgressBar timelineViewLoadingProgress,
      @NonNull MarkerLayoutBinding timelineViewMarker, @NonNull TextView timelineViewMarkerText,
      @NonNull CardView timelineViewMarkerTextContainer,
      @NonNull TextView timelineViewMediumLabel, @NonNull View timelineViewMediumLine,
      @NonNull CardView timelineViewNowButton, @NonNull ImageView timelineViewNowImage,
      @NonNull TextView timelineViewNowText, @NonNull FloatingActionButton timelineViewPlayPause,
      @NonNull ImageView timelineViewPlayPauseImage,
      @NonNull ImageView timelineViewPrecipitationTypeDot,
      @NonNull TextView timelineViewPrecipitationTypeLabel,
      @NonNull TextView timelineViewTemperature, @NonNull ImageView timelineViewWeatherIcon) {
    this.rootView = rootView;
    this.timelineViewBaseLine = timelineViewBaseLine;
    this.timelineViewChart = timelineViewChart;
    this.timelineViewHeavyLabel = timelineViewHeavyLabel;
    this.timelineViewHeavyLine = timelineViewHeavyLine;
    this.timelineViewLightLabel = timelineViewLightLabel;
    this.timelineViewLightLine = timelineViewLightLine;
    this.timelineViewLoadingPercentage = timelineViewLoadingPercentage;
    this.timelineViewLoadingProgress = timelineViewLoadingProgress;
    this.timelineViewMarker = timelineViewMarker;
    this.timelineViewMarkerText = timelineViewMarkerText;
    this.timelineViewMarkerTextContainer = timelineViewMarkerTextContainer;
    this.timelineViewMediumLabel = timelineViewMediumLabel;
    this.timelineViewMediumLine = timelineViewMediumLine;
    this.timelineViewNowButton = timelineViewNowButton;
    this.timelineViewNowImage = timelineViewNowImage;
    this.timelineViewNowText = timelineViewNowText;
    this.timelineViewPlayPause = timelineViewPlayPause;
    this.timelineViewPlayPauseImage = timelineViewPlayPauseImage;
    this.timelineViewPrecipitationTypeDot = timelineViewPrecipitationTypeDot;
    this.timelineViewPrecipitationTypeLabel = timelineViewPrecipitationTypeLabel;
    this.timelineViewTemperature = timelineViewTemperature;
    this.timelineViewWeatherIcon = timelineViewWeatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root of the whole timeline; no field duplicates it, so getRoot is the only way to reach the
    // ConstraintLayout itself.
    return rootView;
  }

  @NonNull
  public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // gets them only when the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the timeline root itself; with true it
    // would return parent, and bind would then run on the parent's tree.
    View root = inflater.inflate(R.layout.view_timeline, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so at any break it holds the id of the view just found
    // missing.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null; for example, with both the chart and
      // the now button absent, the break happens at the chart and only timelineView_chart is
      // reported.
      id = R.id.timelineView_baseLine;
      View timelineViewBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewBaseLine == null) {
        break missingId;
      }

      id = R.id.timelineView_chart;
      // Each typed lookup casts its result, so a view of the wrong type under this id throws
      // ClassCastException at this assignment instead of breaking out.
      CustomLineChart timelineViewChart = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewChart == null) {
        break missingId;
      }

      id = R.id.timelineView_heavyLabel;
      TextView timelineViewHeavyLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewHeavyLabel == null) {
        break missingId;
      }

      id = R.id.timelineView_heavyLine;
      View timelineViewHeavyLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewHeavyLine == null) {
        break missingId;
      }

      id = R.id.timelineView_lightLabel;
      TextView timelineViewLightLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewLightLabel == null) {
        break missingId;
      }

      id = R.id.timelineView_lightLine;
      View timelineViewLightLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewLightLine == null) {
        break missingId;
      }

      id = R.id.timelineView_loadingPercentage;
      TextView timelineViewLoadingPercentage = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewLoadingPercentage == null) {
        break missingId;
      }

      id = R.id.timelineView_loadingProgress;
      ProgressBar timelineViewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.timelineView_marker;
      // Only existence is checked with this View lookup; the marker's own children are handled by
      // the nested bind on the next line.
      View timelineViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewMarker == null) {
        break missingId;
      }
      // Runs before the marker text lookups, so any exception from MarkerLayoutBinding.bind leaves
      // this method at once, before the views after it are checked.
      MarkerLayoutBinding binding_timelineViewMarker = MarkerLayoutBinding.bind(timelineViewMarker);

      id = R.id.timelineView_markerText;
      TextView timelineViewMarkerText = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewMarkerText == null) {
        break missingId;
      }

      id = R.id.timelineView_markerTextContainer;
      CardView timelineViewMarkerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewMarkerTextContainer == null) {
        break missingId;
      }

      id = R.id.timelineView_mediumLabel;
      TextView timelineViewMediumLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewMediumLabel == null) {
        break missingId;
      }

      id = R.id.timelineView_mediumLine;
      View timelineViewMediumLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewMediumLine == null) {
        break missingId;
      }

      id = R.id.timelineView_nowButton;
      CardView timelineViewNowButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewNowButton == null) {
        break missingId;
      }

      id = R.id.timelineView_nowImage;
      ImageView timelineViewNowImage = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewNowImage == null) {
        break missingId;
      }

      id = R.id.timelineView_nowText;
      TextView timelineViewNowText = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewNowText == null) {
        break missingId;
      }

      id = R.id.timelineView_playPause;
      FloatingActionButton timelineViewPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewPlayPause == null) {
        break missingId;
      }

      id = R.id.timelineView_playPauseImage;
      ImageView timelineViewPlayPauseImage = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewPlayPauseImage == null) {
        break missingId;
      }

      id = R.id.timelineView_precipitationTypeDot;
      ImageView timelineViewPrecipitationTypeDot = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewPrecipitationTypeDot == null) {
        break missingId;
      }

      id = R.id.timelineView_precipitationTypeLabel;
      TextView timelineViewPrecipitationTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewPrecipitationTypeLabel == null) {
        break missingId;
      }

      id = R.id.timelineView_temperature;
      TextView timelineViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewTemperature == null) {
        break missingId;
      }

      id = R.id.timelineView_weatherIcon;
      ImageView timelineViewWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewWeatherIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded, so a root of another
      // type is reported as a ClassCastException rather than as a missing view.
      return new ViewTimelineBinding((ConstraintLayout) rootView, timelineViewBaseLine,
          timelineViewChart, timelineViewHeavyLabel, timelineViewHeavyLine, timelineViewLightLabel,
          timelineViewLightLine, timelineViewLoadingPercentage, timelineViewLoadingProgress,
          binding_timelineViewMarker, timelineViewMarkerText, timelineViewMarkerTextContainer,
          timelineViewMediumLabel, timelineViewMediumLine, timelineViewNowButton,
          timelineViewNowImage, timelineViewNowText, timelineViewPlayPause,
          timelineViewPlayPauseImage, timelineViewPrecipitationTypeDot,
          timelineViewPrecipitationTypeLabel, timelineViewTemperature, timelineViewWeatherIcon);
    }
    // Reached only by a break; getResourceName turns the integer id into its package:type/entry
    // name, for example the name of timelineView_weatherIcon when that last lookup is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
