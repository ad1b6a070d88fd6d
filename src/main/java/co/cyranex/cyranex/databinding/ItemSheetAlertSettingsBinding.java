/*
 * Gives typed access to the checkmark image, divider and name text of the
 * item_sheet_alert_settings layout. The inflate methods create the layout and delegate to bind.
 * bind requires all three ids to be present under the root and otherwise throws with the first
 * missing id's name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemSheetAlertSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSheetAlertSettingsCheckmark;

  /**
   * Declared as plain View, so the divider may be any view type in the layout.
   */
  @NonNull
  public final View itemSheetAlertSettingsDivider;

  @NonNull
  public final TextView itemSheetAlertSettingsName;

  private ItemSheetAlertSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSheetAlertSettingsCheckmark,
      @NonNull View itemSheetAlertSettingsDivider,
      @NonNull TextView itemSheetAlertSettingsName) {
    this.rootView = rootView;
    this.itemSheetAlertSettingsCheckmark = itemSheetAlertSettingsCheckmark;
    this.itemSheetAlertSettingsDivider = itemSheetAlertSettingsDivider;
    this.itemSheetAlertSettingsName = itemSheetAlertSettingsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is independent of attachToParent: the view is attached afterwards, so this
    // call always returns the layout root.
    View root = inflater.inflate(R.layout.item_sheet_alert_settings, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetAlertSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Search order is checkmark, divider, name; the first null result breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.itemSheetAlertSettings_checkmark;
      ImageView itemSheetAlertSettingsCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetAlertSettingsCheckmark == null) {
        break missingId;
      }

      id = R.id.itemSheetAlertSettings_divider;
      View itemSheetAlertSettingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetAlertSettingsDivider == null) {
        break missingId;
      }

      id = R.id.itemSheetAlertSettings_name;
      TextView itemSheetAlertSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetAlertSettingsName == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ItemSheetAlertSettingsBinding((ConstraintLayout) rootView,
          itemSheetAlertSettingsCheckmark, itemSheetAlertSettingsDivider,
          itemSheetAlertSettingsName);
    }
    // For example, a layout without the name view produces the prefix followed by the resource
    // name of R.id.itemSheetAlertSettings_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
