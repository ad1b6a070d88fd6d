/*
 * Binds the day-header item layout: inflate builds the layout and hands it to bind, which finds
 * the date and day text views by id and stores them in a new binding, or throws naming the first
 * one that is absent.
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

import co.cyranex.cyranex.R;

public final class ItemPersonalFeedDayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView personalFeedDayHeaderDate;

  @NonNull
  public final TextView personalFeedDayHeaderDay;

  private ItemPersonalFeedDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView personalFeedDayHeaderDate, @NonNull TextView personalFeedDayHeaderDay) {
    this.rootView = rootView;
    this.personalFeedDayHeaderDate = personalFeedDayHeaderDate;
    this.personalFeedDayHeaderDay = personalFeedDayHeaderDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalFeedDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalFeedDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // addView below does the attaching only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_personal_feed_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalFeedDayHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks date before day, so when both are missing the exception names the date id.
    missingId: {
      id = R.id.personalFeedDayHeader_date;
      TextView personalFeedDayHeaderDate = rootView.findViewById(id);
      if (personalFeedDayHeaderDate == null) {
        break missingId;
      }

      id = R.id.personalFeedDayHeader_day;
      TextView personalFeedDayHeaderDay = rootView.findViewById(id);
      if (personalFeedDayHeaderDay == null) {
        break missingId;
      }

      return new ItemPersonalFeedDayHeaderBinding((ConstraintLayout) rootView,
          personalFeedDayHeaderDate, personalFeedDayHeaderDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
