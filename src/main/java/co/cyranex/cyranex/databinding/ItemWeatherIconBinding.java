/*
 * Holds the child views of one weather-icon row rooted in a ConstraintLayout: a divider View, an
 * image and a name text. inflate hands the inflated root to bind, which looks up the three
 * children by id and builds the binding only if all are found; otherwise it throws naming the
 * first missing id.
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

public final class ItemWeatherIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View weatherIconItemDivider;

  @NonNull
  public final ImageView weatherIconItemImage;

  @NonNull
  public final TextView weatherIconItemName;

  /**
   * Private; only bind constructs, after every argument has passed its null check.
   */
  private ItemWeatherIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull View weatherIconItemDivider, @NonNull ImageView weatherIconItemImage,
      @NonNull TextView weatherIconItemName) {
    this.rootView = rootView;
    this.weatherIconItemDivider = weatherIconItemDivider;
    this.weatherIconItemImage = weatherIconItemImage;
    this.weatherIconItemName = weatherIconItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself for bind; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weather_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The divider is typed only as View, so any view class with this id passes; the checks run
      // divider, image, name, and the first miss is the one reported.
      id = R.id.weatherIconItem_divider;
      View weatherIconItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconItemDivider == null) {
        break missingId;
      }

      id = R.id.weatherIconItem_image;
      ImageView weatherIconItemImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconItemImage == null) {
        break missingId;
      }

      id = R.id.weatherIconItem_name;
      TextView weatherIconItemName = ViewBindings.findChildViewById(rootView, id);
      if (weatherIconItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemWeatherIconBinding((ConstraintLayout) rootView, weatherIconItemDivider,
          weatherIconItemImage, weatherIconItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
