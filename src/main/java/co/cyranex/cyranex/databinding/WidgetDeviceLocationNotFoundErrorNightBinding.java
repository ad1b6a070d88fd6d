/*
 * Binds the widget_device_location_not_found_error_night layout, which uses the same ids, field
 * names and FrameLayout top view as the error binding without the night suffix, differing in the
 * layout resource it inflates. inflate builds that tree, optionally adds it to a parent and passes
 * it to bind. bind checks five child views in order and constructs the binding only if every one
 * exists, else throws a NullPointerException carrying the first missing id's resource name.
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

public final class WidgetDeviceLocationNotFoundErrorNightBinding implements ViewBinding {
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
   * Holds rootView itself; bind fills it from a cast of the top view, not from an id search.
   */
  @NonNull
  public final FrameLayout widgetDeviceLocationNotFoundErrorRoot;

  @NonNull
  public final Button widgetDeviceLocationNotFoundErrorTryAgain;

  /**
   * Argument order in bind must match these parameters; same-typed neighbours such as the two
   * ImageViews would swap silently if reordered.
   */
  private WidgetDeviceLocationNotFoundErrorNightBinding(@NonNull FrameLayout rootView,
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

  /**
   * Inflates with no parent, so root attributes that rely on one are not resolved and getRoot()
   * must be attached by the caller.
   */
  @NonNull
  public static WidgetDeviceLocationNotFoundErrorNightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceLocationNotFoundErrorNightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_device_location_not_found_error_night, parent, false);
    // Inflation never attaches, which keeps root as the FrameLayout bind expects; attachToParent
    // true then needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceLocationNotFoundErrorNightBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // Lookups stop at the first null, so just one id is reported; a layout lacking only the icon
    // gets a message for the icon id and the later lookups are skipped.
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

      // Set from the top view without an id lookup; if that view is not a FrameLayout the cast
      // throws ClassCastException here, before tryAgain is checked.
      FrameLayout widgetDeviceLocationNotFoundError_root = (FrameLayout) rootView;

      id = R.id.widgetDeviceLocationNotFoundError_tryAgain;
      Button widgetDeviceLocationNotFoundErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeviceLocationNotFoundErrorTryAgain == null) {
        break missingId;
      }

      // rootView goes in twice, as the binding's root and as the root field, so both refer to one
      // object.
      return new WidgetDeviceLocationNotFoundErrorNightBinding((FrameLayout) rootView,
          widgetDeviceLocationNotFoundErrorBackground, widgetDeviceLocationNotFoundErrorIcon,
          widgetDeviceLocationNotFoundErrorMessage, widgetDeviceLocationNotFoundErrorMessageTitle,
          widgetDeviceLocationNotFoundError_root, widgetDeviceLocationNotFoundErrorTryAgain);
    }
    // Reached only by a break, with id at the failed lookup; getResourceName gives its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
