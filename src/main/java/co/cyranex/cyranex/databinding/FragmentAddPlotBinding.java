/*
 * Binds the views of the fragment_add_plot layout to typed public fields so callers skip repeated
 * id lookups. Callers either use one of the two inflate methods, which both end in bind, or pass
 * an already inflated root straight to bind. bind looks up the eleven child views in a fixed order
 * and constructs the object only after every lookup has succeeded, so each public field is
 * non-null for the life of the instance. If a view is missing, binding stops with a
 * NullPointerException that names the resource of the first id not found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;

public final class FragmentAddPlotBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView addPlotFragmentAddPlotNavigationHost;

  @NonNull
  public final NestedScrollView addPlotFragmentContentContainer;

  @NonNull
  public final FloatingActionButton addPlotFragmentExitButton;

  @NonNull
  public final FrameLayout addPlotFragmentFinishMessage;

  @NonNull
  public final Placeholder addPlotFragmentMapBottomGuideline;

  @NonNull
  public final ImageView addPlotFragmentMapMarker;

  @NonNull
  public final ImageView addPlotFragmentMapMarkerShadow;

  @NonNull
  public final Guideline addPlotFragmentMaxTopGuideline;

  @NonNull
  public final Button addPlotFragmentPreviousButton;

  @NonNull
  public final View addPlotFragmentScrollHintView;

  @NonNull
  public final PageIndicatorView addPlotFragmentStepIndicator;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null. The constructor only stores them.
   */
  private FragmentAddPlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView addPlotFragmentAddPlotNavigationHost,
      @NonNull NestedScrollView addPlotFragmentContentContainer,
      @NonNull FloatingActionButton addPlotFragmentExitButton,
      @NonNull FrameLayout addPlotFragmentFinishMessage,
      @NonNull Placeholder addPlotFragmentMapBottomGuideline,
      @NonNull ImageView addPlotFragmentMapMarker, @NonNull ImageView addPlotFragmentMapMarkerShadow,
      @NonNull Guideline addPlotFragmentMaxTopGuideline,
      @NonNull Button addPlotFragmentPreviousButton, @NonNull View addPlotFragmentScrollHintView,
      @NonNull PageIndicatorView addPlotFragmentStepIndicator) {
    this.rootView = rootView;
    this.addPlotFragmentAddPlotNavigationHost = addPlotFragmentAddPlotNavigationHost;
    this.addPlotFragmentContentContainer = addPlotFragmentContentContainer;
    this.addPlotFragmentExitButton = addPlotFragmentExitButton;
    this.addPlotFragmentFinishMessage = addPlotFragmentFinishMessage;
    this.addPlotFragmentMapBottomGuideline = addPlotFragmentMapBottomGuideline;
    this.addPlotFragmentMapMarker = addPlotFragmentMapMarker;
    this.addPlotFragmentMapMarkerShadow = addPlotFragmentMapMarkerShadow;
    this.addPlotFragmentMaxTopGuideline = addPlotFragmentMaxTopGuideline;
    this.addPlotFragmentPreviousButton = addPlotFragmentPreviousButton;
    this.addPlotFragmentScrollHintView = addPlotFragmentScrollHintView;
    this.addPlotFragmentStepIndicator = addPlotFragmentStepIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached to nothing. The caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is
    // passed only so the root's layout parameters can be built from it. Attaching is done by hand
    // below so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_plot, parent, false);
    // If attachToParent is true, parent must be non-null. With a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and breaks out of this
    // block, id still holds that view's id. Example: if the first nine views are found and
    // addPlotFragment_scrollHintView is not, the break skips the return below and the message is
    // built from R.id.addPlotFragment_scrollHintView.
    missingId: {
      id = R.id.addPlotFragment_addPlotNavigationHost;
      // The result is assigned to the declared type. A view that has this id but belongs to
      // another class fails with ClassCastException instead of being reported as missing.
      FragmentContainerView addPlotFragmentAddPlotNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentAddPlotNavigationHost == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_contentContainer;
      NestedScrollView addPlotFragmentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentContentContainer == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_exitButton;
      FloatingActionButton addPlotFragmentExitButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentExitButton == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_finishMessage;
      FrameLayout addPlotFragmentFinishMessage = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentFinishMessage == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_mapBottomGuideline;
      // This id is read as a Placeholder, not a Guideline, so the element with this id must be a
      // Placeholder or a subclass of it.
      Placeholder addPlotFragmentMapBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentMapBottomGuideline == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_mapMarker;
      ImageView addPlotFragmentMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentMapMarker == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_mapMarkerShadow;
      ImageView addPlotFragmentMapMarkerShadow = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentMapMarkerShadow == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_maxTopGuideline;
      Guideline addPlotFragmentMaxTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentMaxTopGuideline == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_previousButton;
      Button addPlotFragmentPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentPreviousButton == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_scrollHintView;
      View addPlotFragmentScrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentScrollHintView == null) {
        break missingId;
      }

      id = R.id.addPlotFragment_stepIndicator;
      PageIndicatorView addPlotFragmentStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (addPlotFragmentStepIndicator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null views. The cast of rootView is
      // checked at run time, not at compile time.
      return new FragmentAddPlotBinding((ConstraintLayout) rootView,
          addPlotFragmentAddPlotNavigationHost, addPlotFragmentContentContainer,
          addPlotFragmentExitButton, addPlotFragmentFinishMessage, addPlotFragmentMapBottomGuideline,
          addPlotFragmentMapMarker, addPlotFragmentMapMarkerShadow, addPlotFragmentMaxTopGuideline,
          addPlotFragmentPreviousButton, addPlotFragmentScrollHintView,
          addPlotFragmentStepIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
