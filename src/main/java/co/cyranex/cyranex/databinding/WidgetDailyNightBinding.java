/*
 * Binds the widget_daily_night layout to typed references, one public final field per view
 * carrying a widgetDaily_ id. The inflate overloads inflate the layout, add it to a parent when
 * asked, and hand the tree to bind. bind looks up twenty-five child views in a fixed order and
 * builds an instance only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id. Every field is final and set only in the private constructor, so an
 * instance keeps the same view objects for its whole life.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * Instances come only from bind, since the constructor is private; the inflate methods reach it
 * through bind as well.
 */
public final class WidgetDailyNightBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout; it is not looked up by id, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a bind lookup and is never
   * null afterward, because bind throws before constructing when any lookup comes back null.
   */
  @NonNull
  public final ImageView widgetDailyBackground;

  @NonNull
  public final TextView widgetDailyDailyMaxTemperature;

  @NonNull
  public final TextView widgetDailyDailyMaxTemperatureNarrow;

  @NonNull
  public final TextView widgetDailyDailyMinTemperature;

  @NonNull
  public final TextView widgetDailyDailyMinTemperatureNarrow;

  /**
   * The binding only holds this list's reference and sets nothing on it, so its rows come from
   * code that fills it after binding.
   */
  @NonNull
  public final ListView widgetDailyDayList;

  @NonNull
  public final ImageView widgetDailyDetails;

  @NonNull
  public final FrameLayout widgetDailyDetailsContainer;

  @NonNull
  public final ImageView widgetDailyDivider;

  @NonNull
  public final LinearLayout widgetDailyLocationContainer;

  @NonNull
  public final ImageView widgetDailyLocationIcon;

  @NonNull
  public final TextView widgetDailyLocationName;

  @NonNull
  public final Button widgetDailyRefreshButton;

  @NonNull
  public final FrameLayout widgetDailyRefreshFrame;

  @NonNull
  public final ImageView widgetDailyRefreshIcon;

  @NonNull
  public final TextView widgetDailyRefreshLabel;

  @NonNull
  public final ProgressBar widgetDailyRefreshProgressbar;

  /**
   * Found under rootView by the widgetDaily_root id, so it is a LinearLayout descendant and never
   * the RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout widgetDailyRoot;

  @NonNull
  public final TextView widgetDailyTemperature;

  @NonNull
  public final TextView widgetDailyWeatherDescription;

  @NonNull
  public final LinearLayout widgetDailyWeatherDescriptionContainer;

  @NonNull
  public final TextView widgetDailyWeatherDescriptionNarrow;

  @NonNull
  public final LinearLayout widgetDailyWeatherDescriptionNarrowContainer;

  @NonNull
  public final ImageView widgetDailyWeatherIcon;

  @NonNull
  public final ImageView widgetDailyWeatherIconSmall;

  /**
   * Stores each view as given, with no checks of its own; bind is the only caller and has already
   * rejected nulls. Many parameters share a type, such as the nine TextViews, so a reordered
   * argument list in bind would compile yet bind the wrong views.
   */
  private WidgetDailyNightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetDailyBackground, @NonNull TextView widgetDailyDailyMaxTemperature,
      @NonNull TextView widgetDailyDailyMaxTemperatureNarrow,
      @NonNull TextView widgetDailyDailyMinTemperature,
      @NonNull TextView widgetDailyDailyMinTemperatureNarrow, @NonNull ListView widgetDailyDayList,
      @NonNull ImageView widgetDailyDetails, @NonNull FrameLayout widgetDailyDetailsContainer,
      @NonNull ImageView widgetDailyDivider, @NonNull LinearLayout widgetDailyLocationContainer,
      @NonNull ImageView widgetDailyLocationIcon, @NonNull TextView widgetDailyLocationName,
      @NonNull Button widgetDailyRefreshButton, @NonNull FrameLayout widgetDailyRefreshFrame,
      @NonNull ImageView widgetDailyRefreshIcon, @NonNull TextView widgetDailyRefreshLabel,
      @NonNull ProgressBar widgetDailyRefreshProgressbar, @NonNull LinearLayout widgetDailyRoot,
      @NonNull TextView widgetDailyTemperature, @NonNull TextView widgetDailyWeatherDescription,
      @NonNull LinearLayout widgetDailyWeatherDescriptionContainer,
      @NonNull TextView widgetDailyWeatherDescriptionNarrow,
      @NonNull LinearLayout widgetDailyWeatherDescriptionNarrowContainer,
      @NonNull ImageView widgetDailyWeatherIcon, @NonNull ImageView widgetDailyWeatherIconSmall) {
    this.rootView = rootView;
    this.widgetDailyBackground = widgetDailyBackground;
    this.widgetDailyDailyMaxTemperature = widgetDailyDailyMaxTemperature;
    this.widgetDailyDailyMaxTemperatureNarrow = widgetDailyDailyMaxTemperatureNarrow;
    this.widgetDailyDailyMinTemperature = widgetDailyDailyMinTemperature;
    this.widgetDailyDailyMinTemperatureNarrow = widgetDailyDailyMinTemperatureNarrow;
    this.widgetDailyDayList = widgetDailyDayList;
    this.widgetDailyDetails = widgetDailyDetails;
    this.widgetDailyDetailsContainer = widgetDailyDetailsContainer;
    this.widgetDailyDivider = widgetDailyDivider;
    this.widgetDailyLocationContainer = widgetDailyLocationContainer;
    this.widgetDailyLocationIcon = widgetDailyLocationIcon;
    this.widgetDailyLocationName = widgetDailyLocationName;
    this.widgetDailyRefreshButton = widgetDailyRefreshButton;
    this.widgetDailyRefreshFrame = widgetDailyRefreshFrame;
    this.widgetDailyRefreshIcon = widgetDailyRefreshIcon;
    this.widgetDailyRefreshLabel = widgetDailyRefreshLabel;
    this.widgetDailyRefreshProgressbar = widgetDailyRefreshProgressbar;
    this.widgetDailyRoot = widgetDailyRoot;
    this.widgetDailyTemperature = widgetDailyTemperature;
    this.widgetDailyWeatherDescription = widgetDailyWeatherDescription;
    this.widgetDailyWeatherDescriptionContainer = widgetDailyWeatherDescriptionContainer;
    this.widgetDailyWeatherDescriptionNarrow = widgetDailyWeatherDescriptionNarrow;
    this.widgetDailyWeatherDescriptionNarrowContainer = widgetDailyWeatherDescriptionNarrowContainer;
    this.widgetDailyWeatherIcon = widgetDailyWeatherIcon;
    this.widgetDailyWeatherIconSmall = widgetDailyWeatherIconSmall;
  }

  /**
   * Returns the outermost view of the bound tree, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so layout attributes on the root that need a
   * parent are not resolved and the caller must place getRoot() itself.
   */
  @NonNull
  public static WidgetDailyNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates widget_daily_night with attachToRoot always false, so the inflater uses parent only
   * to build the root's layout parameters and returns the layout's own top view. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static WidgetDailyNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_daily_night, parent, false);
    // Adding by hand rather than through the inflater keeps root as the RelativeLayout itself; an
    // attaching inflate would return parent instead, and bind would then search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id fails here with bind's exception, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every widgetDaily_ id below it; a missing id
   * gives a NullPointerException and a wrong top type gives a ClassCastException at the final
   * cast.
   */
  @NonNull
  public static WidgetDailyNightBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // Lookups stop at the first gap, so just one id is reported: with widgetDaily_divider and
    // widgetDaily_weatherIcon both absent, the check after the divider lookup breaks out and the
    // message names only the divider id.
    missingId: {
      id = R.id.widgetDaily_background;
      // findChildViewById returns its result typed to this local variable, so a view of another
      // class carrying this id fails with a ClassCastException instead of a null.
      ImageView widgetDailyBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyBackground == null) {
        break missingId;
      }

      id = R.id.widgetDaily_dailyMaxTemperature;
      TextView widgetDailyDailyMaxTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDailyMaxTemperature == null) {
        break missingId;
      }

      id = R.id.widgetDaily_dailyMaxTemperatureNarrow;
      TextView widgetDailyDailyMaxTemperatureNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDailyMaxTemperatureNarrow == null) {
        break missingId;
      }

      id = R.id.widgetDaily_dailyMinTemperature;
      TextView widgetDailyDailyMinTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDailyMinTemperature == null) {
        break missingId;
      }

      id = R.id.widgetDaily_dailyMinTemperatureNarrow;
      TextView widgetDailyDailyMinTemperatureNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDailyMinTemperatureNarrow == null) {
        break missingId;
      }

      id = R.id.widgetDaily_dayList;
      ListView widgetDailyDayList = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDayList == null) {
        break missingId;
      }

      id = R.id.widgetDaily_details;
      ImageView widgetDailyDetails = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDetails == null) {
        break missingId;
      }

      id = R.id.widgetDaily_detailsContainer;
      FrameLayout widgetDailyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.widgetDaily_divider;
      ImageView widgetDailyDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyDivider == null) {
        break missingId;
      }

      id = R.id.widgetDaily_locationContainer;
      LinearLayout widgetDailyLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyLocationContainer == null) {
        break missingId;
      }

      id = R.id.widgetDaily_locationIcon;
      ImageView widgetDailyLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyLocationIcon == null) {
        break missingId;
      }

      id = R.id.widgetDaily_locationName;
      TextView widgetDailyLocationName = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyLocationName == null) {
        break missingId;
      }

      id = R.id.widgetDaily_refreshButton;
      Button widgetDailyRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRefreshButton == null) {
        break missingId;
      }

      id = R.id.widgetDaily_refreshFrame;
      FrameLayout widgetDailyRefreshFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRefreshFrame == null) {
        break missingId;
      }

      id = R.id.widgetDaily_refreshIcon;
      ImageView widgetDailyRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRefreshIcon == null) {
        break missingId;
      }

      id = R.id.widgetDaily_refreshLabel;
      TextView widgetDailyRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRefreshLabel == null) {
        break missingId;
      }

      id = R.id.widgetDaily_refreshProgressbar;
      ProgressBar widgetDailyRefreshProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRefreshProgressbar == null) {
        break missingId;
      }

      id = R.id.widgetDaily_root;
      LinearLayout widgetDailyRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyRoot == null) {
        break missingId;
      }

      id = R.id.widgetDaily_temperature;
      TextView widgetDailyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyTemperature == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherDescription;
      TextView widgetDailyWeatherDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherDescription == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherDescriptionContainer;
      LinearLayout widgetDailyWeatherDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherDescriptionNarrow;
      TextView widgetDailyWeatherDescriptionNarrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherDescriptionNarrow == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherDescriptionNarrowContainer;
      LinearLayout widgetDailyWeatherDescriptionNarrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherDescriptionNarrowContainer == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherIcon;
      ImageView widgetDailyWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherIcon == null) {
        break missingId;
      }

      id = R.id.widgetDaily_weatherIconSmall;
      ImageView widgetDailyWeatherIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherIconSmall == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; even then the cast throws
      // ClassCastException if the top view is not a RelativeLayout. Arguments follow the
      // constructor's parameter order exactly.
      return new WidgetDailyNightBinding((RelativeLayout) rootView, widgetDailyBackground,
          widgetDailyDailyMaxTemperature, widgetDailyDailyMaxTemperatureNarrow,
          widgetDailyDailyMinTemperature, widgetDailyDailyMinTemperatureNarrow,
          widgetDailyDayList, widgetDailyDetails, widgetDailyDetailsContainer, widgetDailyDivider,
          widgetDailyLocationContainer, widgetDailyLocationIcon, widgetDailyLocationName,
          widgetDailyRefreshButton, widgetDailyRefreshFrame, widgetDailyRefreshIcon,
          widgetDailyRefreshLabel, widgetDailyRefreshProgressbar, widgetDailyRoot,
          widgetDailyTemperature, widgetDailyWeatherDescription,
          widgetDailyWeatherDescriptionContainer, widgetDailyWeatherDescriptionNarrow,
          widgetDailyWeatherDescriptionNarrowContainer, widgetDailyWeatherIcon,
          widgetDailyWeatherIconSmall);
    }
    // Only reached through a break, so id still holds the failing lookup's id; getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it; for an
    // absent list the message ends with id/widgetDaily_dayList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
