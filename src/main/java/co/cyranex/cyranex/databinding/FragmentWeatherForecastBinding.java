/*
 * Binds the views of the fragment_weather_forecast layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, wraps the three included layouts in their own
 * binding classes, and only then calls the private constructor. An instance therefore exists only
 * when every required view was found; otherwise bind throws, naming the first id it could not
 * find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;
import co.cyranex.cyranex.views.EnhancedNestedScrollView;
import co.cyranex.cyranex.views.inAppMessagingViews.ui.sheetViews.InAppMessagingSheetView;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class FragmentWeatherForecastBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as weatherForecastFragmentFeed, because bind fills
   * both from the one root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final InAppMessagingSheetView mainNavigationFragmentInAppMessagingToast;

  @NonNull
  public final ConnectivityErrorView weatherForecastFragmentConnectivityErrorLayout;

  /**
   * Holds a binding of the included error layout rather than its root view, so that layout's own
   * children are reachable through it.
   */
  @NonNull
  public final LayoutErrorBinding weatherForecastFragmentErrorLayout;

  /**
   * Not a looked-up child: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final CoordinatorLayout weatherForecastFragmentFeed;

  @NonNull
  public final EnhancedNestedScrollView weatherForecastFragmentFeedScrollView;

  @NonNull
  public final LinearLayout weatherForecastFragmentInnerContainer;

  @NonNull
  public final LayoutLoadingBinding weatherForecastFragmentLoadingLayout;

  @NonNull
  public final LayoutNotSetLocationBinding weatherForecastFragmentNotSetLocationLayout;

  @NonNull
  public final Button weatherForecastFragmentReorderFeed;

  /**
   * Private so that the only way to get an instance is through bind, after all of its lookups have
   * succeeded.
   */
  private FragmentWeatherForecastBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InAppMessagingSheetView mainNavigationFragmentInAppMessagingToast,
      @NonNull ConnectivityErrorView weatherForecastFragmentConnectivityErrorLayout,
      @NonNull LayoutErrorBinding weatherForecastFragmentErrorLayout,
      @NonNull CoordinatorLayout weatherForecastFragmentFeed,
      @NonNull EnhancedNestedScrollView weatherForecastFragmentFeedScrollView,
      @NonNull LinearLayout weatherForecastFragmentInnerContainer,
      @NonNull LayoutLoadingBinding weatherForecastFragmentLoadingLayout,
      @NonNull LayoutNotSetLocationBinding weatherForecastFragmentNotSetLocationLayout,
      @NonNull Button weatherForecastFragmentReorderFeed) {
    this.rootView = rootView;
    this.mainNavigationFragmentInAppMessagingToast = mainNavigationFragmentInAppMessagingToast;
    this.weatherForecastFragmentConnectivityErrorLayout = weatherForecastFragmentConnectivityErrorLayout;
    this.weatherForecastFragmentErrorLayout = weatherForecastFragmentErrorLayout;
    this.weatherForecastFragmentFeed = weatherForecastFragmentFeed;
    this.weatherForecastFragmentFeedScrollView = weatherForecastFragmentFeedScrollView;
    this.weatherForecastFragmentInnerContainer = weatherForecastFragmentInnerContainer;
    this.weatherForecastFragmentLoadingLayout = weatherForecastFragmentLoadingLayout;
    this.weatherForecastFragmentNotSetLocationLayout = weatherForecastFragmentNotSetLocationLayout;
    this.weatherForecastFragmentReorderFeed = weatherForecastFragmentReorderFeed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root, which
    // bind needs, rather than the parent. The parent is still passed so that the root's layout
    // params are generated from it.
    View root = inflater.inflate(R.layout.fragment_weather_forecast, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherForecastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is set before each one. If both the toast and the
    // reorder button are missing, the message names the toast, because its lookup comes first.
    missingId: {
      id = R.id.mainNavigationFragment_inAppMessagingToast;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with a ClassCastException at this assignment rather than leaving the block.
      InAppMessagingSheetView mainNavigationFragmentInAppMessagingToast = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFragmentInAppMessagingToast == null) {
        break missingId;
      }

      id = R.id.weatherForecastFragment_connectivityErrorLayout;
      ConnectivityErrorView weatherForecastFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.weatherForecastFragment_errorLayout;
      View weatherForecastFragmentErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentErrorLayout == null) {
        break missingId;
      }
      // The included layout is bound by its own bind, which checks its own children and can throw
      // for a view missing inside the include.
      LayoutErrorBinding binding_weatherForecastFragmentErrorLayout = LayoutErrorBinding.bind(weatherForecastFragmentErrorLayout);

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children. The layout's root must therefore be a CoordinatorLayout, or this cast throws.
      CoordinatorLayout weatherForecastFragmentFeed = (CoordinatorLayout) rootView;

      id = R.id.weatherForecastFragment_feedScrollView;
      EnhancedNestedScrollView weatherForecastFragmentFeedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentFeedScrollView == null) {
        break missingId;
      }

      id = R.id.weatherForecastFragment_innerContainer;
      LinearLayout weatherForecastFragmentInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentInnerContainer == null) {
        break missingId;
      }

      id = R.id.weatherForecastFragment_loadingLayout;
      View weatherForecastFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_weatherForecastFragmentLoadingLayout = LayoutLoadingBinding.bind(weatherForecastFragmentLoadingLayout);

      id = R.id.weatherForecastFragment_notSetLocationLayout;
      View weatherForecastFragmentNotSetLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentNotSetLocationLayout == null) {
        break missingId;
      }
      LayoutNotSetLocationBinding binding_weatherForecastFragmentNotSetLocationLayout = LayoutNotSetLocationBinding.bind(weatherForecastFragmentNotSetLocationLayout);

      id = R.id.weatherForecastFragment_reorderFeed;
      Button weatherForecastFragmentReorderFeed = ViewBindings.findChildViewById(rootView, id);
      if (weatherForecastFragmentReorderFeed == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new FragmentWeatherForecastBinding((CoordinatorLayout) rootView,
          mainNavigationFragmentInAppMessagingToast, weatherForecastFragmentConnectivityErrorLayout,
          binding_weatherForecastFragmentErrorLayout, weatherForecastFragmentFeed,
          weatherForecastFragmentFeedScrollView, weatherForecastFragmentInnerContainer,
          binding_weatherForecastFragmentLoadingLayout,
          binding_weatherForecastFragmentNotSetLocationLayout, weatherForecastFragmentReorderFeed);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for a readable
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view yields this exception and never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
