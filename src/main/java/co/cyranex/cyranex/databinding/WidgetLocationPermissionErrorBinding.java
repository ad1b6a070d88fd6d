/*
 * Gives typed access to the views of the widget_location_permission_error layout. inflate inflates
 * it and passes the root to bind, which finds the required child views by id, uses the root itself
 * for the root entry, and throws naming the first absent id. On success, the instance exposes the
 * root FrameLayout and its child views as final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class WidgetLocationPermissionErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetLocationPermissionErrorBackground;

  @NonNull
  public final ImageView widgetLocationPermissionErrorIcon;

  @NonNull
  public final TextView widgetLocationPermissionErrorMessage;

  @NonNull
  public final TextView widgetLocationPermissionErrorMessageTitle;

  /**
   * Refers to the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final FrameLayout widgetLocationPermissionErrorRoot;

  @NonNull
  public final Button widgetLocationPermissionErrorTryAgain;

  private WidgetLocationPermissionErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetLocationPermissionErrorBackground,
      @NonNull ImageView widgetLocationPermissionErrorIcon,
      @NonNull TextView widgetLocationPermissionErrorMessage,
      @NonNull TextView widgetLocationPermissionErrorMessageTitle,
      @NonNull FrameLayout widgetLocationPermissionErrorRoot,
      @NonNull Button widgetLocationPermissionErrorTryAgain) {
    this.rootView = rootView;
    this.widgetLocationPermissionErrorBackground = widgetLocationPermissionErrorBackground;
    this.widgetLocationPermissionErrorIcon = widgetLocationPermissionErrorIcon;
    this.widgetLocationPermissionErrorMessage = widgetLocationPermissionErrorMessage;
    this.widgetLocationPermissionErrorMessageTitle = widgetLocationPermissionErrorMessageTitle;
    this.widgetLocationPermissionErrorRoot = widgetLocationPermissionErrorRoot;
    this.widgetLocationPermissionErrorTryAgain = widgetLocationPermissionErrorTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLocationPermissionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView itself, so bind gets the layout root
   * rather than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static WidgetLocationPermissionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_location_permission_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child id, or ClassCastException if
   * rootView is not a FrameLayout.
   */
  @NonNull
  public static WidgetLocationPermissionErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing,
    // skipping the return and reaching the error path. Because the lookups run in a fixed order,
    // only the first missing id is reported.
    missingId: {
      id = R.id.widgetLocationPermissionError_background;
      ImageView widgetLocationPermissionErrorBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationPermissionErrorBackground == null) {
        break missingId;
      }

      id = R.id.widgetLocationPermissionError_icon;
      ImageView widgetLocationPermissionErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationPermissionErrorIcon == null) {
        break missingId;
      }

      id = R.id.widgetLocationPermissionError_message;
      TextView widgetLocationPermissionErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationPermissionErrorMessage == null) {
        break missingId;
      }

      id = R.id.widgetLocationPermissionError_message_title;
      TextView widgetLocationPermissionErrorMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationPermissionErrorMessageTitle == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because findChildViewById searches only
      // descendants and would never match the top view. As a result, this entry can never be
      // reported missing, and a non-FrameLayout root fails here with ClassCastException before
      // tryAgain is checked.
      FrameLayout widgetLocationPermissionErrorRoot = (FrameLayout) rootView;

      id = R.id.widgetLocationPermissionError_tryAgain;
      Button widgetLocationPermissionErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (widgetLocationPermissionErrorTryAgain == null) {
        break missingId;
      }

      return new WidgetLocationPermissionErrorBinding((FrameLayout) rootView,
          widgetLocationPermissionErrorBackground, widgetLocationPermissionErrorIcon,
          widgetLocationPermissionErrorMessage, widgetLocationPermissionErrorMessageTitle,
          widgetLocationPermissionErrorRoot, widgetLocationPermissionErrorTryAgain);
    }
    // Converts the numeric id into its package:type/entry name for the message, which can throw
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
