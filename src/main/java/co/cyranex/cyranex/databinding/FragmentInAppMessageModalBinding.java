/*
 * Wraps the child views of the in-app message modal layout in typed, final fields so callers can
 * use them without repeated lookups. Both inflate methods inflate
 * R.layout.fragment_in_app_message_modal and pass its root to bind, and bind can also be called on
 * a view inflated elsewhere. bind finds each of the eight child ids in a fixed order. Only when
 * all eight are found does it pass them to the private constructor, with the root cast to
 * ConstraintLayout. A missing child ends in a NullPointerException that names the id, so a
 * returned instance never holds a null view.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentInAppMessageModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button inAppMessageModalFragmentActionButton;

  @NonNull
  public final FrameLayout inAppMessageModalFragmentCloseButton;

  @NonNull
  public final TextView inAppMessageModalFragmentDescription;

  @NonNull
  public final Button inAppMessageModalFragmentDismissButton;

  @NonNull
  public final ImageView inAppMessageModalFragmentImage;

  @NonNull
  public final Guideline inAppMessageModalFragmentLeftGuideline;

  @NonNull
  public final Guideline inAppMessageModalFragmentRightGuideline;

  @NonNull
  public final TextView inAppMessageModalFragmentTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument here has already
   * passed bind's null check.
   */
  private FragmentInAppMessageModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button inAppMessageModalFragmentActionButton,
      @NonNull FrameLayout inAppMessageModalFragmentCloseButton,
      @NonNull TextView inAppMessageModalFragmentDescription,
      @NonNull Button inAppMessageModalFragmentDismissButton,
      @NonNull ImageView inAppMessageModalFragmentImage,
      @NonNull Guideline inAppMessageModalFragmentLeftGuideline,
      @NonNull Guideline inAppMessageModalFragmentRightGuideline,
      @NonNull TextView inAppMessageModalFragmentTitle) {
    this.rootView = rootView;
    this.inAppMessageModalFragmentActionButton = inAppMessageModalFragmentActionButton;
    this.inAppMessageModalFragmentCloseButton = inAppMessageModalFragmentCloseButton;
    this.inAppMessageModalFragmentDescription = inAppMessageModalFragmentDescription;
    this.inAppMessageModalFragmentDismissButton = inAppMessageModalFragmentDismissButton;
    this.inAppMessageModalFragmentImage = inAppMessageModalFragmentImage;
    this.inAppMessageModalFragmentLeftGuideline = inAppMessageModalFragmentLeftGuideline;
    this.inAppMessageModalFragmentRightGuideline = inAppMessageModalFragmentRightGuideline;
    this.inAppMessageModalFragmentTitle = inAppMessageModalFragmentTitle;
  }

  /**
   * Returns the view that was given to bind, which for the inflate methods is the layout's own
   * root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so its layout_ attributes
   * are ignored until it is added to a container.
   */
  @NonNull
  public static FragmentInAppMessageModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and attachToParent
   * true, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentInAppMessageModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent while the attach step stays with the explicit addView below, so bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_in_app_message_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppMessageModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labelled block, and the return at its end is the only
    // way past it without throwing. Because lookups run in declaration order, if both the
    // description and the title are missing, id still holds the description's id when the block is
    // left, and that is the id reported.
    missingId: {
      id = R.id.inAppMessageModalFragment_actionButton;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      Button inAppMessageModalFragmentActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentActionButton == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_closeButton;
      FrameLayout inAppMessageModalFragmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentCloseButton == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_description;
      TextView inAppMessageModalFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentDescription == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_dismissButton;
      Button inAppMessageModalFragmentDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentDismissButton == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_image;
      ImageView inAppMessageModalFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentImage == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_leftGuideline;
      Guideline inAppMessageModalFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_rightGuideline;
      Guideline inAppMessageModalFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.inAppMessageModalFragment_title;
      TextView inAppMessageModalFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageModalFragmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentInAppMessageModalBinding((ConstraintLayout) rootView,
          inAppMessageModalFragmentActionButton, inAppMessageModalFragmentCloseButton,
          inAppMessageModalFragmentDescription, inAppMessageModalFragmentDismissButton,
          inAppMessageModalFragmentImage, inAppMessageModalFragmentLeftGuideline,
          inAppMessageModalFragmentRightGuideline, inAppMessageModalFragmentTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
