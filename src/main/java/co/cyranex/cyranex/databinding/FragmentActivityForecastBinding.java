/*
 * Binds the fragment_activity_forecast layout, rooted at a FrameLayout, to eighteen child
 * references: platform views, two Guidelines, a RecyclerView, several custom view classes, and one
 * nested binding for the premium banner section. Both inflate overloads end in bind, which looks
 * up each child in a fixed order and calls the private constructor only once every lookup has
 * succeeded, so a built instance holds all eighteen. When a lookup fails, the id of that view is
 * turned into its resource name and thrown in a NullPointerException, and the views after it are
 * never searched.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastGraphView;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableDateToolbarView;
import co.cyranex.cyranex.views.GesturesDetectionView;

public final class FragmentActivityForecastBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom graph view class, so the view found under this id must be that class or a
   * subclass of it for bind to succeed.
   */
  @NonNull
  public final ActivityForecastGraphView activityForecastFragmentActivityForecastGraph;

  @NonNull
  public final ImageView activityForecastFragmentActivityIcon;

  @NonNull
  public final TextView activityForecastFragmentActivityName;

  /**
   * Typed as a ConstraintLayout, so callers get its container methods on this section without
   * casting.
   */
  @NonNull
  public final ConstraintLayout activityForecastFragmentBottomSection;

  @NonNull
  public final ConnectivityErrorView activityForecastFragmentConnectivityErrorLayout;

  /**
   * Guidelines are found by id like any other child; holding them here lets callers reach them
   * without a lookup of their own.
   */
  @NonNull
  public final Guideline activityForecastFragmentLeftGuideline;

  @NonNull
  public final ImageView activityForecastFragmentNextTimeIcon;

  @NonNull
  public final TextView activityForecastFragmentNextTimeTitle;

  @NonNull
  public final TextView activityForecastFragmentNextTimeValue;

  @NonNull
  public final LinearLayout activityForecastFragmentNextTimeValueContainer;

  /**
   * Typed only as View, so any view class at this id is accepted and callers get no narrower type.
   */
  @NonNull
  public final View activityForecastFragmentPopupWindowBackground;

  /**
   * Holds a nested binding rather than a view; it wraps the container found under
   * activityForecastFragment_premiumBanner.
   */
  @NonNull
  public final LayoutActivityForecastPremiumBannerBinding activityForecastFragmentPremiumBanner;

  @NonNull
  public final Guideline activityForecastFragmentRightGuideline;

  @NonNull
  public final GesturesDetectionView activityForecastFragmentScrollDetection;

  /**
   * Also typed only as View, so the lookup accepts any view class at this id.
   */
  @NonNull
  public final View activityForecastFragmentScrollHintView;

  @NonNull
  public final TextView activityForecastFragmentStateDescription;

  @NonNull
  public final BrowsableDateToolbarView activityForecastFragmentToolbar;

  @NonNull
  public final RecyclerView activityForecastFragmentWeatherDataTypesList;

  /**
   * Takes the root and the eighteen references in field order and stores them unchanged; it is
   * private, so only bind, after all its checks, can call it.
   */
  private FragmentActivityForecastBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityForecastGraphView activityForecastFragmentActivityForecastGraph,
      @NonNull ImageView activityForecastFragmentActivityIcon,
      @NonNull TextView activityForecastFragmentActivityName,
      @NonNull ConstraintLayout activityForecastFragmentBottomSection,
      @NonNull ConnectivityErrorView activityForecastFragmentConnectivityErrorLayout,
      @NonNull Guideline activityForecastFragmentLeftGuideline,
      @NonNull ImageView activityForecastFragmentNextTimeIcon,
      @NonNull TextView activityForecastFragmentNextTimeTitle,
      @NonNull TextView activityForecastFragmentNextTimeValue,
      @NonNull LinearLayout activityForecastFragmentNextTimeValueContainer,
      @NonNull View activityForecastFragmentPopupWindowBackground,
      @NonNull LayoutActivityForecastPremiumBannerBinding activityForecastFragmentPremiumBanner,
      @NonNull Guideline activityForecastFragmentRightGuideline,
      @NonNull GesturesDetectionView activityForecastFragmentScrollDetection,
      @NonNull View activityForecastFragmentScrollHintView,
      @NonNull TextView activityForecastFragmentStateDescription,
      @NonNull BrowsableDateToolbarView activityForecastFragmentToolbar,
      @NonNull RecyclerView activityForecastFragmentWeatherDataTypesList) {
    this.rootView = rootView;
    this.activityForecastFragmentActivityForecastGraph = activityForecastFragmentActivityForecastGraph;
    this.activityForecastFragmentActivityIcon = activityForecastFragmentActivityIcon;
    this.activityForecastFragmentActivityName = activityForecastFragmentActivityName;
    this.activityForecastFragmentBottomSection = activityForecastFragmentBottomSection;
    this.activityForecastFragmentConnectivityErrorLayout = activityForecastFragmentConnectivityErrorLayout;
    this.activityForecastFragmentLeftGuideline = activityForecastFragmentLeftGuideline;
    this.activityForecastFragmentNextTimeIcon = activityForecastFragmentNextTimeIcon;
    this.activityForecastFragmentNextTimeTitle = activityForecastFragmentNextTimeTitle;
    this.activityForecastFragmentNextTimeValue = activityForecastFragmentNextTimeValue;
    this.activityForecastFragmentNextTimeValueContainer = activityForecastFragmentNextTimeValueContainer;
    this.activityForecastFragmentPopupWindowBackground = activityForecastFragmentPopupWindowBackground;
    this.activityForecastFragmentPremiumBanner = activityForecastFragmentPremiumBanner;
    this.activityForecastFragmentRightGuideline = activityForecastFragmentRightGuideline;
    this.activityForecastFragmentScrollDetection = activityForecastFragmentScrollDetection;
    this.activityForecastFragmentScrollHintView = activityForecastFragmentScrollHintView;
    this.activityForecastFragmentStateDescription = activityForecastFragmentStateDescription;
    this.activityForecastFragmentToolbar = activityForecastFragmentToolbar;
    this.activityForecastFragmentWeatherDataTypesList = activityForecastFragmentWeatherDataTypesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout found or inflated for this binding, not a copy, so changes to it
    // show on screen.
    return rootView;
  }

  @NonNull
  public static FragmentActivityForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given, so the parent only supplies
    // layout params; attaching happens in the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityForecastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by id below.
    int id;
    // Eighteen lookups follow, each storing its id before searching; every one must succeed before
    // the constructor runs.
    missingView: {
      id = R.id.activityForecastFragment_activityForecastGraph;
      // findChildViewById returns whatever View subtype the variable asks for, so if the view
      // under this id is of another class, this assignment throws ClassCastException instead of
      // reaching the null check.
      ActivityForecastGraphView activityForecastFragmentActivityForecastGraph = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentActivityForecastGraph == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_activityIcon;
      ImageView activityForecastFragmentActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentActivityIcon == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_activityName;
      TextView activityForecastFragmentActivityName = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentActivityName == null) {
        break missingView;
      }

      // A ConstraintLayout nested inside the FrameLayout root is found here like any leaf view;
      // its own children are not bound separately.
      id = R.id.activityForecastFragment_bottomSection;
      ConstraintLayout activityForecastFragmentBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentBottomSection == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_connectivityErrorLayout;
      ConnectivityErrorView activityForecastFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentConnectivityErrorLayout == null) {
        break missingView;
      }

      // Guidelines are checked like every other view, so a layout version without this id fails
      // here with its name in the message.
      id = R.id.activityForecastFragment_leftGuideline;
      Guideline activityForecastFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentLeftGuideline == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_nextTimeIcon;
      ImageView activityForecastFragmentNextTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentNextTimeIcon == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_nextTimeTitle;
      TextView activityForecastFragmentNextTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentNextTimeTitle == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_nextTimeValue;
      TextView activityForecastFragmentNextTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentNextTimeValue == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_nextTimeValueContainer;
      LinearLayout activityForecastFragmentNextTimeValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentNextTimeValueContainer == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_popupWindowBackground;
      // A plain View lookup has no type to fail on, so only a missing id can stop it.
      View activityForecastFragmentPopupWindowBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentPopupWindowBackground == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_premiumBanner;
      // Found first as a plain View and wrapped below; the null check has to come before the
      // nested bind so that bind never receives null.
      View activityForecastFragmentPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentPremiumBanner == null) {
        break missingView;
      }
      // Built before the remaining six lookups; if any of them fails, this nested binding is
      // thrown away along with the rest.
      LayoutActivityForecastPremiumBannerBinding binding_activityForecastFragmentPremiumBanner = LayoutActivityForecastPremiumBannerBinding.bind(activityForecastFragmentPremiumBanner);

      id = R.id.activityForecastFragment_rightGuideline;
      Guideline activityForecastFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentRightGuideline == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_scrollDetection;
      GesturesDetectionView activityForecastFragmentScrollDetection = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentScrollDetection == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_scrollHintView;
      View activityForecastFragmentScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentScrollHintView == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_stateDescription;
      TextView activityForecastFragmentStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentStateDescription == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_toolbar;
      BrowsableDateToolbarView activityForecastFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentToolbar == null) {
        break missingView;
      }

      id = R.id.activityForecastFragment_weatherDataTypesList;
      RecyclerView activityForecastFragmentWeatherDataTypesList = ViewBindings.findChildViewById(rootView, id);
      if (activityForecastFragmentWeatherDataTypesList == null) {
        break missingView;
      }

      // Arguments follow the constructor's parameter order, which matches the field order, and the
      // premium banner slot gets the wrapped binding rather than the raw view; the root must be a
      // FrameLayout for the cast to pass.
      return new FragmentActivityForecastBinding((FrameLayout) rootView,
          activityForecastFragmentActivityForecastGraph, activityForecastFragmentActivityIcon,
          activityForecastFragmentActivityName, activityForecastFragmentBottomSection,
          activityForecastFragmentConnectivityErrorLayout, activityForecastFragmentLeftGuideline,
          activityForecastFragmentNextTimeIcon, activityForecastFragmentNextTimeTitle,
          activityForecastFragmentNextTimeValue, activityForecastFragmentNextTimeValueContainer,
          activityForecastFragmentPopupWindowBackground, binding_activityForecastFragmentPremiumBanner,
          activityForecastFragmentRightGuideline, activityForecastFragmentScrollDetection,
          activityForecastFragmentScrollHintView, activityForecastFragmentStateDescription,
          activityForecastFragmentToolbar, activityForecastFragmentWeatherDataTypesList);
    }
    // If every view up to the popup background exists but activityForecastFragment_premiumBanner
    // does not, id holds the banner id here, the nested bind never ran, and the message ends with
    // that banner's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
