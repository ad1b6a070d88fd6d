/*
 * Gives typed access to the views of layout_calendar_error: two Guideline objects and three
 * TextViews under a ConstraintLayout root. The inflate overloads build the layout and pass its
 * root to bind. bind looks up the five ids in a fixed order and constructs the binding only once
 * all are found. Otherwise it throws with the resource name of the first missing id.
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

public final class LayoutCalendarErrorBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind fail
   * even if no code reads this field.
   */
  @NonNull
  public final Guideline calendarErrorLayoutLeftGuideline;

  @NonNull
  public final Guideline calendarErrorLayoutRightGuideline;

  @NonNull
  public final TextView calendarErrorLayoutSubtitle;

  @NonNull
  public final TextView calendarErrorLayoutTitle;

  @NonNull
  public final TextView calendarErrorLayoutTryAgain;

  /**
   * Only bind calls this, after checking each view against null.
   */
  private LayoutCalendarErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline calendarErrorLayoutLeftGuideline,
      @NonNull Guideline calendarErrorLayoutRightGuideline,
      @NonNull TextView calendarErrorLayoutSubtitle, @NonNull TextView calendarErrorLayoutTitle,
      @NonNull TextView calendarErrorLayoutTryAgain) {
    this.rootView = rootView;
    this.calendarErrorLayoutLeftGuideline = calendarErrorLayoutLeftGuideline;
    this.calendarErrorLayoutRightGuideline = calendarErrorLayoutRightGuideline;
    this.calendarErrorLayoutSubtitle = calendarErrorLayoutSubtitle;
    this.calendarErrorLayoutTitle = calendarErrorLayoutTitle;
    this.calendarErrorLayoutTryAgain = calendarErrorLayoutTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so nothing is attached and the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the inflated root itself; attaching, when asked for,
    // follows with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarErrorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Any break lands after this block at the throw; the return inside is the only successful
    // exit.
    missingId: {
      id = R.id.calendarErrorLayout_leftGuideline;
      // The generic lookup is typed as Guideline by this assignment.
      Guideline calendarErrorLayoutLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarErrorLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.calendarErrorLayout_rightGuideline;
      Guideline calendarErrorLayoutRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarErrorLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.calendarErrorLayout_subtitle;
      TextView calendarErrorLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarErrorLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.calendarErrorLayout_title;
      TextView calendarErrorLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarErrorLayoutTitle == null) {
        break missingId;
      }

      id = R.id.calendarErrorLayout_tryAgain;
      TextView calendarErrorLayoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (calendarErrorLayoutTryAgain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutCalendarErrorBinding((ConstraintLayout) rootView,
          calendarErrorLayoutLeftGuideline, calendarErrorLayoutRightGuideline,
          calendarErrorLayoutSubtitle, calendarErrorLayoutTitle, calendarErrorLayoutTryAgain);
    }
    // Example: if only tryAgain is missing, the four earlier lookups pass and the message names
    // calendarErrorLayout_tryAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
