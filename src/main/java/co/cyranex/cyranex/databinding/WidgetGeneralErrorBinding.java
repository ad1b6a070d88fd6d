/*
 * Gives typed access to the views of the widget_general_error layout. inflate builds the tree from
 * that layout and passes its root to bind. bind finds each required child by id and keeps them,
 * with the root, in final fields. bind can also be called alone on a tree inflated elsewhere,
 * provided it has the same ids and a FrameLayout root.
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

public final class WidgetGeneralErrorBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as widgetGeneralErrorRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetGeneralErrorBackground;

  @NonNull
  public final ImageView widgetGeneralErrorIcon;

  @NonNull
  public final TextView widgetGeneralErrorMessage;

  @NonNull
  public final FrameLayout widgetGeneralErrorRoot;

  @NonNull
  public final Button widgetGeneralErrorTryAgain;

  private WidgetGeneralErrorBinding(@NonNull FrameLayout rootView,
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
  public static WidgetGeneralErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not turned into layout
    // params, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets the parent shape the layout params while the
    // result stays the inflated root. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.widget_general_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGeneralErrorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so breaking out of this block leaves id holding
    // the first missing view's id for the error below.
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

      // The root is not searched for; it is the passed view cast. A root that is not a FrameLayout
      // throws ClassCastException here, before tryAgain is checked.
      FrameLayout widgetGeneralErrorRoot = (FrameLayout) rootView;

      id = R.id.widgetGeneralError_tryAgain;
      Button widgetGeneralErrorTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (widgetGeneralErrorTryAgain == null) {
        break missingId;
      }

      return new WidgetGeneralErrorBinding((FrameLayout) rootView, widgetGeneralErrorBackground,
          widgetGeneralErrorIcon, widgetGeneralErrorMessage, widgetGeneralErrorRoot,
          widgetGeneralErrorTryAgain);
    }
    // Turns the numeric id into its resource name, so the message names the layout id that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
