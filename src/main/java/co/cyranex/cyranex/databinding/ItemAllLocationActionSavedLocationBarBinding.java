/*
 * Binds the views of the saved-location bar item layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up six
 * child views by id in a fixed order, and the private constructor only stores what bind found.
 * bind fails fast with a NullPointerException naming the first absent id, so a returned binding
 * has every field set. The fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

public final class ItemAllLocationActionSavedLocationBarBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allLocationActionSavedLocationBarItemImage;

  @NonNull
  public final TextView allLocationActionSavedLocationBarItemLabel;

  @NonNull
  public final View allLocationActionSavedLocationBarItemPaddingCenter;

  @NonNull
  public final View allLocationActionSavedLocationBarItemPaddingEnd;

  @NonNull
  public final View allLocationActionSavedLocationBarItemPaddingStart;

  /**
   * A ConstraintLayout found by id somewhere inside the tree. It can never be the same object as
   * rootView, since one view cannot be both a LinearLayout and a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout allLocationActionSavedLocationBarItemRoot;

  /**
   * Private, so instances come only from inflate or bind, which pass in views already checked
   * non-null.
   */
  private ItemAllLocationActionSavedLocationBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allLocationActionSavedLocationBarItemImage,
      @NonNull TextView allLocationActionSavedLocationBarItemLabel,
      @NonNull View allLocationActionSavedLocationBarItemPaddingCenter,
      @NonNull View allLocationActionSavedLocationBarItemPaddingEnd,
      @NonNull View allLocationActionSavedLocationBarItemPaddingStart,
      @NonNull ConstraintLayout allLocationActionSavedLocationBarItemRoot) {
    this.rootView = rootView;
    this.allLocationActionSavedLocationBarItemImage = allLocationActionSavedLocationBarItemImage;
    this.allLocationActionSavedLocationBarItemLabel = allLocationActionSavedLocationBarItemLabel;
    this.allLocationActionSavedLocationBarItemPaddingCenter = allLocationActionSavedLocationBarItemPaddingCenter;
    this.allLocationActionSavedLocationBarItemPaddingEnd = allLocationActionSavedLocationBarItemPaddingEnd;
    this.allLocationActionSavedLocationBarItemPaddingStart = allLocationActionSavedLocationBarItemPaddingStart;
    this.allLocationActionSavedLocationBarItemRoot = allLocationActionSavedLocationBarItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllLocationActionSavedLocationBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllLocationActionSavedLocationBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // parent without adding it; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_all_location_action_saved_location_bar, parent, false);
    // A true flag needs a non-null parent, since addView is called on parent without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllLocationActionSavedLocationBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id to id before checking, so any break leaves id holding the view
    // that was absent. Reaching the end of the block means every view was found, and the method
    // returns inside it.
    missingId: {
      id = R.id.allLocationActionSavedLocationBarItem_image;
      // findViewById searches rootView and all its descendants. Assigning to a typed local casts
      // the result, so a view with this id but of another type throws ClassCastException here
      // rather than giving null.
      ImageView allLocationActionSavedLocationBarItemImage = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemImage == null) {
        break missingId;
      }

      id = R.id.allLocationActionSavedLocationBarItem_label;
      TextView allLocationActionSavedLocationBarItemLabel = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemLabel == null) {
        break missingId;
      }

      id = R.id.allLocationActionSavedLocationBarItem_paddingCenter;
      View allLocationActionSavedLocationBarItemPaddingCenter = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemPaddingCenter == null) {
        break missingId;
      }

      id = R.id.allLocationActionSavedLocationBarItem_paddingEnd;
      View allLocationActionSavedLocationBarItemPaddingEnd = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemPaddingEnd == null) {
        break missingId;
      }

      id = R.id.allLocationActionSavedLocationBarItem_paddingStart;
      View allLocationActionSavedLocationBarItemPaddingStart = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemPaddingStart == null) {
        break missingId;
      }

      id = R.id.allLocationActionSavedLocationBarItem_root;
      ConstraintLayout allLocationActionSavedLocationBarItemRoot = rootView.findViewById(id);
      if (allLocationActionSavedLocationBarItemRoot == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemAllLocationActionSavedLocationBarBinding((LinearLayout) rootView,
          allLocationActionSavedLocationBarItemImage, allLocationActionSavedLocationBarItemLabel,
          allLocationActionSavedLocationBarItemPaddingCenter,
          allLocationActionSavedLocationBarItemPaddingEnd,
          allLocationActionSavedLocationBarItemPaddingStart,
          allLocationActionSavedLocationBarItemRoot);
    }
    // getResourceName turns the numeric id into a readable name. For example, if the image is
    // found but the label is not, the message ends with a name of the form
    // package:id/allLocationActionSavedLocationBarItem_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
