/*
 * Holds the child views of one forecast-reorder card whose root is a MaterialCardView. Both
 * inflate methods end in bind, which finds the icon, frame container, preview, drag indicator and
 * title by id and only then calls the private constructor, so every field of an instance is
 * non-null. Callers inflate or bind once and then read the fields; no other state is kept.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemWeatherForecastReorderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public view field is set once by the constructor from bind's lookup, so it points into
   * rootView's view tree.
   */
  @NonNull
  public final ImageView weatherForecastReorderItemIcon;

  @NonNull
  public final FrameLayout weatherForecastReorderItemMockupViewContainer;

  @NonNull
  public final ImageView weatherForecastReorderItemPreview;

  @NonNull
  public final ImageView weatherForecastReorderItemReorderDragIndicator;

  @NonNull
  public final TextView weatherForecastReorderItemTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemWeatherForecastReorderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView weatherForecastReorderItemIcon,
      @NonNull FrameLayout weatherForecastReorderItemMockupViewContainer,
      @NonNull ImageView weatherForecastReorderItemPreview,
      @NonNull ImageView weatherForecastReorderItemReorderDragIndicator,
      @NonNull TextView weatherForecastReorderItemTitle) {
    this.rootView = rootView;
    this.weatherForecastReorderItemIcon = weatherForecastReorderItemIcon;
    this.weatherForecastReorderItemMockupViewContainer = weatherForecastReorderItemMockupViewContainer;
    this.weatherForecastReorderItemPreview = weatherForecastReorderItemPreview;
    this.weatherForecastReorderItemReorderDragIndicator = weatherForecastReorderItemReorderDragIndicator;
    this.weatherForecastReorderItemTitle = weatherForecastReorderItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherForecastReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherForecastReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the card itself, which bind needs as its
    // root; parent only lends layout params, and addView below does the attaching, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_weather_forecast_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherForecastReorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first miss decides the reported id; if the icon
      // and title are both missing, only the icon's id appears in the error.
      id = R.id.weatherForecastReorderItem_icon;
      ImageView weatherForecastReorderItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderItemIcon == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderItem_mockupViewContainer;
      FrameLayout weatherForecastReorderItemMockupViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderItemMockupViewContainer == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderItem_preview;
      ImageView weatherForecastReorderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderItemPreview == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderItem_reorderDragIndicator;
      ImageView weatherForecastReorderItemReorderDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderItemReorderDragIndicator == null) {
        break missingId;
      }

      id = R.id.weatherForecastReorderItem_title;
      TextView weatherForecastReorderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastReorderItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView.
      return new ItemWeatherForecastReorderBinding((MaterialCardView) rootView,
          weatherForecastReorderItemIcon, weatherForecastReorderItemMockupViewContainer,
          weatherForecastReorderItemPreview, weatherForecastReorderItemReorderDragIndicator,
          weatherForecastReorderItemTitle);
    }
    // id still holds the value set before the failing lookup, so the message names exactly that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
