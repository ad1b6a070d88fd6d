/*
 * Binds the item_drawer_main layout, a ConstraintLayout holding an icon and a label, to typed
 * fields. inflate builds the layout and defers to bind, which requires both children to be found
 * by ID before it constructs the binding.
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

public final class ItemDrawerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDrawerMainIcon;

  @NonNull
  public final TextView itemDrawerMainLabel;

  private ItemDrawerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDrawerMainIcon, @NonNull TextView itemDrawerMainLabel) {
    this.rootView = rootView;
    this.itemDrawerMainIcon = itemDrawerMainIcon;
    this.itemDrawerMainLabel = itemDrawerMainLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMainBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so if both are missing the exception names only
    // itemDrawerMain_icon.
    missingId: {
      id = R.id.itemDrawerMain_icon;
      ImageView itemDrawerMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawerMainIcon == null) {
        break missingId;
      }

      id = R.id.itemDrawerMain_label;
      TextView itemDrawerMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawerMainLabel == null) {
        break missingId;
      }

      return new ItemDrawerMainBinding((ConstraintLayout) rootView, itemDrawerMainIcon,
          itemDrawerMainLabel);
    }
    // id holds whichever lookup failed, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
