/*
 * Binds the view_connectivity_error layout, a ConstraintLayout root with an image, title and
 * subtitle TextViews, and a try-again Button. inflate builds the tree and calls bind. bind checks
 * the image, subtitle, title and button in that order and only then builds the instance. The first
 * missing id produces a NullPointerException carrying its resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewConnectivityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectivityErrorViewImage;

  @NonNull
  public final TextView connectivityErrorViewSubtitle;

  @NonNull
  public final TextView connectivityErrorViewTitle;

  /**
   * Typed as Button; a view with this id of another type fails the assignment from the generic
   * lookup with ClassCastException.
   */
  @NonNull
  public final Button connectivityErrorViewTryAgain;

  /**
   * Private, so instances come only from bind, with all four views present.
   */
  private ViewConnectivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectivityErrorViewImage,
      @NonNull TextView connectivityErrorViewSubtitle,
      @NonNull TextView connectivityErrorViewTitle,
      @NonNull Button connectivityErrorViewTryAgain) {
    this.rootView = rootView;
    this.connectivityErrorViewImage = connectivityErrorViewImage;
    this.connectivityErrorViewSubtitle = connectivityErrorViewSubtitle;
    this.connectivityErrorViewTitle = connectivityErrorViewTitle;
    this.connectivityErrorViewTryAgain = connectivityErrorViewTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is inflated with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned View as the layout's own root, so bind can cast it.
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_connectivity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectivityErrorBinding bind(@NonNull View rootView) {
    // The subtitle is checked before the title, so a layout missing both reports
    // connectivityErrorView_subtitle.
    int id;
    missingId: {
      id = R.id.connectivityErrorView_image;
      ImageView connectivityErrorViewImage = ViewBindings.findChildViewById(rootView, id);
      if (connectivityErrorViewImage == null) {
        break missingId;
      }

      id = R.id.connectivityErrorView_subtitle;
      TextView connectivityErrorViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (connectivityErrorViewSubtitle == null) {
        break missingId;
      }

      id = R.id.connectivityErrorView_title;
      TextView connectivityErrorViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectivityErrorViewTitle == null) {
        break missingId;
      }

      id = R.id.connectivityErrorView_tryAgain;
      Button connectivityErrorViewTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (connectivityErrorViewTryAgain == null) {
        break missingId;
      }

      // All four views exist here; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ViewConnectivityErrorBinding((ConstraintLayout) rootView,
          connectivityErrorViewImage, connectivityErrorViewSubtitle, connectivityErrorViewTitle,
          connectivityErrorViewTryAgain);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name, such as one ending in connectivityErrorView_tryAgain when only the button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
