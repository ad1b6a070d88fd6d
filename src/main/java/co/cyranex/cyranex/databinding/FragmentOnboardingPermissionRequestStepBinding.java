/*
 * Binds the fragment_onboarding_permission_request_step layout to typed fields: inflate builds the
 * tree from that layout and passes its root to bind, which finds six required views, two of them
 * Guideline anchors, and stores them with the ConstraintLayout root. If any of the six is absent,
 * bind throws with that view's resource name, so a returned binding always has every field set.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingPermissionRequestStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The main action is typed as MaterialButton while the skip action is a plain Button, so only
   * this field exposes the Material button API without a cast.
   */
  @NonNull
  public final MaterialButton onboardingPermissionRequestStepFragmentButton;

  @NonNull
  public final TextView onboardingPermissionRequestStepFragmentDescription;

  /**
   * Guidelines only position other views, but bind still fails if either guideline id is missing
   * from the layout.
   */
  @NonNull
  public final Guideline onboardingPermissionRequestStepFragmentLeftGuideline;

  @NonNull
  public final Guideline onboardingPermissionRequestStepFragmentRightGuideline;

  @NonNull
  public final Button onboardingPermissionRequestStepFragmentSkipButton;

  @NonNull
  public final TextView onboardingPermissionRequestStepFragmentTitle;

  /**
   * Private; bind is the only caller and passes views in this exact parameter order.
   */
  private FragmentOnboardingPermissionRequestStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton onboardingPermissionRequestStepFragmentButton,
      @NonNull TextView onboardingPermissionRequestStepFragmentDescription,
      @NonNull Guideline onboardingPermissionRequestStepFragmentLeftGuideline,
      @NonNull Guideline onboardingPermissionRequestStepFragmentRightGuideline,
      @NonNull Button onboardingPermissionRequestStepFragmentSkipButton,
      @NonNull TextView onboardingPermissionRequestStepFragmentTitle) {
    this.rootView = rootView;
    this.onboardingPermissionRequestStepFragmentButton = onboardingPermissionRequestStepFragmentButton;
    this.onboardingPermissionRequestStepFragmentDescription = onboardingPermissionRequestStepFragmentDescription;
    this.onboardingPermissionRequestStepFragmentLeftGuideline = onboardingPermissionRequestStepFragmentLeftGuideline;
    this.onboardingPermissionRequestStepFragmentRightGuideline = onboardingPermissionRequestStepFragmentRightGuideline;
    this.onboardingPermissionRequestStepFragmentSkipButton = onboardingPermissionRequestStepFragmentSkipButton;
    this.onboardingPermissionRequestStepFragmentTitle = onboardingPermissionRequestStepFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPermissionRequestStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPermissionRequestStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs on the detached root; a true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_permission_request_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPermissionRequestStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Ids are checked in alphabetical order and the first null jumps past the return to the throw.
    // With both description and skipButton missing, the loop stops at description, the second
    // check, and the message names only it.
    missingId: {
      id = R.id.onboardingPermissionRequestStepFragment_button;
      MaterialButton onboardingPermissionRequestStepFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentButton == null) {
        break missingId;
      }

      id = R.id.onboardingPermissionRequestStepFragment_description;
      TextView onboardingPermissionRequestStepFragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentDescription == null) {
        break missingId;
      }

      id = R.id.onboardingPermissionRequestStepFragment_leftGuideline;
      Guideline onboardingPermissionRequestStepFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingPermissionRequestStepFragment_rightGuideline;
      Guideline onboardingPermissionRequestStepFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.onboardingPermissionRequestStepFragment_skipButton;
      Button onboardingPermissionRequestStepFragmentSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentSkipButton == null) {
        break missingId;
      }

      id = R.id.onboardingPermissionRequestStepFragment_title;
      TextView onboardingPermissionRequestStepFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPermissionRequestStepFragmentTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type throws ClassCastException even when all
      // six children were found.
      return new FragmentOnboardingPermissionRequestStepBinding((ConstraintLayout) rootView,
          onboardingPermissionRequestStepFragmentButton,
          onboardingPermissionRequestStepFragmentDescription,
          onboardingPermissionRequestStepFragmentLeftGuideline,
          onboardingPermissionRequestStepFragmentRightGuideline,
          onboardingPermissionRequestStepFragmentSkipButton,
          onboardingPermissionRequestStepFragmentTitle);
    }
    // id still holds the lookup that failed, and getResourceName expands it to package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
