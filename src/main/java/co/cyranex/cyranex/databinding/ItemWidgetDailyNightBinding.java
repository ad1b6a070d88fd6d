/*
 * Binds the views of the item_widget_daily_night layout to typed final fields. The inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind looks up each child
 * by id and, only if all of them are found, hands them to the private constructor. A caller can
 * also skip inflate and pass an already inflated root straight to bind. The object keeps nothing
 * but these references, and being final they point at the same views for the life of the binding.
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

public final class ItemWidgetDailyNightBinding implements ViewBinding {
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
   * Holds the same object as rootView, because bind fills both from the root cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dailyWidgetItemRoot;

  @NonNull
  public final ImageView dailyWidgetItemWeatherIcon;

  private ItemWidgetDailyNightBinding(@NonNull RelativeLayout rootView,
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
  public static ItemWidgetDailyNightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDailyNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it, while false keeps
    // attachment to the addView call below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_daily_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDailyNightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return to the code after the block, with id still naming
    // the absent view. Lookups run in the listed order, so if dayName and maxTemperature are both
    // missing, only dayName is reported.
    missingId: {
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

      // The root doubles as the dailyWidgetItemRoot view. This cast runs before the weatherIcon
      // lookup, so a root that is not a RelativeLayout throws ClassCastException even when the
      // icon is also missing.
      RelativeLayout dailyWidgetItemRoot = (RelativeLayout) rootView;

      id = R.id.dailyWidgetItem_weatherIcon;
      ImageView dailyWidgetItemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyWidgetItemWeatherIcon == null) {
        break missingId;
      }

      return new ItemWidgetDailyNightBinding((RelativeLayout) rootView, dailyWidgetItemDayInMonth,
          dailyWidgetItemDayName, dailyWidgetItemMaxTemperature, dailyWidgetItemMinTemperature,
          dailyWidgetItemPrecipitationProbability, dailyWidgetItemRoot, dailyWidgetItemWeatherIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; the throw means no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
