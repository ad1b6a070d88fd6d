/*
 * Wraps one hourly forecast row whose root is a ConstraintLayout and exposes its five child views
 * as final fields. The inflate overloads build the tree from the item_hourly_forecast layout and
 * pass it to bind. bind finds each child by id in order and throws a NullPointerException naming
 * the first one that is absent. Only bind calls the private constructor, so instances never hold
 * null views. Unlike the card variant, the precipitation probability here is a plain TextView.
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

public final class ItemHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hourlyForecastItemIconImageView;

  @NonNull
  public final TextView hourlyForecastItemPrecipitationProbability;

  @NonNull
  public final TextView hourlyForecastItemTime;

  @NonNull
  public final TextView hourlyForecastItemTimeAmpm;

  @NonNull
  public final TextView hourlyForecastItemValue;

  /**
   * Only bind calls this; four parameters are TextViews, so swapping any two here or in bind's
   * call would compile and still wire the wrong view to a field.
   */
  private ItemHourlyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hourlyForecastItemIconImageView,
      @NonNull TextView hourlyForecastItemPrecipitationProbability,
      @NonNull TextView hourlyForecastItemTime, @NonNull TextView hourlyForecastItemTimeAmpm,
      @NonNull TextView hourlyForecastItemValue) {
    this.rootView = rootView;
    this.hourlyForecastItemIconImageView = hourlyForecastItemIconImageView;
    this.hourlyForecastItemPrecipitationProbability = hourlyForecastItemPrecipitationProbability;
    this.hourlyForecastItemTime = hourlyForecastItemTime;
    this.hourlyForecastItemTimeAmpm = hourlyForecastItemTimeAmpm;
    this.hourlyForecastItemValue = hourlyForecastItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but is told not to attach, since attaching
   * through it would return the parent instead of the row root; addView needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static ItemHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hourly_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed check breaks out with id still set to the view it was looking for, so the error
   * can name it. The root is cast to ConstraintLayout only after every lookup succeeds, so a
   * different root type fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ItemHourlyForecastBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.hourlyForecastItem_iconImageView;
      ImageView hourlyForecastItemIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastItemIconImageView == null) {
        break missingId;
      }

      id = R.id.hourlyForecastItem_precipitationProbability;
      TextView hourlyForecastItemPrecipitationProbability = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastItemPrecipitationProbability == null) {
        break missingId;
      }

      id = R.id.hourlyForecastItem_time;
      TextView hourlyForecastItemTime = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastItemTime == null) {
        break missingId;
      }

      id = R.id.hourlyForecastItem_time_ampm;
      TextView hourlyForecastItemTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastItemTimeAmpm == null) {
        break missingId;
      }

      id = R.id.hourlyForecastItem_value;
      TextView hourlyForecastItemValue = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastItemValue == null) {
        break missingId;
      }

      return new ItemHourlyForecastBinding((ConstraintLayout) rootView,
          hourlyForecastItemIconImageView, hourlyForecastItemPrecipitationProbability,
          hourlyForecastItemTime, hourlyForecastItemTimeAmpm, hourlyForecastItemValue);
    }
    // getResourceName gives the readable package:id/name form of the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
