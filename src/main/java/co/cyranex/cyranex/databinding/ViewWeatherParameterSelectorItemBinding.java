/*
 * Connects a selector item layout, a LinearLayout row holding an arrow image, an icon image and a
 * text label, to typed fields. inflate builds the view and calls bind. bind checks arrow, icon and
 * label in that order and throws a NullPointerException naming the first missing id rather than
 * returning a partial binding. Callers can attach the row at once through the three-argument
 * inflate, or leave attaching to whoever adds it later.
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

public final class ViewWeatherParameterSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView weatherParameterItemArrow;

  @NonNull
  public final ImageView weatherParameterItemIcon;

  @NonNull
  public final TextView weatherParameterItemLabel;

  private ViewWeatherParameterSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView weatherParameterItemArrow, @NonNull ImageView weatherParameterItemIcon,
      @NonNull TextView weatherParameterItemLabel) {
    this.rootView = rootView;
    this.weatherParameterItemArrow = weatherParameterItemArrow;
    this.weatherParameterItemIcon = weatherParameterItemIcon;
    this.weatherParameterItemLabel = weatherParameterItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherParameterSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherParameterSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from the layout
    // root's attributes, yet returns the row itself, so bind receives the LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.view_weather_parameter_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherParameterSelectorItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so control falls to the throw with id still set
    // to the lookup that failed; for example, a missing icon leaves id at
    // weatherParameterItem_icon.
    missingId: {
      id = R.id.weatherParameterItem_arrow;
      ImageView weatherParameterItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (weatherParameterItemArrow == null) {
        break missingId;
      }

      id = R.id.weatherParameterItem_icon;
      ImageView weatherParameterItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherParameterItemIcon == null) {
        break missingId;
      }

      id = R.id.weatherParameterItem_label;
      TextView weatherParameterItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (weatherParameterItemLabel == null) {
        break missingId;
      }

      return new ViewWeatherParameterSelectorItemBinding((LinearLayout) rootView,
          weatherParameterItemArrow, weatherParameterItemIcon, weatherParameterItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
