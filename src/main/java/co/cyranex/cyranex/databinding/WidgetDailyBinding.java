/*
 * Gives typed access to the child views of the widget_daily layout, so callers can use each one
 * without looking it up again. An instance comes either from one of the two inflate overloads,
 * which both end in bind, or from passing an already inflated root straight to bind. bind looks up
 * twenty-five child views by ID in a fixed order and builds the object only when every lookup
 * succeeds. The first missing view stops the search and raises an exception that names its
 * resource. The root itself is cast to RelativeLayout and returned by getRoot.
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

public final class WidgetDailyBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, cast to RelativeLayout; it is reached only
   * through getRoot and is a different view from widgetDailyRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind that
   * returned non-null, so none of them is null once an instance exists.
   */
  @NonNull
  public final ImageView widgetDailyBackground;

  @NonNull
  public final TextView widgetDailyDailyMaxTemperature;

  /**
   * Looked up by its own ID, apart from widgetDailyDailyMaxTemperature; bind fails if either one
   * is absent, so the layout must contain both.
   */
  @NonNull
  public final TextView widgetDailyDailyMaxTemperatureNarrow;

  @NonNull
  public final TextView widgetDailyDailyMinTemperature;

  @NonNull
  public final TextView widgetDailyDailyMinTemperatureNarrow;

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
   * This is a child LinearLayout found through the widgetDaily_root ID, not the binding's root;
   * getRoot returns rootView instead.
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
   * Private, so instances come only from bind, after every reference has been checked for null;
   * the constructor only stores the references it receives.
   */
  private WidgetDailyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetDailyBackground,
      @NonNull TextView widgetDailyDailyMaxTemperature,
      @NonNull TextView widgetDailyDailyMaxTemperatureNarrow,
      @NonNull TextView widgetDailyDailyMinTemperature,
      @NonNull TextView widgetDailyDailyMinTemperatureNarrow,
      @NonNull ListView widgetDailyDayList, @NonNull ImageView widgetDailyDetails,
      @NonNull FrameLayout widgetDailyDetailsContainer, @NonNull ImageView widgetDailyDivider,
      @NonNull LinearLayout widgetDailyLocationContainer,
      @NonNull ImageView widgetDailyLocationIcon, @NonNull TextView widgetDailyLocationName,
      @NonNull Button widgetDailyRefreshButton, @NonNull FrameLayout widgetDailyRefreshFrame,
      @NonNull ImageView widgetDailyRefreshIcon, @NonNull TextView widgetDailyRefreshLabel,
      @NonNull ProgressBar widgetDailyRefreshProgressbar, @NonNull LinearLayout widgetDailyRoot,
      @NonNull TextView widgetDailyTemperature,
      @NonNull TextView widgetDailyWeatherDescription,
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
   * Satisfies ViewBinding by returning the RelativeLayout given to bind; for a binding made by
   * inflate, this is the layout's own top view, not the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated hierarchy is attached to nothing and the
   * layout's root gets no parent to build layout parameters from.
   */
  @NonNull
  public static WidgetDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attachToParent is true. This makes
    // LayoutInflater return the layout's own root rather than the parent, which bind needs for its
    // RelativeLayout cast, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.widget_daily, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; attaching happens here, after inflation, and before the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached, if that was requested, when bind runs, so a missing child
    // leaves the inflated tree inside parent even though the exception means no binding is
    // returned.
    return bind(root);
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById and returns a binding only when
   * all twenty-five lookups find a view of the expected type; otherwise it throws and returns
   * nothing.
   */
  @NonNull
  public static WidgetDailyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported after the block.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the exception code
    // after it. For example, if widgetDaily_divider is absent, the eight lookups before it
    // succeed, id still holds the divider's ID at the break, and the message names that resource.
    missingId: {
      id = R.id.widgetDaily_background;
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

      // Only checks that a ListView with this ID exists; nothing here supplies its rows.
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

      // Must match a LinearLayout below rootView; it is looked up like any other child and is not
      // the view this binding wraps.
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

      // Last lookup in the chain, so reaching the return below proves that all twenty-five IDs
      // resolved.
      id = R.id.widgetDaily_weatherIconSmall;
      ImageView widgetDailyWeatherIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (widgetDailyWeatherIconSmall == null) {
        break missingId;
      }

      // The cast happens only after every lookup passes, so a layout whose top view is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new WidgetDailyBinding((RelativeLayout) rootView, widgetDailyBackground,
          widgetDailyDailyMaxTemperature, widgetDailyDailyMaxTemperatureNarrow,
          widgetDailyDailyMinTemperature, widgetDailyDailyMinTemperatureNarrow, widgetDailyDayList,
          widgetDailyDetails, widgetDailyDetailsContainer, widgetDailyDivider,
          widgetDailyLocationContainer, widgetDailyLocationIcon, widgetDailyLocationName,
          widgetDailyRefreshButton, widgetDailyRefreshFrame, widgetDailyRefreshIcon,
          widgetDailyRefreshLabel, widgetDailyRefreshProgressbar, widgetDailyRoot,
          widgetDailyTemperature, widgetDailyWeatherDescription,
          widgetDailyWeatherDescriptionContainer, widgetDailyWeatherDescriptionNarrow,
          widgetDailyWeatherDescriptionNarrowContainer, widgetDailyWeatherIcon,
          widgetDailyWeatherIconSmall);
    }
    // This point is reached only through a break, so id always holds the ID of the first lookup
    // that returned null. getResourceName turns that int into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The code throws instead of returning null, so a caller never gets a binding with some fields
    // unset and needs no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
