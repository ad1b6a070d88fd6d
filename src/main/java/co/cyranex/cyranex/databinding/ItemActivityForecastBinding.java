/*
 * Gives typed access to the item_activity_forecast layout, a ConstraintLayout root with six
 * children. Two of them are the app's own view classes, PrecipitationProbabilityView and
 * ActivityHourTimelineView; the rest are an image and three texts. inflate builds the tree and
 * passes its root to bind. bind looks each child up by ID in a fixed order, stops at the first
 * missing one with a NullPointerException naming it, and otherwise stores everything in final
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ActivityHourTimelineView;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

public final class ItemActivityForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityForecastItemIconImageView;

  /**
   * Typed as the app's own view class. The lookup in bind assigns to this type, so a view of
   * another class under this ID throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final PrecipitationProbabilityView activityForecastItemPrecipitationProbabilityView;

  /**
   * Like the field above, this relies on the view under this ID being an ActivityHourTimelineView
   * instance or a subclass of it.
   */
  @NonNull
  public final ActivityHourTimelineView activityForecastItemState;

  @NonNull
  public final TextView activityForecastItemTime;

  @NonNull
  public final TextView activityForecastItemTimeAmpm;

  @NonNull
  public final TextView activityForecastItemValue;

  private ItemActivityForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityForecastItemIconImageView,
      @NonNull PrecipitationProbabilityView activityForecastItemPrecipitationProbabilityView,
      @NonNull ActivityHourTimelineView activityForecastItemState,
      @NonNull TextView activityForecastItemTime, @NonNull TextView activityForecastItemTimeAmpm,
      @NonNull TextView activityForecastItemValue) {
    this.rootView = rootView;
    this.activityForecastItemIconImageView = activityForecastItemIconImageView;
    this.activityForecastItemPrecipitationProbabilityView = activityForecastItemPrecipitationProbabilityView;
    this.activityForecastItemState = activityForecastItemState;
    this.activityForecastItemTime = activityForecastItemTime;
    this.activityForecastItemTimeAmpm = activityForecastItemTimeAmpm;
    this.activityForecastItemValue = activityForecastItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters fit it; the row is added to it below only on
    // request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activityForecastItem_iconImageView;
      ImageView activityForecastItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemIconImageView == null) {
        break missingId;
      }

      id = R.id.activityForecastItem_precipitationProbabilityView;
      // findChildViewById returns whatever view carries the ID. The assignment casts it, so a
      // wrong view class fails here, not at the null check.
      PrecipitationProbabilityView activityForecastItemPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.activityForecastItem_state;
      ActivityHourTimelineView activityForecastItemState = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemState == null) {
        break missingId;
      }

      id = R.id.activityForecastItem_time;
      TextView activityForecastItemTime = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemTime == null) {
        break missingId;
      }

      // In the resource ID this view's name has an underscore before ampm, but the field uses
      // camel case.
      id = R.id.activityForecastItem_time_ampm;
      TextView activityForecastItemTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemTimeAmpm == null) {
        break missingId;
      }

      id = R.id.activityForecastItem_value;
      TextView activityForecastItemValue = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastItemValue == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemActivityForecastBinding((ConstraintLayout) rootView,
          activityForecastItemIconImageView, activityForecastItemPrecipitationProbabilityView,
          activityForecastItemState, activityForecastItemTime, activityForecastItemTimeAmpm,
          activityForecastItemValue);
    }
    // id holds the ID from the last assignment before the break. For example, if the value text is
    // missing, the five earlier lookups have passed and the message names
    // activityForecastItem_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
