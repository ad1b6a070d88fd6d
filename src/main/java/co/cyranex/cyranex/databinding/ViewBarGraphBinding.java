/*
 * Binds the view_bar_graph layout, a ConstraintLayout root holding a LinearLayout container for
 * bars, two plain Views used as a label indicator and a selected-bar overlay, a tooltip arrow and
 * text, and an x-axis subtree wrapped in its own LayoutBarGraphXAxisBinding. bind resolves the six
 * ids in order, binds the x-axis subtree through that class's bind, and builds the instance only
 * after all succeed. inflate produces the tree and delegates to bind. The first missing id ends
 * binding with a NullPointerException naming it.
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

public final class ViewBarGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barGraphViewBarsContainer;

  /**
   * Declared as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View barGraphViewLabelIndicator;

  @NonNull
  public final View barGraphViewSelectedBarOverlay;

  @NonNull
  public final ImageView barGraphViewTooltipArrow;

  @NonNull
  public final TextView barGraphViewTooltipText;

  /**
   * Holds a nested binding for the x-axis subtree rather than the View found by id; the axis's
   * children are reached through it.
   */
  @NonNull
  public final LayoutBarGraphXAxisBinding barGraphViewXAxis;

  private ViewBarGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barGraphViewBarsContainer,
      @NonNull View barGraphViewLabelIndicator, @NonNull View barGraphViewSelectedBarOverlay,
      @NonNull ImageView barGraphViewTooltipArrow, @NonNull TextView barGraphViewTooltipText,
      @NonNull LayoutBarGraphXAxisBinding barGraphViewXAxis) {
    this.rootView = rootView;
    this.barGraphViewBarsContainer = barGraphViewBarsContainer;
    this.barGraphViewLabelIndicator = barGraphViewLabelIndicator;
    this.barGraphViewSelectedBarOverlay = barGraphViewSelectedBarOverlay;
    this.barGraphViewTooltipArrow = barGraphViewTooltipArrow;
    this.barGraphViewTooltipText = barGraphViewTooltipText;
    this.barGraphViewXAxis = barGraphViewXAxis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBarGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBarGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind sees the ConstraintLayout root and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBarGraphBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the id of the first missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.barGraphView_barsContainer;
      LinearLayout barGraphViewBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewBarsContainer == null) {
        break missingId;
      }

      id = R.id.barGraphView_labelIndicator;
      View barGraphViewLabelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewLabelIndicator == null) {
        break missingId;
      }

      id = R.id.barGraphView_selectedBarOverlay;
      View barGraphViewSelectedBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewSelectedBarOverlay == null) {
        break missingId;
      }

      id = R.id.barGraphView_tooltipArrow;
      ImageView barGraphViewTooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewTooltipArrow == null) {
        break missingId;
      }

      id = R.id.barGraphView_tooltipText;
      TextView barGraphViewTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewTooltipText == null) {
        break missingId;
      }

      // The x-axis is first fetched as a plain View, so if it is absent this layout's missing-id
      // message reports it.
      id = R.id.barGraphView_xAxis;
      View barGraphViewXAxis = ViewBindings.findChildViewById(rootView, id);
      if (barGraphViewXAxis == null) {
        break missingId;
      }
      // Runs only after the x-axis view is known to exist; any exception from the nested bind
      // propagates out of this method unchanged rather than through the missing-id path.
      LayoutBarGraphXAxisBinding binding_barGraphViewXAxis = LayoutBarGraphXAxisBinding.bind(barGraphViewXAxis);

      return new ViewBarGraphBinding((ConstraintLayout) rootView, barGraphViewBarsContainer,
          barGraphViewLabelIndicator, barGraphViewSelectedBarOverlay, barGraphViewTooltipArrow,
          barGraphViewTooltipText, binding_barGraphViewXAxis);
    }
    // For example, if every view but the tooltip text is present, the checks break at
    // barGraphView_tooltipText and the x-axis is never looked up or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
