/*
 * Wraps the lightning-alerts management layout in an object with typed, final references to its
 * toolbar, two switches, info card, location list pieces, two groups and two nested layout
 * bindings. Both inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind looks up each required child by id in a fixed order. It either hands all of them
 * to the private constructor or stops at the first absent id and throws with that id's resource
 * name. After construction the object only returns the references it was given.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentLightningAlertsManagementBinding implements ViewBinding {
  /**
   * The root at its concrete LinearLayout type, private and exposed only through getRoot; bind
   * casts the inflated root to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the included view, not the view itself, so the included
   * layout's children are reached through this field's own members.
   */
  @NonNull
  public final LayoutAlertsMessageExamplesBinding alertManagementLightningFragmentAlertsMessageExamplesLayout;

  @NonNull
  public final SwitchMaterial alertManagementLightningFragmentAllowPushSwitch;

  @NonNull
  public final MaterialCardView alertManagementLightningFragmentInfoMessage;

  @NonNull
  public final LinearLayout alertManagementLightningFragmentInfoMessageRootLayout;

  @NonNull
  public final LayoutLoadingBinding alertManagementLightningFragmentLoadingLayout;

  @NonNull
  public final ToggleableLocationListView alertManagementLightningFragmentLocationList;

  @NonNull
  public final FrameLayout alertManagementLightningFragmentLocationListContainer;

  /**
   * A ConstraintLayout Group is looked up and stored like any other view, and bind requires it in
   * the tree just as it requires the visible widgets.
   */
  @NonNull
  public final Group alertManagementLightningFragmentLocationsGroup;

  @NonNull
  public final TextView alertManagementLightningFragmentLocationsSectionTitle;

  @NonNull
  public final SwitchMaterial alertManagementLightningFragmentShowInAlertCenterSwitch;

  @NonNull
  public final TitleToolbarView alertManagementLightningFragmentToolbar;

  @NonNull
  public final Group alertManagementLightningFragmentTopContentGroup;

  /**
   * Private, so instances come only from bind, which passes only non-null references it has just
   * found; every field is final and set once here.
   */
  private FragmentLightningAlertsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlertsMessageExamplesBinding alertManagementLightningFragmentAlertsMessageExamplesLayout,
      @NonNull SwitchMaterial alertManagementLightningFragmentAllowPushSwitch,
      @NonNull MaterialCardView alertManagementLightningFragmentInfoMessage,
      @NonNull LinearLayout alertManagementLightningFragmentInfoMessageRootLayout,
      @NonNull LayoutLoadingBinding alertManagementLightningFragmentLoadingLayout,
      @NonNull ToggleableLocationListView alertManagementLightningFragmentLocationList,
      @NonNull FrameLayout alertManagementLightningFragmentLocationListContainer,
      @NonNull Group alertManagementLightningFragmentLocationsGroup,
      @NonNull TextView alertManagementLightningFragmentLocationsSectionTitle,
      @NonNull SwitchMaterial alertManagementLightningFragmentShowInAlertCenterSwitch,
      @NonNull TitleToolbarView alertManagementLightningFragmentToolbar,
      @NonNull Group alertManagementLightningFragmentTopContentGroup) {
    this.rootView = rootView;
    this.alertManagementLightningFragmentAlertsMessageExamplesLayout = alertManagementLightningFragmentAlertsMessageExamplesLayout;
    this.alertManagementLightningFragmentAllowPushSwitch = alertManagementLightningFragmentAllowPushSwitch;
    this.alertManagementLightningFragmentInfoMessage = alertManagementLightningFragmentInfoMessage;
    this.alertManagementLightningFragmentInfoMessageRootLayout = alertManagementLightningFragmentInfoMessageRootLayout;
    this.alertManagementLightningFragmentLoadingLayout = alertManagementLightningFragmentLoadingLayout;
    this.alertManagementLightningFragmentLocationList = alertManagementLightningFragmentLocationList;
    this.alertManagementLightningFragmentLocationListContainer = alertManagementLightningFragmentLocationListContainer;
    this.alertManagementLightningFragmentLocationsGroup = alertManagementLightningFragmentLocationsGroup;
    this.alertManagementLightningFragmentLocationsSectionTitle = alertManagementLightningFragmentLocationsSectionTitle;
    this.alertManagementLightningFragmentShowInAlertCenterSwitch = alertManagementLightningFragmentShowInAlertCenterSwitch;
    this.alertManagementLightningFragmentToolbar = alertManagementLightningFragmentToolbar;
    this.alertManagementLightningFragmentTopContentGroup = alertManagementLightningFragmentTopContentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrowed root type rather than View, so callers get the LinearLayout without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentLightningAlertsManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the root and nothing is
    // attached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightningAlertsManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent is
    // still passed so the root gets layout parameters suited to it, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_lightning_alerts_management, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing child throws from bind after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLightningAlertsManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource id. The return at the block's end is reached only when every lookup succeeded, so
    // the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order, and the first absent view ends the search. If both the
      // toolbar and topContentGroup were absent, only the toolbar's id would be reported, because
      // it is checked first.
      id = R.id.alertManagementLightningFragment_alertsMessageExamplesLayout;
      View alertManagementLightningFragmentAlertsMessageExamplesLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentAlertsMessageExamplesLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found, before the
      // remaining lookups; the loading layout below is handled the same way.
      LayoutAlertsMessageExamplesBinding binding_alertManagementLightningFragmentAlertsMessageExamplesLayout = LayoutAlertsMessageExamplesBinding.bind(alertManagementLightningFragmentAlertsMessageExamplesLayout);

      id = R.id.alertManagementLightningFragment_allowPushSwitch;
      SwitchMaterial alertManagementLightningFragmentAllowPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentAllowPushSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_infoMessage;
      MaterialCardView alertManagementLightningFragmentInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentInfoMessage == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_infoMessageRootLayout;
      LinearLayout alertManagementLightningFragmentInfoMessageRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentInfoMessageRootLayout == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_loadingLayout;
      View alertManagementLightningFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_alertManagementLightningFragmentLoadingLayout = LayoutLoadingBinding.bind(alertManagementLightningFragmentLoadingLayout);

      id = R.id.alertManagementLightningFragment_locationList;
      ToggleableLocationListView alertManagementLightningFragmentLocationList = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentLocationList == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_locationListContainer;
      FrameLayout alertManagementLightningFragmentLocationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentLocationListContainer == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_locationsGroup;
      Group alertManagementLightningFragmentLocationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentLocationsGroup == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_locationsSectionTitle;
      TextView alertManagementLightningFragmentLocationsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentLocationsSectionTitle == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_showInAlertCenterSwitch;
      SwitchMaterial alertManagementLightningFragmentShowInAlertCenterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentShowInAlertCenterSwitch == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_toolbar;
      TitleToolbarView alertManagementLightningFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.alertManagementLightningFragment_topContentGroup;
      Group alertManagementLightningFragmentTopContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertManagementLightningFragmentTopContentGroup == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root of the wrong type surfaces as a
      // ClassCastException rather than as the missing-view error.
      return new FragmentLightningAlertsManagementBinding((LinearLayout) rootView,
          binding_alertManagementLightningFragmentAlertsMessageExamplesLayout,
          alertManagementLightningFragmentAllowPushSwitch, alertManagementLightningFragmentInfoMessage,
          alertManagementLightningFragmentInfoMessageRootLayout, binding_alertManagementLightningFragmentLoadingLayout,
          alertManagementLightningFragmentLocationList, alertManagementLightningFragmentLocationListContainer,
          alertManagementLightningFragmentLocationsGroup, alertManagementLightningFragmentLocationsSectionTitle,
          alertManagementLightningFragmentShowInAlertCenterSwitch, alertManagementLightningFragmentToolbar,
          alertManagementLightningFragmentTopContentGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; the local variable can reuse the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
