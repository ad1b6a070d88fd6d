/*
 * Binds the map timeline layout: a ConstraintLayout root with start, end, current and now labels,
 * a now indicator, a play/pause image, a Material Slider with a FrameLayout container, and a
 * loading ProgressBar with a percentage text. inflate builds the tree from
 * R.layout.view_map_timeline and always routes it through bind. bind looks up all ten ids in a
 * fixed order and creates the binding only if each one is found. Callers then work with the views
 * through the public final fields, and getRoot hands back the root.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.slider.Slider;

public final class ViewMapTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mapTimelineViewCurrentLabel;

  @NonNull
  public final TextView mapTimelineViewEndLabel;

  @NonNull
  public final TextView mapTimelineViewLoadingPercentage;

  @NonNull
  public final ProgressBar mapTimelineViewLoadingProgress;

  /**
   * Typed as plain View, so the layout may use any view class for this id without bind's cast
   * failing; bind only checks that it is present.
   */
  @NonNull
  public final View mapTimelineViewNowIndicator;

  @NonNull
  public final TextView mapTimelineViewNowLabel;

  @NonNull
  public final ImageView mapTimelineViewPlayPause;

  /**
   * Slider comes from the Material components library. bind's assignment casts to it, so the
   * layout must use that class here.
   */
  @NonNull
  public final Slider mapTimelineViewSlider;

  @NonNull
  public final FrameLayout mapTimelineViewSliderContainer;

  @NonNull
  public final TextView mapTimelineViewStartLabel;

  private ViewMapTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mapTimelineViewCurrentLabel, @NonNull TextView mapTimelineViewEndLabel,
      @NonNull TextView mapTimelineViewLoadingPercentage,
      @NonNull ProgressBar mapTimelineViewLoadingProgress, @NonNull View mapTimelineViewNowIndicator,
      @NonNull TextView mapTimelineViewNowLabel, @NonNull ImageView mapTimelineViewPlayPause,
      @NonNull Slider mapTimelineViewSlider,
      @NonNull FrameLayout mapTimelineViewSliderContainer,
      @NonNull TextView mapTimelineViewStartLabel) {
    this.rootView = rootView;
    this.mapTimelineViewCurrentLabel = mapTimelineViewCurrentLabel;
    this.mapTimelineViewEndLabel = mapTimelineViewEndLabel;
    this.mapTimelineViewLoadingPercentage = mapTimelineViewLoadingPercentage;
    this.mapTimelineViewLoadingProgress = mapTimelineViewLoadingProgress;
    this.mapTimelineViewNowIndicator = mapTimelineViewNowIndicator;
    this.mapTimelineViewNowLabel = mapTimelineViewNowLabel;
    this.mapTimelineViewPlayPause = mapTimelineViewPlayPause;
    this.mapTimelineViewSlider = mapTimelineViewSlider;
    this.mapTimelineViewSliderContainer = mapTimelineViewSliderContainer;
    this.mapTimelineViewStartLabel = mapTimelineViewStartLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root's layout attributes have no parent to become layout
    // params, and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the ConstraintLayout root, not parent, is returned and
    // handed to bind. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_map_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapTimelineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // The ten lookups run in sequence, and the first null breaks out with id naming that view.
    // Later ids are never searched, so a layout missing several views only reports the earliest in
    // this order. For example, if both slider and startLabel are absent, the exception names
    // slider.
    missingId: {
      id = R.id.mapTimelineView_currentLabel;
      TextView mapTimelineViewCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewCurrentLabel == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_endLabel;
      TextView mapTimelineViewEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewEndLabel == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_loadingPercentage;
      TextView mapTimelineViewLoadingPercentage = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewLoadingPercentage == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_loadingProgress;
      ProgressBar mapTimelineViewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewLoadingProgress == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_nowIndicator;
      View mapTimelineViewNowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewNowIndicator == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_nowLabel;
      TextView mapTimelineViewNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewNowLabel == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_playPause;
      ImageView mapTimelineViewPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewPlayPause == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_slider;
      // Assigning the generic result to Slider inserts a cast, so a view of another class under
      // this id throws ClassCastException instead of breaking to the report below.
      Slider mapTimelineViewSlider = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewSlider == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_sliderContainer;
      FrameLayout mapTimelineViewSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewSliderContainer == null) {
        break missingId;
      }

      id = R.id.mapTimelineView_startLabel;
      TextView mapTimelineViewStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapTimelineViewStartLabel == null) {
        break missingId;
      }

      // Built only after all ten views were found; the root cast requires the layout's top view to
      // be a ConstraintLayout.
      return new ViewMapTimelineBinding((ConstraintLayout) rootView, mapTimelineViewCurrentLabel,
          mapTimelineViewEndLabel, mapTimelineViewLoadingPercentage, mapTimelineViewLoadingProgress,
          mapTimelineViewNowIndicator, mapTimelineViewNowLabel, mapTimelineViewPlayPause,
          mapTimelineViewSlider, mapTimelineViewSliderContainer, mapTimelineViewStartLabel);
    }
    // Reached only after a break. getResourceName gives the full name, such as
    // co.cyranex.cyranex:id/mapTimelineView_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
