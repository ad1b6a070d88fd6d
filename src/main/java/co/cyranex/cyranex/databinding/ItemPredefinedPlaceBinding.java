/*
 * Gives typed access to every child of the predefined-place card. These are the title, time and
 * icon, the edit and delete indicators, and the current temperature with its shimmer container. It
 * also covers an outer shimmer container, today's and tomorrow's weather rows (min, max, code
 * icon, label) and the Groups that gather the info section and each day's row. inflate creates the
 * view and passes it to bind, and bind can also be called directly on an existing view. bind
 * resolves the nineteen children in a fixed order and stops at the first one that is missing.
 * After construction the final fields always point at the views found during that single bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ItemPredefinedPlaceBinding implements ViewBinding {
  /**
   * The card returned by getRoot. bind casts the given view to MaterialCardView, so a layout whose
   * top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView placeItemDeleteIndicator;

  @NonNull
  public final ImageView placeItemEditIndicator;

  @NonNull
  public final ImageView placeItemIcon;

  /**
   * A ConstraintLayout Group passes its visibility on to the views the layout lists under it.
   * Showing or hiding this Group therefore switches the whole info section at once, not one view.
   */
  @NonNull
  public final Group placeItemInfoGroup;

  /**
   * This is a different view from placeItemTemperatureContainer below, even though both are
   * ShimmerFrameLayouts. Each has its own id, and bind requires both to be present.
   */
  @NonNull
  public final ShimmerFrameLayout placeItemShimmerContainer;

  @NonNull
  public final TextView placeItemTemperature;

  @NonNull
  public final ShimmerFrameLayout placeItemTemperatureContainer;

  @NonNull
  public final TextView placeItemTime;

  @NonNull
  public final TextView placeItemTitle;

  @NonNull
  public final TextView placeItemTodayTemperatureMax;

  @NonNull
  public final TextView placeItemTodayTemperatureMin;

  @NonNull
  public final ImageView placeItemTodayWeatherCodeIcon;

  /**
   * Used like placeItemInfoGroup, but for today's row only; tomorrow's row has its own Group, so
   * the two days can be shown or hidden separately.
   */
  @NonNull
  public final Group placeItemTodayWeatherGroup;

  @NonNull
  public final TextView placeItemTodayWeatherLabel;

  @NonNull
  public final TextView placeItemTomorrowTemperatureMax;

  @NonNull
  public final TextView placeItemTomorrowTemperatureMin;

  @NonNull
  public final ImageView placeItemTomorrowWeatherCodeIcon;

  @NonNull
  public final Group placeItemTomorrowWeatherGroup;

  @NonNull
  public final TextView placeItemTomorrowWeatherLabel;

  private ItemPredefinedPlaceBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView placeItemDeleteIndicator, @NonNull ImageView placeItemEditIndicator,
      @NonNull ImageView placeItemIcon, @NonNull Group placeItemInfoGroup,
      @NonNull ShimmerFrameLayout placeItemShimmerContainer, @NonNull TextView placeItemTemperature,
      @NonNull ShimmerFrameLayout placeItemTemperatureContainer, @NonNull TextView placeItemTime,
      @NonNull TextView placeItemTitle, @NonNull TextView placeItemTodayTemperatureMax,
      @NonNull TextView placeItemTodayTemperatureMin,
      @NonNull ImageView placeItemTodayWeatherCodeIcon, @NonNull Group placeItemTodayWeatherGroup,
      @NonNull TextView placeItemTodayWeatherLabel,
      @NonNull TextView placeItemTomorrowTemperatureMax,
      @NonNull TextView placeItemTomorrowTemperatureMin,
      @NonNull ImageView placeItemTomorrowWeatherCodeIcon,
      @NonNull Group placeItemTomorrowWeatherGroup,
      @NonNull TextView placeItemTomorrowWeatherLabel) {
    this.rootView = rootView;
    this.placeItemDeleteIndicator = placeItemDeleteIndicator;
    this.placeItemEditIndicator = placeItemEditIndicator;
    this.placeItemIcon = placeItemIcon;
    this.placeItemInfoGroup = placeItemInfoGroup;
    this.placeItemShimmerContainer = placeItemShimmerContainer;
    this.placeItemTemperature = placeItemTemperature;
    this.placeItemTemperatureContainer = placeItemTemperatureContainer;
    this.placeItemTime = placeItemTime;
    this.placeItemTitle = placeItemTitle;
    this.placeItemTodayTemperatureMax = placeItemTodayTemperatureMax;
    this.placeItemTodayTemperatureMin = placeItemTodayTemperatureMin;
    this.placeItemTodayWeatherCodeIcon = placeItemTodayWeatherCodeIcon;
    this.placeItemTodayWeatherGroup = placeItemTodayWeatherGroup;
    this.placeItemTodayWeatherLabel = placeItemTodayWeatherLabel;
    this.placeItemTomorrowTemperatureMax = placeItemTomorrowTemperatureMax;
    this.placeItemTomorrowTemperatureMin = placeItemTomorrowTemperatureMin;
    this.placeItemTomorrowWeatherCodeIcon = placeItemTomorrowWeatherCodeIcon;
    this.placeItemTomorrowWeatherGroup = placeItemTomorrowWeatherGroup;
    this.placeItemTomorrowWeatherLabel = placeItemTomorrowWeatherLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredefinedPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root whose layout params do not come from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredefinedPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and the real attach happens in
    // addView below. Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_predefined_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredefinedPlaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path, with id holding the failed lookup. For
    // example, if placeItem_time is missing, the seven lookups before it pass, the eighth breaks,
    // and the message names placeItem_time. Lookups after it never run, so a second missing view
    // is only reported once the first is present.
    missingId: {
      id = R.id.placeItem_deleteIndicator;
      ImageView placeItemDeleteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (placeItemDeleteIndicator == null) {
        break missingId;
      }

      id = R.id.placeItem_editIndicator;
      ImageView placeItemEditIndicator = ViewBindings.findChildViewById(rootView, id);
      if (placeItemEditIndicator == null) {
        break missingId;
      }

      id = R.id.placeItem_icon;
      ImageView placeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeItemIcon == null) {
        break missingId;
      }

      id = R.id.placeItem_infoGroup;
      Group placeItemInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeItemInfoGroup == null) {
        break missingId;
      }

      // This id is spelled with a capital S, unlike its neighbours. The lookup matches only that
      // exact resource name, so the layout must keep the same spelling.
      id = R.id.placeItem_ShimmerContainer;
      ShimmerFrameLayout placeItemShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeItemShimmerContainer == null) {
        break missingId;
      }

      id = R.id.placeItem_temperature;
      TextView placeItemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTemperature == null) {
        break missingId;
      }

      id = R.id.placeItem_temperatureContainer;
      // Typed as ShimmerFrameLayout with no check, so the layout element behind this id must be
      // that class, since the assignment depends on its runtime type.
      ShimmerFrameLayout placeItemTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTemperatureContainer == null) {
        break missingId;
      }

      id = R.id.placeItem_time;
      TextView placeItemTime = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTime == null) {
        break missingId;
      }

      id = R.id.placeItem_title;
      TextView placeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTitle == null) {
        break missingId;
      }

      id = R.id.placeItem_todayTemperatureMax;
      TextView placeItemTodayTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTodayTemperatureMax == null) {
        break missingId;
      }

      id = R.id.placeItem_todayTemperatureMin;
      TextView placeItemTodayTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTodayTemperatureMin == null) {
        break missingId;
      }

      id = R.id.placeItem_todayWeatherCodeIcon;
      ImageView placeItemTodayWeatherCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTodayWeatherCodeIcon == null) {
        break missingId;
      }

      id = R.id.placeItem_todayWeatherGroup;
      Group placeItemTodayWeatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTodayWeatherGroup == null) {
        break missingId;
      }

      id = R.id.placeItem_todayWeatherLabel;
      TextView placeItemTodayWeatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTodayWeatherLabel == null) {
        break missingId;
      }

      id = R.id.placeItem_tomorrowTemperatureMax;
      TextView placeItemTomorrowTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTomorrowTemperatureMax == null) {
        break missingId;
      }

      id = R.id.placeItem_tomorrowTemperatureMin;
      TextView placeItemTomorrowTemperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTomorrowTemperatureMin == null) {
        break missingId;
      }

      id = R.id.placeItem_tomorrowWeatherCodeIcon;
      ImageView placeItemTomorrowWeatherCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTomorrowWeatherCodeIcon == null) {
        break missingId;
      }

      id = R.id.placeItem_tomorrowWeatherGroup;
      Group placeItemTomorrowWeatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTomorrowWeatherGroup == null) {
        break missingId;
      }

      id = R.id.placeItem_tomorrowWeatherLabel;
      TextView placeItemTomorrowWeatherLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeItemTomorrowWeatherLabel == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many neighbours share a type
      // (TextView, ImageView, Group), so swapping two of them would still compile but bind the
      // wrong view to a field.
      return new ItemPredefinedPlaceBinding((MaterialCardView) rootView, placeItemDeleteIndicator,
          placeItemEditIndicator, placeItemIcon, placeItemInfoGroup, placeItemShimmerContainer,
          placeItemTemperature, placeItemTemperatureContainer, placeItemTime, placeItemTitle,
          placeItemTodayTemperatureMax, placeItemTodayTemperatureMin, placeItemTodayWeatherCodeIcon,
          placeItemTodayWeatherGroup, placeItemTodayWeatherLabel, placeItemTomorrowTemperatureMax,
          placeItemTomorrowTemperatureMin, placeItemTomorrowWeatherCodeIcon,
          placeItemTomorrowWeatherGroup, placeItemTomorrowWeatherLabel);
    }
    // getResourceName returns the package:type/entry form, so the exception text names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
