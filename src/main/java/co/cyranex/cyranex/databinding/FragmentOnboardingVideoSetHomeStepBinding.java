/*
 * Binds the eight required children of the fragment_onboarding_video_set_home_step layout to final
 * fields. Both inflate overloads inflate that layout and route the root through bind. bind finds
 * each child by id beneath the root and fails fast on the first absent one. When every child is
 * present, bind builds the binding through the private constructor, which only copies references.
 * Nothing is cached between calls, so each bind repeats all eight lookups against whatever tree it
 * is given.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

public final class FragmentOnboardingVideoSetHomeStepBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, after its cast to ConstraintLayout. getRoot hands back this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentOnboardingVideoSetHomeStepButton;

  @NonNull
  public final Guideline fragmentOnboardingVideoSetHomeStepLeftGuideline;

  @NonNull
  public final Guideline fragmentOnboardingVideoSetHomeStepRightGuideline;

  /**
   * A TextView distinct from title and subtitle. Like them, it is mandatory, so a layout without
   * it cannot be bound.
   */
  @NonNull
  public final TextView fragmentOnboardingVideoSetHomeStepSetHome;

  @NonNull
  public final Button fragmentOnboardingVideoSetHomeStepSkipButton;

  @NonNull
  public final TextView fragmentOnboardingVideoSetHomeStepSubtitle;

  @NonNull
  public final TextureView fragmentOnboardingVideoSetHomeStepTexture;

  @NonNull
  public final TextView fragmentOnboardingVideoSetHomeStepTitle;

  /**
   * Fields are assigned one-to-one from the arguments, and no copies or extra checks are made,
   * because bind has already verified each one.
   */
  private FragmentOnboardingVideoSetHomeStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentOnboardingVideoSetHomeStepButton,
      @NonNull Guideline fragmentOnboardingVideoSetHomeStepLeftGuideline,
      @NonNull Guideline fragmentOnboardingVideoSetHomeStepRightGuideline,
      @NonNull TextView fragmentOnboardingVideoSetHomeStepSetHome,
      @NonNull Button fragmentOnboardingVideoSetHomeStepSkipButton,
      @NonNull TextView fragmentOnboardingVideoSetHomeStepSubtitle,
      @NonNull TextureView fragmentOnboardingVideoSetHomeStepTexture,
      @NonNull TextView fragmentOnboardingVideoSetHomeStepTitle) {
    this.rootView = rootView;
    this.fragmentOnboardingVideoSetHomeStepButton = fragmentOnboardingVideoSetHomeStepButton;
    this.fragmentOnboardingVideoSetHomeStepLeftGuideline = fragmentOnboardingVideoSetHomeStepLeftGuideline;
    this.fragmentOnboardingVideoSetHomeStepRightGuideline = fragmentOnboardingVideoSetHomeStepRightGuideline;
    this.fragmentOnboardingVideoSetHomeStepSetHome = fragmentOnboardingVideoSetHomeStepSetHome;
    this.fragmentOnboardingVideoSetHomeStepSkipButton = fragmentOnboardingVideoSetHomeStepSkipButton;
    this.fragmentOnboardingVideoSetHomeStepSubtitle = fragmentOnboardingVideoSetHomeStepSubtitle;
    this.fragmentOnboardingVideoSetHomeStepTexture = fragmentOnboardingVideoSetHomeStepTexture;
    this.fragmentOnboardingVideoSetHomeStepTitle = fragmentOnboardingVideoSetHomeStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no container: the root is built without parent layout
   * parameters and is not attached.
   */
  @NonNull
  public static FragmentOnboardingVideoSetHomeStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by hand through addView rather than passed to inflate. inflate
   * therefore always returns the layout root itself, which is what bind expects. Setting the flag
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentOnboardingVideoSetHomeStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_video_set_home_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a binding failure leaves the new root already added to parent.
    return bind(root);
  }

  /**
   * Order of checks: button, left guideline, right guideline, set-home text, skip button,
   * subtitle, texture, title. The first null ends the search, and the later ids are never
   * examined.
   */
  @NonNull
  public static FragmentOnboardingVideoSetHomeStepBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the break leaves id pointing at the failing
      // view. Example: with only setHome missing, button and both guidelines resolve, id equals
      // R.id.fragmentOnboardingVideoSetHomeStep_setHome, and the three-line tail below runs.
      id = R.id.fragmentOnboardingVideoSetHomeStep_button;
      // The search covers descendants of rootView. A plain View with no children yields null here,
      // which takes the break just like an absent id.
      Button fragmentOnboardingVideoSetHomeStepButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_leftGuideline;
      Guideline fragmentOnboardingVideoSetHomeStepLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepLeftGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_rightGuideline;
      Guideline fragmentOnboardingVideoSetHomeStepRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepRightGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_setHome;
      TextView fragmentOnboardingVideoSetHomeStepSetHome = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepSetHome == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_skipButton;
      Button fragmentOnboardingVideoSetHomeStepSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepSkipButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_subtitle;
      TextView fragmentOnboardingVideoSetHomeStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepSubtitle == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_texture;
      TextureView fragmentOnboardingVideoSetHomeStepTexture = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepTexture == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoSetHomeStep_title;
      TextView fragmentOnboardingVideoSetHomeStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoSetHomeStepTitle == null) {
        break missingId;
      }

      // Only reachable after all eight checks pass. The cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentOnboardingVideoSetHomeStepBinding((ConstraintLayout) rootView,
          fragmentOnboardingVideoSetHomeStepButton, fragmentOnboardingVideoSetHomeStepLeftGuideline,
          fragmentOnboardingVideoSetHomeStepRightGuideline, fragmentOnboardingVideoSetHomeStepSetHome,
          fragmentOnboardingVideoSetHomeStepSkipButton, fragmentOnboardingVideoSetHomeStepSubtitle,
          fragmentOnboardingVideoSetHomeStepTexture, fragmentOnboardingVideoSetHomeStepTitle);
    }
    // Converts the id to its full resource name for the message. The label and this local share
    // the name missingId without clashing, because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the reported type, so callers see the same exception class whichever
    // child is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
