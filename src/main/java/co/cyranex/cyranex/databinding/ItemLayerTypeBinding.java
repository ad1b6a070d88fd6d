/*
 * Binds the item_layer_type layout, a ConstraintLayout holding an image, the card around it, a
 * name label and a selection frame image. Both inflate overloads end in bind, which resolves the
 * four children by ID in turn. The holder is built only when all four are found; otherwise bind
 * throws for the first missing ID.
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

import com.google.android.material.card.MaterialCardView;

public final class ItemLayerTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layerTypeItemImage;

  /**
   * Must be a MaterialCardView in the layout; another class with this ID fails the lookup's cast
   * with ClassCastException, not the missing-ID error.
   */
  @NonNull
  public final MaterialCardView layerTypeItemImageCard;

  @NonNull
  public final TextView layerTypeItemName;

  @NonNull
  public final ImageView layerTypeItemSelectedFrame;

  private ItemLayerTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layerTypeItemImage, @NonNull MaterialCardView layerTypeItemImageCard,
      @NonNull TextView layerTypeItemName, @NonNull ImageView layerTypeItemSelectedFrame) {
    this.rootView = rootView;
    this.layerTypeItemImage = layerTypeItemImage;
    this.layerTypeItemImageCard = layerTypeItemImageCard;
    this.layerTypeItemName = layerTypeItemName;
    this.layerTypeItemSelectedFrame = layerTypeItemSelectedFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The explicit addView does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so the lines after it run only on a failed
    // lookup, with id naming that lookup.
    missingId: {
      id = R.id.layerTypeItem_image;
      ImageView layerTypeItemImage = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeItemImage == null) {
        break missingId;
      }

      id = R.id.layerTypeItem_imageCard;
      MaterialCardView layerTypeItemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeItemImageCard == null) {
        break missingId;
      }

      id = R.id.layerTypeItem_name;
      TextView layerTypeItemName = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeItemName == null) {
        break missingId;
      }

      id = R.id.layerTypeItem_selectedFrame;
      ImageView layerTypeItemSelectedFrame = ViewBindings.findChildViewById(rootView, id);
      if (layerTypeItemSelectedFrame == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast throws ClassCastException if the root
      // element is not a ConstraintLayout.
      return new ItemLayerTypeBinding((ConstraintLayout) rootView, layerTypeItemImage,
          layerTypeItemImageCard, layerTypeItemName, layerTypeItemSelectedFrame);
    }
    // getResourceName throws Resources.NotFoundException itself if the ID has no entry, so the
    // NullPointerException is raised only for IDs it can resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
