/*
 * Binds the item_events_month_header layout, a ConstraintLayout with a single title TextView, to a
 * typed field. inflate creates the layout and calls bind, which finds the title by ID and throws a
 * NullPointerException naming that ID if it is absent.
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

public final class ItemEventsMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarEventMonthHeaderTitle;

  private ItemEventsMonthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarEventMonthHeaderTitle) {
    this.rootView = rootView;
    this.calendarEventMonthHeaderTitle = calendarEventMonthHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so callers get a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_events_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsMonthHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the only way out through break is a missing title, so the message
    // always names calendarEventMonthHeader_title.
    missingId: {
      id = R.id.calendarEventMonthHeader_title;
      TextView calendarEventMonthHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventMonthHeaderTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemEventsMonthHeaderBinding((ConstraintLayout) rootView,
          calendarEventMonthHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
