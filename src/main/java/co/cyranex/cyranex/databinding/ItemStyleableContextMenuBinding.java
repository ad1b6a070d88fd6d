/*
 * Wraps the item_styleable_context_menu layout, whose LinearLayout root holds an image and a
 * title. inflate builds the layout, attaches it only on request and then calls bind. bind finds
 * the two children by id, failing with a NullPointerException that names the first missing one,
 * and on success passes them to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemStyleableContextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView styleableContextMenuItemImage;

  @NonNull
  public final TextView styleableContextMenuItemTitle;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * both views are present.
   */
  private ItemStyleableContextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView styleableContextMenuItemImage,
      @NonNull TextView styleableContextMenuItemTitle) {
    this.rootView = rootView;
    this.styleableContextMenuItemImage = styleableContextMenuItemImage;
    this.styleableContextMenuItemTitle = styleableContextMenuItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStyleableContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleableContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root itself; attaching afterwards
    // with addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_styleable_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleableContextMenuBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first required view that is missing.
    int id;
    missingId: {
      // The image is checked before the title, so a layout missing both reports the image id.
      id = R.id.styleableContextMenuItem_image;
      ImageView styleableContextMenuItemImage = ViewBindings.findChildViewById(rootView, id);
      if (styleableContextMenuItemImage == null) {
        break missingId;
      }

      id = R.id.styleableContextMenuItem_title;
      TextView styleableContextMenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleableContextMenuItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemStyleableContextMenuBinding((LinearLayout) rootView,
          styleableContextMenuItemImage, styleableContextMenuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
