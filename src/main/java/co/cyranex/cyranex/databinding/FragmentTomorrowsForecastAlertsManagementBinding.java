/*
 * Wraps the views of the fragment_tomorrows_forecast_alerts_management layout in one object, with
 * a typed, non-null field for each required view. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root to bind
 * directly. bind looks up each required id under the root in a fixed order and turns the two
 * included layouts into their own binding objects. It calls the private constructor only after
 * every lookup succeeds, so no partial binding is ever returned; the first absent id makes bind
 * throw instead.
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

public final class FragmentTomorrowsForecastAlertsManagementBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root it receives to this type,
   * so a layout whose top view is anything else fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the included examples layout, not the bare view, so
   * callers reach that layout's children through the nested object's own fields; the loading
   * layout below follows the same pattern.
   */
  @NonNull
  public final LayoutAlertsMessageExamplesBinding
      alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout;

  @NonNull
  public final SwitchMaterial alertManagementTomorrowsForecastFragmentAllowPushSwitch;

  @NonNull
  public final LayoutLoadingBinding alertManagementTomorrowsForecastFragmentLoadingLayout;

  @NonNull
  public final ToggleableLocationListView alertManagementTomorrowsForecastFragmentLocationList;

  @NonNull
  public final FrameLayout alertManagementTomorrowsForecastFragmentLocationListContainer;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so
   * changing this field, or the top content group below, shows or hides several views together.
   */
  @NonNull
  public final Group alertManagementTomorrowsForecastFragmentLocationsGroup;

  @NonNull
  public final TextView alertManagementTomorrowsForecastFragmentLocationsSectionTitle;

  @NonNull
  public final SwitchMaterial alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch;

  @NonNull
  public final TitleToolbarView alertManagementTomorrowsForecastFragmentToolbar;

  @NonNull
  public final Group alertManagementTomorrowsForecastFragmentTopContentGroup;

  /**
   * Private so that bind is the only way to create an instance; it stores its arguments unchanged
   * and checks nothing itself, relying on bind having already rejected every null lookup.
   */
  private FragmentTomorrowsForecastAlertsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlertsMessageExamplesBinding alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout,
      @NonNull SwitchMaterial alertManagementTomorrowsForecastFragmentAllowPushSwitch,
      @NonNull LayoutLoadingBinding alertManagementTomorrowsForecastFragmentLoadingLayout,
      @NonNull ToggleableLocationListView alertManagementTomorrowsForecastFragmentLocationList,
      @NonNull FrameLayout alertManagementTomorrowsForecastFragmentLocationListContainer,
      @NonNull Group alertManagementTomorrowsForecastFragmentLocationsGroup,
      @NonNull TextView alertManagementTomorrowsForecastFragmentLocationsSectionTitle,
      @NonNull SwitchMaterial alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch,
      @NonNull TitleToolbarView alertManagementTomorrowsForecastFragmentToolbar,
      @NonNull Group alertManagementTomorrowsForecastFragmentTopContentGroup) {
    this.rootView = rootView;
    this.alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout = alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout;
    this.alertManagementTomorrowsForecastFragmentAllowPushSwitch = alertManagementTomorrowsForecastFragmentAllowPushSwitch;
    this.alertManagementTomorrowsForecastFragmentLoadingLayout = alertManagementTomorrowsForecastFragmentLoadingLayout;
    this.alertManagementTomorrowsForecastFragmentLocationList = alertManagementTomorrowsForecastFragmentLocationList;
    this.alertManagementTomorrowsForecastFragmentLocationListContainer = alertManagementTomorrowsForecastFragmentLocationListContainer;
    this.alertManagementTomorrowsForecastFragmentLocationsGroup = alertManagementTomorrowsForecastFragmentLocationsGroup;
    this.alertManagementTomorrowsForecastFragmentLocationsSectionTitle = alertManagementTomorrowsForecastFragmentLocationsSectionTitle;
    this.alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch = alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch;
    this.alertManagementTomorrowsForecastFragmentToolbar = alertManagementTomorrowsForecastFragmentToolbar;
    this.alertManagementTomorrowsForecastFragmentTopContentGroup = alertManagementTomorrowsForecastFragmentTopContentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and its layout_
   * attributes have nothing to apply to; the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentTomorrowsForecastAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTomorrowsForecastAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater so it can build layout params for the root, but
    // attachToRoot stays false so the call returns the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tomorrows_forecast_alerts_management, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id throws only after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, including one inflated elsewhere, and throws a
   * NullPointerException naming the missing id rather than returning null.
   */
  @NonNull
  public static FragmentTomorrowsForecastAlertsManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The code after this block can only be reached through a break, because the block's normal
    // path ends in a return.
    missingId: {
      id = R.id.alertManagementTomorrowsForecastFragment_alertsMessageExamplesLayout;
      View alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout == null) {
        break missingId;
      }
      // The included layout's root is converted into its own binding as soon as it is found,
      // because the constructor takes the binding object, not the view.
      LayoutAlertsMessageExamplesBinding binding_alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout = LayoutAlertsMessageExamplesBinding.bind(alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout);

      // Each lookup first overwrites id, so after a break it holds exactly the id that failed; if
      // every view up to the toolbar is present but the toolbar is absent, id is the toolbar's id
      // and the message names it.
      id = R.id.alertManagementTomorrowsForecastFragment_allowPushSwitch;
      SwitchMaterial alertManagementTomorrowsForecastFragmentAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_loadingLayout;
      View alertManagementTomorrowsForecastFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_alertManagementTomorrowsForecastFragmentLoadingLayout = LayoutLoadingBinding.bind(alertManagementTomorrowsForecastFragmentLoadingLayout);

      id = R.id.alertManagementTomorrowsForecastFragment_locationList;
      ToggleableLocationListView alertManagementTomorrowsForecastFragmentLocationList = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentLocationList == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_locationListContainer;
      FrameLayout alertManagementTomorrowsForecastFragmentLocationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentLocationListContainer == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_locationsGroup;
      Group alertManagementTomorrowsForecastFragmentLocationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentLocationsGroup == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_locationsSectionTitle;
      TextView alertManagementTomorrowsForecastFragmentLocationsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentLocationsSectionTitle == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_showInAlertCenterSwitch;
      SwitchMaterial alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_toolbar;
      TitleToolbarView alertManagementTomorrowsForecastFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.alertManagementTomorrowsForecastFragment_topContentGroup;
      Group alertManagementTomorrowsForecastFragmentTopContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementTomorrowsForecastFragmentTopContentGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast still requires the root passed to
      // bind to be a LinearLayout.
      return new FragmentTomorrowsForecastAlertsManagementBinding((LinearLayout) rootView,
          binding_alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout,
          alertManagementTomorrowsForecastFragmentAllowPushSwitch,
          binding_alertManagementTomorrowsForecastFragmentLoadingLayout,
          alertManagementTomorrowsForecastFragmentLocationList,
          alertManagementTomorrowsForecastFragmentLocationListContainer,
          alertManagementTomorrowsForecastFragmentLocationsGroup,
          alertManagementTomorrowsForecastFragmentLocationsSectionTitle,
          alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch,
          alertManagementTomorrowsForecastFragmentToolbar,
          alertManagementTomorrowsForecastFragmentTopContentGroup);
    }
    // getResourceName turns the int id back into its full package:type/entry name so the message
    // is readable; id here is always one of the R.id values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
