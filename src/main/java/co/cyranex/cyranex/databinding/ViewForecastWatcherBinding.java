/*
 * Binds the view_forecast_watcher layout, whose root is a ConstraintLayout, to typed fields for
 * its two icons, image frame, inner container, label and progress bar. The inflate overloads
 * create the tree and pass it to bind. Bind checks six child ids in order and uses the root itself
 * for the seventh field. The first absent child ends binding with a NullPointerException that
 * names it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewForecastWatcherBinding implements ViewBinding {
  /**
   * Same object as forecastWatcherViewRoot. Bind casts the one root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forecastWatcherViewIconBinocular;

  @NonNull
  public final ImageView forecastWatcherViewIconV;

  @NonNull
  public final FrameLayout forecastWatcherViewImageFrame;

  @NonNull
  public final LinearLayout forecastWatcherViewInnerContainer;

  @NonNull
  public final TextView forecastWatcherViewLabel;

  @NonNull
  public final ProgressBar forecastWatcherViewLoading;

  /**
   * Not found by id but taken from the root that bind receives, so callers may use either this or
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout forecastWatcherViewRoot;

  private ViewForecastWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forecastWatcherViewIconBinocular,
      @NonNull ImageView forecastWatcherViewIconV, @NonNull FrameLayout forecastWatcherViewImageFrame,
      @NonNull LinearLayout forecastWatcherViewInnerContainer,
      @NonNull TextView forecastWatcherViewLabel, @NonNull ProgressBar forecastWatcherViewLoading,
      @NonNull ConstraintLayout forecastWatcherViewRoot) {
    this.rootView = rootView;
    this.forecastWatcherViewIconBinocular = forecastWatcherViewIconBinocular;
    this.forecastWatcherViewIconV = forecastWatcherViewIconV;
    this.forecastWatcherViewImageFrame = forecastWatcherViewImageFrame;
    this.forecastWatcherViewInnerContainer = forecastWatcherViewInnerContainer;
    this.forecastWatcherViewLabel = forecastWatcherViewLabel;
    this.forecastWatcherViewLoading = forecastWatcherViewLoading;
    this.forecastWatcherViewRoot = forecastWatcherViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForecastWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForecastWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout's own root. Attaching, when asked, happens only
    // afterwards.
    View root = inflater.inflate(R.layout.view_forecast_watcher, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForecastWatcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id at the first view not found.
    // If the label is absent, id is R.id.forecastWatcherView_label and the progress bar is never
    // looked up.
    missingId: {
      id = R.id.forecastWatcherView_iconBinocular;
      ImageView forecastWatcherViewIconBinocular = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewIconBinocular == null) {
        break missingId;
      }

      id = R.id.forecastWatcherView_iconV;
      ImageView forecastWatcherViewIconV = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewIconV == null) {
        break missingId;
      }

      id = R.id.forecastWatcherView_imageFrame;
      FrameLayout forecastWatcherViewImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewImageFrame == null) {
        break missingId;
      }

      id = R.id.forecastWatcherView_innerContainer;
      LinearLayout forecastWatcherViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewInnerContainer == null) {
        break missingId;
      }

      id = R.id.forecastWatcherView_label;
      TextView forecastWatcherViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewLabel == null) {
        break missingId;
      }

      id = R.id.forecastWatcherView_loading;
      ProgressBar forecastWatcherViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (forecastWatcherViewLoading == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all six
      // child lookups have succeeded.
      ConstraintLayout forecastWatcherViewRoot = (ConstraintLayout) rootView;

      return new ViewForecastWatcherBinding((ConstraintLayout) rootView,
          forecastWatcherViewIconBinocular, forecastWatcherViewIconV,
          forecastWatcherViewImageFrame, forecastWatcherViewInnerContainer,
          forecastWatcherViewLabel, forecastWatcherViewLoading, forecastWatcherViewRoot);
    }
    // Reports the absent view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
