/*
 * Binds the item_severe_weather_event layout, whose root is a LinearLayout, to an icon and a text
 * view. inflate creates the view and passes its root to bind, which finds both children by id and
 * only then calls the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemSevereWeatherEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSevereWeatherEventIcon;

  @NonNull
  public final TextView itemSevereWeatherEventText;

  private ItemSevereWeatherEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSevereWeatherEventIcon,
      @NonNull TextView itemSevereWeatherEventText) {
    this.rootView = rootView;
    this.itemSevereWeatherEventIcon = itemSevereWeatherEventIcon;
    this.itemSevereWeatherEventText = itemSevereWeatherEventText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSevereWeatherEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since it is used directly in addView.
   */
  @NonNull
  public static ItemSevereWeatherEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root even when a parent is given; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_severe_weather_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSevereWeatherEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The icon is checked before the text, so when both are missing, the icon id is the one
    // reported.
    missingId: {
      id = R.id.itemSevereWeatherEvent_icon;
      ImageView itemSevereWeatherEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSevereWeatherEventIcon == null) {
        break missingId;
      }

      id = R.id.itemSevereWeatherEvent_text;
      TextView itemSevereWeatherEventText = ViewBindings.findChildViewById(rootView, id);
      if (itemSevereWeatherEventText == null) {
        break missingId;
      }

      // The cast makes bind require a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new ItemSevereWeatherEventBinding((LinearLayout) rootView, itemSevereWeatherEventIcon,
          itemSevereWeatherEventText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
