/*
 * Gives typed access to the fragment_supplant_welcome layout and its six required children: a
 * button, two text views, a logo image and two guidelines. The inflate overloads build the tree
 * and hand its root to bind. bind checks each id in turn and either constructs the binding or
 * throws, naming the first missing id. The object holds only final view references, which its
 * private constructor sets once.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentSupplantWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button supplantWelcomeFragmentAddPlotButton;

  @NonNull
  public final TextView supplantWelcomeFragmentBody;

  @NonNull
  public final Guideline supplantWelcomeFragmentLeftGuideline;

  @NonNull
  public final ImageView supplantWelcomeFragmentLogo;

  @NonNull
  public final Guideline supplantWelcomeFragmentRightGuideline;

  @NonNull
  public final TextView supplantWelcomeFragmentTitle;

  /**
   * Called only from bind after all six lookups succeed, so every argument it stores is non-null.
   */
  private FragmentSupplantWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button supplantWelcomeFragmentAddPlotButton,
      @NonNull TextView supplantWelcomeFragmentBody,
      @NonNull Guideline supplantWelcomeFragmentLeftGuideline,
      @NonNull ImageView supplantWelcomeFragmentLogo,
      @NonNull Guideline supplantWelcomeFragmentRightGuideline,
      @NonNull TextView supplantWelcomeFragmentTitle) {
    this.rootView = rootView;
    this.supplantWelcomeFragmentAddPlotButton = supplantWelcomeFragmentAddPlotButton;
    this.supplantWelcomeFragmentBody = supplantWelcomeFragmentBody;
    this.supplantWelcomeFragmentLeftGuideline = supplantWelcomeFragmentLeftGuideline;
    this.supplantWelcomeFragmentLogo = supplantWelcomeFragmentLogo;
    this.supplantWelcomeFragmentRightGuideline = supplantWelcomeFragmentRightGuideline;
    this.supplantWelcomeFragmentTitle = supplantWelcomeFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupplantWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so nothing is attached and the root's layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupplantWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root. The parent, if present,
    // only provides layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_supplant_welcome, parent, false);
    // If this flag is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupplantWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order. The first absent id breaks out of the block with id still
    // set to it, and the views after it are not searched.
    missingId: {
      id = R.id.supplantWelcomeFragment_addPlotButton;
      // A view under this id of a class other than Button fails at this assignment with a
      // ClassCastException, before the null check.
      Button supplantWelcomeFragmentAddPlotButton = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentAddPlotButton == null) {
        break missingId;
      }

      id = R.id.supplantWelcomeFragment_body;
      TextView supplantWelcomeFragmentBody = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentBody == null) {
        break missingId;
      }

      id = R.id.supplantWelcomeFragment_leftGuideline;
      Guideline supplantWelcomeFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.supplantWelcomeFragment_logo;
      ImageView supplantWelcomeFragmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentLogo == null) {
        break missingId;
      }

      id = R.id.supplantWelcomeFragment_rightGuideline;
      Guideline supplantWelcomeFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.supplantWelcomeFragment_title;
      TextView supplantWelcomeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplantWelcomeFragmentTitle == null) {
        break missingId;
      }

      // This cast requires the view given to bind to be the ConstraintLayout root of this layout,
      // not one of its children.
      return new FragmentSupplantWelcomeBinding((ConstraintLayout) rootView,
          supplantWelcomeFragmentAddPlotButton, supplantWelcomeFragmentBody,
          supplantWelcomeFragmentLeftGuideline, supplantWelcomeFragmentLogo,
          supplantWelcomeFragmentRightGuideline, supplantWelcomeFragmentTitle);
    }
    // Reached only after a break. The resource name of the id that failed becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here guarantees that no binding exists with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
