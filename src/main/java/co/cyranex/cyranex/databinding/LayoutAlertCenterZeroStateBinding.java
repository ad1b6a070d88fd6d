/*
 * Binds the views of the layout_alert_center_zero_state layout to typed final fields: a
 * MaterialButton, an image and two text views under a ConstraintLayout root. Inflation through
 * inflate ends in bind, which can also take a root inflated elsewhere. bind looks each view up by
 * id and builds the binding only after all four are found. The first one missing stops it with a
 * NullPointerException naming that id.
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

import com.google.android.material.button.MaterialButton;

public final class LayoutAlertCenterZeroStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view under this id must be that class or a subclass for
   * binding to succeed.
   */
  @NonNull
  public final MaterialButton alertCenterZeroStateLayoutButton;

  @NonNull
  public final ImageView alertCenterZeroStateLayoutImage;

  @NonNull
  public final TextView alertCenterZeroStateLayoutSubtitle;

  @NonNull
  public final TextView alertCenterZeroStateLayoutTitle;

  /**
   * Called only from bind with views that all passed their null checks.
   */
  private LayoutAlertCenterZeroStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton alertCenterZeroStateLayoutButton,
      @NonNull ImageView alertCenterZeroStateLayoutImage,
      @NonNull TextView alertCenterZeroStateLayoutSubtitle,
      @NonNull TextView alertCenterZeroStateLayoutTitle) {
    this.rootView = rootView;
    this.alertCenterZeroStateLayoutButton = alertCenterZeroStateLayoutButton;
    this.alertCenterZeroStateLayoutImage = alertCenterZeroStateLayoutImage;
    this.alertCenterZeroStateLayoutSubtitle = alertCenterZeroStateLayoutSubtitle;
    this.alertCenterZeroStateLayoutTitle = alertCenterZeroStateLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertCenterZeroStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertCenterZeroStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done by addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alert_center_zero_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertCenterZeroStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id left at that view's id. Because the button
    // is checked first, a layout lacking every view reports alertCenterZeroStateLayout_button.
    missingId: {
      id = R.id.alertCenterZeroStateLayout_button;
      // The declared type fixes the cast on the generic result, so a plain Button under this id
      // throws ClassCastException instead of taking the missing-view path.
      MaterialButton alertCenterZeroStateLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterZeroStateLayoutButton == null) {
        break missingId;
      }

      id = R.id.alertCenterZeroStateLayout_image;
      ImageView alertCenterZeroStateLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterZeroStateLayoutImage == null) {
        break missingId;
      }

      id = R.id.alertCenterZeroStateLayout_subtitle;
      TextView alertCenterZeroStateLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterZeroStateLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.alertCenterZeroStateLayout_title;
      TextView alertCenterZeroStateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterZeroStateLayoutTitle == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups have succeeded.
      return new LayoutAlertCenterZeroStateBinding((ConstraintLayout) rootView,
          alertCenterZeroStateLayoutButton, alertCenterZeroStateLayoutImage,
          alertCenterZeroStateLayoutSubtitle, alertCenterZeroStateLayoutTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
