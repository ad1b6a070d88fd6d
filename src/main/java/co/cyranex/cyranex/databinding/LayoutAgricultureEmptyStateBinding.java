/*
 * Binds the views of the layout_agriculture_empty_state layout to typed final fields under a
 * ConstraintLayout root: a button, a title, a description and two guidelines. The inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind finds each
 * child by id and constructs the binding only when all five are present. Otherwise it throws with
 * the name of the first id it could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class LayoutAgricultureEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agricultureEmptyStateLayoutButton;

  @NonNull
  public final TextView agricultureEmptyStateLayoutDescription;

  @NonNull
  public final Guideline agricultureEmptyStateLayoutLeftGuideline;

  @NonNull
  public final Guideline agricultureEmptyStateLayoutRightGuideline;

  @NonNull
  public final TextView agricultureEmptyStateLayoutTitle;

  /**
   * Reached only from bind once all lookups have passed, so every field refers to a live view in
   * the tree rooted at rootView.
   */
  private LayoutAgricultureEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agricultureEmptyStateLayoutButton,
      @NonNull TextView agricultureEmptyStateLayoutDescription,
      @NonNull Guideline agricultureEmptyStateLayoutLeftGuideline,
      @NonNull Guideline agricultureEmptyStateLayoutRightGuideline,
      @NonNull TextView agricultureEmptyStateLayoutTitle) {
    this.rootView = rootView;
    this.agricultureEmptyStateLayoutButton = agricultureEmptyStateLayoutButton;
    this.agricultureEmptyStateLayoutDescription = agricultureEmptyStateLayoutDescription;
    this.agricultureEmptyStateLayoutLeftGuideline = agricultureEmptyStateLayoutLeftGuideline;
    this.agricultureEmptyStateLayoutRightGuideline = agricultureEmptyStateLayoutRightGuideline;
    this.agricultureEmptyStateLayoutTitle = agricultureEmptyStateLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgricultureEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgricultureEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below attaches the root, so
    // attachToParent true with a null parent would throw.
    View root = inflater.inflate(R.layout.layout_agriculture_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgricultureEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return and falls through to the throw with id still set.
    // If only title, the last lookup, is missing, id ends as agricultureEmptyStateLayout_title
    // after the first four succeed.
    missingId: {
      id = R.id.agricultureEmptyStateLayout_button;
      Button agricultureEmptyStateLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (agricultureEmptyStateLayoutButton == null) {
        break missingId;
      }

      id = R.id.agricultureEmptyStateLayout_description;
      TextView agricultureEmptyStateLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (agricultureEmptyStateLayoutDescription == null) {
        break missingId;
      }

      // The guidelines are looked up and required like the visible views, even though they only
      // anchor positions.
      id = R.id.agricultureEmptyStateLayout_leftGuideline;
      Guideline agricultureEmptyStateLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (agricultureEmptyStateLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.agricultureEmptyStateLayout_rightGuideline;
      Guideline agricultureEmptyStateLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (agricultureEmptyStateLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.agricultureEmptyStateLayout_title;
      TextView agricultureEmptyStateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (agricultureEmptyStateLayoutTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a wrong root type gives ClassCastException rather
      // than the missing-view message.
      return new LayoutAgricultureEmptyStateBinding((ConstraintLayout) rootView,
          agricultureEmptyStateLayoutButton, agricultureEmptyStateLayoutDescription,
          agricultureEmptyStateLayoutLeftGuideline, agricultureEmptyStateLayoutRightGuideline,
          agricultureEmptyStateLayoutTitle);
    }
    // Converts the failing id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
