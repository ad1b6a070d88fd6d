/*
 * Binds the item_events_day_header layout to typed fields for its day-of-month text, short day
 * text and top divider. Either inflate overload creates the layout and passes its root to bind.
 * bind requires all three children, found by ID among the root's descendants, and otherwise throws
 * a NullPointerException that names the first one absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemEventsDayHeaderBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot; the three public fields are views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarEventDayHeaderDayOfMonth;

  @NonNull
  public final TextView calendarEventDayHeaderShortDay;

  /**
   * Declared as plain View, so the lookup in bind accepts a view of any type under this ID.
   */
  @NonNull
  public final View calendarEventDayHeaderTopDivider;

  private ItemEventsDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarEventDayHeaderDayOfMonth,
      @NonNull TextView calendarEventDayHeaderShortDay,
      @NonNull View calendarEventDayHeaderTopDivider) {
    this.rootView = rootView;
    this.calendarEventDayHeaderDayOfMonth = calendarEventDayHeaderDayOfMonth;
    this.calendarEventDayHeaderShortDay = calendarEventDayHeaderShortDay;
    this.calendarEventDayHeaderTopDivider = calendarEventDayHeaderTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; adding the root to it, if asked, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.item_events_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go day of month, short day, then divider; the first null breaks out with id still
    // naming it, so a layout lacking only the divider yields a message for
    // calendarEventDayHeader_topDivider.
    missingId: {
      id = R.id.calendarEventDayHeader_dayOfMonth;
      TextView calendarEventDayHeaderDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDayHeaderDayOfMonth == null) {
        break missingId;
      }

      id = R.id.calendarEventDayHeader_shortDay;
      TextView calendarEventDayHeaderShortDay = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDayHeaderShortDay == null) {
        break missingId;
      }

      id = R.id.calendarEventDayHeader_topDivider;
      View calendarEventDayHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDayHeaderTopDivider == null) {
        break missingId;
      }

      return new ItemEventsDayHeaderBinding((ConstraintLayout) rootView,
          calendarEventDayHeaderDayOfMonth, calendarEventDayHeaderShortDay,
          calendarEventDayHeaderTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
