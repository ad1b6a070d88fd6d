/*
 * Wraps one inflated place card and exposes its twenty child views as final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree from the
 * item_general_place layout and pass its root to bind. bind looks up every required child by id in
 * a fixed order and stops at the first one not found, throwing a NullPointerException that names
 * it. Only bind calls the private constructor, so every instance holds non-null views that all sit
 * under the same root card, which getRoot hands out for attaching to a list or parent.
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

/**
 * Holds references only and has no update logic; it is built once per inflated card and the card's
 * contents are changed through the public view fields.
 */
public final class ItemGeneralPlaceBinding implements ViewBinding {
  /**
   * Private and typed as MaterialCardView, because bind casts the layout root to that type;
   * callers reach it only through getRoot.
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
   * A ConstraintLayout Group changes the visibility of all the views it references at once, so
   * toggling this field shows or hides a whole block of the card in one call.
   */
  @NonNull
  public final Group placeItemInfoGroup;

  @NonNull
  public final ImageView placeItemReorderDragIndicator;

  /**
   * A ShimmerFrameLayout draws a moving shimmer over whatever it contains, so the views inside it
   * can be shown as a loading placeholder.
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

  /**
   * Private so that only bind can build an instance, and only after every view has passed its null
   * check. Many parameters share the type ImageView or TextView, so swapping two of them here or
   * in bind's call would still compile but would wire the wrong views to the fields.
   */
  private ItemGeneralPlaceBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView placeItemDeleteIndicator, @NonNull ImageView placeItemEditIndicator,
      @NonNull ImageView placeItemIcon, @NonNull Group placeItemInfoGroup,
      @NonNull ImageView placeItemReorderDragIndicator,
      @NonNull ShimmerFrameLayout placeItemShimmerContainer,
      @NonNull TextView placeItemTemperature,
      @NonNull ShimmerFrameLayout placeItemTemperatureContainer, @NonNull TextView placeItemTime,
      @NonNull TextView placeItemTitle, @NonNull TextView placeItemTodayTemperatureMax,
      @NonNull TextView placeItemTodayTemperatureMin,
      @NonNull ImageView placeItemTodayWeatherCodeIcon, @NonNull Group placeItemTodayWeatherGroup,
      @NonNull TextView placeItemTodayWeatherLabel, @NonNull TextView placeItemTomorrowTemperatureMax,
      @NonNull TextView placeItemTomorrowTemperatureMin,
      @NonNull ImageView placeItemTomorrowWeatherCodeIcon,
      @NonNull Group placeItemTomorrowWeatherGroup,
      @NonNull TextView placeItemTomorrowWeatherLabel) {
    this.rootView = rootView;
    this.placeItemDeleteIndicator = placeItemDeleteIndicator;
    this.placeItemEditIndicator = placeItemEditIndicator;
    this.placeItemIcon = placeItemIcon;
    this.placeItemInfoGroup = placeItemInfoGroup;
    this.placeItemReorderDragIndicator = placeItemReorderDragIndicator;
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

  /**
   * Returns the card itself, the outermost view of the layout; the return type is narrowed from
   * View so callers get card methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_* attributes against a
   * container, so this suits views whose layout params are set when they are added later.
   */
  @NonNull
  public static ItemGeneralPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to supply layout params; attaching is done here with
   * addView, because asking the inflater to attach would make it return the parent rather than the
   * card. If attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemGeneralPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_general_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView with ViewBindings.findChildViewById. id is set
   * before each lookup, so after a failed check it still holds the id that was not found. A
   * missing view makes the method throw, never return null.
   */
  @NonNull
  public static ItemGeneralPlaceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Completing the block normally reaches the return, and any break jumps past it to the throw.
    // For example, if placeItem_time is absent, the first eight lookups succeed, id is set to
    // placeItem_time, its lookup yields null, and the message names that id.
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

      id = R.id.placeItem_reorderDragIndicator;
      ImageView placeItemReorderDragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (placeItemReorderDragIndicator == null) {
        break missingId;
      }

      // The id keeps the capital S as it is spelled in the layout, while the field name is
      // camel-cased; renaming the id in the layout renames this constant.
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

      // The cast runs only after all twenty lookups succeed; if the layout root is not a
      // MaterialCardView, it throws a ClassCastException instead of the missing-view error.
      return new ItemGeneralPlaceBinding((MaterialCardView) rootView, placeItemDeleteIndicator,
          placeItemEditIndicator, placeItemIcon, placeItemInfoGroup, placeItemReorderDragIndicator,
          placeItemShimmerContainer, placeItemTemperature, placeItemTemperatureContainer,
          placeItemTime, placeItemTitle, placeItemTodayTemperatureMax, placeItemTodayTemperatureMin,
          placeItemTodayWeatherCodeIcon, placeItemTodayWeatherGroup, placeItemTodayWeatherLabel,
          placeItemTomorrowTemperatureMax, placeItemTomorrowTemperatureMin,
          placeItemTomorrowWeatherCodeIcon, placeItemTomorrowWeatherGroup,
          placeItemTomorrowWeatherLabel);
    }
    // Turns the numeric id into its full resource name, of the form package:id/placeItem_time, so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
