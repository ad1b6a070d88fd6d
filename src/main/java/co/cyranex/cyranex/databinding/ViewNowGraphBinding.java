/*
 * Binds the view_now_graph layout, a ConstraintLayout root holding a chart, a click overlay, three
 * labels, an icon container and a premium hint with its button, guideline and icon, to typed
 * fields. The inflate overloads create the tree and pass it to bind. Bind checks ten child ids in
 * a fixed order and uses the root itself for the eleventh field. The first child it cannot find
 * ends binding with a NullPointerException naming it. The object holds only these references.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.chart.CustomLineChart;

public final class ViewNowGraphBinding implements ViewBinding {
  /**
   * Same object as nowGraphViewRoot; both are the cast root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CustomLineChart is an app view class. The view under nowGraphView_chart must be that class or
   * a subclass for the assignment to succeed.
   */
  @NonNull
  public final CustomLineChart nowGraphViewChart;

  /**
   * Typed as plain View, so any kind of view under nowGraphView_clickOverlay satisfies the lookup
   * and only its presence is checked.
   */
  @NonNull
  public final View nowGraphViewClickOverlay;

  @NonNull
  public final TextView nowGraphViewHeavyLabel;

  @NonNull
  public final ConstraintLayout nowGraphViewIconsContainer;

  @NonNull
  public final TextView nowGraphViewLightLabel;

  @NonNull
  public final TextView nowGraphViewMediumLabel;

  @NonNull
  public final Button nowGraphViewPremiumButton;

  /**
   * A layout guideline that draws nothing, yet bind still requires it. Removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline nowGraphViewPremiumGuide;

  @NonNull
  public final ConstraintLayout nowGraphViewPremiumHint;

  @NonNull
  public final ImageView nowGraphViewPremiumIcon;

  /**
   * Taken from the root bind receives, not looked up by id, so it is never the view reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout nowGraphViewRoot;

  private ViewNowGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLineChart nowGraphViewChart, @NonNull View nowGraphViewClickOverlay,
      @NonNull TextView nowGraphViewHeavyLabel,
      @NonNull ConstraintLayout nowGraphViewIconsContainer,
      @NonNull TextView nowGraphViewLightLabel, @NonNull TextView nowGraphViewMediumLabel,
      @NonNull Button nowGraphViewPremiumButton, @NonNull Guideline nowGraphViewPremiumGuide,
      @NonNull ConstraintLayout nowGraphViewPremiumHint, @NonNull ImageView nowGraphViewPremiumIcon,
      @NonNull ConstraintLayout nowGraphViewRoot) {
    this.rootView = rootView;
    this.nowGraphViewChart = nowGraphViewChart;
    this.nowGraphViewClickOverlay = nowGraphViewClickOverlay;
    this.nowGraphViewHeavyLabel = nowGraphViewHeavyLabel;
    this.nowGraphViewIconsContainer = nowGraphViewIconsContainer;
    this.nowGraphViewLightLabel = nowGraphViewLightLabel;
    this.nowGraphViewMediumLabel = nowGraphViewMediumLabel;
    this.nowGraphViewPremiumButton = nowGraphViewPremiumButton;
    this.nowGraphViewPremiumGuide = nowGraphViewPremiumGuide;
    this.nowGraphViewPremiumHint = nowGraphViewPremiumHint;
    this.nowGraphViewPremiumIcon = nowGraphViewPremiumIcon;
    this.nowGraphViewRoot = nowGraphViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's root; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_now_graph, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNowGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so breaking out leaves id at the first view that was
    // absent. If the chart through the premium button are found but the guideline is not, id is
    // R.id.nowGraphView_premiumGuide and the last two lookups are skipped.
    missingId: {
      id = R.id.nowGraphView_chart;
      CustomLineChart nowGraphViewChart = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewChart == null) {
        break missingId;
      }

      id = R.id.nowGraphView_clickOverlay;
      View nowGraphViewClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewClickOverlay == null) {
        break missingId;
      }

      id = R.id.nowGraphView_heavyLabel;
      TextView nowGraphViewHeavyLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewHeavyLabel == null) {
        break missingId;
      }

      id = R.id.nowGraphView_iconsContainer;
      ConstraintLayout nowGraphViewIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewIconsContainer == null) {
        break missingId;
      }

      id = R.id.nowGraphView_lightLabel;
      TextView nowGraphViewLightLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewLightLabel == null) {
        break missingId;
      }

      id = R.id.nowGraphView_mediumLabel;
      TextView nowGraphViewMediumLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewMediumLabel == null) {
        break missingId;
      }

      id = R.id.nowGraphView_premiumButton;
      Button nowGraphViewPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewPremiumButton == null) {
        break missingId;
      }

      id = R.id.nowGraphView_premiumGuide;
      Guideline nowGraphViewPremiumGuide = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewPremiumGuide == null) {
        break missingId;
      }

      id = R.id.nowGraphView_premiumHint;
      ConstraintLayout nowGraphViewPremiumHint = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewPremiumHint == null) {
        break missingId;
      }

      id = R.id.nowGraphView_premiumIcon;
      ImageView nowGraphViewPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowGraphViewPremiumIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all ten child
      // lookups have succeeded.
      ConstraintLayout nowGraphViewRoot = (ConstraintLayout) rootView;

      return new ViewNowGraphBinding((ConstraintLayout) rootView, nowGraphViewChart,
          nowGraphViewClickOverlay, nowGraphViewHeavyLabel, nowGraphViewIconsContainer,
          nowGraphViewLightLabel, nowGraphViewMediumLabel, nowGraphViewPremiumButton,
          nowGraphViewPremiumGuide, nowGraphViewPremiumHint, nowGraphViewPremiumIcon,
          nowGraphViewRoot);
    }
    // Names the absent view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
