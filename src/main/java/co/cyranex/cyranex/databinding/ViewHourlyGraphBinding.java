/*
 * Holds typed references to the four views of the view_hourly_graph layout under a
 * ConstraintLayout root: a RecyclerView of hours, a highlight View, an indicator ImageView and the
 * app's TooltipView. Both inflate overloads end in bind. bind checks each id in turn and
 * constructs the binding only when all four are present.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.TooltipView;

public final class ViewHourlyGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hourlyGraphViewHours;

  @NonNull
  public final View hourlyGraphViewHoursHighlight;

  @NonNull
  public final ImageView hourlyGraphViewHoursIndicator;

  /**
   * The app's TooltipView class. The view under this id must be of that type, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final TooltipView hourlyGraphViewTooltip;

  private ViewHourlyGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hourlyGraphViewHours, @NonNull View hourlyGraphViewHoursHighlight,
      @NonNull ImageView hourlyGraphViewHoursIndicator,
      @NonNull TooltipView hourlyGraphViewTooltip) {
    this.rootView = rootView;
    this.hourlyGraphViewHours = hourlyGraphViewHours;
    this.hourlyGraphViewHoursHighlight = hourlyGraphViewHoursHighlight;
    this.hourlyGraphViewHoursIndicator = hourlyGraphViewHoursIndicator;
    this.hourlyGraphViewTooltip = hourlyGraphViewTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHourlyGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHourlyGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_hourly_graph, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHourlyGraphBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below reports the one that failed.
    int id;
    missingId: {
      id = R.id.hourlyGraphView_hours;
      RecyclerView hourlyGraphViewHours = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphViewHours == null) {
        break missingId;
      }

      id = R.id.hourlyGraphView_hoursHighlight;
      View hourlyGraphViewHoursHighlight = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphViewHoursHighlight == null) {
        break missingId;
      }

      id = R.id.hourlyGraphView_hoursIndicator;
      ImageView hourlyGraphViewHoursIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphViewHoursIndicator == null) {
        break missingId;
      }

      id = R.id.hourlyGraphView_tooltip;
      TooltipView hourlyGraphViewTooltip = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphViewTooltip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException after the child lookups succeed.
      return new ViewHourlyGraphBinding((ConstraintLayout) rootView, hourlyGraphViewHours,
          hourlyGraphViewHoursHighlight, hourlyGraphViewHoursIndicator, hourlyGraphViewTooltip);
    }
    // Example: if hourlyGraphView_tooltip is absent, the first three lookups pass, the fourth
    // breaks with id still set to it, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
