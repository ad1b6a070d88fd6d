/*
 * Binds the item_forecast card layout to typed fields for its daily forecast views. These are the
 * date labels; separate day and night high, low, image, label and precipitation probability views;
 * a click overlay button; a details icon; constraint Groups and Guidelines; a divider; a details
 * space view; and a watcher button. Either inflate overload builds the layout and passes its root
 * to bind, which looks up all twenty-one children by ID in one fixed order and hands them with the
 * root to the private constructor. Any absent child stops the lookup and raises a
 * NullPointerException naming that ID, so no instance has a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;
import co.cyranex.cyranex.views.SimpleForecastWatcherButton;

import com.google.android.material.card.MaterialCardView;

public final class ItemForecastBinding implements ViewBinding {
  /**
   * Card root returned by getRoot; every public field refers to a view found beneath it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button itemDailyForecastClickOverlay;

  @NonNull
  public final TextView itemDailyForecastDateDayName;

  @NonNull
  public final TextView itemDailyForecastDateMonthDay;

  @NonNull
  public final TextView itemDailyForecastDayHigh;

  @NonNull
  public final ImageView itemDailyForecastDayImage;

  @NonNull
  public final TextView itemDailyForecastDayLabel;

  @NonNull
  public final TextView itemDailyForecastDayLow;

  /**
   * The generic lookup in bind returns this view already typed as the project's
   * PrecipitationProbabilityView, so callers need no cast.
   */
  @NonNull
  public final PrecipitationProbabilityView itemDailyForecastDayPrecipitationProbabilityView;

  @NonNull
  public final ImageView itemDailyForecastDetails;

  /**
   * A ConstraintLayout Group, found by ID like any other child; bind treats it as required, so the
   * layout must keep a view with this ID.
   */
  @NonNull
  public final Group itemDailyForecastDetailsGroup;

  @NonNull
  public final View itemDailyForecastDetailsSpace;

  @NonNull
  public final View itemDailyForecastDivider;

  /**
   * Guidelines are ConstraintLayout helper views with no content, yet each is still looked up and
   * must exist.
   */
  @NonNull
  public final Guideline itemDailyForecastLeftGuideline;

  @NonNull
  public final Group itemDailyForecastNightGroup;

  @NonNull
  public final TextView itemDailyForecastNightHigh;

  @NonNull
  public final ImageView itemDailyForecastNightImage;

  @NonNull
  public final TextView itemDailyForecastNightLabel;

  @NonNull
  public final TextView itemDailyForecastNightLow;

  @NonNull
  public final PrecipitationProbabilityView itemDailyForecastNightPrecipitationProbabilityView;

  @NonNull
  public final Guideline itemDailyForecastRightGuideline;

  /**
   * Typed as SimpleForecastWatcherButton, so the view under this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleForecastWatcherButton itemDailyForecastTracker;

  /**
   * Private; takes the root and the twenty-one children in the same order bind finds them, after
   * each has passed bind's null check.
   */
  private ItemForecastBinding(@NonNull MaterialCardView rootView,
      @NonNull Button itemDailyForecastClickOverlay, @NonNull TextView itemDailyForecastDateDayName,
      @NonNull TextView itemDailyForecastDateMonthDay, @NonNull TextView itemDailyForecastDayHigh,
      @NonNull ImageView itemDailyForecastDayImage, @NonNull TextView itemDailyForecastDayLabel,
      @NonNull TextView itemDailyForecastDayLow,
      @NonNull PrecipitationProbabilityView itemDailyForecastDayPrecipitationProbabilityView,
      @NonNull ImageView itemDailyForecastDetails,
      @NonNull Group itemDailyForecastDetailsGroup, @NonNull View itemDailyForecastDetailsSpace,
      @NonNull View itemDailyForecastDivider, @NonNull Guideline itemDailyForecastLeftGuideline,
      @NonNull Group itemDailyForecastNightGroup, @NonNull TextView itemDailyForecastNightHigh,
      @NonNull ImageView itemDailyForecastNightImage, @NonNull TextView itemDailyForecastNightLabel,
      @NonNull TextView itemDailyForecastNightLow,
      @NonNull PrecipitationProbabilityView itemDailyForecastNightPrecipitationProbabilityView,
      @NonNull Guideline itemDailyForecastRightGuideline,
      @NonNull SimpleForecastWatcherButton itemDailyForecastTracker) {
    this.rootView = rootView;
    this.itemDailyForecastClickOverlay = itemDailyForecastClickOverlay;
    this.itemDailyForecastDateDayName = itemDailyForecastDateDayName;
    this.itemDailyForecastDateMonthDay = itemDailyForecastDateMonthDay;
    this.itemDailyForecastDayHigh = itemDailyForecastDayHigh;
    this.itemDailyForecastDayImage = itemDailyForecastDayImage;
    this.itemDailyForecastDayLabel = itemDailyForecastDayLabel;
    this.itemDailyForecastDayLow = itemDailyForecastDayLow;
    this.itemDailyForecastDayPrecipitationProbabilityView = itemDailyForecastDayPrecipitationProbabilityView;
    this.itemDailyForecastDetails = itemDailyForecastDetails;
    this.itemDailyForecastDetailsGroup = itemDailyForecastDetailsGroup;
    this.itemDailyForecastDetailsSpace = itemDailyForecastDetailsSpace;
    this.itemDailyForecastDivider = itemDailyForecastDivider;
    this.itemDailyForecastLeftGuideline = itemDailyForecastLeftGuideline;
    this.itemDailyForecastNightGroup = itemDailyForecastNightGroup;
    this.itemDailyForecastNightHigh = itemDailyForecastNightHigh;
    this.itemDailyForecastNightImage = itemDailyForecastNightImage;
    this.itemDailyForecastNightLabel = itemDailyForecastNightLabel;
    this.itemDailyForecastNightLow = itemDailyForecastNightLow;
    this.itemDailyForecastNightPrecipitationProbabilityView = itemDailyForecastNightPrecipitationProbabilityView;
    this.itemDailyForecastRightGuideline = itemDailyForecastRightGuideline;
    this.itemDailyForecastTracker = itemDailyForecastTracker;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, for callers that add the card
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the card; attaching is left to the
    // explicit step below so the returned root is the card itself and not the parent.
    View root = inflater.inflate(R.layout.item_forecast, parent, false);
    // parent is dereferenced here when attachToParent is true, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForecastBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the throw after the labeled block can report exactly
    // which child was missing.
    int id;
    // Twenty-one lookups run top to bottom, each breaking out at its first null; for example, if
    // every view through itemDailyForecast_divider exists but the left guideline does not, the
    // thirteenth check breaks with id equal to itemDailyForecast_leftGuideline and none of the
    // later lookups run.
    missingId: {
      id = R.id.itemDailyForecast_clickOverlay;
      // The lookup type is inferred from the declared variable, so a view of the wrong class under
      // one of these IDs surfaces as ClassCastException at the assignment rather than as the
      // missing-view error.
      Button itemDailyForecastClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastClickOverlay == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dateDayName;
      TextView itemDailyForecastDateDayName = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDateDayName == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dateMonthDay;
      TextView itemDailyForecastDateMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDateMonthDay == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dayHigh;
      TextView itemDailyForecastDayHigh = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDayHigh == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dayImage;
      ImageView itemDailyForecastDayImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDayImage == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dayLabel;
      TextView itemDailyForecastDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDayLabel == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dayLow;
      TextView itemDailyForecastDayLow = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDayLow == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_dayPrecipitationProbabilityView;
      PrecipitationProbabilityView itemDailyForecastDayPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDayPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_details;
      ImageView itemDailyForecastDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDetails == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_detailsGroup;
      Group itemDailyForecastDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDetailsGroup == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_detailsSpace;
      View itemDailyForecastDetailsSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDetailsSpace == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_divider;
      View itemDailyForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastDivider == null) {
        break missingId;
      }

      // Both Guidelines, left here and right later, are separate required lookups; removing either
      // from the layout makes bind throw.
      id = R.id.itemDailyForecast_leftGuideline;
      Guideline itemDailyForecastLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastLeftGuideline == null) {
        break missingId;
      }

      // If the night Group is removed from the layout, the failure is reported here, before the
      // night text and image views are checked.
      id = R.id.itemDailyForecast_nightGroup;
      Group itemDailyForecastNightGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightGroup == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_nightHigh;
      TextView itemDailyForecastNightHigh = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightHigh == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_nightImage;
      ImageView itemDailyForecastNightImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightImage == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_nightLabel;
      TextView itemDailyForecastNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightLabel == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_nightLow;
      TextView itemDailyForecastNightLow = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightLow == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_nightPrecipitationProbabilityView;
      PrecipitationProbabilityView itemDailyForecastNightPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastNightPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.itemDailyForecast_rightGuideline;
      Guideline itemDailyForecastRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastRightGuideline == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twenty-one checks passed.
      id = R.id.itemDailyForecast_tracker;
      SimpleForecastWatcherButton itemDailyForecastTracker = ViewBindings.findChildViewById(rootView, id);
      if (itemDailyForecastTracker == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException when bind is given a view of
      // another type, even after all children were found; the argument order must match the
      // constructor's parameter list.
      return new ItemForecastBinding((MaterialCardView) rootView, itemDailyForecastClickOverlay,
          itemDailyForecastDateDayName, itemDailyForecastDateMonthDay, itemDailyForecastDayHigh,
          itemDailyForecastDayImage, itemDailyForecastDayLabel, itemDailyForecastDayLow,
          itemDailyForecastDayPrecipitationProbabilityView, itemDailyForecastDetails,
          itemDailyForecastDetailsGroup, itemDailyForecastDetailsSpace, itemDailyForecastDivider,
          itemDailyForecastLeftGuideline, itemDailyForecastNightGroup, itemDailyForecastNightHigh,
          itemDailyForecastNightImage, itemDailyForecastNightLabel, itemDailyForecastNightLow,
          itemDailyForecastNightPrecipitationProbabilityView, itemDailyForecastRightGuideline,
          itemDailyForecastTracker);
    }
    // Reached only by a break; getResourceName turns the stored numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
