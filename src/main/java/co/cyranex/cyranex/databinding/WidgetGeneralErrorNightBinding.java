/*
 * Gives typed access to the views of the widget_general_error_night layout, in the same way as
 * WidgetGeneralErrorBinding. inflate loads the night layout and bind resolves the background,
 * icon, message and try-again children by id into final fields. bind searches for the same ids as
 * the day binding, so the night layout must define all of them. Only the layout resource differs.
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

public final class WidgetGeneralErrorNightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetGeneralErrorBackground;

  @NonNull
  public final ImageView widgetGeneralErrorIcon;

  @NonNull
  public final TextView widgetGeneralErrorMessage;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot return one
   * object.
   */
  @NonNull
  public final FrameLayout widgetGeneralErrorRoot;

  @NonNull
  public final Button widgetGeneralErrorTryAgain;

  private WidgetGeneralErrorNightBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView widgetGeneralErrorBackground, @NonNull ImageView widgetGeneralErrorIcon,
      @NonNull TextView widgetGeneralErrorMessage, @NonNull FrameLayout widgetGeneralErrorRoot,
      @NonNull Button widgetGeneralErrorTryAgain) {
    this.rootView = rootView;
    this.widgetGeneralErrorBackground = widgetGeneralErrorBackground;
    this.widgetGeneralErrorIcon = widgetGeneralErrorIcon;
    this.widgetGeneralErrorMessage = widgetGeneralErrorMessage;
    this.widgetGeneralErrorRoot = widgetGeneralErrorRoot;
    this.widgetGeneralErrorTryAgain = widgetGeneralErrorTryAgain;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGeneralErrorNightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach the returned root and the XML root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGeneralErrorNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the layout root. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_general_error_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGeneralErrorNightBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block, and id then still holds the id that was
    // not found.
    missingId: {
      id = R.id.widgetGeneralError_background;
      ImageView widgetGeneralErrorBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetGeneralErrorBackground == null) {
        break missingId;
      }

      id = R.id.widgetGeneralError_icon;
      ImageView widgetGeneralErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetGeneralErrorIcon == null) {
        break missingId;
      }

      id = R.id.widgetGeneralError_message;
      TextView widgetGeneralErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (widgetGeneralErrorMessage == null) {
        break missingId;
      }

      // A cast of the argument, not a lookup. A non-FrameLayout root fails with ClassCastException
      // before the tryAgain search runs.
      FrameLayout widgetGeneralErrorRoot = (FrameLayout) rootView;

      id = R.id.widgetGeneralError_tryAgain;
      Button widgetGeneralErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (widgetGeneralErrorTryAgain == null) {
        break missingId;
      }

      // This line is reached only when all four child lookups succeeded, so every field of the new
      // binding is non-null.
      return new WidgetGeneralErrorNightBinding((FrameLayout) rootView,
          widgetGeneralErrorBackground, widgetGeneralErrorIcon, widgetGeneralErrorMessage,
          widgetGeneralErrorRoot, widgetGeneralErrorTryAgain);
    }
    // Only one missing view is reported: the first in lookup order. If the icon and the button are
    // both absent, the message names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
