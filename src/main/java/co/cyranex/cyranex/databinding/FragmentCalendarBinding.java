/*
 * Binds the views of the fragment_calendar layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the tree from
 * R.layout.fragment_calendar and hands its root to bind. bind finds each required child by ID,
 * wraps the four included sub-layouts in their own binding classes, and passes everything to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere, as long as
 * its root is a ConstraintLayout holding every required ID.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; it stays private and is reached only through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarFragmentDismissButton;

  @NonNull
  public final View calendarFragmentDivider;

  /**
   * A nested binding rather than a plain view: bind finds the included layout's root by ID and
   * wraps it with LayoutCalendarErrorBinding.bind, so its children are reached through this
   * object.
   */
  @NonNull
  public final LayoutCalendarErrorBinding calendarFragmentErrorLayout;

  @NonNull
  public final CardView calendarFragmentInfoHeader;

  @NonNull
  public final ImageView calendarFragmentInfoHeaderLogo;

  @NonNull
  public final TextView calendarFragmentInfoHeaderText;

  @NonNull
  public final Guideline calendarFragmentLeftGuideline;

  @NonNull
  public final RecyclerView calendarFragmentList;

  /**
   * A nested binding built the same way as the error layout, from the view with ID
   * calendarFragment_loadingLayout.
   */
  @NonNull
  public final LayoutLoadingBinding calendarFragmentLoadingLayout;

  @NonNull
  public final ConstraintLayout calendarFragmentMainContent;

  @NonNull
  public final LayoutCalendarNoEventsBinding calendarFragmentNoEventsLayout;

  @NonNull
  public final Guideline calendarFragmentRightGuideline;

  @NonNull
  public final LayoutSignInBinding calendarFragmentSignInLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; no argument stored
   * here can be null.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarFragmentDismissButton, @NonNull View calendarFragmentDivider,
      @NonNull LayoutCalendarErrorBinding calendarFragmentErrorLayout,
      @NonNull CardView calendarFragmentInfoHeader, @NonNull ImageView calendarFragmentInfoHeaderLogo,
      @NonNull TextView calendarFragmentInfoHeaderText,
      @NonNull Guideline calendarFragmentLeftGuideline, @NonNull RecyclerView calendarFragmentList,
      @NonNull LayoutLoadingBinding calendarFragmentLoadingLayout,
      @NonNull ConstraintLayout calendarFragmentMainContent,
      @NonNull LayoutCalendarNoEventsBinding calendarFragmentNoEventsLayout,
      @NonNull Guideline calendarFragmentRightGuideline,
      @NonNull LayoutSignInBinding calendarFragmentSignInLayout) {
    this.rootView = rootView;
    this.calendarFragmentDismissButton = calendarFragmentDismissButton;
    this.calendarFragmentDivider = calendarFragmentDivider;
    this.calendarFragmentErrorLayout = calendarFragmentErrorLayout;
    this.calendarFragmentInfoHeader = calendarFragmentInfoHeader;
    this.calendarFragmentInfoHeaderLogo = calendarFragmentInfoHeaderLogo;
    this.calendarFragmentInfoHeaderText = calendarFragmentInfoHeaderText;
    this.calendarFragmentLeftGuideline = calendarFragmentLeftGuideline;
    this.calendarFragmentList = calendarFragmentList;
    this.calendarFragmentLoadingLayout = calendarFragmentLoadingLayout;
    this.calendarFragmentMainContent = calendarFragmentMainContent;
    this.calendarFragmentNoEventsLayout = calendarFragmentNoEventsLayout;
    this.calendarFragmentRightGuideline = calendarFragmentRightGuideline;
    this.calendarFragmentSignInLayout = calendarFragmentSignInLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the explicit addView below; parent must therefore be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the code after the block needs in order to name it.
    int id;
    // Each step stores an ID in id before looking it up and breaks out on null, so the first
    // missing view in this order ends the search. For example, if only the divider is missing, id
    // is R.id.calendarFragment_divider at the break and the message names that ID.
    missingId: {
      id = R.id.calendarFragment_dismissButton;
      TextView calendarFragmentDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentDismissButton == null) {
        break missingId;
      }

      id = R.id.calendarFragment_divider;
      View calendarFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentDivider == null) {
        break missingId;
      }

      id = R.id.calendarFragment_errorLayout;
      View calendarFragmentErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentErrorLayout == null) {
        break missingId;
      }
      // A missing child inside the included layout is reported by LayoutCalendarErrorBinding.bind
      // with its own exception, not by this method's message.
      LayoutCalendarErrorBinding binding_calendarFragmentErrorLayout = LayoutCalendarErrorBinding.bind(calendarFragmentErrorLayout);

      id = R.id.calendarFragment_infoHeader;
      CardView calendarFragmentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentInfoHeader == null) {
        break missingId;
      }

      id = R.id.calendarFragment_infoHeaderLogo;
      ImageView calendarFragmentInfoHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentInfoHeaderLogo == null) {
        break missingId;
      }

      id = R.id.calendarFragment_infoHeaderText;
      TextView calendarFragmentInfoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentInfoHeaderText == null) {
        break missingId;
      }

      id = R.id.calendarFragment_leftGuideline;
      Guideline calendarFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.calendarFragment_list;
      RecyclerView calendarFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentList == null) {
        break missingId;
      }

      id = R.id.calendarFragment_loadingLayout;
      View calendarFragmentLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentLoadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_calendarFragmentLoadingLayout = LayoutLoadingBinding.bind(calendarFragmentLoadingLayout);

      id = R.id.calendarFragment_mainContent;
      ConstraintLayout calendarFragmentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentMainContent == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one has an upper-case letter after the underscore; the
      // reference must match the layout's spelling exactly.
      id = R.id.calendarFragment_NoEventsLayout;
      View calendarFragmentNoEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentNoEventsLayout == null) {
        break missingId;
      }
      LayoutCalendarNoEventsBinding binding_calendarFragmentNoEventsLayout = LayoutCalendarNoEventsBinding.bind(calendarFragmentNoEventsLayout);

      id = R.id.calendarFragment_rightGuideline;
      Guideline calendarFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.calendarFragment_signInLayout;
      View calendarFragmentSignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarFragmentSignInLayout == null) {
        break missingId;
      }
      LayoutSignInBinding binding_calendarFragmentSignInLayout = LayoutSignInBinding.bind(calendarFragmentSignInLayout);

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentCalendarBinding((ConstraintLayout) rootView,
          calendarFragmentDismissButton, calendarFragmentDivider,
          binding_calendarFragmentErrorLayout, calendarFragmentInfoHeader,
          calendarFragmentInfoHeaderLogo, calendarFragmentInfoHeaderText,
          calendarFragmentLeftGuideline, calendarFragmentList, binding_calendarFragmentLoadingLayout,
          calendarFragmentMainContent, binding_calendarFragmentNoEventsLayout,
          calendarFragmentRightGuideline, binding_calendarFragmentSignInLayout);
    }
    // Reached only through a break, so id is the failing ID; getResourceName turns it into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets a NullPointerException that names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
