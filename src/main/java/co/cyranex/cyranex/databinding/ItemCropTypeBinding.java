/*
 * Wraps the item_crop_type layout, whose root is a LinearLayout, exposing a CardView, an icon and
 * a text view. Both inflate overloads end in bind, which looks up the three children by id in
 * order. If a child is absent, bind throws a NullPointerException naming the first missing id, so
 * a returned binding always holds all three views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemCropTypeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cropTypeItemCard;

  @NonNull
  public final ImageView cropTypeItemIcon;

  @NonNull
  public final TextView cropTypeItemText;

  private ItemCropTypeBinding(@NonNull LinearLayout rootView, @NonNull CardView cropTypeItemCard,
      @NonNull ImageView cropTypeItemIcon, @NonNull TextView cropTypeItemText) {
    this.rootView = rootView;
    this.cropTypeItemCard = cropTypeItemCard;
    this.cropTypeItemIcon = cropTypeItemIcon;
    this.cropTypeItemText = cropTypeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams, and the attach is done
    // below.
    View root = inflater.inflate(R.layout.item_crop_type, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A failed lookup breaks here, skips the return and leaves that view's id for the throw below.
    missingId: {
      id = R.id.cropTypeItem_card;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // that is not a CardView throws ClassCastException at this assignment.
      CardView cropTypeItemCard = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeItemCard == null) {
        break missingId;
      }

      id = R.id.cropTypeItem_icon;
      ImageView cropTypeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeItemIcon == null) {
        break missingId;
      }

      id = R.id.cropTypeItem_text;
      TextView cropTypeItemText = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCropTypeBinding((LinearLayout) rootView, cropTypeItemCard, cropTypeItemIcon,
          cropTypeItemText);
    }
    // The resource name reads like co.cyranex.cyranex:id/cropTypeItem_text, and only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
