/*
 * Binds the item_image_and_description layout to typed fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds a text view and an image view by ID and stores
 * them with the root in final fields. bind returns a complete holder or throws, so no caller gets
 * a partly bound instance.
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

public final class ItemImageAndDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imageAndDescriptionItemDescription;

  @NonNull
  public final ImageView imageAndDescriptionItemImage;

  private ItemImageAndDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imageAndDescriptionItemDescription,
      @NonNull ImageView imageAndDescriptionItemImage) {
    this.rootView = rootView;
    this.imageAndDescriptionItemDescription = imageAndDescriptionItemDescription;
    this.imageAndDescriptionItemImage = imageAndDescriptionItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAndDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAndDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent can still supply
    // layout params. Attaching happens below, so parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_image_and_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAndDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it searched for, and
    // the code after the block reports that ID.
    missingId: {
      id = R.id.imageAndDescriptionItem_description;
      TextView imageAndDescriptionItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageAndDescriptionItemDescription == null) {
        break missingId;
      }

      id = R.id.imageAndDescriptionItem_image;
      ImageView imageAndDescriptionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (imageAndDescriptionItemImage == null) {
        break missingId;
      }

      return new ItemImageAndDescriptionBinding((ConstraintLayout) rootView,
          imageAndDescriptionItemDescription, imageAndDescriptionItemImage);
    }
    // getResourceName maps the number to a name of the form package:id/entry, so a missing
    // description view gives a message ending in id/imageAndDescriptionItem_description. An ID
    // unknown to the resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
