/*
 * Binds one daily-day widget row inflated from item_widget_daily_day, whose RelativeLayout root
 * holds the same six child ids as the daily row: day-in-month, day name, max and min temperature,
 * precipitation probability and a weather icon. inflate feeds bind, which collects every child or
 * throws on the first missing id, then builds the binding with the root also stored as
 * dailyWidgetItemRoot.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemWidgetDailyDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dailyWidgetItemDayInMonth;

  @NonNull
  public final TextView dailyWidgetItemDayName;

  @NonNull
  public final TextView dailyWidgetItemMaxTemperature;

  @NonNull
  public final TextView dailyWidgetItemMinTemperature;

  @NonNull
  public final TextView dailyWidgetItemPrecipitationProbability;

  /**
   * Holds the same object as rootView; the root is taken directly rather than searched for by id.
   */
  @NonNull
  public final RelativeLayout dailyWidgetItemRoot;

  @NonNull
  public final ImageView dailyWidgetItemWeatherIcon;

  /**
   * Callable only from bind, once all six children are known to exist.
   */
  private ItemWidgetDailyDayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dailyWidgetItemDayInMonth, @NonNull TextView dailyWidgetItemDayName,
      @NonNull TextView dailyWidgetItemMaxTemperature,
      @NonNull TextView dailyWidgetItemMinTemperature,
      @NonNull TextView dailyWidgetItemPrecipitationProbability,
      @NonNull RelativeLayout dailyWidgetItemRoot, @NonNull ImageView dailyWidgetItemWeatherIcon) {
    this.rootView = rootView;
    this.dailyWidgetItemDayInMonth = dailyWidgetItemDayInMonth;
    this.dailyWidgetItemDayName = dailyWidgetItemDayName;
    this.dailyWidgetItemMaxTemperature = dailyWidgetItemMaxTemperature;
    this.dailyWidgetItemMinTemperature = dailyWidgetItemMinTemperature;
    this.dailyWidgetItemPrecipitationProbability = dailyWidgetItemPrecipitationProbability;
    this.dailyWidgetItemRoot = dailyWidgetItemRoot;
    this.dailyWidgetItemWeatherIcon = dailyWidgetItemWeatherIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDailyDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDailyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row, which bind needs; parent, if
    // given, only supplies layout params until addView attaches the row, and must exist when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_daily_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDailyDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a miss id names the view that was
      // absent; for example a missing max temperature reports that id, not the min.
      id = R.id.dailyWidgetItem_dayInMonth;
      TextView dailyWidgetItemDayInMonth = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemDayInMonth == null) {
        break missingId;
      }

      id = R.id.dailyWidgetItem_dayName;
      TextView dailyWidgetItemDayName = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemDayName == null) {
        break missingId;
      }

      id = R.id.dailyWidgetItem_maxTemperature;
      TextView dailyWidgetItemMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemMaxTemperature == null) {
        break missingId;
      }

      id = R.id.dailyWidgetItem_minTemperature;
      TextView dailyWidgetItemMinTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemMinTemperature == null) {
        break missingId;
      }

      id = R.id.dailyWidgetItem_precipitationProbability;
      TextView dailyWidgetItemPrecipitationProbability = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemPrecipitationProbability == null) {
        break missingId;
      }

      // Cast rather than looked up, since it is the root itself and not a child; this cast, not
      // the one below, throws first if the root is not a RelativeLayout.
      RelativeLayout dailyWidgetItemRoot = (RelativeLayout) rootView;

      id = R.id.dailyWidgetItem_weatherIcon;
      ImageView dailyWidgetItemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemWeatherIcon == null) {
        break missingId;
      }

      // Passes the root twice: as rootView and as dailyWidgetItemRoot.
      return new ItemWidgetDailyDayBinding((RelativeLayout) rootView, dailyWidgetItemDayInMonth,
          dailyWidgetItemDayName, dailyWidgetItemMaxTemperature, dailyWidgetItemMinTemperature,
          dailyWidgetItemPrecipitationProbability, dailyWidgetItemRoot, dailyWidgetItemWeatherIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message carries the resolved resource name of the
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
