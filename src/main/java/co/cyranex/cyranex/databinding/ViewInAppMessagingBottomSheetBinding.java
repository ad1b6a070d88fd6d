/*
 * Holds typed references to the thirteen views of the view_in_app_messaging_bottom_sheet layout
 * under a ConstraintLayout root. These are four texts, two images, a handle and a divider, a
 * header FrameLayout, left and right Guidelines, and positive and negative AppCompatButtons. Both
 * inflate overloads inflate without attaching and pass the root to bind. bind looks up every id in
 * a fixed order, breaks out on the first null and throws with that id's resource name. The private
 * constructor runs only after all thirteen lookups succeed, so no public field is null on a
 * returned instance.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewInAppMessagingBottomSheetBinding implements ViewBinding {
  /**
   * The root ConstraintLayout: the view passed to bind, cast there, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inAppMessagingBottomSheetViewActionTitle;

  @NonNull
  public final ImageView inAppMessagingBottomSheetViewClose;

  @NonNull
  public final TextView inAppMessagingBottomSheetViewDescription;

  /**
   * Typed as plain View, so any view class declared under this id passes the lookup; no narrower
   * cast is applied.
   */
  @NonNull
  public final View inAppMessagingBottomSheetViewDivider;

  @NonNull
  public final TextView inAppMessagingBottomSheetViewExpandedTitle;

  /**
   * Also a plain View, checked only for presence.
   */
  @NonNull
  public final View inAppMessagingBottomSheetViewHandle;

  /**
   * bind checks only that this FrameLayout exists, not what it contains.
   */
  @NonNull
  public final FrameLayout inAppMessagingBottomSheetViewHeaderContainer;

  @NonNull
  public final ImageView inAppMessagingBottomSheetViewIcon;

  /**
   * Both Guidelines must exist under their ids even though they only position other views. A
   * layout that drops one makes bind throw.
   */
  @NonNull
  public final Guideline inAppMessagingBottomSheetViewLeftGuideline;

  /**
   * The views under the negative and positive ids must be AppCompatButton or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton inAppMessagingBottomSheetViewNegative;

  @NonNull
  public final AppCompatButton inAppMessagingBottomSheetViewPositive;

  @NonNull
  public final Guideline inAppMessagingBottomSheetViewRightGuideline;

  @NonNull
  public final TextView inAppMessagingBottomSheetViewTitle;

  /**
   * Private; bind is the only caller, and it has already checked every argument for null.
   */
  private ViewInAppMessagingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inAppMessagingBottomSheetViewActionTitle,
      @NonNull ImageView inAppMessagingBottomSheetViewClose,
      @NonNull TextView inAppMessagingBottomSheetViewDescription,
      @NonNull View inAppMessagingBottomSheetViewDivider,
      @NonNull TextView inAppMessagingBottomSheetViewExpandedTitle,
      @NonNull View inAppMessagingBottomSheetViewHandle,
      @NonNull FrameLayout inAppMessagingBottomSheetViewHeaderContainer,
      @NonNull ImageView inAppMessagingBottomSheetViewIcon,
      @NonNull Guideline inAppMessagingBottomSheetViewLeftGuideline,
      @NonNull AppCompatButton inAppMessagingBottomSheetViewNegative,
      @NonNull AppCompatButton inAppMessagingBottomSheetViewPositive,
      @NonNull Guideline inAppMessagingBottomSheetViewRightGuideline,
      @NonNull TextView inAppMessagingBottomSheetViewTitle) {
    this.rootView = rootView;
    this.inAppMessagingBottomSheetViewActionTitle = inAppMessagingBottomSheetViewActionTitle;
    this.inAppMessagingBottomSheetViewClose = inAppMessagingBottomSheetViewClose;
    this.inAppMessagingBottomSheetViewDescription = inAppMessagingBottomSheetViewDescription;
    this.inAppMessagingBottomSheetViewDivider = inAppMessagingBottomSheetViewDivider;
    this.inAppMessagingBottomSheetViewExpandedTitle = inAppMessagingBottomSheetViewExpandedTitle;
    this.inAppMessagingBottomSheetViewHandle = inAppMessagingBottomSheetViewHandle;
    this.inAppMessagingBottomSheetViewHeaderContainer = inAppMessagingBottomSheetViewHeaderContainer;
    this.inAppMessagingBottomSheetViewIcon = inAppMessagingBottomSheetViewIcon;
    this.inAppMessagingBottomSheetViewLeftGuideline = inAppMessagingBottomSheetViewLeftGuideline;
    this.inAppMessagingBottomSheetViewNegative = inAppMessagingBottomSheetViewNegative;
    this.inAppMessagingBottomSheetViewPositive = inAppMessagingBottomSheetViewPositive;
    this.inAppMessagingBottomSheetViewRightGuideline = inAppMessagingBottomSheetViewRightGuideline;
    this.inAppMessagingBottomSheetViewTitle = inAppMessagingBottomSheetViewTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to return ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppMessagingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppMessagingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it. Attaching is left false so
    // inflate returns the layout root that bind casts.
    View root = inflater.inflate(R.layout.view_in_app_messaging_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppMessagingBottomSheetBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the missing view.
    int id;
    // Leaving this block by break skips the return and goes to the throw. Falling through to the
    // return means every lookup succeeded.
    missingId: {
      // The order matters for error reporting: when several ids are missing, the first one in this
      // sequence is the one named.
      id = R.id.inAppMessagingBottomSheetView_actionTitle;
      TextView inAppMessagingBottomSheetViewActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewActionTitle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_close;
      ImageView inAppMessagingBottomSheetViewClose = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewClose == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_description;
      TextView inAppMessagingBottomSheetViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewDescription == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_divider;
      View inAppMessagingBottomSheetViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewDivider == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_expandedTitle;
      TextView inAppMessagingBottomSheetViewExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewExpandedTitle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_handle;
      View inAppMessagingBottomSheetViewHandle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewHandle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_headerContainer;
      FrameLayout inAppMessagingBottomSheetViewHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewHeaderContainer == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_icon;
      ImageView inAppMessagingBottomSheetViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewIcon == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_leftGuideline;
      Guideline inAppMessagingBottomSheetViewLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewLeftGuideline == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_negative;
      AppCompatButton inAppMessagingBottomSheetViewNegative = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewNegative == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_positive;
      AppCompatButton inAppMessagingBottomSheetViewPositive = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewPositive == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_rightGuideline;
      Guideline inAppMessagingBottomSheetViewRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewRightGuideline == null) {
        break missingId;
      }

      id = R.id.inAppMessagingBottomSheetView_title;
      TextView inAppMessagingBottomSheetViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingBottomSheetViewTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Another root class throws
      // ClassCastException even after every child was found.
      return new ViewInAppMessagingBottomSheetBinding((ConstraintLayout) rootView,
          inAppMessagingBottomSheetViewActionTitle, inAppMessagingBottomSheetViewClose,
          inAppMessagingBottomSheetViewDescription, inAppMessagingBottomSheetViewDivider,
          inAppMessagingBottomSheetViewExpandedTitle, inAppMessagingBottomSheetViewHandle,
          inAppMessagingBottomSheetViewHeaderContainer, inAppMessagingBottomSheetViewIcon,
          inAppMessagingBottomSheetViewLeftGuideline, inAppMessagingBottomSheetViewNegative,
          inAppMessagingBottomSheetViewPositive, inAppMessagingBottomSheetViewRightGuideline,
          inAppMessagingBottomSheetViewTitle);
    }
    // Example: if the layout lacks inAppMessagingBottomSheetView_negative, the nine lookups before
    // it pass and the tenth returns null. getResourceName then turns that id into the full name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing resource name, so a layout out of step with
    // this class fails at bind time with the view named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
