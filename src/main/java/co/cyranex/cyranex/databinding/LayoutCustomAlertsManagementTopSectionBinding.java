/*
 * Binds a layout to typed references of its child views, so callers can reach a toolbar, two
 * switches, a settings container and four groups of views without looking any of them up again.
 * Each group (name, notify, happens, locations) has a label, an arrow image, a description text
 * and a ConstraintLayout. inflate adds the layout's views straight into a parent that the caller
 * supplies, then hands that parent to bind. bind looks up every required id in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * All fields are final references set once in the constructor. A binding therefore reflects only
 * the views that were present when bind ran, and views added or replaced under the root later are
 * not picked up.
 */
public final class LayoutCustomAlertsManagementTopSectionBinding implements ViewBinding {
  /**
   * Holds whatever View was passed to bind; after inflate this is the caller's parent. That is why
   * it is typed as a plain View and never cast to a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * This is one of two SwitchMaterial toggles bound here; the other is the show-in-alert-center
   * switch. Both must exist under the root or bind throws.
   */
  @NonNull
  public final SwitchMaterial customAlertsManagementTopSectionLayoutAllowPushSwitch;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutHappens;

  @NonNull
  public final ImageView customAlertsManagementTopSectionLayoutHappensArrow;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutHappensDescription;

  @NonNull
  public final View customAlertsManagementTopSectionLayoutHappensDivider;

  /**
   * Each of the name, notify, happens and locations groups has a container like this one, along
   * with a label, an arrow and a description. Of the four groups, only notify has no divider and
   * only locations has a ProgressBar.
   */
  @NonNull
  public final ConstraintLayout customAlertsManagementTopSectionLayoutHappensView;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutLocations;

  @NonNull
  public final ImageView customAlertsManagementTopSectionLayoutLocationsArrow;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutLocationsDescription;

  @NonNull
  public final View customAlertsManagementTopSectionLayoutLocationsDivider;

  /**
   * Like every other field it is required, so a layout without this view makes bind throw instead
   * of leaving the field null.
   */
  @NonNull
  public final ProgressBar customAlertsManagementTopSectionLayoutLocationsLoader;

  @NonNull
  public final ConstraintLayout customAlertsManagementTopSectionLayoutLocationsView;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutName;

  @NonNull
  public final ImageView customAlertsManagementTopSectionLayoutNameArrow;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutNameDescription;

  @NonNull
  public final View customAlertsManagementTopSectionLayoutNameDivider;

  @NonNull
  public final ConstraintLayout customAlertsManagementTopSectionLayoutNameView;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutNotify;

  @NonNull
  public final ImageView customAlertsManagementTopSectionLayoutNotifyArrow;

  @NonNull
  public final TextView customAlertsManagementTopSectionLayoutNotifyDescription;

  @NonNull
  public final ConstraintLayout customAlertsManagementTopSectionLayoutNotifyView;

  /**
   * Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
   * Otherwise the implicit cast from the generic lookup fails at runtime.
   */
  @NonNull
  public final LinearLayout customAlertsManagementTopSectionLayoutSettingsContainer;

  @NonNull
  public final SwitchMaterial customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch;

  /**
   * The binding only stores this reference to the app's toolbar view and does not configure it.
   */
  @NonNull
  public final TitleToolbarView customAlertsManagementTopSectionLayoutToolbar;

  private LayoutCustomAlertsManagementTopSectionBinding(@NonNull View rootView,
      @NonNull SwitchMaterial customAlertsManagementTopSectionLayoutAllowPushSwitch,
      @NonNull TextView customAlertsManagementTopSectionLayoutHappens,
      @NonNull ImageView customAlertsManagementTopSectionLayoutHappensArrow,
      @NonNull TextView customAlertsManagementTopSectionLayoutHappensDescription,
      @NonNull View customAlertsManagementTopSectionLayoutHappensDivider,
      @NonNull ConstraintLayout customAlertsManagementTopSectionLayoutHappensView,
      @NonNull TextView customAlertsManagementTopSectionLayoutLocations,
      @NonNull ImageView customAlertsManagementTopSectionLayoutLocationsArrow,
      @NonNull TextView customAlertsManagementTopSectionLayoutLocationsDescription,
      @NonNull View customAlertsManagementTopSectionLayoutLocationsDivider,
      @NonNull ProgressBar customAlertsManagementTopSectionLayoutLocationsLoader,
      @NonNull ConstraintLayout customAlertsManagementTopSectionLayoutLocationsView,
      @NonNull TextView customAlertsManagementTopSectionLayoutName,
      @NonNull ImageView customAlertsManagementTopSectionLayoutNameArrow,
      @NonNull TextView customAlertsManagementTopSectionLayoutNameDescription,
      @NonNull View customAlertsManagementTopSectionLayoutNameDivider,
      @NonNull ConstraintLayout customAlertsManagementTopSectionLayoutNameView,
      @NonNull TextView customAlertsManagementTopSectionLayoutNotify,
      @NonNull ImageView customAlertsManagementTopSectionLayoutNotifyArrow,
      @NonNull TextView customAlertsManagementTopSectionLayoutNotifyDescription,
      @NonNull ConstraintLayout customAlertsManagementTopSectionLayoutNotifyView,
      @NonNull LinearLayout customAlertsManagementTopSectionLayoutSettingsContainer,
      @NonNull SwitchMaterial customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch,
      @NonNull TitleToolbarView customAlertsManagementTopSectionLayoutToolbar) {
    this.rootView = rootView;
    this.customAlertsManagementTopSectionLayoutAllowPushSwitch = customAlertsManagementTopSectionLayoutAllowPushSwitch;
    this.customAlertsManagementTopSectionLayoutHappens = customAlertsManagementTopSectionLayoutHappens;
    this.customAlertsManagementTopSectionLayoutHappensArrow = customAlertsManagementTopSectionLayoutHappensArrow;
    this.customAlertsManagementTopSectionLayoutHappensDescription = customAlertsManagementTopSectionLayoutHappensDescription;
    this.customAlertsManagementTopSectionLayoutHappensDivider = customAlertsManagementTopSectionLayoutHappensDivider;
    this.customAlertsManagementTopSectionLayoutHappensView = customAlertsManagementTopSectionLayoutHappensView;
    this.customAlertsManagementTopSectionLayoutLocations = customAlertsManagementTopSectionLayoutLocations;
    this.customAlertsManagementTopSectionLayoutLocationsArrow = customAlertsManagementTopSectionLayoutLocationsArrow;
    this.customAlertsManagementTopSectionLayoutLocationsDescription = customAlertsManagementTopSectionLayoutLocationsDescription;
    this.customAlertsManagementTopSectionLayoutLocationsDivider = customAlertsManagementTopSectionLayoutLocationsDivider;
    this.customAlertsManagementTopSectionLayoutLocationsLoader = customAlertsManagementTopSectionLayoutLocationsLoader;
    this.customAlertsManagementTopSectionLayoutLocationsView = customAlertsManagementTopSectionLayoutLocationsView;
    this.customAlertsManagementTopSectionLayoutName = customAlertsManagementTopSectionLayoutName;
    this.customAlertsManagementTopSectionLayoutNameArrow = customAlertsManagementTopSectionLayoutNameArrow;
    this.customAlertsManagementTopSectionLayoutNameDescription = customAlertsManagementTopSectionLayoutNameDescription;
    this.customAlertsManagementTopSectionLayoutNameDivider = customAlertsManagementTopSectionLayoutNameDivider;
    this.customAlertsManagementTopSectionLayoutNameView = customAlertsManagementTopSectionLayoutNameView;
    this.customAlertsManagementTopSectionLayoutNotify = customAlertsManagementTopSectionLayoutNotify;
    this.customAlertsManagementTopSectionLayoutNotifyArrow = customAlertsManagementTopSectionLayoutNotifyArrow;
    this.customAlertsManagementTopSectionLayoutNotifyDescription = customAlertsManagementTopSectionLayoutNotifyDescription;
    this.customAlertsManagementTopSectionLayoutNotifyView = customAlertsManagementTopSectionLayoutNotifyView;
    this.customAlertsManagementTopSectionLayoutSettingsContainer = customAlertsManagementTopSectionLayoutSettingsContainer;
    this.customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch = customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch;
    this.customAlertsManagementTopSectionLayoutToolbar = customAlertsManagementTopSectionLayoutToolbar;
  }

  /**
   * Returns the View passed to bind. After inflate that is the caller's parent, which may hold
   * other children besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAlertsManagementTopSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A null parent is rejected before any inflation, with a NullPointerException whose message is
    // just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument LayoutInflater.inflate attaches the inflated
    // views to it. The view it returns is ignored, since bind works from parent.
    inflater.inflate(R.layout.layout_custom_alerts_management_top_section, parent);
    // Binding the parent means lookups search everything under it. If another child already in
    // parent uses one of these ids, the lookup may resolve to that child instead.
    return bind(parent);
  }

  /**
   * Returns a binding only when all 24 required ids resolve under rootView. There is no partial
   * result: any missing view ends in an exception.
   */
  @NonNull
  public static LayoutCustomAlertsManagementTopSectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null. The error path then turns that id into a name.
    int id;
    // The labeled block acts as a forward jump. Each failed lookup breaks out to the error code
    // after the block, while success returns from inside it, so the code after the block runs only
    // on failure.
    missingId: {
      // Lookups run in field order, and id is assigned before each one. For example, if the
      // allow-push switch resolves but the happens text does not, the block exits with id set to
      // the happens id, and the message names that id rather than any later missing ones.
      id = R.id.customAlertsManagementTopSectionLayout_allowPushSwitch;
      // findChildViewById returns null when no view with the id exists under rootView. Its generic
      // result is cast to SwitchMaterial by the assignment, so a view of a different type fails
      // with ClassCastException rather than the missing-view message.
      SwitchMaterial customAlertsManagementTopSectionLayoutAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_happens;
      TextView customAlertsManagementTopSectionLayoutHappens = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutHappens == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_happensArrow;
      ImageView customAlertsManagementTopSectionLayoutHappensArrow = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutHappensArrow == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_happensDescription;
      TextView customAlertsManagementTopSectionLayoutHappensDescription = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutHappensDescription == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_happensDivider;
      View customAlertsManagementTopSectionLayoutHappensDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutHappensDivider == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_happensView;
      ConstraintLayout customAlertsManagementTopSectionLayoutHappensView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutHappensView == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_locations;
      TextView customAlertsManagementTopSectionLayoutLocations = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocations == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_locationsArrow;
      ImageView customAlertsManagementTopSectionLayoutLocationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocationsArrow == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_locationsDescription;
      TextView customAlertsManagementTopSectionLayoutLocationsDescription = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocationsDescription == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_locationsDivider;
      View customAlertsManagementTopSectionLayoutLocationsDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocationsDivider == null) {
        break missingId;
      }

      // Only the locations group has a loader, so this lookup sits between the locations divider
      // and the locations container.
      id = R.id.customAlertsManagementTopSectionLayout_locationsLoader;
      ProgressBar customAlertsManagementTopSectionLayoutLocationsLoader = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocationsLoader == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_locationsView;
      ConstraintLayout customAlertsManagementTopSectionLayoutLocationsView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutLocationsView == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_name;
      TextView customAlertsManagementTopSectionLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutName == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_nameArrow;
      ImageView customAlertsManagementTopSectionLayoutNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNameArrow == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_nameDescription;
      TextView customAlertsManagementTopSectionLayoutNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNameDescription == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_nameDivider;
      View customAlertsManagementTopSectionLayoutNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNameDivider == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_nameView;
      ConstraintLayout customAlertsManagementTopSectionLayoutNameView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNameView == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_notify;
      TextView customAlertsManagementTopSectionLayoutNotify = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNotify == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_notifyArrow;
      ImageView customAlertsManagementTopSectionLayoutNotifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNotifyArrow == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_notifyDescription;
      TextView customAlertsManagementTopSectionLayoutNotifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNotifyDescription == null) {
        break missingId;
      }

      // The notify group has no divider lookup, unlike the name, happens and locations groups.
      id = R.id.customAlertsManagementTopSectionLayout_notifyView;
      ConstraintLayout customAlertsManagementTopSectionLayoutNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutNotifyView == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_settingsContainer;
      LinearLayout customAlertsManagementTopSectionLayoutSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutSettingsContainer == null) {
        break missingId;
      }

      id = R.id.customAlertsManagementTopSectionLayout_showInAlertCenterSwitch;
      SwitchMaterial customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch == null) {
        break missingId;
      }

      // The toolbar is looked up last, so when several ids are missing it is reported only if
      // every other id resolved.
      id = R.id.customAlertsManagementTopSectionLayout_toolbar;
      TitleToolbarView customAlertsManagementTopSectionLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customAlertsManagementTopSectionLayoutToolbar == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The arguments must stay in the constructor's
      // parameter order: many share a type, so a swap would still compile but bind the wrong view.
      return new LayoutCustomAlertsManagementTopSectionBinding(rootView,
          customAlertsManagementTopSectionLayoutAllowPushSwitch,
          customAlertsManagementTopSectionLayoutHappens,
          customAlertsManagementTopSectionLayoutHappensArrow,
          customAlertsManagementTopSectionLayoutHappensDescription,
          customAlertsManagementTopSectionLayoutHappensDivider,
          customAlertsManagementTopSectionLayoutHappensView,
          customAlertsManagementTopSectionLayoutLocations,
          customAlertsManagementTopSectionLayoutLocationsArrow,
          customAlertsManagementTopSectionLayoutLocationsDescription,
          customAlertsManagementTopSectionLayoutLocationsDivider,
          customAlertsManagementTopSectionLayoutLocationsLoader,
          customAlertsManagementTopSectionLayoutLocationsView,
          customAlertsManagementTopSectionLayoutName,
          customAlertsManagementTopSectionLayoutNameArrow,
          customAlertsManagementTopSectionLayoutNameDescription,
          customAlertsManagementTopSectionLayoutNameDivider,
          customAlertsManagementTopSectionLayoutNameView,
          customAlertsManagementTopSectionLayoutNotify,
          customAlertsManagementTopSectionLayoutNotifyArrow,
          customAlertsManagementTopSectionLayoutNotifyDescription,
          customAlertsManagementTopSectionLayoutNotifyView,
          customAlertsManagementTopSectionLayoutSettingsContainer,
          customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch,
          customAlertsManagementTopSectionLayoutToolbar);
    }
    // getResourceName turns the numeric id into its resource name, in package:type/entry form, so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
