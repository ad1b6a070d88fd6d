/*
 * Gives direct, typed references to the views of the precipitation alert management layout, so
 * callers avoid repeated id lookups. The two static inflate methods turn the layout resource into
 * a view tree and pass its root to bind. bind looks up each required descendant by id, wraps the
 * two included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. If any lookup yields null, construction stops with an exception naming that id, so
 * a binding object exists only when every reference it holds is non-null. getRoot returns the
 * top-level LinearLayout of the tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances are fixed holders: every field is final and is assigned once by the private
 * constructor, which only bind calls, so the references never change after creation.
 */
public final class FragmentPrecipitationAlertsManagementBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot as the ViewBinding contract
   * requires; bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertManagementPrecipitationFragmentAlertParameters;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentAlertTitle;

  /**
   * Binding for an included sub-layout rather than a plain view; its own fields reach the views
   * inside that include, and bind builds it from the include's root view.
   */
  @NonNull
  public final LayoutAlertsMessageExamplesBinding alertManagementPrecipitationFragmentAlertsMessageExamplesLayout;

  @NonNull
  public final SwitchMaterial alertManagementPrecipitationFragmentAllowPushSwitch;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentEventType;

  @NonNull
  public final ImageView alertManagementPrecipitationFragmentEventTypeArrow;

  @NonNull
  public final View alertManagementPrecipitationFragmentEventTypeDivider;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentEventTypeSelected;

  @NonNull
  public final ConstraintLayout alertManagementPrecipitationFragmentEventTypeView;

  /**
   * Also a nested binding for an included sub-layout, built by bind the same way as the message
   * examples binding above.
   */
  @NonNull
  public final LayoutLoadingBinding alertManagementPrecipitationFragmentLoadingLayout;

  @NonNull
  public final ToggleableLocationListView alertManagementPrecipitationFragmentLocationList;

  @NonNull
  public final FrameLayout alertManagementPrecipitationFragmentLocationListContainer;

  /**
   * A ConstraintLayout Group is never drawn itself; changing its visibility applies that
   * visibility to every view it references, so one call shows or hides all of them together.
   */
  @NonNull
  public final Group alertManagementPrecipitationFragmentLocationsGroup;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentLocationsSectionTitle;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentPriorNotice;

  @NonNull
  public final ImageView alertManagementPrecipitationFragmentPriorNoticeArrow;

  @NonNull
  public final TextView alertManagementPrecipitationFragmentPriorNoticeSelected;

  @NonNull
  public final ConstraintLayout alertManagementPrecipitationFragmentPriorNoticeView;

  @NonNull
  public final SwitchMaterial alertManagementPrecipitationFragmentShowInAlertCenterSwitch;

  @NonNull
  public final TitleToolbarView alertManagementPrecipitationFragmentToolbar;

  /**
   * Another Group helper; as with the locations group, its visibility setting is applied to the
   * views it references rather than to a drawn view.
   */
  @NonNull
  public final Group alertManagementPrecipitationFragmentTopContentGroup;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself only stores references and performs no checks.
   */
  private FragmentPrecipitationAlertsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertManagementPrecipitationFragmentAlertParameters,
      @NonNull TextView alertManagementPrecipitationFragmentAlertTitle,
      @NonNull LayoutAlertsMessageExamplesBinding alertManagementPrecipitationFragmentAlertsMessageExamplesLayout,
      @NonNull SwitchMaterial alertManagementPrecipitationFragmentAllowPushSwitch,
      @NonNull TextView alertManagementPrecipitationFragmentEventType,
      @NonNull ImageView alertManagementPrecipitationFragmentEventTypeArrow,
      @NonNull View alertManagementPrecipitationFragmentEventTypeDivider,
      @NonNull TextView alertManagementPrecipitationFragmentEventTypeSelected,
      @NonNull ConstraintLayout alertManagementPrecipitationFragmentEventTypeView,
      @NonNull LayoutLoadingBinding alertManagementPrecipitationFragmentLoadingLayout,
      @NonNull ToggleableLocationListView alertManagementPrecipitationFragmentLocationList,
      @NonNull FrameLayout alertManagementPrecipitationFragmentLocationListContainer,
      @NonNull Group alertManagementPrecipitationFragmentLocationsGroup,
      @NonNull TextView alertManagementPrecipitationFragmentLocationsSectionTitle,
      @NonNull TextView alertManagementPrecipitationFragmentPriorNotice,
      @NonNull ImageView alertManagementPrecipitationFragmentPriorNoticeArrow,
      @NonNull TextView alertManagementPrecipitationFragmentPriorNoticeSelected,
      @NonNull ConstraintLayout alertManagementPrecipitationFragmentPriorNoticeView,
      @NonNull SwitchMaterial alertManagementPrecipitationFragmentShowInAlertCenterSwitch,
      @NonNull TitleToolbarView alertManagementPrecipitationFragmentToolbar,
      @NonNull Group alertManagementPrecipitationFragmentTopContentGroup) {
    this.rootView = rootView;
    this.alertManagementPrecipitationFragmentAlertParameters = alertManagementPrecipitationFragmentAlertParameters;
    this.alertManagementPrecipitationFragmentAlertTitle = alertManagementPrecipitationFragmentAlertTitle;
    this.alertManagementPrecipitationFragmentAlertsMessageExamplesLayout = alertManagementPrecipitationFragmentAlertsMessageExamplesLayout;
    this.alertManagementPrecipitationFragmentAllowPushSwitch = alertManagementPrecipitationFragmentAllowPushSwitch;
    this.alertManagementPrecipitationFragmentEventType = alertManagementPrecipitationFragmentEventType;
    this.alertManagementPrecipitationFragmentEventTypeArrow = alertManagementPrecipitationFragmentEventTypeArrow;
    this.alertManagementPrecipitationFragmentEventTypeDivider = alertManagementPrecipitationFragmentEventTypeDivider;
    this.alertManagementPrecipitationFragmentEventTypeSelected = alertManagementPrecipitationFragmentEventTypeSelected;
    this.alertManagementPrecipitationFragmentEventTypeView = alertManagementPrecipitationFragmentEventTypeView;
    this.alertManagementPrecipitationFragmentLoadingLayout = alertManagementPrecipitationFragmentLoadingLayout;
    this.alertManagementPrecipitationFragmentLocationList = alertManagementPrecipitationFragmentLocationList;
    this.alertManagementPrecipitationFragmentLocationListContainer = alertManagementPrecipitationFragmentLocationListContainer;
    this.alertManagementPrecipitationFragmentLocationsGroup = alertManagementPrecipitationFragmentLocationsGroup;
    this.alertManagementPrecipitationFragmentLocationsSectionTitle = alertManagementPrecipitationFragmentLocationsSectionTitle;
    this.alertManagementPrecipitationFragmentPriorNotice = alertManagementPrecipitationFragmentPriorNotice;
    this.alertManagementPrecipitationFragmentPriorNoticeArrow = alertManagementPrecipitationFragmentPriorNoticeArrow;
    this.alertManagementPrecipitationFragmentPriorNoticeSelected = alertManagementPrecipitationFragmentPriorNoticeSelected;
    this.alertManagementPrecipitationFragmentPriorNoticeView = alertManagementPrecipitationFragmentPriorNoticeView;
    this.alertManagementPrecipitationFragmentShowInAlertCenterSwitch = alertManagementPrecipitationFragmentShowInAlertCenterSwitch;
    this.alertManagementPrecipitationFragmentToolbar = alertManagementPrecipitationFragmentToolbar;
    this.alertManagementPrecipitationFragmentTopContentGroup = alertManagementPrecipitationFragmentTopContentGroup;
  }

  /**
   * Returns the LinearLayout that bind received, declared with the concrete type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates with no parent, so the root gets no layout params from a
   * container and is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentPrecipitationAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrecipitationAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. Passing true would make the inflater return the
    // parent instead of the layout root, and bind would then search the wrong view. Passing the
    // parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.fragment_precipitation_alerts_management, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws, the already-added root stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPrecipitationAlertsManagementBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives a break
    // and identifies which lookup came back null.
    int id;
    // Each lookup below follows the same pattern: store the id, search the descendants of
    // rootView, and break out of this block on null. Reaching the return at the end of the block
    // therefore means every view was found. Lookups run in a fixed order, so when several views
    // are absent the first one in this sequence is the one reported.
    missingId: {
      id = R.id.alertManagementPrecipitationFragment_alertParameters;
      LinearLayout alertManagementPrecipitationFragmentAlertParameters = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentAlertParameters == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_AlertTitle;
      TextView alertManagementPrecipitationFragmentAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentAlertTitle == null) {
        break missingId;
      }

      // The include is first fetched as a plain View, because its root type belongs to the
      // included layout; only afterwards is it wrapped in its own binding.
      id = R.id.alertManagementPrecipitationFragment_alertsMessageExamplesLayout;
      View alertManagementPrecipitationFragmentAlertsMessageExamplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentAlertsMessageExamplesLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the include's children and throws its own
      // exception if one of them is absent, before any later id in this method is checked.
      LayoutAlertsMessageExamplesBinding binding_alertManagementPrecipitationFragmentAlertsMessageExamplesLayout = LayoutAlertsMessageExamplesBinding.bind(alertManagementPrecipitationFragmentAlertsMessageExamplesLayout);

      id = R.id.alertManagementPrecipitationFragment_allowPushSwitch;
      SwitchMaterial alertManagementPrecipitationFragmentAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_eventType;
      TextView alertManagementPrecipitationFragmentEventType = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentEventType == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_eventTypeArrow;
      ImageView alertManagementPrecipitationFragmentEventTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentEventTypeArrow == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_eventTypeDivider;
      View alertManagementPrecipitationFragmentEventTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentEventTypeDivider == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_eventTypeSelected;
      TextView alertManagementPrecipitationFragmentEventTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentEventTypeSelected == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_eventTypeView;
      ConstraintLayout alertManagementPrecipitationFragmentEventTypeView = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentEventTypeView == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_loadingLayout;
      View alertManagementPrecipitationFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentLoadingLayout == null) {
        break missingId;
      }
      // Same two-step handling as the message examples include: find the include root, then let
      // LayoutLoadingBinding bind its children.
      LayoutLoadingBinding binding_alertManagementPrecipitationFragmentLoadingLayout = LayoutLoadingBinding.bind(alertManagementPrecipitationFragmentLoadingLayout);

      id = R.id.alertManagementPrecipitationFragment_locationList;
      // findChildViewById returns the found view already typed as the variable it is assigned to,
      // so a view with this id but a different class would fail with a ClassCastException here,
      // not a null.
      ToggleableLocationListView alertManagementPrecipitationFragmentLocationList = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentLocationList == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_locationListContainer;
      FrameLayout alertManagementPrecipitationFragmentLocationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentLocationListContainer == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_locationsGroup;
      // A Group is found by id like any view, because it is a real child in the hierarchy even
      // though it draws nothing.
      Group alertManagementPrecipitationFragmentLocationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentLocationsGroup == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_locationsSectionTitle;
      TextView alertManagementPrecipitationFragmentLocationsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentLocationsSectionTitle == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_priorNotice;
      TextView alertManagementPrecipitationFragmentPriorNotice = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentPriorNotice == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_priorNoticeArrow;
      ImageView alertManagementPrecipitationFragmentPriorNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentPriorNoticeArrow == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_priorNoticeSelected;
      TextView alertManagementPrecipitationFragmentPriorNoticeSelected = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentPriorNoticeSelected == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_priorNoticeView;
      ConstraintLayout alertManagementPrecipitationFragmentPriorNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentPriorNoticeView == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_showInAlertCenterSwitch;
      SwitchMaterial alertManagementPrecipitationFragmentShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentShowInAlertCenterSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementPrecipitationFragment_toolbar;
      TitleToolbarView alertManagementPrecipitationFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentToolbar == null) {
        break missingId;
      }

      // This is the last check; after it, every local is known to be non-null, and control falls
      // through to construction.
      id = R.id.alertManagementPrecipitationFragment_topContentGroup;
      Group alertManagementPrecipitationFragmentTopContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementPrecipitationFragmentTopContentGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type would
      // throw a ClassCastException here, after all lookups have succeeded.
      return new FragmentPrecipitationAlertsManagementBinding((LinearLayout) rootView,
          alertManagementPrecipitationFragmentAlertParameters,
          alertManagementPrecipitationFragmentAlertTitle,
          binding_alertManagementPrecipitationFragmentAlertsMessageExamplesLayout,
          alertManagementPrecipitationFragmentAllowPushSwitch,
          alertManagementPrecipitationFragmentEventType, alertManagementPrecipitationFragmentEventTypeArrow,
          alertManagementPrecipitationFragmentEventTypeDivider,
          alertManagementPrecipitationFragmentEventTypeSelected,
          alertManagementPrecipitationFragmentEventTypeView,
          binding_alertManagementPrecipitationFragmentLoadingLayout,
          alertManagementPrecipitationFragmentLocationList,
          alertManagementPrecipitationFragmentLocationListContainer,
          alertManagementPrecipitationFragmentLocationsGroup,
          alertManagementPrecipitationFragmentLocationsSectionTitle,
          alertManagementPrecipitationFragmentPriorNotice,
          alertManagementPrecipitationFragmentPriorNoticeArrow,
          alertManagementPrecipitationFragmentPriorNoticeSelected,
          alertManagementPrecipitationFragmentPriorNoticeView,
          alertManagementPrecipitationFragmentShowInAlertCenterSwitch,
          alertManagementPrecipitationFragmentToolbar,
          alertManagementPrecipitationFragmentTopContentGroup);
    }
    // Only reached through a break, so id holds the failing lookup. getResourceName turns it into
    // the package:type/entry form; for example, a null toolbar lookup yields a name ending in
    // id/alertManagementPrecipitationFragment_toolbar. An id with no matching resource would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying that resource name, so the message says
    // which view could not be found in the tree, rather than a later null dereference at some
    // unrelated call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
