/*
 * Binds the toolbar_browsable layout. Its ConstraintLayout root holds a back button ImageView, a
 * previous control and a next control (each a View plus an arrow ImageView), an end placeholder
 * image, a title and a bottom divider. inflate builds the tree and hands its root to bind. bind
 * resolves eight children by id and also exposes the root a second time as browsableToolbarRoot.
 * Any missing child ends bind with a NullPointerException naming its id.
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

public final class ToolbarBrowsableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView browsableToolbarBackButton;

  @NonNull
  public final View browsableToolbarBottomDivider;

  @NonNull
  public final ImageView browsableToolbarEndPlaceHolder;

  @NonNull
  public final ImageView browsableToolbarNextArrow;

  /**
   * The next and previous buttons are typed as View, so the layout may use any view class for
   * them; only the arrows must be ImageViews.
   */
  @NonNull
  public final View browsableToolbarNextButton;

  @NonNull
  public final ImageView browsableToolbarPreviousArrow;

  @NonNull
  public final View browsableToolbarPreviousButton;

  /**
   * Refers to the same object as rootView, so getRoot() and browsableToolbarRoot are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout browsableToolbarRoot;

  @NonNull
  public final TextView browsableToolbarTitle;

  private ToolbarBrowsableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView browsableToolbarBackButton,
      @NonNull View browsableToolbarBottomDivider,
      @NonNull ImageView browsableToolbarEndPlaceHolder, @NonNull ImageView browsableToolbarNextArrow,
      @NonNull View browsableToolbarNextButton, @NonNull ImageView browsableToolbarPreviousArrow,
      @NonNull View browsableToolbarPreviousButton,
      @NonNull ConstraintLayout browsableToolbarRoot, @NonNull TextView browsableToolbarTitle) {
    this.rootView = rootView;
    this.browsableToolbarBackButton = browsableToolbarBackButton;
    this.browsableToolbarBottomDivider = browsableToolbarBottomDivider;
    this.browsableToolbarEndPlaceHolder = browsableToolbarEndPlaceHolder;
    this.browsableToolbarNextArrow = browsableToolbarNextArrow;
    this.browsableToolbarNextButton = browsableToolbarNextButton;
    this.browsableToolbarPreviousArrow = browsableToolbarPreviousArrow;
    this.browsableToolbarPreviousButton = browsableToolbarPreviousButton;
    this.browsableToolbarRoot = browsableToolbarRoot;
    this.browsableToolbarTitle = browsableToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBrowsableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBrowsableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_browsable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBrowsableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.browsableToolbar_backButton;
      ImageView browsableToolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarBackButton == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_bottomDivider;
      View browsableToolbarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarBottomDivider == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_endPlaceHolder;
      ImageView browsableToolbarEndPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarEndPlaceHolder == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_nextArrow;
      ImageView browsableToolbarNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarNextArrow == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_nextButton;
      View browsableToolbarNextButton = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarNextButton == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_previousArrow;
      ImageView browsableToolbarPreviousArrow = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarPreviousArrow == null) {
        break missingId;
      }

      id = R.id.browsableToolbar_previousButton;
      View browsableToolbarPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarPreviousButton == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // the root's children and their subtrees and never returns the root itself. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout browsableToolbarRoot = (ConstraintLayout) rootView;

      // The cast sits between the previous-button lookup and the title lookup, so a wrong root
      // type is reported before a missing title would be.
      id = R.id.browsableToolbar_title;
      TextView browsableToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (browsableToolbarTitle == null) {
        break missingId;
      }

      // Reached only with all eight looked-up views non-null.
      return new ToolbarBrowsableBinding((ConstraintLayout) rootView, browsableToolbarBackButton,
          browsableToolbarBottomDivider, browsableToolbarEndPlaceHolder, browsableToolbarNextArrow,
          browsableToolbarNextButton, browsableToolbarPreviousArrow, browsableToolbarPreviousButton,
          browsableToolbarRoot, browsableToolbarTitle);
    }
    // Example: if the title is the first view found missing, the message carries the resource name
    // of browsableToolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
