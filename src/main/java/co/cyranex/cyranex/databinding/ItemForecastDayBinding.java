/*
 * Ties the item_forecast_day layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id under that root and passes them all to the
 * private constructor. A missing child stops bind with an exception naming its resource, so no
 * instance exists with a view left unset. The fields are final and set once, so one binding serves
 * one inflated tree for its whole life.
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
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of item_forecast_day. The root is also the field forecastDayItemRoot, so that
 * field is taken without a lookup.
 */
public final class ItemForecastDayBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It holds the same object as forecastDayItemRoot.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout forecastDayItemBackground;

  /**
   * Typed as plain View, so a view of any class under this id satisfies its lookup.
   */
  @NonNull
  public final View forecastDayItemCurrentIndicator;

  @NonNull
  public final TextView forecastDayItemDate;

  @NonNull
  public final TextView forecastDayItemDay;

  @NonNull
  public final ImageView forecastDayItemEqualizer;

  @NonNull
  public final ConstraintLayout forecastDayItemEqualizerContainer;

  @NonNull
  public final MaterialCardView forecastDayItemForeground;

  @NonNull
  public final TextView forecastDayItemMaxMeasurement;

  @NonNull
  public final TextView forecastDayItemMinMeasurement;

  @NonNull
  public final PrecipitationProbabilityView forecastDayItemPrecipitationProbabilityView;

  /**
   * Holds the same object as rootView, so both fields always point at one view.
   */
  @NonNull
  public final SwipeRevealLayout forecastDayItemRoot;

  @NonNull
  public final ImageView forecastDayItemSwipeImageOption;

  @NonNull
  public final TextView forecastDayItemSwipeTextOption;

  @NonNull
  public final ImageView forecastDayItemTrackIndicator;

  @NonNull
  public final ImageView forecastDayItemWeatherCodeImage;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemForecastDayBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout forecastDayItemBackground,
      @NonNull View forecastDayItemCurrentIndicator, @NonNull TextView forecastDayItemDate,
      @NonNull TextView forecastDayItemDay, @NonNull ImageView forecastDayItemEqualizer,
      @NonNull ConstraintLayout forecastDayItemEqualizerContainer,
      @NonNull MaterialCardView forecastDayItemForeground,
      @NonNull TextView forecastDayItemMaxMeasurement,
      @NonNull TextView forecastDayItemMinMeasurement,
      @NonNull PrecipitationProbabilityView forecastDayItemPrecipitationProbabilityView,
      @NonNull SwipeRevealLayout forecastDayItemRoot,
      @NonNull ImageView forecastDayItemSwipeImageOption,
      @NonNull TextView forecastDayItemSwipeTextOption,
      @NonNull ImageView forecastDayItemTrackIndicator,
      @NonNull ImageView forecastDayItemWeatherCodeImage) {
    // The assignments do no checks. The @NonNull promise of every field rests on bind having
    // rejected nulls first.
    this.rootView = rootView;
    this.forecastDayItemBackground = forecastDayItemBackground;
    this.forecastDayItemCurrentIndicator = forecastDayItemCurrentIndicator;
    this.forecastDayItemDate = forecastDayItemDate;
    this.forecastDayItemDay = forecastDayItemDay;
    this.forecastDayItemEqualizer = forecastDayItemEqualizer;
    this.forecastDayItemEqualizerContainer = forecastDayItemEqualizerContainer;
    this.forecastDayItemForeground = forecastDayItemForeground;
    this.forecastDayItemMaxMeasurement = forecastDayItemMaxMeasurement;
    this.forecastDayItemMinMeasurement = forecastDayItemMinMeasurement;
    this.forecastDayItemPrecipitationProbabilityView = forecastDayItemPrecipitationProbabilityView;
    this.forecastDayItemRoot = forecastDayItemRoot;
    this.forecastDayItemSwipeImageOption = forecastDayItemSwipeImageOption;
    this.forecastDayItemSwipeTextOption = forecastDayItemSwipeTextOption;
    this.forecastDayItemTrackIndicator = forecastDayItemTrackIndicator;
    this.forecastDayItemWeatherCodeImage = forecastDayItemWeatherCodeImage;
  }

  /**
   * Narrows ViewBinding's View return to SwipeRevealLayout, so callers get the swipe layout
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes produce
   * no LayoutParams during inflation.
   */
  @NonNull
  public static ItemForecastDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used during inflation to build the root's LayoutParams even when
   * attachToParent is false.
   */
  @NonNull
  public static ItemForecastDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_forecast_day, parent, false);
    if (attachToParent) {
      // addView runs after inflation, using the LayoutParams built from this same parent.
      parent.addView(root);
    }
    // bind runs on both paths. If it throws, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * Accepts any view tree, from inflate or elsewhere, whose root is a SwipeRevealLayout and which
   * holds all fourteen ids below.
   */
  @NonNull
  public static ItemForecastDayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was not
    // found.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest is reported.
      id = R.id.forecastDayItem_background;
      LinearLayout forecastDayItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemBackground == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_currentIndicator;
      View forecastDayItemCurrentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemCurrentIndicator == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_date;
      TextView forecastDayItemDate = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemDate == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_day;
      TextView forecastDayItemDay = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemDay == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_equalizer;
      ImageView forecastDayItemEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemEqualizer == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_equalizerContainer;
      ConstraintLayout forecastDayItemEqualizerContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemEqualizerContainer == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_foreground;
      MaterialCardView forecastDayItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemForeground == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_maxMeasurement;
      TextView forecastDayItemMaxMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemMaxMeasurement == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_minMeasurement;
      TextView forecastDayItemMinMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemMinMeasurement == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_precipitationProbabilityView;
      // Assigning the generic lookup to this typed local inserts a cast. A view of another class
      // under this id throws ClassCastException, not the NullPointerException below.
      PrecipitationProbabilityView forecastDayItemPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_swipeImageOption;
      ImageView forecastDayItemSwipeImageOption = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemSwipeImageOption == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_swipeTextOption;
      TextView forecastDayItemSwipeTextOption = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemSwipeTextOption == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_trackIndicator;
      ImageView forecastDayItemTrackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemTrackIndicator == null) {
        break missingId;
      }

      id = R.id.forecastDayItem_weatherCodeImage;
      ImageView forecastDayItemWeatherCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayItemWeatherCodeImage == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root field is a cast.
      SwipeRevealLayout forecastDayItemRoot = (SwipeRevealLayout) rootView;
      // rootView must be a SwipeRevealLayout, or this cast throws ClassCastException.
      return new ItemForecastDayBinding((SwipeRevealLayout) rootView, forecastDayItemBackground,
          forecastDayItemCurrentIndicator, forecastDayItemDate, forecastDayItemDay,
          forecastDayItemEqualizer, forecastDayItemEqualizerContainer, forecastDayItemForeground,
          forecastDayItemMaxMeasurement, forecastDayItemMinMeasurement,
          forecastDayItemPrecipitationProbabilityView, forecastDayItemRoot,
          forecastDayItemSwipeImageOption, forecastDayItemSwipeTextOption,
          forecastDayItemTrackIndicator, forecastDayItemWeatherCodeImage);
    }
    // Reached only by a break. getResourceName turns the int id into the package:type/entry form.
    // It throws Resources.NotFoundException if id is not among rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind true, and the message tells the caller which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
