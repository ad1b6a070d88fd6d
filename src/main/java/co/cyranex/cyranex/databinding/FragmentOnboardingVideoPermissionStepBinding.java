/*
 * Gives typed access to the seven required child views of the
 * fragment_onboarding_video_permission_step layout, so callers don't look them up by id. Either
 * inflate overload builds the view tree and passes its root to bind; bind can also be called
 * directly on a tree that was inflated elsewhere. bind resolves each child once, by id, and the
 * private constructor stores it in a final field. A binding therefore exists only when every child
 * was found. getRoot returns the same root the children were searched under.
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

public final class FragmentOnboardingVideoPermissionStepBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before a binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentOnboardingVideoPermissionStepButton;

  /**
   * Both guidelines are required lookups like every other child, so removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline fragmentOnboardingVideoPermissionStepLeftGuideline;

  @NonNull
  public final Guideline fragmentOnboardingVideoPermissionStepRightGuideline;

  @NonNull
  public final Button fragmentOnboardingVideoPermissionStepSkipButton;

  @NonNull
  public final TextView fragmentOnboardingVideoPermissionStepSubtitle;

  @NonNull
  public final TextureView fragmentOnboardingVideoPermissionStepTexture;

  @NonNull
  public final TextView fragmentOnboardingVideoPermissionStepTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentOnboardingVideoPermissionStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentOnboardingVideoPermissionStepButton,
      @NonNull Guideline fragmentOnboardingVideoPermissionStepLeftGuideline,
      @NonNull Guideline fragmentOnboardingVideoPermissionStepRightGuideline,
      @NonNull Button fragmentOnboardingVideoPermissionStepSkipButton,
      @NonNull TextView fragmentOnboardingVideoPermissionStepSubtitle,
      @NonNull TextureView fragmentOnboardingVideoPermissionStepTexture,
      @NonNull TextView fragmentOnboardingVideoPermissionStepTitle) {
    this.rootView = rootView;
    this.fragmentOnboardingVideoPermissionStepButton = fragmentOnboardingVideoPermissionStepButton;
    this.fragmentOnboardingVideoPermissionStepLeftGuideline = fragmentOnboardingVideoPermissionStepLeftGuideline;
    this.fragmentOnboardingVideoPermissionStepRightGuideline = fragmentOnboardingVideoPermissionStepRightGuideline;
    this.fragmentOnboardingVideoPermissionStepSkipButton = fragmentOnboardingVideoPermissionStepSkipButton;
    this.fragmentOnboardingVideoPermissionStepSubtitle = fragmentOnboardingVideoPermissionStepSubtitle;
    this.fragmentOnboardingVideoPermissionStepTexture = fragmentOnboardingVideoPermissionStepTexture;
    this.fragmentOnboardingVideoPermissionStepTitle = fragmentOnboardingVideoPermissionStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVideoPermissionStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false and attaches afterwards. Unless the flag is set,
   * parent only supplies layout parameters. A true flag needs a non-null parent, because
   * parent.addView would otherwise throw NullPointerException.
   */
  @NonNull
  public static FragmentOnboardingVideoPermissionStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_video_permission_step, parent, false);
    // bind runs after addView. With the flag set, a missing child therefore throws while the root
    // is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order (button, left guideline, right guideline, skip button,
   * subtitle, texture, title) and stops at the first one not found. Only that one id is reported,
   * even when several are absent.
   */
  @NonNull
  public static FragmentOnboardingVideoPermissionStepBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that failed.
      // Example: if the subtitle is missing, four lookups succeed, id holds
      // R.id.fragmentOnboardingVideoPermissionStep_subtitle, and control jumps past the block.
      id = R.id.fragmentOnboardingVideoPermissionStep_button;
      // findChildViewById searches below rootView and returns null when nothing matches, and null
      // is the only case checked. A view of another class under this id fails instead on the cast
      // inserted for the assignment.
      Button fragmentOnboardingVideoPermissionStepButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_leftGuideline;
      Guideline fragmentOnboardingVideoPermissionStepLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepLeftGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_rightGuideline;
      Guideline fragmentOnboardingVideoPermissionStepRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepRightGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_skipButton;
      Button fragmentOnboardingVideoPermissionStepSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepSkipButton == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_subtitle;
      TextView fragmentOnboardingVideoPermissionStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepSubtitle == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_texture;
      TextureView fragmentOnboardingVideoPermissionStepTexture = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepTexture == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardingVideoPermissionStep_title;
      TextView fragmentOnboardingVideoPermissionStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardingVideoPermissionStepTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentOnboardingVideoPermissionStepBinding((ConstraintLayout) rootView,
          fragmentOnboardingVideoPermissionStepButton, fragmentOnboardingVideoPermissionStepLeftGuideline,
          fragmentOnboardingVideoPermissionStepRightGuideline, fragmentOnboardingVideoPermissionStepSkipButton,
          fragmentOnboardingVideoPermissionStepSubtitle, fragmentOnboardingVideoPermissionStepTexture,
          fragmentOnboardingVideoPermissionStepTitle);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message can
    // name the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the resource name is attached, a layout that no longer matches this binding crashes
    // with an error naming the child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
