/*
 * Wraps the inflated view_parameters_hourly_forecast layout and gives typed references to twelve
 * of its views plus the root. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each view by id under that root in a fixed order. Only once all twelve are found
 * does it build the instance through the private constructor. The fields are final and set once,
 * so a binding stays tied to the view tree it was bound to.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;

/**
 * Holds the views of view_parameters_hourly_forecast, each required. bind either returns an
 * instance with all of them set or throws.
 */
public final class ViewParametersHourlyForecastBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, reached only through getRoot. It is typed
   * ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve public fields are declared in the same order that bind looks them up. An instance
   * built by bind has none of them null, because bind breaks out before the constructor at the
   * first missing one.
   */
  @NonNull
  public final AdView parametersHourlyForecastViewAd;

  @NonNull
  public final View parametersHourlyForecastViewBottomDivider;

  @NonNull
  public final LinearLayout parametersHourlyForecastViewDetails;

  @NonNull
  public final ImageView parametersHourlyForecastViewDetailsIcon;

  @NonNull
  public final TextView parametersHourlyForecastViewDetailsLabel;

  @NonNull
  public final LinearLayout parametersHourlyForecastViewHighLowContainer;

  @NonNull
  public final TextView parametersHourlyForecastViewHighValue;

  @NonNull
  public final LinearLayout parametersHourlyForecastViewLegend;

  @NonNull
  public final RecyclerView parametersHourlyForecastViewList;

  @NonNull
  public final FrameLayout parametersHourlyForecastViewListContainer;

  @NonNull
  public final TextView parametersHourlyForecastViewLowValue;

  @NonNull
  public final View parametersHourlyForecastViewTopDivider;

  /**
   * The constructor is private, so bind is the only caller. It stores its arguments without
   * checking them and relies on the null checks that bind has already made.
   */
  private ViewParametersHourlyForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView parametersHourlyForecastViewAd,
      @NonNull View parametersHourlyForecastViewBottomDivider,
      @NonNull LinearLayout parametersHourlyForecastViewDetails,
      @NonNull ImageView parametersHourlyForecastViewDetailsIcon,
      @NonNull TextView parametersHourlyForecastViewDetailsLabel,
      @NonNull LinearLayout parametersHourlyForecastViewHighLowContainer,
      @NonNull TextView parametersHourlyForecastViewHighValue,
      @NonNull LinearLayout parametersHourlyForecastViewLegend,
      @NonNull RecyclerView parametersHourlyForecastViewList,
      @NonNull FrameLayout parametersHourlyForecastViewListContainer,
      @NonNull TextView parametersHourlyForecastViewLowValue,
      @NonNull View parametersHourlyForecastViewTopDivider) {
    this.rootView = rootView;
    this.parametersHourlyForecastViewAd = parametersHourlyForecastViewAd;
    this.parametersHourlyForecastViewBottomDivider = parametersHourlyForecastViewBottomDivider;
    this.parametersHourlyForecastViewDetails = parametersHourlyForecastViewDetails;
    this.parametersHourlyForecastViewDetailsIcon = parametersHourlyForecastViewDetailsIcon;
    this.parametersHourlyForecastViewDetailsLabel = parametersHourlyForecastViewDetailsLabel;
    this.parametersHourlyForecastViewHighLowContainer = parametersHourlyForecastViewHighLowContainer;
    this.parametersHourlyForecastViewHighValue = parametersHourlyForecastViewHighValue;
    this.parametersHourlyForecastViewLegend = parametersHourlyForecastViewLegend;
    this.parametersHourlyForecastViewList = parametersHourlyForecastViewList;
    this.parametersHourlyForecastViewListContainer = parametersHourlyForecastViewListContainer;
    this.parametersHourlyForecastViewLowValue = parametersHourlyForecastViewLowValue;
    this.parametersHourlyForecastViewTopDivider = parametersHourlyForecastViewTopDivider;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root, so the layout_
   * attributes on the XML root are not applied to it.
   */
  @NonNull
  public static ViewParametersHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParametersHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_parameters_hourly_forecast, parent, false);
    // When a parent is given, inflation already used it to build the root's LayoutParams even
    // though attachToParent was false. This addView is what places the root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required id fails the same way
    // whether it was inflated here or handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ViewParametersHourlyForecastBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      id = R.id.parametersHourlyForecastView_ad;
      // findChildViewById is generic. If a view with this id exists but is not an AdView, the
      // assignment throws ClassCastException instead of breaking out, and each typed lookup below
      // behaves the same way.
      AdView parametersHourlyForecastViewAd = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewAd == null) {
        break missingId;
      }

      // Because the type here is plain View, this lookup and the top divider lookup fail only when
      // the view is absent, never because of its class.
      id = R.id.parametersHourlyForecastView_bottomDivider;
      View parametersHourlyForecastViewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewBottomDivider == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_details;
      LinearLayout parametersHourlyForecastViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewDetails == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_detailsIcon;
      ImageView parametersHourlyForecastViewDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewDetailsIcon == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_detailsLabel;
      TextView parametersHourlyForecastViewDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewDetailsLabel == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_highLowContainer;
      LinearLayout parametersHourlyForecastViewHighLowContainer = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewHighLowContainer == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_highValue;
      TextView parametersHourlyForecastViewHighValue = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewHighValue == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_legend;
      LinearLayout parametersHourlyForecastViewLegend = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewLegend == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_list;
      RecyclerView parametersHourlyForecastViewList = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewList == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_listContainer;
      FrameLayout parametersHourlyForecastViewListContainer = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewListContainer == null) {
        break missingId;
      }

      id = R.id.parametersHourlyForecastView_lowValue;
      TextView parametersHourlyForecastViewLowValue = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewLowValue == null) {
        break missingId;
      }

      // This is the last lookup. The fixed order decides which id the exception names when several
      // are missing: if both _ad and _topDivider are absent, the message names _ad.
      id = R.id.parametersHourlyForecastView_topDivider;
      View parametersHourlyForecastViewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (parametersHourlyForecastViewTopDivider == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewParametersHourlyForecastBinding((ConstraintLayout) rootView,
          parametersHourlyForecastViewAd, parametersHourlyForecastViewBottomDivider,
          parametersHourlyForecastViewDetails, parametersHourlyForecastViewDetailsIcon,
          parametersHourlyForecastViewDetailsLabel, parametersHourlyForecastViewHighLowContainer,
          parametersHourlyForecastViewHighValue, parametersHourlyForecastViewLegend,
          parametersHourlyForecastViewList, parametersHourlyForecastViewListContainer,
          parametersHourlyForecastViewLowValue, parametersHourlyForecastViewTopDivider);
    }
    // This line is reached only by a break. getResourceName turns the int id into its
    // package:type/entry name; for example, a missing legend gives a name ending in
    // id/parametersHourlyForecastView_legend. An id unknown to these Resources would instead throw
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying the resource name,
    // rather than later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
