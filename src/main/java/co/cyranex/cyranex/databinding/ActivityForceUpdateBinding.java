/*
 * Binds the force-update screen's layout to typed references. inflate builds the view tree from
 * R.layout.activity_force_update, and bind looks up six child views by id and hands them, with the
 * root, to the private constructor. Lookups run in a fixed order and stop at the first view that
 * is not found, so a binding object is only built once every reference has been found. Callers
 * show getRoot() and reach the button, texts, image and guidelines through the public final
 * fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityForceUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton forceUpdateActivityButton;

  @NonNull
  public final TextView forceUpdateActivityDescription;

  @NonNull
  public final ImageView forceUpdateActivityImage;

  /**
   * The left and right guidelines are required just like the visible views, so a layout without
   * either one makes bind throw.
   */
  @NonNull
  public final Guideline forceUpdateActivityLeftGuideline;

  @NonNull
  public final Guideline forceUpdateActivityRightGuideline;

  @NonNull
  public final TextView forceUpdateActivityTitle;

  private ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton forceUpdateActivityButton,
      @NonNull TextView forceUpdateActivityDescription, @NonNull ImageView forceUpdateActivityImage,
      @NonNull Guideline forceUpdateActivityLeftGuideline,
      @NonNull Guideline forceUpdateActivityRightGuideline,
      @NonNull TextView forceUpdateActivityTitle) {
    this.rootView = rootView;
    this.forceUpdateActivityButton = forceUpdateActivityButton;
    this.forceUpdateActivityDescription = forceUpdateActivityDescription;
    this.forceUpdateActivityImage = forceUpdateActivityImage;
    this.forceUpdateActivityLeftGuideline = forceUpdateActivityLeftGuideline;
    this.forceUpdateActivityRightGuideline = forceUpdateActivityRightGuideline;
    this.forceUpdateActivityTitle = forceUpdateActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching; attaching, when asked, is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    // Each step sets id before its lookup, so a break carries exactly the failing view's id. For
    // example, if the image is absent, id holds R.id.forceUpdateActivity_image and the button and
    // description found before it are dropped.
    missingId: {
      id = R.id.forceUpdateActivity_button;
      MaterialButton forceUpdateActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityButton == null) {
        break missingId;
      }

      id = R.id.forceUpdateActivity_description;
      TextView forceUpdateActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityDescription == null) {
        break missingId;
      }

      id = R.id.forceUpdateActivity_image;
      ImageView forceUpdateActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityImage == null) {
        break missingId;
      }

      id = R.id.forceUpdateActivity_leftGuideline;
      Guideline forceUpdateActivityLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityLeftGuideline == null) {
        break missingId;
      }

      id = R.id.forceUpdateActivity_rightGuideline;
      Guideline forceUpdateActivityRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityRightGuideline == null) {
        break missingId;
      }

      id = R.id.forceUpdateActivity_title;
      TextView forceUpdateActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateActivityTitle == null) {
        break missingId;
      }

      return new ActivityForceUpdateBinding((ConstraintLayout) rootView,
          forceUpdateActivityButton, forceUpdateActivityDescription, forceUpdateActivityImage,
          forceUpdateActivityLeftGuideline, forceUpdateActivityRightGuideline,
          forceUpdateActivityTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
