/*
 * Holds typed references to the views of the item_custom_alert layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind,
 * which finds seven required child views by ID and passes them, with the root, to the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Fields never change
 * after construction, and bind throws instead of returning a partial binding.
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

public final class ItemCustomAlertBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to ConstraintLayout and getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView customAlertItemArrow;

  @NonNull
  public final View customAlertItemBottomDivider;

  @NonNull
  public final TextView customAlertItemDescription;

  @NonNull
  public final ImageView customAlertItemIcon;

  @NonNull
  public final TextView customAlertItemName;

  @NonNull
  public final ProgressBar customAlertItemProgressBar;

  @NonNull
  public final SwitchMaterial customAlertItemSwitch;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customAlertItemArrow, @NonNull View customAlertItemBottomDivider,
      @NonNull TextView customAlertItemDescription, @NonNull ImageView customAlertItemIcon,
      @NonNull TextView customAlertItemName, @NonNull ProgressBar customAlertItemProgressBar,
      @NonNull SwitchMaterial customAlertItemSwitch) {
    this.rootView = rootView;
    this.customAlertItemArrow = customAlertItemArrow;
    this.customAlertItemBottomDivider = customAlertItemBottomDivider;
    this.customAlertItemDescription = customAlertItemDescription;
    this.customAlertItemIcon = customAlertItemIcon;
    this.customAlertItemName = customAlertItemName;
    this.customAlertItemProgressBar = customAlertItemProgressBar;
    this.customAlertItemSwitch = customAlertItemSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params for the root
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.item_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAlertBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup the code following the
    // block knows which view was missing.
    int id;
    // Lookups run in order and break out of this block at the first null, which skips the
    // constructor call; for example, if the arrow is present but the divider is not, id still
    // equals customAlertItem_bottomDivider when the break happens.
    missingId: {
      id = R.id.customAlertItem_arrow;
      ImageView customAlertItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemArrow == null) {
        break missingId;
      }

      id = R.id.customAlertItem_bottomDivider;
      View customAlertItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemBottomDivider == null) {
        break missingId;
      }

      id = R.id.customAlertItem_description;
      TextView customAlertItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemDescription == null) {
        break missingId;
      }

      id = R.id.customAlertItem_icon;
      ImageView customAlertItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemIcon == null) {
        break missingId;
      }

      id = R.id.customAlertItem_name;
      TextView customAlertItemName = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemName == null) {
        break missingId;
      }

      id = R.id.customAlertItem_progressBar;
      ProgressBar customAlertItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemProgressBar == null) {
        break missingId;
      }

      id = R.id.customAlertItem_switch;
      SwitchMaterial customAlertItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customAlertItemSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // seven children were found.
      return new ItemCustomAlertBinding((ConstraintLayout) rootView, customAlertItemArrow,
          customAlertItemBottomDivider, customAlertItemDescription, customAlertItemIcon,
          customAlertItemName, customAlertItemProgressBar, customAlertItemSwitch);
    }
    // Reached only through a break; getResourceName turns the numeric ID into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
