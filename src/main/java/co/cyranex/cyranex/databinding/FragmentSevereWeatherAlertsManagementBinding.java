/*
 * Holds typed references to the views of the fragment_severe_weather_alerts_management layout so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by ID, wraps the two included sub-layouts
 * in their own bindings and passes everything to the private constructor. Every field is final and
 * set once, so one binding object always reflects a single inflated tree. If any required view is
 * absent, bind throws instead of returning a partly filled object.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSevereWeatherAlertsManagementBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An included sub-layout, exposed as its own binding object rather than as a bare View, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutAlertsMessageExamplesBinding alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout;

  @NonNull
  public final SwitchMaterial alertManagementSevereWeatherFragmentAllowPushSwitch;

  @NonNull
  public final LayoutLoadingBinding alertManagementSevereWeatherFragmentLoadingLayout;

  @NonNull
  public final ToggleableLocationListView alertManagementSevereWeatherFragmentLocationList;

  @NonNull
  public final FrameLayout alertManagementSevereWeatherFragmentLocationListContainer;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it applies to the views it
   * references.
   */
  @NonNull
  public final Group alertManagementSevereWeatherFragmentLocationsGroup;

  @NonNull
  public final TextView alertManagementSevereWeatherFragmentLocationsSectionTitle;

  @NonNull
  public final SwitchMaterial alertManagementSevereWeatherFragmentShowInAlertCenterSwitch;

  @NonNull
  public final TitleToolbarView alertManagementSevereWeatherFragmentToolbar;

  @NonNull
  public final Group alertManagementSevereWeatherFragmentTopContentGroup;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null;
   * the constructor itself checks nothing.
   */
  private FragmentSevereWeatherAlertsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlertsMessageExamplesBinding alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout,
      @NonNull SwitchMaterial alertManagementSevereWeatherFragmentAllowPushSwitch,
      @NonNull LayoutLoadingBinding alertManagementSevereWeatherFragmentLoadingLayout,
      @NonNull ToggleableLocationListView alertManagementSevereWeatherFragmentLocationList,
      @NonNull FrameLayout alertManagementSevereWeatherFragmentLocationListContainer,
      @NonNull Group alertManagementSevereWeatherFragmentLocationsGroup,
      @NonNull TextView alertManagementSevereWeatherFragmentLocationsSectionTitle,
      @NonNull SwitchMaterial alertManagementSevereWeatherFragmentShowInAlertCenterSwitch,
      @NonNull TitleToolbarView alertManagementSevereWeatherFragmentToolbar,
      @NonNull Group alertManagementSevereWeatherFragmentTopContentGroup) {
    this.rootView = rootView;
    this.alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout = alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout;
    this.alertManagementSevereWeatherFragmentAllowPushSwitch = alertManagementSevereWeatherFragmentAllowPushSwitch;
    this.alertManagementSevereWeatherFragmentLoadingLayout = alertManagementSevereWeatherFragmentLoadingLayout;
    this.alertManagementSevereWeatherFragmentLocationList = alertManagementSevereWeatherFragmentLocationList;
    this.alertManagementSevereWeatherFragmentLocationListContainer = alertManagementSevereWeatherFragmentLocationListContainer;
    this.alertManagementSevereWeatherFragmentLocationsGroup = alertManagementSevereWeatherFragmentLocationsGroup;
    this.alertManagementSevereWeatherFragmentLocationsSectionTitle = alertManagementSevereWeatherFragmentLocationsSectionTitle;
    this.alertManagementSevereWeatherFragmentShowInAlertCenterSwitch = alertManagementSevereWeatherFragmentShowInAlertCenterSwitch;
    this.alertManagementSevereWeatherFragmentToolbar = alertManagementSevereWeatherFragmentToolbar;
    this.alertManagementSevereWeatherFragmentTopContentGroup = alertManagementSevereWeatherFragmentTopContentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact object bind received, already narrowed to LinearLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentSevereWeatherAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams, and the caller must
    // add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSevereWeatherAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches, so parent only supplies LayoutParams for the
    // root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_severe_weather_alerts_management, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and a
    // NullPointerException results.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one missing. For example,
   * if every view before the toolbar is found but the toolbar is not, id still equals
   * R.id.alertManagementSevereWeatherFragment_toolbar when the block is left, the top content
   * group is never searched, and the message names the toolbar's resource.
   */
  @NonNull
  public static FragmentSevereWeatherAlertsManagementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.alertManagementSevereWeatherFragment_alertsMessageExamplesLayout;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and gives
      // null when nothing matches.
      View alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout == null) {
        break missingId;
      }
      // The included view is wrapped at once; only its binding, not the raw view, reaches the
      // constructor.
      LayoutAlertsMessageExamplesBinding binding_alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout = LayoutAlertsMessageExamplesBinding.bind(alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout);

      id = R.id.alertManagementSevereWeatherFragment_allowPushSwitch;
      SwitchMaterial alertManagementSevereWeatherFragmentAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_loadingLayout;
      View alertManagementSevereWeatherFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_alertManagementSevereWeatherFragmentLoadingLayout = LayoutLoadingBinding.bind(alertManagementSevereWeatherFragmentLoadingLayout);

      id = R.id.alertManagementSevereWeatherFragment_locationList;
      // The generic lookup is cast to the variable's type at this assignment, so a view with this
      // ID of another class fails here with ClassCastException.
      ToggleableLocationListView alertManagementSevereWeatherFragmentLocationList = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentLocationList == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_locationListContainer;
      FrameLayout alertManagementSevereWeatherFragmentLocationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentLocationListContainer == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_locationsGroup;
      Group alertManagementSevereWeatherFragmentLocationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentLocationsGroup == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_locationsSectionTitle;
      TextView alertManagementSevereWeatherFragmentLocationsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentLocationsSectionTitle == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_showInAlertCenterSwitch;
      SwitchMaterial alertManagementSevereWeatherFragmentShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentShowInAlertCenterSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_toolbar;
      TitleToolbarView alertManagementSevereWeatherFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.alertManagementSevereWeatherFragment_topContentGroup;
      Group alertManagementSevereWeatherFragmentTopContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementSevereWeatherFragmentTopContentGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no constructor argument is null.
      return new FragmentSevereWeatherAlertsManagementBinding((LinearLayout) rootView,
          binding_alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout,
          alertManagementSevereWeatherFragmentAllowPushSwitch,
          binding_alertManagementSevereWeatherFragmentLoadingLayout,
          alertManagementSevereWeatherFragmentLocationList,
          alertManagementSevereWeatherFragmentLocationListContainer,
          alertManagementSevereWeatherFragmentLocationsGroup,
          alertManagementSevereWeatherFragmentLocationsSectionTitle,
          alertManagementSevereWeatherFragmentShowInAlertCenterSwitch,
          alertManagementSevereWeatherFragmentToolbar,
          alertManagementSevereWeatherFragmentTopContentGroup);
    }
    // Turns the numeric ID into its package:type/entry name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
