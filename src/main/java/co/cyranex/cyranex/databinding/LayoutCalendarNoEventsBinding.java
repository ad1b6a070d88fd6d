/*
 * Gives typed access to the views of layout_calendar_no_events: a left and a right Guideline plus
 * three TextViews, all under a ConstraintLayout root. Inflation and binding follow one path: each
 * inflate overload creates the view tree and hands its root to bind. bind checks the five ids one
 * after another and builds the binding only when none is missing. The first absent id stops the
 * checks and is reported by name in a NullPointerException.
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

public final class LayoutCalendarNoEventsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A required view like the rest: bind fails if the layout drops this id, whether or not any
   * caller uses the field.
   */
  @NonNull
  public final Guideline calendarNoEventsLayoutLeftGuideline;

  @NonNull
  public final Guideline calendarNoEventsLayoutRightGuideline;

  @NonNull
  public final TextView calendarNoEventsLayoutSubtitle;

  @NonNull
  public final TextView calendarNoEventsLayoutTitle;

  @NonNull
  public final TextView calendarNoEventsLayoutTryAgain;

  /**
   * Reachable only from bind, so every argument has already passed a null check.
   */
  private LayoutCalendarNoEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline calendarNoEventsLayoutLeftGuideline,
      @NonNull Guideline calendarNoEventsLayoutRightGuideline,
      @NonNull TextView calendarNoEventsLayoutSubtitle,
      @NonNull TextView calendarNoEventsLayoutTitle,
      @NonNull TextView calendarNoEventsLayoutTryAgain) {
    this.rootView = rootView;
    this.calendarNoEventsLayoutLeftGuideline = calendarNoEventsLayoutLeftGuideline;
    this.calendarNoEventsLayoutRightGuideline = calendarNoEventsLayoutRightGuideline;
    this.calendarNoEventsLayoutSubtitle = calendarNoEventsLayoutSubtitle;
    this.calendarNoEventsLayoutTitle = calendarNoEventsLayoutTitle;
    this.calendarNoEventsLayoutTryAgain = calendarNoEventsLayoutTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns an unattached binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.layout_calendar_no_events, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarNoEventsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Breaking out of this label skips the constructor call and falls through to the throw below.
    missingId: {
      id = R.id.calendarNoEventsLayout_leftGuideline;
      // The lookup's generic return type is fixed to Guideline by this variable.
      Guideline calendarNoEventsLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoEventsLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.calendarNoEventsLayout_rightGuideline;
      Guideline calendarNoEventsLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoEventsLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.calendarNoEventsLayout_subtitle;
      TextView calendarNoEventsLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoEventsLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.calendarNoEventsLayout_title;
      TextView calendarNoEventsLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoEventsLayoutTitle == null) {
        break missingId;
      }

      id = R.id.calendarNoEventsLayout_tryAgain;
      TextView calendarNoEventsLayoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (calendarNoEventsLayoutTryAgain == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new LayoutCalendarNoEventsBinding((ConstraintLayout) rootView,
          calendarNoEventsLayoutLeftGuideline, calendarNoEventsLayoutRightGuideline,
          calendarNoEventsLayoutSubtitle, calendarNoEventsLayoutTitle,
          calendarNoEventsLayoutTryAgain);
    }
    // Example: if title and subtitle are both absent, subtitle is checked first, so only
    // calendarNoEventsLayout_subtitle appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null, matching its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
