/*
 * Binds the remove-activity action item, a ConstraintLayout root with one button. inflate creates
 * the item and hands it to bind, which requires that button to be present.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemRemoveActivityActionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so another top element
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button removeActivityActionItemButton;

  private ItemRemoveActivityActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button removeActivityActionItemButton) {
    this.rootView = rootView;
    this.removeActivityActionItemButton = removeActivityActionItemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveActivityActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the item detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveActivityActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and addView below attaches. With attachToParent true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_remove_activity_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveActivityActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // There is only one lookup, so a break here always reports removeActivityActionItem_button.
    // The message carries its full package:type/entry name.
    missingId: {
      id = R.id.removeActivityActionItem_button;
      Button removeActivityActionItemButton = ViewBindings.findChildViewById(rootView, id);
      if (removeActivityActionItemButton == null) {
        break missingId;
      }

      return new ItemRemoveActivityActionBinding((ConstraintLayout) rootView,
          removeActivityActionItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
