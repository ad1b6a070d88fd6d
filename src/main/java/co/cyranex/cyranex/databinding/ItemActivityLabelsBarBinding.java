/*
 * Gives typed access to the item_activity_labels_bar layout: a ConstraintLayout root holding an
 * image, a label, three plain spacer views and a constraint Group. inflate builds the tree and
 * hands its root to bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first that is absent. Otherwise the private constructor keeps
 * the root and children in final fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemActivityLabelsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityLabelsBarItemImage;

  @NonNull
  public final TextView activityLabelsBarItemLabel;

  /**
   * Typed as plain View, so the layout may use any view class under this ID and the assignment in
   * bind still succeeds.
   */
  @NonNull
  public final View activityLabelsBarItemPaddingCenter;

  @NonNull
  public final View activityLabelsBarItemPaddingEnd;

  @NonNull
  public final View activityLabelsBarItemPaddingStart;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references. Which views those
   * are comes from the layout's attributes, and the Group itself must carry this ID or bind fails.
   */
  @NonNull
  public final Group activityLabelsBarItemPaddingViewsGroup;

  private ItemActivityLabelsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityLabelsBarItemImage, @NonNull TextView activityLabelsBarItemLabel,
      @NonNull View activityLabelsBarItemPaddingCenter,
      @NonNull View activityLabelsBarItemPaddingEnd,
      @NonNull View activityLabelsBarItemPaddingStart,
      @NonNull Group activityLabelsBarItemPaddingViewsGroup) {
    this.rootView = rootView;
    this.activityLabelsBarItemImage = activityLabelsBarItemImage;
    this.activityLabelsBarItemLabel = activityLabelsBarItemLabel;
    this.activityLabelsBarItemPaddingCenter = activityLabelsBarItemPaddingCenter;
    this.activityLabelsBarItemPaddingEnd = activityLabelsBarItemPaddingEnd;
    this.activityLabelsBarItemPaddingStart = activityLabelsBarItemPaddingStart;
    this.activityLabelsBarItemPaddingViewsGroup = activityLabelsBarItemPaddingViewsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityLabelsBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent-made layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityLabelsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view is added to it below when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_labels_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityLabelsBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.activityLabelsBarItem_image;
      ImageView activityLabelsBarItemImage = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemImage == null) {
        break missingId;
      }

      id = R.id.activityLabelsBarItem_label;
      TextView activityLabelsBarItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemLabel == null) {
        break missingId;
      }

      id = R.id.activityLabelsBarItem_paddingCenter;
      // Declared as View, so this lookup fails only when no view has the ID, never on its class.
      View activityLabelsBarItemPaddingCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemPaddingCenter == null) {
        break missingId;
      }

      id = R.id.activityLabelsBarItem_paddingEnd;
      View activityLabelsBarItemPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemPaddingEnd == null) {
        break missingId;
      }

      id = R.id.activityLabelsBarItem_paddingStart;
      View activityLabelsBarItemPaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemPaddingStart == null) {
        break missingId;
      }

      // The Group is found through the same child lookup as ordinary views, so it must be present
      // in the inflated tree under this ID.
      id = R.id.activityLabelsBarItem_paddingViewsGroup;
      Group activityLabelsBarItemPaddingViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityLabelsBarItemPaddingViewsGroup == null) {
        break missingId;
      }

      // All six children were found by this point; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemActivityLabelsBarBinding((ConstraintLayout) rootView,
          activityLabelsBarItemImage, activityLabelsBarItemLabel, activityLabelsBarItemPaddingCenter,
          activityLabelsBarItemPaddingEnd, activityLabelsBarItemPaddingStart,
          activityLabelsBarItemPaddingViewsGroup);
    }
    // Only a break leads here, with id left on the failing lookup. If only the Group is missing,
    // the message ends in id/activityLabelsBarItem_paddingViewsGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
