/*
 * Binds a quick saved-location item: an outer FrameLayout wrapping a ConstraintLayout with an
 * image, a label, three plain padding views and a Group over those padding views. inflate creates
 * the item and passes it to bind, which is also usable on an existing view. bind looks up the
 * seven children in a fixed order and throws on the first one absent. The final fields always keep
 * the views found during that one bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemQuickSavedLocationsBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is not the same view as
   * quickSavedLocationItemRoot, which is a child found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView quickSavedLocationItemImage;

  @NonNull
  public final TextView quickSavedLocationItemLabel;

  /**
   * The three padding fields are typed as plain View, so any view class at these ids passes the
   * lookup.
   */
  @NonNull
  public final View quickSavedLocationItemPaddingCenter;

  @NonNull
  public final View quickSavedLocationItemPaddingEnd;

  @NonNull
  public final View quickSavedLocationItemPaddingStart;

  /**
   * A ConstraintLayout Group: its visibility is passed on to the views the layout lists under it,
   * which lets the padding views be switched together instead of one by one.
   */
  @NonNull
  public final Group quickSavedLocationItemPaddingViewsGroup;

  /**
   * Despite its name, this is not what getRoot returns. findChildViewById searches below the
   * passed view, so this ConstraintLayout must sit inside the FrameLayout root to be found.
   */
  @NonNull
  public final ConstraintLayout quickSavedLocationItemRoot;

  private ItemQuickSavedLocationsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView quickSavedLocationItemImage,
      @NonNull TextView quickSavedLocationItemLabel,
      @NonNull View quickSavedLocationItemPaddingCenter,
      @NonNull View quickSavedLocationItemPaddingEnd,
      @NonNull View quickSavedLocationItemPaddingStart,
      @NonNull Group quickSavedLocationItemPaddingViewsGroup,
      @NonNull ConstraintLayout quickSavedLocationItemRoot) {
    this.rootView = rootView;
    this.quickSavedLocationItemImage = quickSavedLocationItemImage;
    this.quickSavedLocationItemLabel = quickSavedLocationItemLabel;
    this.quickSavedLocationItemPaddingCenter = quickSavedLocationItemPaddingCenter;
    this.quickSavedLocationItemPaddingEnd = quickSavedLocationItemPaddingEnd;
    this.quickSavedLocationItemPaddingStart = quickSavedLocationItemPaddingStart;
    this.quickSavedLocationItemPaddingViewsGroup = quickSavedLocationItemPaddingViewsGroup;
    this.quickSavedLocationItemRoot = quickSavedLocationItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickSavedLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached item whose layout params do not come from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickSavedLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params, and the addView below does the attaching,
    // so the item is added once at most. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_quick_saved_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickSavedLocationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break skips to the error path with id on the failed lookup. For example, if
    // quickSavedLocationItem_root is missing, the six lookups before it pass, and only then does
    // the seventh break and get named in the message.
    missingId: {
      id = R.id.quickSavedLocationItem_image;
      ImageView quickSavedLocationItemImage = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemImage == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_label;
      TextView quickSavedLocationItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemLabel == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_paddingCenter;
      View quickSavedLocationItemPaddingCenter = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemPaddingCenter == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_paddingEnd;
      View quickSavedLocationItemPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemPaddingEnd == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_paddingStart;
      View quickSavedLocationItemPaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemPaddingStart == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_paddingViewsGroup;
      Group quickSavedLocationItemPaddingViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemPaddingViewsGroup == null) {
        break missingId;
      }

      id = R.id.quickSavedLocationItem_root;
      ConstraintLayout quickSavedLocationItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (quickSavedLocationItemRoot == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The three padding views share the
      // View type, so swapping them would compile but bind the wrong field.
      return new ItemQuickSavedLocationsBinding((FrameLayout) rootView, quickSavedLocationItemImage,
          quickSavedLocationItemLabel, quickSavedLocationItemPaddingCenter,
          quickSavedLocationItemPaddingEnd, quickSavedLocationItemPaddingStart,
          quickSavedLocationItemPaddingViewsGroup, quickSavedLocationItemRoot);
    }
    // getResourceName gives the package:type/entry name that the exception text reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
