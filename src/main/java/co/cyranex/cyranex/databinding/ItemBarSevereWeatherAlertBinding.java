/*
 * Wraps the item_bar_severe_weather_alert layout, whose root is a ConstraintLayout, exposing its
 * image, label and severity dot views. Both inflate overloads go through bind, which resolves the
 * three children by id in that order. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so a returned binding holds all three views.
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

public final class ItemBarSevereWeatherAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView severeWeatherAlertItemImage;

  @NonNull
  public final TextView severeWeatherAlertItemLabel;

  @NonNull
  public final ImageView severeWeatherAlertItemSeverityDot;

  private ItemBarSevereWeatherAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView severeWeatherAlertItemImage,
      @NonNull TextView severeWeatherAlertItemLabel,
      @NonNull ImageView severeWeatherAlertItemSeverityDot) {
    this.rootView = rootView;
    this.severeWeatherAlertItemImage = severeWeatherAlertItemImage;
    this.severeWeatherAlertItemLabel = severeWeatherAlertItemLabel;
    this.severeWeatherAlertItemSeverityDot = severeWeatherAlertItemSeverityDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarSevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarSevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_bar_severe_weather_alert, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarSevereWeatherAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A lookup that fails breaks here with its own id still in id, skips the return and reaches
    // the throw below.
    missingId: {
      id = R.id.severeWeatherAlertItem_image;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // of another class fails the implicit cast with ClassCastException.
      ImageView severeWeatherAlertItemImage = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertItemImage == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertItem_label;
      TextView severeWeatherAlertItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertItemLabel == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertItem_severityDot;
      ImageView severeWeatherAlertItemSeverityDot = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertItemSeverityDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBarSevereWeatherAlertBinding((ConstraintLayout) rootView,
          severeWeatherAlertItemImage, severeWeatherAlertItemLabel, severeWeatherAlertItemSeverityDot);
    }
    // The resource name gives a readable id in the message, such as
    // co.cyranex.cyranex:id/severeWeatherAlertItem_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
