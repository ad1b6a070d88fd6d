/*
 * Wraps one hourly forecast card and exposes its five child views as final fields. The inflate
 * overloads build the view tree from the item_hourly_card layout and pass its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first one it cannot find.
 * Only bind calls the private constructor, so every instance holds non-null views under one
 * MaterialCardView root.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;

import com.google.android.material.card.MaterialCardView;

public final class ItemHourlyCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final PrecipitationProbabilityView hourlyCardItemPrecipitationProbabilityView;

  @NonNull
  public final TextView hourlyCardItemTime;

  @NonNull
  public final TextView hourlyCardItemTimeAmpm;

  @NonNull
  public final TextView hourlyCardItemValue;

  @NonNull
  public final ImageView hourlyCardItemWeatherCodeImage;

  /**
   * Only bind calls this, after its null checks; three parameters are TextViews, so their order
   * must match the call in bind or the time, am/pm and value fields would be swapped without a
   * compile error.
   */
  private ItemHourlyCardBinding(@NonNull MaterialCardView rootView,
      @NonNull PrecipitationProbabilityView hourlyCardItemPrecipitationProbabilityView,
      @NonNull TextView hourlyCardItemTime, @NonNull TextView hourlyCardItemTimeAmpm,
      @NonNull TextView hourlyCardItemValue, @NonNull ImageView hourlyCardItemWeatherCodeImage) {
    this.rootView = rootView;
    this.hourlyCardItemPrecipitationProbabilityView = hourlyCardItemPrecipitationProbabilityView;
    this.hourlyCardItemTime = hourlyCardItemTime;
    this.hourlyCardItemTimeAmpm = hourlyCardItemTimeAmpm;
    this.hourlyCardItemValue = hourlyCardItemValue;
    this.hourlyCardItemWeatherCodeImage = hourlyCardItemWeatherCodeImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attaching is done with addView; a
   * true attachToParent with a null parent fails in addView.
   */
  @NonNull
  public static ItemHourlyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hourly_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id whose lookup ran last, so a break leaves it pointing at the missing
   * view. If the root is not a MaterialCardView, the cast in the return throws a
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ItemHourlyCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.hourlyCardItem_precipitationProbabilityView;
      PrecipitationProbabilityView hourlyCardItemPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardItemPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.hourlyCardItem_time;
      TextView hourlyCardItemTime = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardItemTime == null) {
        break missingId;
      }

      id = R.id.hourlyCardItem_time_ampm;
      TextView hourlyCardItemTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardItemTimeAmpm == null) {
        break missingId;
      }

      id = R.id.hourlyCardItem_value;
      TextView hourlyCardItemValue = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardItemValue == null) {
        break missingId;
      }

      id = R.id.hourlyCardItem_weatherCodeImage;
      ImageView hourlyCardItemWeatherCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCardItemWeatherCodeImage == null) {
        break missingId;
      }

      return new ItemHourlyCardBinding((MaterialCardView) rootView,
          hourlyCardItemPrecipitationProbabilityView, hourlyCardItemTime, hourlyCardItemTimeAmpm,
          hourlyCardItemValue, hourlyCardItemWeatherCodeImage);
    }
    // Turns the numeric id into its full resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
