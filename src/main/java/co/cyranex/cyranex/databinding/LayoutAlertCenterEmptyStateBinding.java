/*
 * Binds the views of the layout_alert_center_empty_state layout, an image and two text views under
 * a ConstraintLayout root, to typed final fields. inflate builds the view tree and hands its root
 * to bind, which resolves each view by id before constructing the binding. A root inflated
 * elsewhere can be passed straight to bind.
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

public final class LayoutAlertCenterEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertCenterEmptyStateLayoutImage;

  @NonNull
  public final TextView alertCenterEmptyStateLayoutSubtitle;

  @NonNull
  public final TextView alertCenterEmptyStateLayoutTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all three views
   * were found.
   */
  private LayoutAlertCenterEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertCenterEmptyStateLayoutImage,
      @NonNull TextView alertCenterEmptyStateLayoutSubtitle,
      @NonNull TextView alertCenterEmptyStateLayoutTitle) {
    this.rootView = rootView;
    this.alertCenterEmptyStateLayoutImage = alertCenterEmptyStateLayoutImage;
    this.alertCenterEmptyStateLayoutSubtitle = alertCenterEmptyStateLayoutSubtitle;
    this.alertCenterEmptyStateLayoutTitle = alertCenterEmptyStateLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertCenterEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertCenterEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_alert_center_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertCenterEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out to the throw with id still naming the missing view; with image
    // present but subtitle and title both missing, subtitle is reported.
    missingId: {
      id = R.id.alertCenterEmptyStateLayout_image;
      ImageView alertCenterEmptyStateLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterEmptyStateLayoutImage == null) {
        break missingId;
      }

      id = R.id.alertCenterEmptyStateLayout_subtitle;
      TextView alertCenterEmptyStateLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterEmptyStateLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.alertCenterEmptyStateLayout_title;
      TextView alertCenterEmptyStateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterEmptyStateLayoutTitle == null) {
        break missingId;
      }

      // Casting the root after the lookups means a non-ConstraintLayout root fails with
      // ClassCastException.
      return new LayoutAlertCenterEmptyStateBinding((ConstraintLayout) rootView,
          alertCenterEmptyStateLayoutImage, alertCenterEmptyStateLayoutSubtitle,
          alertCenterEmptyStateLayoutTitle);
    }
    // The message carries the resource name of the id that failed, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
