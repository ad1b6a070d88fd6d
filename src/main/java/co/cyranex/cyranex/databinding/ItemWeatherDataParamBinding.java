/*
 * Holds typed references to the four views of the item_weather_data_param card: an info icon, a
 * ParameterView, a background image and a Guideline. inflate creates the layout detached, adds it
 * to parent only when asked and passes the root to bind. bind resolves each child by id in that
 * order and throws a NullPointerException naming the first id absent. Instances exist only through
 * bind, so every public field is non-null and the root is a MaterialCardView.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ParameterView;

import com.google.android.material.card.MaterialCardView;

public final class ItemWeatherDataParamBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView hourlyDetailsParamItemInfoIcon;

  @NonNull
  public final ParameterView hourlyDetailsParamItemParam;

  @NonNull
  public final ImageView hourlyDetailsParamItemParamBackground;

  /**
   * A ConstraintLayout Guideline, looked up like any other child so code can read or move its
   * position at run time.
   */
  @NonNull
  public final Guideline hourlyDetailsParamItemParamBackgroundTopGuideline;

  /**
   * Private and called only from bind once all four children have been found.
   */
  private ItemWeatherDataParamBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView hourlyDetailsParamItemInfoIcon,
      @NonNull ParameterView hourlyDetailsParamItemParam,
      @NonNull ImageView hourlyDetailsParamItemParamBackground,
      @NonNull Guideline hourlyDetailsParamItemParamBackgroundTopGuideline) {
    this.rootView = rootView;
    this.hourlyDetailsParamItemInfoIcon = hourlyDetailsParamItemInfoIcon;
    this.hourlyDetailsParamItemParam = hourlyDetailsParamItemParam;
    this.hourlyDetailsParamItemParamBackground = hourlyDetailsParamItemParamBackground;
    this.hourlyDetailsParamItemParamBackgroundTopGuideline = hourlyDetailsParamItemParamBackgroundTopGuideline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherDataParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherDataParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card root instead of parent, which is what bind
    // expects. parent must be non-null when attachToParent is true because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_weather_data_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherDataParamBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    // The labeled block gives each failed lookup one shared exit into the error path below.
    missingId: {
      id = R.id.hourlyDetailsParamItem_infoIcon;
      ImageView hourlyDetailsParamItemInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsParamItemInfoIcon == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsParamItem_param;
      // The view under this id must be a ParameterView or subclass, otherwise the assignment fails
      // with ClassCastException rather than the missing-view error.
      ParameterView hourlyDetailsParamItemParam = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsParamItemParam == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsParamItem_paramBackground;
      ImageView hourlyDetailsParamItemParamBackground = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsParamItemParamBackground == null) {
        break missingId;
      }

      id = R.id.hourlyDetailsParamItem_paramBackgroundTopGuideline;
      // A Guideline is required like the other children; a layout variant without it makes bind
      // throw even if the visible views are present.
      Guideline hourlyDetailsParamItemParamBackgroundTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDetailsParamItemParamBackgroundTopGuideline == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new ItemWeatherDataParamBinding((MaterialCardView) rootView,
          hourlyDetailsParamItemInfoIcon, hourlyDetailsParamItemParam,
          hourlyDetailsParamItemParamBackground, hourlyDetailsParamItemParamBackgroundTopGuideline);
    }
    // id is the first lookup in the order above that returned null, resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
