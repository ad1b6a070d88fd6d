/*
 * Binds the item_sheet_custom_alert_observation_window layout to its checkmark image, divider view
 * and name text. Each inflate path inflates the layout, optionally attaches it, and calls bind.
 * bind looks the three children up by id in order and builds the binding through the private
 * constructor only when none is missing; otherwise it throws with the missing id's resource name.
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

public final class ItemSheetCustomAlertObservationWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSheetCustomAlertObservationWindowCheckmark;

  /**
   * Only the View type is required for the divider, so its concrete class in the layout is free.
   */
  @NonNull
  public final View itemSheetCustomAlertObservationWindowDivider;

  @NonNull
  public final TextView itemSheetCustomAlertObservationWindowName;

  private ItemSheetCustomAlertObservationWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSheetCustomAlertObservationWindowCheckmark,
      @NonNull View itemSheetCustomAlertObservationWindowDivider,
      @NonNull TextView itemSheetCustomAlertObservationWindowName) {
    this.rootView = rootView;
    this.itemSheetCustomAlertObservationWindowCheckmark = itemSheetCustomAlertObservationWindowCheckmark;
    this.itemSheetCustomAlertObservationWindowDivider = itemSheetCustomAlertObservationWindowDivider;
    this.itemSheetCustomAlertObservationWindowName = itemSheetCustomAlertObservationWindowName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent layout params, since null and false are forwarded.
   */
  @NonNull
  public static ItemSheetCustomAlertObservationWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetCustomAlertObservationWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the layout root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.item_sheet_custom_alert_observation_window, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetCustomAlertObservationWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out leaves id at the value of the failed lookup. For instance, a missing divider
    // leaves R.id.itemSheetCustomAlertObservationWindow_divider, and the name lookup after it is
    // never tried.
    missingId: {
      id = R.id.itemSheetCustomAlertObservationWindow_checkmark;
      ImageView itemSheetCustomAlertObservationWindowCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetCustomAlertObservationWindowCheckmark == null) {
        break missingId;
      }

      id = R.id.itemSheetCustomAlertObservationWindow_divider;
      View itemSheetCustomAlertObservationWindowDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetCustomAlertObservationWindowDivider == null) {
        break missingId;
      }

      id = R.id.itemSheetCustomAlertObservationWindow_name;
      TextView itemSheetCustomAlertObservationWindowName = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetCustomAlertObservationWindowName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException after all lookups succeed.
      return new ItemSheetCustomAlertObservationWindowBinding((ConstraintLayout) rootView,
          itemSheetCustomAlertObservationWindowCheckmark,
          itemSheetCustomAlertObservationWindowDivider,
          itemSheetCustomAlertObservationWindowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
