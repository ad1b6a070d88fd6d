/*
 * Gives typed access to the item_activity_add layout: a MaterialCardView root holding an icon
 * image and a title text. Both inflate paths build the tree and pass its root to bind, which finds
 * the two children by ID and stores them with the root in final fields. A missing child makes bind
 * throw a NullPointerException naming that ID.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemActivityAddBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView activityAddItemIcon;

  @NonNull
  public final TextView activityAddItemTitle;

  private ItemActivityAddBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView activityAddItemIcon, @NonNull TextView activityAddItemTitle) {
    this.rootView = rootView;
    this.activityAddItemIcon = activityAddItemIcon;
    this.activityAddItemTitle = activityAddItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is built detached and without parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching is done by hand below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activityAddItem_icon;
      ImageView activityAddItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityAddItemIcon == null) {
        break missingId;
      }

      id = R.id.activityAddItem_title;
      TextView activityAddItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityAddItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView, even
      // after both children were found.
      return new ItemActivityAddBinding((MaterialCardView) rootView, activityAddItemIcon,
          activityAddItemTitle);
    }
    // id holds the ID of the lookup that broke out. A missing icon is reported before the title is
    // ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
