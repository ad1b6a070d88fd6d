/*
 * Holds the views of one daily widget row rooted in a RelativeLayout: day-in-month, day name, max
 * and min temperature, precipitation probability and a weather icon. bind finds each child by id,
 * stopping with an exception at the first miss, and passes them to the private constructor
 * together with the root. The root is exposed twice, through getRoot() and as dailyWidgetItemRoot,
 * both pointing at one object.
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

public final class ItemWidgetDailyBinding implements ViewBinding {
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
   * Not looked up by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout dailyWidgetItemRoot;

  @NonNull
  public final ImageView dailyWidgetItemWeatherIcon;

  /**
   * Private; bind is the sole caller and null-checks each child first.
   */
  private ItemWidgetDailyBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWidgetDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row, which bind must receive as its root;
    // addView attaches it afterwards, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run day-in-month, day name, max, min, precipitation, icon; the first miss is the
      // id reported.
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

      // The root is the RelativeLayout itself rather than a child, so it needs no lookup or null
      // check and is cast in place; a root of another class throws ClassCastException here, before
      // the icon is looked up.
      RelativeLayout dailyWidgetItemRoot = (RelativeLayout) rootView;

      id = R.id.dailyWidgetItem_weatherIcon;
      ImageView dailyWidgetItemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemWeatherIcon == null) {
        break missingId;
      }

      // rootView and dailyWidgetItemRoot are the same RelativeLayout, passed as two constructor
      // arguments.
      return new ItemWidgetDailyBinding((RelativeLayout) rootView, dailyWidgetItemDayInMonth,
          dailyWidgetItemDayName, dailyWidgetItemMaxTemperature, dailyWidgetItemMinTemperature,
          dailyWidgetItemPrecipitationProbability, dailyWidgetItemRoot, dailyWidgetItemWeatherIcon);
    }
    // id is still the last id tried, so the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
