/*
 * Wraps the item_alert_type_management layout, whose root is a ConstraintLayout, in an object with
 * typed references to its nine child views. Both inflate overloads end in bind, and a view that is
 * already inflated can go straight to bind. bind looks up every child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. So a binding, once built,
 * holds all nine views, each set once in the private constructor, which only bind calls.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Each instance belongs to one inflated view tree, so every list row or screen that shows this
 * layout needs a binding of its own.
 */
public final class ItemAlertTypeManagementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View alertTypeManagementItemBottomDivider;

  @NonNull
  public final ImageView alertTypeManagementItemIcon;

  @NonNull
  public final TextView alertTypeManagementItemSettingsDescription;

  @NonNull
  public final LinearLayout alertTypeManagementItemSettingsDescriptionContainer;

  @NonNull
  public final TextView alertTypeManagementItemSubtitle;

  @NonNull
  public final SwitchMaterial alertTypeManagementItemSwitch;

  @NonNull
  public final TextView alertTypeManagementItemTitle;

  @NonNull
  public final View alertTypeManagementItemTopDivider;

  /**
   * Found under the imageAndDescriptionItem_descriptionArrow id, within this layout's tree like
   * the other eight.
   */
  @NonNull
  public final ImageView imageAndDescriptionItemDescriptionArrow;

  /**
   * Stores the references without checking them, because bind only calls it once every lookup has
   * returned non-null.
   */
  private ItemAlertTypeManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alertTypeManagementItemBottomDivider,
      @NonNull ImageView alertTypeManagementItemIcon,
      @NonNull TextView alertTypeManagementItemSettingsDescription,
      @NonNull LinearLayout alertTypeManagementItemSettingsDescriptionContainer,
      @NonNull TextView alertTypeManagementItemSubtitle,
      @NonNull SwitchMaterial alertTypeManagementItemSwitch,
      @NonNull TextView alertTypeManagementItemTitle,
      @NonNull View alertTypeManagementItemTopDivider,
      @NonNull ImageView imageAndDescriptionItemDescriptionArrow) {
    this.rootView = rootView;
    this.alertTypeManagementItemBottomDivider = alertTypeManagementItemBottomDivider;
    this.alertTypeManagementItemIcon = alertTypeManagementItemIcon;
    this.alertTypeManagementItemSettingsDescription = alertTypeManagementItemSettingsDescription;
    this.alertTypeManagementItemSettingsDescriptionContainer = alertTypeManagementItemSettingsDescriptionContainer;
    this.alertTypeManagementItemSubtitle = alertTypeManagementItemSubtitle;
    this.alertTypeManagementItemSwitch = alertTypeManagementItemSwitch;
    this.alertTypeManagementItemTitle = alertTypeManagementItemTitle;
    this.alertTypeManagementItemTopDivider = alertTypeManagementItemTopDivider;
    this.imageAndDescriptionItemDescriptionArrow = imageAndDescriptionItemDescriptionArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertTypeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-derived LayoutParams for the root, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertTypeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build LayoutParams from the parent without
    // attaching, and the attach happens by hand below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.item_alert_type_management, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertTypeManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this block and skips the return. For example, if the
    // divider is found but the icon is not, id still holds R.id.alertTypeManagementItem_icon at
    // the break.
    missingId: {
      id = R.id.alertTypeManagementItem_bottomDivider;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here.
      View alertTypeManagementItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemBottomDivider == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_icon;
      ImageView alertTypeManagementItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemIcon == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_settingsDescription;
      TextView alertTypeManagementItemSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemSettingsDescription == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_settingsDescriptionContainer;
      LinearLayout alertTypeManagementItemSettingsDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemSettingsDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_subtitle;
      TextView alertTypeManagementItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemSubtitle == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_switch;
      SwitchMaterial alertTypeManagementItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemSwitch == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_title;
      TextView alertTypeManagementItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemTitle == null) {
        break missingId;
      }

      id = R.id.alertTypeManagementItem_topDivider;
      View alertTypeManagementItemTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeManagementItemTopDivider == null) {
        break missingId;
      }

      id = R.id.imageAndDescriptionItem_descriptionArrow;
      ImageView imageAndDescriptionItemDescriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAndDescriptionItemDescriptionArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root stops being a ConstraintLayout.
      return new ItemAlertTypeManagementBinding((ConstraintLayout) rootView,
          alertTypeManagementItemBottomDivider, alertTypeManagementItemIcon,
          alertTypeManagementItemSettingsDescription, alertTypeManagementItemSettingsDescriptionContainer,
          alertTypeManagementItemSubtitle, alertTypeManagementItemSwitch, alertTypeManagementItemTitle,
          alertTypeManagementItemTopDivider, imageAndDescriptionItemDescriptionArrow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example
    // co.cyranex.cyranex:id/alertTypeManagementItem_switch.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
