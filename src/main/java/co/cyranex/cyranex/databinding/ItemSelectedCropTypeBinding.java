/*
 * Holds typed references to the icon, remove-button frame and text of the item_selected_crop_type
 * layout. Inflation goes through inflate, which always ends in bind. bind looks up the three
 * children of the given root by id and throws if any is absent, so every view field of a returned
 * binding is non-null.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemSelectedCropTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedCropTypeItemIcon;

  @NonNull
  public final FrameLayout selectedCropTypeItemRemoveButton;

  @NonNull
  public final TextView selectedCropTypeItemText;

  private ItemSelectedCropTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedCropTypeItemIcon,
      @NonNull FrameLayout selectedCropTypeItemRemoveButton,
      @NonNull TextView selectedCropTypeItemText) {
    this.rootView = rootView;
    this.selectedCropTypeItemIcon = selectedCropTypeItemIcon;
    this.selectedCropTypeItemRemoveButton = selectedCropTypeItemRemoveButton;
    this.selectedCropTypeItemText = selectedCropTypeItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedCropTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemSelectedCropTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the following if, so this call returns the layout root, not the
    // parent, and bind gets the view it needs.
    View root = inflater.inflate(R.layout.item_selected_crop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedCropTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.selectedCropTypeItem_icon;
      ImageView selectedCropTypeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedCropTypeItemIcon == null) {
        break missingId;
      }

      // The remove button is typed as FrameLayout, so the layout must declare this id on a
      // FrameLayout or a subclass. Any other type fails the generic assignment with a
      // ClassCastException.
      id = R.id.selectedCropTypeItem_removeButton;
      FrameLayout selectedCropTypeItemRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedCropTypeItemRemoveButton == null) {
        break missingId;
      }

      id = R.id.selectedCropTypeItem_text;
      TextView selectedCropTypeItemText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCropTypeItemText == null) {
        break missingId;
      }

      return new ItemSelectedCropTypeBinding((ConstraintLayout) rootView,
          selectedCropTypeItemIcon, selectedCropTypeItemRemoveButton, selectedCropTypeItemText);
    }
    // id still holds the last id tried, e.g. R.id.selectedCropTypeItem_text when only the text
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
