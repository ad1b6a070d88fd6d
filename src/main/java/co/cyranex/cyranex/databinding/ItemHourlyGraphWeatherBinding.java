/*
 * Wraps one column of the hourly graph and exposes its views as final fields: seven children found
 * by id plus the root itself. The inflate overloads build the tree from the
 * item_hourly_graph_weather layout and pass its root to bind. bind checks each child in order and
 * throws a NullPointerException naming the first one it cannot find. The root is reachable both
 * through getRoot and through the hourlyGraphWeatherItemRoot field, and both refer to the same
 * object.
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
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

public final class ItemHourlyGraphWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourlyGraphWeatherItemDay;

  /**
   * Typed as plain View because bind needs nothing beyond visibility and layout from it, so any
   * view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View hourlyGraphWeatherItemDayDivider;

  @NonNull
  public final PrecipitationProbabilityView hourlyGraphWeatherItemPrecipitationProbabilityView;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout hourlyGraphWeatherItemRoot;

  @NonNull
  public final TextView hourlyGraphWeatherItemTime;

  @NonNull
  public final TextView hourlyGraphWeatherItemTimeAmpm;

  @NonNull
  public final TextView hourlyGraphWeatherItemValue;

  @NonNull
  public final ImageView hourlyGraphWeatherItemWeatherIcon;

  /**
   * Only bind calls this. Several TextView parameters sit side by side, so their order must match
   * the call in bind, or the day, time, am/pm and value fields would be swapped without a compile
   * error.
   */
  private ItemHourlyGraphWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourlyGraphWeatherItemDay,
      @NonNull View hourlyGraphWeatherItemDayDivider,
      @NonNull PrecipitationProbabilityView hourlyGraphWeatherItemPrecipitationProbabilityView,
      @NonNull ConstraintLayout hourlyGraphWeatherItemRoot,
      @NonNull TextView hourlyGraphWeatherItemTime,
      @NonNull TextView hourlyGraphWeatherItemTimeAmpm,
      @NonNull TextView hourlyGraphWeatherItemValue,
      @NonNull ImageView hourlyGraphWeatherItemWeatherIcon) {
    this.rootView = rootView;
    this.hourlyGraphWeatherItemDay = hourlyGraphWeatherItemDay;
    this.hourlyGraphWeatherItemDayDivider = hourlyGraphWeatherItemDayDivider;
    this.hourlyGraphWeatherItemPrecipitationProbabilityView = hourlyGraphWeatherItemPrecipitationProbabilityView;
    this.hourlyGraphWeatherItemRoot = hourlyGraphWeatherItemRoot;
    this.hourlyGraphWeatherItemTime = hourlyGraphWeatherItemTime;
    this.hourlyGraphWeatherItemTimeAmpm = hourlyGraphWeatherItemTimeAmpm;
    this.hourlyGraphWeatherItemValue = hourlyGraphWeatherItemValue;
    this.hourlyGraphWeatherItemWeatherIcon = hourlyGraphWeatherItemWeatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyGraphWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent for layout params but attaches with addView rather than through the
   * inflater, so the returned view is always the column root; a true attachToParent with a null
   * parent fails in addView.
   */
  @NonNull
  public static ItemHourlyGraphWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hourly_graph_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the last lookup, so a break reports the missing view. If the root is
   * not a ConstraintLayout, the cast on the root field throws a ClassCastException partway
   * through, after the first three lookups have succeeded.
   */
  @NonNull
  public static ItemHourlyGraphWeatherBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.hourlyGraphWeatherItem_day;
      TextView hourlyGraphWeatherItemDay = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemDay == null) {
        break missingId;
      }

      id = R.id.hourlyGraphWeatherItem_dayDivider;
      View hourlyGraphWeatherItemDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemDayDivider == null) {
        break missingId;
      }

      id = R.id.hourlyGraphWeatherItem_precipitationProbabilityView;
      PrecipitationProbabilityView hourlyGraphWeatherItemPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemPrecipitationProbabilityView == null) {
        break missingId;
      }

      // The root needs no lookup and no null check because rootView is the layout root itself; the
      // cast happens here, before the remaining lookups.
      ConstraintLayout hourlyGraphWeatherItemRoot = (ConstraintLayout) rootView;

      id = R.id.hourlyGraphWeatherItem_time;
      TextView hourlyGraphWeatherItemTime = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemTime == null) {
        break missingId;
      }

      id = R.id.hourlyGraphWeatherItem_time_ampm;
      TextView hourlyGraphWeatherItemTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemTimeAmpm == null) {
        break missingId;
      }

      id = R.id.hourlyGraphWeatherItem_value;
      TextView hourlyGraphWeatherItemValue = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemValue == null) {
        break missingId;
      }

      id = R.id.hourlyGraphWeatherItem_weatherIcon;
      ImageView hourlyGraphWeatherItemWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphWeatherItemWeatherIcon == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root field; it is the same object already
      // stored in hourlyGraphWeatherItemRoot.
      return new ItemHourlyGraphWeatherBinding((ConstraintLayout) rootView,
          hourlyGraphWeatherItemDay, hourlyGraphWeatherItemDayDivider,
          hourlyGraphWeatherItemPrecipitationProbabilityView, hourlyGraphWeatherItemRoot,
          hourlyGraphWeatherItemTime, hourlyGraphWeatherItemTimeAmpm, hourlyGraphWeatherItemValue,
          hourlyGraphWeatherItemWeatherIcon);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
