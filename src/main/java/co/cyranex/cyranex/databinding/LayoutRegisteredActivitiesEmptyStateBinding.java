/*
 * Maps the empty state for registered activities onto typed fields: a title, a description, a
 * MaterialButton and two Guideline views. inflate produces the view tree and delegates to bind.
 * bind looks up the five children by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The guidelines are looked up like the visible views, and
 * if either is absent binding fails the same way.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutRegisteredActivitiesEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton registeredActivitiesEmptyStateLayoutButton;

  @NonNull
  public final TextView registeredActivitiesEmptyStateLayoutDescription;

  /**
   * Both guidelines are required fields, and bind throws if either is missing even though a
   * Guideline draws nothing on screen.
   */
  @NonNull
  public final Guideline registeredActivitiesEmptyStateLayoutLeftGuideline;

  @NonNull
  public final Guideline registeredActivitiesEmptyStateLayoutRightGuideline;

  @NonNull
  public final TextView registeredActivitiesEmptyStateLayoutTitle;

  private LayoutRegisteredActivitiesEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton registeredActivitiesEmptyStateLayoutButton,
      @NonNull TextView registeredActivitiesEmptyStateLayoutDescription,
      @NonNull Guideline registeredActivitiesEmptyStateLayoutLeftGuideline,
      @NonNull Guideline registeredActivitiesEmptyStateLayoutRightGuideline,
      @NonNull TextView registeredActivitiesEmptyStateLayoutTitle) {
    this.rootView = rootView;
    this.registeredActivitiesEmptyStateLayoutButton = registeredActivitiesEmptyStateLayoutButton;
    this.registeredActivitiesEmptyStateLayoutDescription = registeredActivitiesEmptyStateLayoutDescription;
    this.registeredActivitiesEmptyStateLayoutLeftGuideline = registeredActivitiesEmptyStateLayoutLeftGuideline;
    this.registeredActivitiesEmptyStateLayoutRightGuideline = registeredActivitiesEmptyStateLayoutRightGuideline;
    this.registeredActivitiesEmptyStateLayoutTitle = registeredActivitiesEmptyStateLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisteredActivitiesEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination of the
    // three-argument form that needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisteredActivitiesEmptyStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only informs layout params. Attaching
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_registered_activities_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisteredActivitiesEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // The first null lookup breaks out with id pointing at it, so later views are never searched.
    // For example, a missing description stops binding before either guideline is checked.
    missingId: {
      id = R.id.registeredActivitiesEmptyStateLayout_button;
      MaterialButton registeredActivitiesEmptyStateLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesEmptyStateLayoutButton == null) {
        break missingId;
      }

      id = R.id.registeredActivitiesEmptyStateLayout_description;
      TextView registeredActivitiesEmptyStateLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesEmptyStateLayoutDescription == null) {
        break missingId;
      }

      // If the layout lacks both guidelines, the message names leftGuideline, because it is
      // checked before rightGuideline.
      id = R.id.registeredActivitiesEmptyStateLayout_leftGuideline;
      Guideline registeredActivitiesEmptyStateLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesEmptyStateLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.registeredActivitiesEmptyStateLayout_rightGuideline;
      Guideline registeredActivitiesEmptyStateLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesEmptyStateLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.registeredActivitiesEmptyStateLayout_title;
      TextView registeredActivitiesEmptyStateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (registeredActivitiesEmptyStateLayoutTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type passes every lookup and
      // then throws ClassCastException.
      return new LayoutRegisteredActivitiesEmptyStateBinding((ConstraintLayout) rootView,
          registeredActivitiesEmptyStateLayoutButton, registeredActivitiesEmptyStateLayoutDescription,
          registeredActivitiesEmptyStateLayoutLeftGuideline,
          registeredActivitiesEmptyStateLayoutRightGuideline,
          registeredActivitiesEmptyStateLayoutTitle);
    }
    // Reached only through a break, since the block's normal exit is the return. getResourceName
    // gives the readable resource name for the message instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
