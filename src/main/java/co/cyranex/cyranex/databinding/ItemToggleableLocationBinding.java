/*
 * Exposes the views of the item_toggleable_location row: the ConstraintLayout root, a bottom
 * divider, an icon and a SwitchMaterial. inflate builds the layout, attaches it to parent only
 * when asked and passes the root to bind. bind casts the root once, then resolves the three
 * children by id and throws a NullPointerException naming the first id it cannot find. The root is
 * stored both as rootView and as settingsFragmentLocationsView, so those two fields hold one
 * object.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemToggleableLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(); it refers to the row root, not a nested view.
   */
  @NonNull
  public final ConstraintLayout settingsFragmentLocationsView;

  @NonNull
  public final View toggleableLocationItemBottomDivider;

  @NonNull
  public final ImageView toggleableLocationItemIcon;

  @NonNull
  public final SwitchMaterial toggleableLocationItemSwitch;

  /**
   * Only bind calls this, after all three child lookups succeeded, so no field can be null.
   */
  private ItemToggleableLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsFragmentLocationsView,
      @NonNull View toggleableLocationItemBottomDivider, @NonNull ImageView toggleableLocationItemIcon,
      @NonNull SwitchMaterial toggleableLocationItemSwitch) {
    this.rootView = rootView;
    this.settingsFragmentLocationsView = settingsFragmentLocationsView;
    this.toggleableLocationItemBottomDivider = toggleableLocationItemBottomDivider;
    this.toggleableLocationItemIcon = toggleableLocationItemIcon;
    this.toggleableLocationItemSwitch = toggleableLocationItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToggleableLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Caller must attach getRoot() itself; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToggleableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row root, which bind requires. A true
    // attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_toggleable_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToggleableLocationBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a wrong root type fails with ClassCastException before any
    // child is checked.
    ConstraintLayout settingsFragmentLocationsView = (ConstraintLayout) rootView;

    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order divider, icon, switch; the first null decides the id named in the
      // exception.
      id = R.id.toggleableLocationItem_bottomDivider;
      View toggleableLocationItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (toggleableLocationItemBottomDivider == null) {
        break missingId;
      }

      id = R.id.toggleableLocationItem_icon;
      ImageView toggleableLocationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleableLocationItemIcon == null) {
        break missingId;
      }

      id = R.id.toggleableLocationItem_switch;
      // The switch must be a SwitchMaterial or subclass, since findChildViewById's result is
      // assigned to that type.
      SwitchMaterial toggleableLocationItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleableLocationItemSwitch == null) {
        break missingId;
      }

      return new ItemToggleableLocationBinding((ConstraintLayout) rootView,
          settingsFragmentLocationsView, toggleableLocationItemBottomDivider,
          toggleableLocationItemIcon, toggleableLocationItemSwitch);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
