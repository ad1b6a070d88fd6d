/*
 * Binds the video calendar onboarding step layout to typed fields: a ConstraintLayout root with an
 * AppCompatButton, a plain skip Button, two TextViews, two Guidelines and a TextureView. inflate
 * builds the layout from its resource and forwards the root to bind. bind searches for the seven
 * children by id and only then calls the private constructor. When a child is missing, bind gives
 * up at once and throws a NullPointerException carrying that child's resource name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentOnboardingVideoCalendarStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the view under this id must be an AppCompatButton or a
   * subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton fragmentOnboardingVideoCalendarStepButton;

  @NonNull
  public final TextView fragmentOnboardingVideoCalendarStepDescription;

  @NonNull
  public final Guideline fragmentOnboardingVideoCalendarStepLeftGuideline;

  @NonNull
  public final Guideline fragmentOnboardingVideoCalendarStepRightGuideline;

  @NonNull
  public final Button fragmentOnboardingVideoCalendarStepSkipButton;

  /**
   * Only located; this class attaches no surface listener, so rendering into it is up to the
   * caller.
   */
  @NonNull
  public final TextureView fragmentOnboardingVideoCalendarStepTexture;

  @NonNull
  public final TextView fragmentOnboardingVideoCalendarStepTitle;

  private FragmentOnboardingVideoCalendarStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton fragmentOnboardingVideoCalendarStepButton,
      @NonNull TextView fragmentOnboardingVideoCalendarStepDescription,
      @NonNull Guideline fragmentOnboardingVideoCalendarStepLeftGuideline,
      @NonNull Guideline fragmentOnboardingVideoCalendarStepRightGuideline,
      @NonNull Button fragmentOnboardingVideoCalendarStepSkipButton,
      @NonNull TextureView fragmentOnboardingVideoCalendarStepTexture,
      @NonNull TextView fragmentOnboardingVideoCalendarStepTitle) {
    this.rootView = rootView;
    this.fragmentOnboardingVideoCalendarStepButton = fragmentOnboardingVideoCalendarStepButton;
    this.fragmentOnboardingVideoCalendarStepDescription = fragmentOnboardingVideoCalendarStepDescription;
    this.fragmentOnboardingVideoCalendarStepLeftGuideline = fragmentOnboardingVideoCalendarStepLeftGuideline;
    this.fragmentOnboardingVideoCalendarStepRightGuideline = fragmentOnboardingVideoCalendarStepRightGuideline;
    this.fragmentOnboardingVideoCalendarStepSkipButton = fragmentOnboardingVideoCalendarStepSkipButton;
    this.fragmentOnboardingVideoCalendarStepTexture = fragmentOnboardingVideoCalendarStepTexture;
    this.fragmentOnboardingVideoCalendarStepTitle = fragmentOnboardingVideoCalendarStepTitle;
  }

  /**
   * Returns the same root that was given to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVideoCalendarStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVideoCalendarStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which is what bind
    // expects; attaching, if asked for, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_video_calendar_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVideoCalendarStepBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one exit: a break from any of them jumps past the return to the
    // error code, with id still set to the failed lookup.
    missingId: {
      id = R.id.fragmentOnboardingVideoCalendarStep_button;
      AppCompatButton fragmentOnboardingVideoCalendarStepButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoCalendarStep_description;
      TextView fragmentOnboardingVideoCalendarStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepDescription == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoCalendarStep_leftGuideline;
      Guideline fragmentOnboardingVideoCalendarStepLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepLeftGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoCalendarStep_rightGuideline;
      Guideline fragmentOnboardingVideoCalendarStepRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepRightGuideline == null) {
        break missingId;
      }

      // Checked after the two guidelines and before the texture, so if both the skip button and
      // the title are absent, the error names the skip button.
      id = R.id.fragmentOnboardingVideoCalendarStep_skipButton;
      Button fragmentOnboardingVideoCalendarStepSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepSkipButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoCalendarStep_texture;
      TextureView fragmentOnboardingVideoCalendarStepTexture = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepTexture == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoCalendarStep_title;
      TextView fragmentOnboardingVideoCalendarStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoCalendarStepTitle == null) {
        break missingId;
      }

      // The root cast comes after every child is found, so a root of another layout type throws
      // ClassCastException instead of the missing-id error.
      return new FragmentOnboardingVideoCalendarStepBinding((ConstraintLayout) rootView,
          fragmentOnboardingVideoCalendarStepButton, fragmentOnboardingVideoCalendarStepDescription,
          fragmentOnboardingVideoCalendarStepLeftGuideline,
          fragmentOnboardingVideoCalendarStepRightGuideline,
          fragmentOnboardingVideoCalendarStepSkipButton,
          fragmentOnboardingVideoCalendarStepTexture, fragmentOnboardingVideoCalendarStepTitle);
    }
    // getResourceName gives the full package, type and entry name for the id, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
