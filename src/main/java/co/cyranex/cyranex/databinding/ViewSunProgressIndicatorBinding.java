/*
 * Binds the sun progress indicator layout to a holder with typed references to a LinearLayout of
 * steps and a sun image. Both inflate overloads end in bind, which checks the two IDs in order and
 * throws a NullPointerException naming the first missing one. Otherwise it returns a holder with
 * both fields set.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * A view binding class for the layout file view_sun_progress_indicator.
 */
@SuppressWarnings("all")
public final class ViewSunProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a LinearLayout, so callers can work with its children and orientation through the
   * binding.
   */
  @NonNull
  public final LinearLayout sunProgressIndicatorViewSteps;

  @NonNull
  public final ImageView sunProgressIndicatorViewSun;

  private ViewSunProgressIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sunProgressIndicatorViewSteps,
      @NonNull ImageView sunProgressIndicatorViewSun) {
    this.rootView = rootView;
    this.sunProgressIndicatorViewSteps = sunProgressIndicatorViewSteps;
    this.sunProgressIndicatorViewSun = sunProgressIndicatorViewSun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSunProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSunProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sun_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSunProgressIndicatorBinding bind(@NonNull View rootView) {
    // Set before each search, so a break leaves it holding the first missing child's ID.
    int id;
    missingId: {
      id = R.id.sunProgressIndicatorView_steps;
      LinearLayout sunProgressIndicatorViewSteps = ViewBindings.findChildViewById(rootView, id);
      if (sunProgressIndicatorViewSteps == null) {
        break missingId;
      }

      id = R.id.sunProgressIndicatorView_sun;
      ImageView sunProgressIndicatorViewSun = ViewBindings.findChildViewById(rootView, id);
      if (sunProgressIndicatorViewSun == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewSunProgressIndicatorBinding((ConstraintLayout) rootView,
          sunProgressIndicatorViewSteps, sunProgressIndicatorViewSun);
    }
    // For example, if the steps view exists but the sun image does not, id holds
    // sunProgressIndicatorView_sun and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
