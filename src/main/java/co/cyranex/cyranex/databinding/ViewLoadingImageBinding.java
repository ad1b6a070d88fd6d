/*
 * Wraps the loading-image layout: inflate builds the view tree from R.layout.view_loading_image,
 * bind finds the image and the progress bar by id, and the resulting object keeps both as final
 * fields beside the root. Both inflate overloads end in bind, so every instance has passed the
 * same lookups. A layout missing either id throws instead of yielding a half-filled binding.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewLoadingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImageViewImage;

  @NonNull
  public final ProgressBar loadingImageViewProgressBar;

  private ViewLoadingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImageViewImage,
      @NonNull ProgressBar loadingImageViewProgressBar) {
    this.rootView = rootView;
    this.loadingImageViewImage = loadingImageViewImage;
    this.loadingImageViewProgressBar = loadingImageViewProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to become layout params, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, since with true the inflater would
    // return parent; parent only supplies layout params. An attachToParent of true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_loading_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.loadingImageView_image;
      ImageView loadingImageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageViewImage == null) {
        break missingId;
      }

      id = R.id.loadingImageView_progressBar;
      ProgressBar loadingImageViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageViewProgressBar == null) {
        break missingId;
      }

      return new ViewLoadingImageBinding((ConstraintLayout) rootView, loadingImageViewImage,
          loadingImageViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
