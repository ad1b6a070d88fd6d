/*
 * Gives typed access to the button and image of an item layout whose root is a ConstraintLayout.
 * Callers get an instance from either inflate overload, which inflate the layout and pass its root
 * to bind, or by calling bind on a view inflated elsewhere. bind looks up each child by id and
 * either builds the binding or throws. All fields are final and set once, so a binding always
 * refers to the views it was created from.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemAddLocationActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addLocationActionItemButton;

  @NonNull
  public final ImageView addLocationActionItemImage;

  /**
   * Private, so bind is the only place an instance is created, and only after every view has been
   * found.
   */
  private ItemAddLocationActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addLocationActionItemButton, @NonNull ImageView addLocationActionItemImage) {
    this.rootView = rootView;
    this.addLocationActionItemButton = addLocationActionItemButton;
    this.addLocationActionItemImage = addLocationActionItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLocationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and then added by hand, so the inflater
   * returns the item root, which bind needs, rather than the parent. A non-null parent still lets
   * the inflater build layout params for the root. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemAddLocationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_location_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLocationActionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      id = R.id.addLocationActionItem_button;
      Button addLocationActionItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addLocationActionItemButton == null) {
        break missingId;
      }

      id = R.id.addLocationActionItem_image;
      ImageView addLocationActionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addLocationActionItemImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither constructor argument is null here.
      return new ItemAddLocationActionBinding((ConstraintLayout) rootView,
          addLocationActionItemButton, addLocationActionItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
