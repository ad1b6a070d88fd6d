/*
 * Wraps the error layout, a ConstraintLayout holding three text views, an animation view and two
 * guidelines, as final typed fields. inflate builds the layout and hands its root to bind. bind
 * looks up the six ids in order and either returns the filled binding or throws, naming the first
 * id that is missing.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorLayoutErrorMessage;

  @NonNull
  public final TextView errorLayoutFollowupErrorMessage;

  /**
   * A LottieAnimationView. The binding only hands out the reference, so starting or stopping the
   * animation is up to the caller.
   */
  @NonNull
  public final LottieAnimationView errorLayoutKrakenAnimation;

  @NonNull
  public final Guideline errorLayoutLeftGuideline;

  @NonNull
  public final Guideline errorLayoutRightGuideline;

  @NonNull
  public final TextView errorLayoutTryAgain;

  private LayoutErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorLayoutErrorMessage,
      @NonNull TextView errorLayoutFollowupErrorMessage,
      @NonNull LottieAnimationView errorLayoutKrakenAnimation,
      @NonNull Guideline errorLayoutLeftGuideline, @NonNull Guideline errorLayoutRightGuideline,
      @NonNull TextView errorLayoutTryAgain) {
    this.rootView = rootView;
    this.errorLayoutErrorMessage = errorLayoutErrorMessage;
    this.errorLayoutFollowupErrorMessage = errorLayoutFollowupErrorMessage;
    this.errorLayoutKrakenAnimation = errorLayoutKrakenAnimation;
    this.errorLayoutLeftGuideline = errorLayoutLeftGuideline;
    this.errorLayoutRightGuideline = errorLayoutRightGuideline;
    this.errorLayoutTryAgain = errorLayoutTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout parameters. With attachToParent
    // true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, not the parent, because attachToRoot was passed as
    // false above.
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out here with id left at the missing view. For example, a layout
    // without errorLayout_tryAgain passes the first five checks and ends with that id in the
    // message.
    missingId: {
      id = R.id.errorLayout_errorMessage;
      TextView errorLayoutErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.errorLayout_followupErrorMessage;
      TextView errorLayoutFollowupErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutFollowupErrorMessage == null) {
        break missingId;
      }

      id = R.id.errorLayout_krakenAnimation;
      LottieAnimationView errorLayoutKrakenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutKrakenAnimation == null) {
        break missingId;
      }

      id = R.id.errorLayout_leftGuideline;
      Guideline errorLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.errorLayout_rightGuideline;
      Guideline errorLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.errorLayout_tryAgain;
      TextView errorLayoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutTryAgain == null) {
        break missingId;
      }

      // Reached only after all six views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutErrorBinding((ConstraintLayout) rootView, errorLayoutErrorMessage,
          errorLayoutFollowupErrorMessage, errorLayoutKrakenAnimation, errorLayoutLeftGuideline,
          errorLayoutRightGuideline, errorLayoutTryAgain);
    }
    // Runs only after a break, and builds the message from the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
