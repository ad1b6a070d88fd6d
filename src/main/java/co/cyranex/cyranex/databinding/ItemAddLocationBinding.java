/*
 * Holds typed references to the icon, name text and top divider of a list item whose root is a
 * ConstraintLayout. inflate produces the root and hands it to bind. bind resolves the three ids in
 * a fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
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

public final class ItemAddLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addLocationItemIcon;

  @NonNull
  public final TextView addLocationItemName;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View addLocationItemTopDivider;

  private ItemAddLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addLocationItemIcon, @NonNull TextView addLocationItemName,
      @NonNull View addLocationItemTopDivider) {
    this.rootView = rootView;
    this.addLocationItemIcon = addLocationItemIcon;
    this.addLocationItemName = addLocationItemName;
    this.addLocationItemTopDivider = addLocationItemTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout params for the root from its layout_
   * attributes; the code that later adds the view to a parent must supply them.
   */
  @NonNull
  public static ItemAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      id = R.id.addLocationItem_icon;
      ImageView addLocationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addLocationItemIcon == null) {
        break missingId;
      }

      // Example: if the icon is found but the name is not, id still holds
      // R.id.addLocationItem_name at the break. The message then names that id, and the divider is
      // never looked up.
      id = R.id.addLocationItem_name;
      TextView addLocationItemName = ViewBindings.findChildViewById(rootView, id);
      if (addLocationItemName == null) {
        break missingId;
      }

      id = R.id.addLocationItem_topDivider;
      View addLocationItemTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (addLocationItemTopDivider == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout. A root of any other type
      // gives a ClassCastException, not the missing-view message.
      return new ItemAddLocationBinding((ConstraintLayout) rootView, addLocationItemIcon,
          addLocationItemName, addLocationItemTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
