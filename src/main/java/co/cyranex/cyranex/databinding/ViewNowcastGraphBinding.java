/*
 * Holds typed references to the nowcast graph view: a LinearLayout holding the bars, a label
 * indicator, an overlay for the selected bar, a tooltip arrow and tooltip text, and the nested
 * x-axis binding. inflate inflates the graph layout and passes the root to bind. bind finds each
 * child by ID, and for the x-axis it hands the found view to LayoutNowcastGraphXAxisBinding.bind,
 * so the axis's own children are resolved in the same call.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewNowcastGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout nowcastGraphViewBarsContainer;

  @NonNull
  public final View nowcastGraphViewLabelIndicator;

  @NonNull
  public final View nowcastGraphViewSelectedBarOverlay;

  @NonNull
  public final ImageView nowcastGraphViewTooltipArrow;

  @NonNull
  public final TextView nowcastGraphViewTooltipText;

  /**
   * A nested binding rather than a View; the x-axis root view is reached through
   * nowcastGraphViewXAxis.getRoot().
   */
  @NonNull
  public final LayoutNowcastGraphXAxisBinding nowcastGraphViewXAxis;

  private ViewNowcastGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout nowcastGraphViewBarsContainer,
      @NonNull View nowcastGraphViewLabelIndicator,
      @NonNull View nowcastGraphViewSelectedBarOverlay,
      @NonNull ImageView nowcastGraphViewTooltipArrow,
      @NonNull TextView nowcastGraphViewTooltipText,
      @NonNull LayoutNowcastGraphXAxisBinding nowcastGraphViewXAxis) {
    this.rootView = rootView;
    this.nowcastGraphViewBarsContainer = nowcastGraphViewBarsContainer;
    this.nowcastGraphViewLabelIndicator = nowcastGraphViewLabelIndicator;
    this.nowcastGraphViewSelectedBarOverlay = nowcastGraphViewSelectedBarOverlay;
    this.nowcastGraphViewTooltipArrow = nowcastGraphViewTooltipArrow;
    this.nowcastGraphViewTooltipText = nowcastGraphViewTooltipText;
    this.nowcastGraphViewXAxis = nowcastGraphViewXAxis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowcastGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowcastGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects the IDs of R.layout.view_nowcast_graph, so inflating any other layout here
    // would fail in bind.
    View root = inflater.inflate(R.layout.view_nowcast_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNowcastGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order, and the first absent ID is the one reported.
      id = R.id.nowcastGraphView_barsContainer;
      LinearLayout nowcastGraphViewBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewBarsContainer == null) {
        break missingId;
      }

      id = R.id.nowcast_graph_view_labelIndicator;
      View nowcastGraphViewLabelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewLabelIndicator == null) {
        break missingId;
      }

      id = R.id.nowcastGraphView_selectedBarOverlay;
      View nowcastGraphViewSelectedBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewSelectedBarOverlay == null) {
        break missingId;
      }

      id = R.id.nowcastGraphView_tooltipArrow;
      ImageView nowcastGraphViewTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewTooltipArrow == null) {
        break missingId;
      }

      id = R.id.nowcastGraphView_tooltipText;
      TextView nowcastGraphViewTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewTooltipText == null) {
        break missingId;
      }

      id = R.id.nowcastGraphView_xAxis;
      // Looked up as a plain View, because it is used only as the root passed to the x-axis bind.
      View nowcastGraphViewXAxis = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphViewXAxis == null) {
        break missingId;
      }
      // This call can throw too: if the axis view exists but one of its thirteen children is
      // missing, the NullPointerException names that child's ID, not nowcastGraphView_xAxis.
      LayoutNowcastGraphXAxisBinding binding_nowcastGraphViewXAxis = LayoutNowcastGraphXAxisBinding.bind(nowcastGraphViewXAxis);

      return new ViewNowcastGraphBinding((ConstraintLayout) rootView, nowcastGraphViewBarsContainer,
          nowcastGraphViewLabelIndicator, nowcastGraphViewSelectedBarOverlay,
          nowcastGraphViewTooltipArrow, nowcastGraphViewTooltipText, binding_nowcastGraphViewXAxis);
    }
    // Reached only through a break, when id holds the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
