/*
 * Wraps the item_create_custom_alert layout, whose root is a ConstraintLayout, exposing a bottom
 * divider, an icon and a name TextView. Both inflate overloads call bind on the inflated root, and
 * bind resolves the three children by id in that order. A missing child makes bind throw a
 * NullPointerException with the first missing id's resource name.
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

public final class ItemCreateCustomAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.addLocationItem_bottomDivider, and its field name follows that id, not the
   * createCustomAlertItem prefix of the other two views.
   */
  @NonNull
  public final View addLocationItemBottomDivider;

  @NonNull
  public final ImageView createCustomAlertItemIcon;

  @NonNull
  public final TextView createCustomAlertItemName;

  private ItemCreateCustomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addLocationItemBottomDivider, @NonNull ImageView createCustomAlertItemIcon,
      @NonNull TextView createCustomAlertItemName) {
    this.rootView = rootView;
    this.addLocationItemBottomDivider = addLocationItemBottomDivider;
    this.createCustomAlertItemIcon = createCustomAlertItemIcon;
    this.createCustomAlertItemName = createCustomAlertItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_create_custom_alert, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCustomAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks here with its id kept in id. For example, a missing icon after the
    // divider is found reports R.id.createCustomAlertItem_icon.
    missingId: {
      id = R.id.addLocationItem_bottomDivider;
      // findChildViewById searches below rootView and returns null when nothing matches. The cast
      // on assignment throws ClassCastException for a view of the wrong class.
      View addLocationItemBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (addLocationItemBottomDivider == null) {
        break missingId;
      }

      id = R.id.createCustomAlertItem_icon;
      ImageView createCustomAlertItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (createCustomAlertItemIcon == null) {
        break missingId;
      }

      id = R.id.createCustomAlertItem_name;
      TextView createCustomAlertItemName = ViewBindings.findChildViewById(rootView, id);
      if (createCustomAlertItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCreateCustomAlertBinding((ConstraintLayout) rootView,
          addLocationItemBottomDivider, createCustomAlertItemIcon, createCustomAlertItemName);
    }
    // getResourceName yields a name such as co.cyranex.cyranex:id/addLocationItem_bottomDivider
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
