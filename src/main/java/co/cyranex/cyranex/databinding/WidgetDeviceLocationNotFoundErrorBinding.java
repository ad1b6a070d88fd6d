/*
 * Binds the widget_device_location_not_found_error layout, whose top view is a FrameLayout, to
 * typed fields for its background, icon, message, title and try-again button, with the root held
 * again in its own field. inflate builds the tree, adds it to a parent when asked and hands it to
 * bind, which looks up the five child views in order. An instance is built only when all five are
 * found; otherwise bind throws a NullPointerException naming the first absent id.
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

public final class WidgetDeviceLocationNotFoundErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetDeviceLocationNotFoundErrorBackground;

  @NonNull
  public final ImageView widgetDeviceLocationNotFoundErrorIcon;

  @NonNull
  public final TextView widgetDeviceLocationNotFoundErrorMessage;

  @NonNull
  public final TextView widgetDeviceLocationNotFoundErrorMessageTitle;

  /**
   * The same object as rootView, since bind casts the top view into it instead of searching by id.
   */
  @NonNull
  public final FrameLayout widgetDeviceLocationNotFoundErrorRoot;

  @NonNull
  public final Button widgetDeviceLocationNotFoundErrorTryAgain;

  /**
   * Parameters pair up by type, two ImageViews then two TextViews, so an argument swap in bind
   * would compile yet bind the wrong views.
   */
  private WidgetDeviceLocationNotFoundErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetDeviceLocationNotFoundErrorBackground,
      @NonNull ImageView widgetDeviceLocationNotFoundErrorIcon,
      @NonNull TextView widgetDeviceLocationNotFoundErrorMessage,
      @NonNull TextView widgetDeviceLocationNotFoundErrorMessageTitle,
      @NonNull FrameLayout widgetDeviceLocationNotFoundErrorRoot,
      @NonNull Button widgetDeviceLocationNotFoundErrorTryAgain) {
    this.rootView = rootView;
    this.widgetDeviceLocationNotFoundErrorBackground = widgetDeviceLocationNotFoundErrorBackground;
    this.widgetDeviceLocationNotFoundErrorIcon = widgetDeviceLocationNotFoundErrorIcon;
    this.widgetDeviceLocationNotFoundErrorMessage = widgetDeviceLocationNotFoundErrorMessage;
    this.widgetDeviceLocationNotFoundErrorMessageTitle = widgetDeviceLocationNotFoundErrorMessageTitle;
    this.widgetDeviceLocationNotFoundErrorRoot = widgetDeviceLocationNotFoundErrorRoot;
    this.widgetDeviceLocationNotFoundErrorTryAgain = widgetDeviceLocationNotFoundErrorTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceLocationNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceLocationNotFoundErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_device_location_not_found_error, parent, false);
    // The inflater never attaches, so root is the FrameLayout itself; it is added to parent by
    // hand, which needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceLocationNotFoundErrorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // With both message_title and tryAgain absent, the break at message_title leaves id at that
    // value and tryAgain is never looked up, so only message_title is reported.
    missingId: {
      id = R.id.widgetDeviceLocationNotFoundError_background;
      ImageView widgetDeviceLocationNotFoundErrorBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorBackground == null) {
        break missingId;
      }

      id = R.id.widgetDeviceLocationNotFoundError_icon;
      ImageView widgetDeviceLocationNotFoundErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorIcon == null) {
        break missingId;
      }

      id = R.id.widgetDeviceLocationNotFoundError_message;
      TextView widgetDeviceLocationNotFoundErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorMessage == null) {
        break missingId;
      }

      id = R.id.widgetDeviceLocationNotFoundError_message_title;
      TextView widgetDeviceLocationNotFoundErrorMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorMessageTitle == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, so no id check covers it; this cast runs before
      // the try-again lookup, so a non-FrameLayout top view throws ClassCastException even if the
      // button is also missing.
      FrameLayout widgetDeviceLocationNotFoundError_root = (FrameLayout) rootView;

      id = R.id.widgetDeviceLocationNotFoundError_tryAgain;
      Button widgetDeviceLocationNotFoundErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorTryAgain == null) {
        break missingId;
      }

      return new WidgetDeviceLocationNotFoundErrorBinding((FrameLayout) rootView,
          widgetDeviceLocationNotFoundErrorBackground, widgetDeviceLocationNotFoundErrorIcon,
          widgetDeviceLocationNotFoundErrorMessage, widgetDeviceLocationNotFoundErrorMessageTitle,
          widgetDeviceLocationNotFoundError_root, widgetDeviceLocationNotFoundErrorTryAgain);
    }
    // id holds the failing lookup's id here; getResourceName expands it to package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
