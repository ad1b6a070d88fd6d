/*
 * Binds the views of the fragment_predefined_custom_alerts_management layout to typed fields so
 * fragment code can reach them without repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads or hands an already inflated root to bind. Both routes end
 * in bind, which finds every required view by ID, wraps the two included layouts in their own
 * binding objects and passes everything to the private constructor. The resulting object only
 * holds references, so it reflects the live views and stays valid as long as those views do. If
 * any required ID is absent, bind throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Every field is final and set once in the constructor, and every field can be marked non-null
 * because bind refuses to build an instance while any lookup has returned null.
 */
public final class FragmentPredefinedCustomAlertsManagementBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for an included layout rather than a raw view, so that layout's own child
   * views are reached through this object's fields.
   */
  @NonNull
  public final LayoutAlertsMessageExamplesBinding predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout;

  @NonNull
  public final SwitchMaterial predefinedCustomAlertsManagementFragmentAllowPushSwitch;

  /**
   * Typed as plain View, so no widget-specific methods are available on it without a cast; the
   * same holds for the other divider below.
   */
  @NonNull
  public final View predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider;

  /**
   * Another nested binding for an included layout, built in bind the same way as the examples
   * layout.
   */
  @NonNull
  public final LayoutLoadingBinding predefinedCustomAlertsManagementFragmentLoadingLayout;

  /**
   * Project-specific list view; this class only stores the reference and does not configure it.
   */
  @NonNull
  public final ToggleableLocationListView predefinedCustomAlertsManagementFragmentLocationList;

  @NonNull
  public final FrameLayout predefinedCustomAlertsManagementFragmentLocationListContainer;

  @NonNull
  public final TextView predefinedCustomAlertsManagementFragmentLocationsTitle;

  @NonNull
  public final TextView predefinedCustomAlertsManagementFragmentNotify;

  @NonNull
  public final ImageView predefinedCustomAlertsManagementFragmentNotifyArrow;

  @NonNull
  public final TextView predefinedCustomAlertsManagementFragmentNotifyDescription;

  @NonNull
  public final ConstraintLayout predefinedCustomAlertsManagementFragmentNotifyView;

  @NonNull
  public final LinearLayout predefinedCustomAlertsManagementFragmentSettingsContainer;

  @NonNull
  public final SwitchMaterial predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch;

  @NonNull
  public final View predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider;

  @NonNull
  public final TitleToolbarView predefinedCustomAlertsManagementFragmentToolbar;

  /**
   * Private so that instances come only from bind, which checks each argument for null before
   * calling it; arguments arrive in the same order as the field declarations.
   */
  private FragmentPredefinedCustomAlertsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlertsMessageExamplesBinding predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout,
      @NonNull SwitchMaterial predefinedCustomAlertsManagementFragmentAllowPushSwitch,
      @NonNull View predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider,
      @NonNull LayoutLoadingBinding predefinedCustomAlertsManagementFragmentLoadingLayout,
      @NonNull ToggleableLocationListView predefinedCustomAlertsManagementFragmentLocationList,
      @NonNull FrameLayout predefinedCustomAlertsManagementFragmentLocationListContainer,
      @NonNull TextView predefinedCustomAlertsManagementFragmentLocationsTitle,
      @NonNull TextView predefinedCustomAlertsManagementFragmentNotify,
      @NonNull ImageView predefinedCustomAlertsManagementFragmentNotifyArrow,
      @NonNull TextView predefinedCustomAlertsManagementFragmentNotifyDescription,
      @NonNull ConstraintLayout predefinedCustomAlertsManagementFragmentNotifyView,
      @NonNull LinearLayout predefinedCustomAlertsManagementFragmentSettingsContainer,
      @NonNull SwitchMaterial predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch,
      @NonNull View predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider,
      @NonNull TitleToolbarView predefinedCustomAlertsManagementFragmentToolbar) {
    this.rootView = rootView;
    this.predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout = predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout;
    this.predefinedCustomAlertsManagementFragmentAllowPushSwitch = predefinedCustomAlertsManagementFragmentAllowPushSwitch;
    this.predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider = predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider;
    this.predefinedCustomAlertsManagementFragmentLoadingLayout = predefinedCustomAlertsManagementFragmentLoadingLayout;
    this.predefinedCustomAlertsManagementFragmentLocationList = predefinedCustomAlertsManagementFragmentLocationList;
    this.predefinedCustomAlertsManagementFragmentLocationListContainer = predefinedCustomAlertsManagementFragmentLocationListContainer;
    this.predefinedCustomAlertsManagementFragmentLocationsTitle = predefinedCustomAlertsManagementFragmentLocationsTitle;
    this.predefinedCustomAlertsManagementFragmentNotify = predefinedCustomAlertsManagementFragmentNotify;
    this.predefinedCustomAlertsManagementFragmentNotifyArrow = predefinedCustomAlertsManagementFragmentNotifyArrow;
    this.predefinedCustomAlertsManagementFragmentNotifyDescription = predefinedCustomAlertsManagementFragmentNotifyDescription;
    this.predefinedCustomAlertsManagementFragmentNotifyView = predefinedCustomAlertsManagementFragmentNotifyView;
    this.predefinedCustomAlertsManagementFragmentSettingsContainer = predefinedCustomAlertsManagementFragmentSettingsContainer;
    this.predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch = predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch;
    this.predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider = predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider;
    this.predefinedCustomAlertsManagementFragmentToolbar = predefinedCustomAlertsManagementFragmentToolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflater has no parent to build layout params from, and the root is
   * left detached, so the caller must attach it.
   */
  @NonNull
  public static FragmentPredefinedCustomAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root by hand, so bind receives the
   * layout's own root rather than the parent that LayoutInflater returns when it attaches. A given
   * parent still lets the inflater build layout params for the root. Passing attachToParent as
   * true requires a non-null parent.
   */
  @NonNull
  public static FragmentPredefinedCustomAlertsManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_predefined_custom_alerts_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredefinedCustomAlertsManagementBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup fails the block is left with this
    // still set, so the error below names the exact view that was missing.
    int id;
    // Labeled block used as a single failure exit: each lookup breaks out on null, skipping the
    // constructor call and falling through to the throw after the block.
    missingId: {
      id = R.id.predefinedCustomAlertsManagementFragment_alertsMessageExamplesLayout;
      // Lookups run in declaration order and stop at the first miss, so when several views are
      // missing only the first in this order is reported.
      View predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout == null) {
        break missingId;
      }
      // The found view is turned into its nested binding right away, so any exception thrown by
      // that nested bind propagates before the remaining views are checked.
      LayoutAlertsMessageExamplesBinding binding_predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout = LayoutAlertsMessageExamplesBinding.bind(predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout);

      id = R.id.predefinedCustomAlertsManagementFragment_allowPushSwitch;
      // findChildViewById is generic, so its result is assigned straight to SwitchMaterial; a view
      // with this ID but of another type fails here with ClassCastException rather than producing
      // null.
      SwitchMaterial predefinedCustomAlertsManagementFragmentAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_allowPushSwitchDivider;
      View predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_loadingLayout;
      View predefinedCustomAlertsManagementFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentLoadingLayout == null) {
        break missingId;
      }
      // Same pattern as the examples layout: only the nested binding, not the raw view, is passed
      // to the constructor.
      LayoutLoadingBinding binding_predefinedCustomAlertsManagementFragmentLoadingLayout = LayoutLoadingBinding.bind(predefinedCustomAlertsManagementFragmentLoadingLayout);

      id = R.id.predefinedCustomAlertsManagementFragment_locationList;
      ToggleableLocationListView predefinedCustomAlertsManagementFragmentLocationList = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentLocationList == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_locationListContainer;
      FrameLayout predefinedCustomAlertsManagementFragmentLocationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentLocationListContainer == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_locationsTitle;
      TextView predefinedCustomAlertsManagementFragmentLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentLocationsTitle == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_notify;
      TextView predefinedCustomAlertsManagementFragmentNotify = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentNotify == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_notifyArrow;
      ImageView predefinedCustomAlertsManagementFragmentNotifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentNotifyArrow == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_notifyDescription;
      TextView predefinedCustomAlertsManagementFragmentNotifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentNotifyDescription == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_notifyView;
      ConstraintLayout predefinedCustomAlertsManagementFragmentNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentNotifyView == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_settingsContainer;
      LinearLayout predefinedCustomAlertsManagementFragmentSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentSettingsContainer == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_showInAlertCenterSwitch;
      SwitchMaterial predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_showInAlertCenterSwitchDivider;
      View predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertsManagementFragment_toolbar;
      TitleToolbarView predefinedCustomAlertsManagementFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertsManagementFragmentToolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type would throw
      // ClassCastException here even after every child was found.
      return new FragmentPredefinedCustomAlertsManagementBinding((LinearLayout) rootView,
          binding_predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout,
          predefinedCustomAlertsManagementFragmentAllowPushSwitch,
          predefinedCustomAlertsManagementFragmentAllowPushSwitchDivider,
          binding_predefinedCustomAlertsManagementFragmentLoadingLayout,
          predefinedCustomAlertsManagementFragmentLocationList,
          predefinedCustomAlertsManagementFragmentLocationListContainer,
          predefinedCustomAlertsManagementFragmentLocationsTitle,
          predefinedCustomAlertsManagementFragmentNotify,
          predefinedCustomAlertsManagementFragmentNotifyArrow,
          predefinedCustomAlertsManagementFragmentNotifyDescription,
          predefinedCustomAlertsManagementFragmentNotifyView,
          predefinedCustomAlertsManagementFragmentSettingsContainer,
          predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch,
          predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider,
          predefinedCustomAlertsManagementFragmentToolbar);
    }
    // Turns the numeric ID into its package:type/entry resource name for a readable message; for
    // example, if only the toolbar were absent, id would still hold
    // R.id.predefinedCustomAlertsManagementFragment_toolbar and the message would end with that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException in keeping with the non-null fields: callers get an
    // exception, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
