/*
 * Binds the item_sheet_min_max_value layout, exposing a checkmark image, a divider view, a second
 * image and a name text view. inflate creates the view tree and always finishes with bind. bind
 * finds the four children by id, in that order, and stops at the first one absent, so a
 * constructed binding holds four non-null views.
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

public final class ItemSheetMinMaxValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSheetMinMaxValueCheckmark;

  /**
   * Plain View type, so the layout may use any view class for this id.
   */
  @NonNull
  public final View itemSheetMinMaxValueDivider;

  @NonNull
  public final ImageView itemSheetMinMaxValueImage;

  @NonNull
  public final TextView itemSheetMinMaxValueName;

  private ItemSheetMinMaxValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSheetMinMaxValueCheckmark, @NonNull View itemSheetMinMaxValueDivider,
      @NonNull ImageView itemSheetMinMaxValueImage, @NonNull TextView itemSheetMinMaxValueName) {
    this.rootView = rootView;
    this.itemSheetMinMaxValueCheckmark = itemSheetMinMaxValueCheckmark;
    this.itemSheetMinMaxValueDivider = itemSheetMinMaxValueDivider;
    this.itemSheetMinMaxValueImage = itemSheetMinMaxValueImage;
    this.itemSheetMinMaxValueName = itemSheetMinMaxValueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetMinMaxValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional but must be non-null when attachToParent is true, because it is then
   * used for addView.
   */
  @NonNull
  public static ItemSheetMinMaxValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the call returns the layout root itself; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_sheet_min_max_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetMinMaxValueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The four lookups run in the order checkmark, divider, image, name; with the image and name
    // both missing, only the image id reaches the message.
    missingId: {
      id = R.id.itemSheetMinMaxValue_checkmark;
      ImageView itemSheetMinMaxValueCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetMinMaxValueCheckmark == null) {
        break missingId;
      }

      id = R.id.itemSheetMinMaxValue_divider;
      View itemSheetMinMaxValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetMinMaxValueDivider == null) {
        break missingId;
      }

      id = R.id.itemSheetMinMaxValue_image;
      ImageView itemSheetMinMaxValueImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetMinMaxValueImage == null) {
        break missingId;
      }

      id = R.id.itemSheetMinMaxValue_name;
      TextView itemSheetMinMaxValueName = ViewBindings.findChildViewById(rootView, id);
      if (itemSheetMinMaxValueName == null) {
        break missingId;
      }

      // Every view was found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemSheetMinMaxValueBinding((ConstraintLayout) rootView,
          itemSheetMinMaxValueCheckmark, itemSheetMinMaxValueDivider,
          itemSheetMinMaxValueImage, itemSheetMinMaxValueName);
    }
    // getResourceName turns the stored int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
