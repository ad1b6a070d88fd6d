/*
 * Binds the item_predefined_custom_alert layout. inflate builds the tree from the layout resource,
 * and bind gathers eight children by id beneath a ConstraintLayout root into final fields. Unlike
 * a layout whose root is also a named view, here the root is held only as rootView and reached
 * through getRoot. A binding keeps these references for the life of its tree.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of item_predefined_custom_alert, each required. bind either returns an instance
 * with all of them set or throws.
 */
public final class ItemPredefinedCustomAlertBinding implements ViewBinding {
  /**
   * No public field names the root in this layout, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView predefinedCustomAlertItemArrow;

  /**
   * Typed as plain View, so any view class under this id passes its lookup.
   */
  @NonNull
  public final View predefinedCustomAlertItemDivider;

  @NonNull
  public final ImageView predefinedCustomAlertItemIcon;

  @NonNull
  public final TextView predefinedCustomAlertItemLocations;

  @NonNull
  public final ProgressBar predefinedCustomAlertItemProgressBar;

  @NonNull
  public final TextView predefinedCustomAlertItemSubtitle;

  /**
   * A plain Switch under this id is not a SwitchMaterial, so the typed lookup in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final SwitchMaterial predefinedCustomAlertItemSwitch;

  @NonNull
  public final TextView predefinedCustomAlertItemTitle;

  /**
   * The only caller is bind, which passes each view after checking it is not null.
   */
  private ItemPredefinedCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView predefinedCustomAlertItemArrow,
      @NonNull View predefinedCustomAlertItemDivider,
      @NonNull ImageView predefinedCustomAlertItemIcon,
      @NonNull TextView predefinedCustomAlertItemLocations,
      @NonNull ProgressBar predefinedCustomAlertItemProgressBar,
      @NonNull TextView predefinedCustomAlertItemSubtitle,
      @NonNull SwitchMaterial predefinedCustomAlertItemSwitch,
      @NonNull TextView predefinedCustomAlertItemTitle) {
    this.rootView = rootView;
    this.predefinedCustomAlertItemArrow = predefinedCustomAlertItemArrow;
    this.predefinedCustomAlertItemDivider = predefinedCustomAlertItemDivider;
    this.predefinedCustomAlertItemIcon = predefinedCustomAlertItemIcon;
    this.predefinedCustomAlertItemLocations = predefinedCustomAlertItemLocations;
    this.predefinedCustomAlertItemProgressBar = predefinedCustomAlertItemProgressBar;
    this.predefinedCustomAlertItemSubtitle = predefinedCustomAlertItemSubtitle;
    this.predefinedCustomAlertItemSwitch = predefinedCustomAlertItemSwitch;
    this.predefinedCustomAlertItemTitle = predefinedCustomAlertItemTitle;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredefinedCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's LayoutParams during inflation. The root joins parent
   * only when attachToParent is true.
   */
  @NonNull
  public static ItemPredefinedCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_predefined_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent is left in it.
    return bind(root);
  }

  /**
   * Works on any tree that has a ConstraintLayout root and all eight ids below it, whether or not
   * it came from inflate.
   */
  @NonNull
  public static ItemPredefinedCustomAlertBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its value survives the break and names the missing view.
    int id;
    // The first lookup that finds nothing breaks out with id naming that view.
    missingId: {
      // When several ids are missing, the one reported is the earliest in this sequence.
      id = R.id.predefinedCustomAlertItem_arrow;
      ImageView predefinedCustomAlertItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemArrow == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_divider;
      View predefinedCustomAlertItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemDivider == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_icon;
      ImageView predefinedCustomAlertItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemIcon == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_locations;
      TextView predefinedCustomAlertItemLocations = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemLocations == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_progressBar;
      ProgressBar predefinedCustomAlertItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemProgressBar == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_subtitle;
      TextView predefinedCustomAlertItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemSubtitle == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_switch;
      // The typed local forces a cast, so a view of the wrong class throws ClassCastException
      // before the null check is reached.
      SwitchMaterial predefinedCustomAlertItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemSwitch == null) {
        break missingId;
      }

      id = R.id.predefinedCustomAlertItem_title;
      TextView predefinedCustomAlertItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomAlertItemTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPredefinedCustomAlertBinding((ConstraintLayout) rootView,
          predefinedCustomAlertItemArrow, predefinedCustomAlertItemDivider,
          predefinedCustomAlertItemIcon, predefinedCustomAlertItemLocations,
          predefinedCustomAlertItemProgressBar, predefinedCustomAlertItemSubtitle,
          predefinedCustomAlertItemSwitch, predefinedCustomAlertItemTitle);
    }
    // Reached only by a break. getResourceName converts the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true in every case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
