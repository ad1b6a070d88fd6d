/*
 * Holds typed references to the six views of the view_health_progress_bar layout under a
 * LinearLayout root: a ConstraintLayout background, a Guideline, an ImageView, two LinearLayout
 * containers and a Lottie overlay animation. inflate builds the tree and passes it to bind. bind
 * checks each id in order and throws on the first one that is absent, so the constructor only ever
 * receives non-null views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewHealthProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout healthProgressBarViewBackground;

  /**
   * A Guideline is a View subclass and is found by the same lookup. It must be present under this
   * id even though it only positions other views.
   */
  @NonNull
  public final Guideline healthProgressBarViewGuideLine;

  @NonNull
  public final ImageView healthProgressBarViewHiddenSection;

  @NonNull
  public final LinearLayout healthProgressBarViewLegendContainer;

  /**
   * Comes from the Lottie library. The layout must declare a LottieAnimationView or subclass under
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView healthProgressBarViewOverlayAnimation;

  @NonNull
  public final LinearLayout healthProgressBarViewSectionsContainer;

  private ViewHealthProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout healthProgressBarViewBackground,
      @NonNull Guideline healthProgressBarViewGuideLine,
      @NonNull ImageView healthProgressBarViewHiddenSection,
      @NonNull LinearLayout healthProgressBarViewLegendContainer,
      @NonNull LottieAnimationView healthProgressBarViewOverlayAnimation,
      @NonNull LinearLayout healthProgressBarViewSectionsContainer) {
    this.rootView = rootView;
    this.healthProgressBarViewBackground = healthProgressBarViewBackground;
    this.healthProgressBarViewGuideLine = healthProgressBarViewGuideLine;
    this.healthProgressBarViewHiddenSection = healthProgressBarViewHiddenSection;
    this.healthProgressBarViewLegendContainer = healthProgressBarViewLegendContainer;
    this.healthProgressBarViewOverlayAnimation = healthProgressBarViewOverlayAnimation;
    this.healthProgressBarViewSectionsContainer = healthProgressBarViewSectionsContainer;
  }

  /**
   * Narrows ViewBinding.getRoot to return LinearLayout directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHealthProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHealthProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's own root, which bind needs.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.view_health_progress_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHealthProgressBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose lookup came back null.
    int id;
    missingId: {
      // The first miss in this order ends the search, and later ids are not checked.
      id = R.id.healthProgressBarViewBackground;
      ConstraintLayout healthProgressBarViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewBackground == null) {
        break missingId;
      }

      id = R.id.healthProgressBarViewGuideLine;
      Guideline healthProgressBarViewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewGuideLine == null) {
        break missingId;
      }

      id = R.id.healthProgressBarViewHiddenSection;
      ImageView healthProgressBarViewHiddenSection = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewHiddenSection == null) {
        break missingId;
      }

      id = R.id.healthProgressBarViewLegendContainer;
      LinearLayout healthProgressBarViewLegendContainer = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewLegendContainer == null) {
        break missingId;
      }

      id = R.id.healthProgressBarViewOverlayAnimation;
      LottieAnimationView healthProgressBarViewOverlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewOverlayAnimation == null) {
        break missingId;
      }

      id = R.id.healthProgressBarViewSectionsContainer;
      LinearLayout healthProgressBarViewSectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (healthProgressBarViewSectionsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewHealthProgressBarBinding((LinearLayout) rootView,
          healthProgressBarViewBackground, healthProgressBarViewGuideLine,
          healthProgressBarViewHiddenSection, healthProgressBarViewLegendContainer,
          healthProgressBarViewOverlayAnimation, healthProgressBarViewSectionsContainer);
    }
    // Example: if healthProgressBarViewLegendContainer is absent, the first three lookups pass,
    // the fourth breaks, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
