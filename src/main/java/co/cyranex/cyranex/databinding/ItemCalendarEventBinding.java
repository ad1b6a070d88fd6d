/*
 * Wraps the item_calendar_event layout, exposing its address, time and title text, its card
 * container, a separator, a nested ConstraintLayout and a LottieAnimationView. Both inflate
 * overloads call bind on the inflated root. bind resolves all seven children by id in a fixed
 * order and throws a NullPointerException that names the first missing id. The outer root is held
 * separately and returned by getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class ItemCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarEventItemAddress;

  @NonNull
  public final MaterialCardView calendarEventItemCardContainer;

  /**
   * Found by a child lookup below rootView, so it is a ConstraintLayout nested inside the layout,
   * not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout calendarEventItemRoot;

  @NonNull
  public final View calendarEventItemSeparator;

  @NonNull
  public final TextView calendarEventItemTime;

  @NonNull
  public final TextView calendarEventItemTitle;

  /**
   * Typed as LottieAnimationView from the Lottie library, so its animation methods can be called
   * without a cast.
   */
  @NonNull
  public final LottieAnimationView calendarEventItemTrackButton;

  private ItemCalendarEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarEventItemAddress,
      @NonNull MaterialCardView calendarEventItemCardContainer,
      @NonNull ConstraintLayout calendarEventItemRoot, @NonNull View calendarEventItemSeparator,
      @NonNull TextView calendarEventItemTime, @NonNull TextView calendarEventItemTitle,
      @NonNull LottieAnimationView calendarEventItemTrackButton) {
    this.rootView = rootView;
    this.calendarEventItemAddress = calendarEventItemAddress;
    this.calendarEventItemCardContainer = calendarEventItemCardContainer;
    this.calendarEventItemRoot = calendarEventItemRoot;
    this.calendarEventItemSeparator = calendarEventItemSeparator;
    this.calendarEventItemTime = calendarEventItemTime;
    this.calendarEventItemTitle = calendarEventItemTitle;
    this.calendarEventItemTrackButton = calendarEventItemTrackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams for the root, while
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_calendar_event, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks here with its id still in id, skipping the return. For example, a
    // missing separator leaves R.id.calendarEventItem_separator for the message, after address,
    // card and root have all been found.
    missingId: {
      id = R.id.calendarEventItem_address;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException.
      TextView calendarEventItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemAddress == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_cardContainer;
      MaterialCardView calendarEventItemCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemCardContainer == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_root;
      // Looked up like the others, so if this id were set on the outer root itself instead of a
      // descendant, the search below rootView would not find it and binding would fail.
      ConstraintLayout calendarEventItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemRoot == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_separator;
      View calendarEventItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemSeparator == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_time;
      TextView calendarEventItemTime = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemTime == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_title;
      TextView calendarEventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemTitle == null) {
        break missingId;
      }

      id = R.id.calendarEventItem_trackButton;
      LottieAnimationView calendarEventItemTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventItemTrackButton == null) {
        break missingId;
      }

      // The outer rootView cast throws ClassCastException if the layout's root stops being a
      // ConstraintLayout.
      return new ItemCalendarEventBinding((ConstraintLayout) rootView, calendarEventItemAddress,
          calendarEventItemCardContainer, calendarEventItemRoot, calendarEventItemSeparator,
          calendarEventItemTime, calendarEventItemTitle, calendarEventItemTrackButton);
    }
    // getResourceName gives the package:type/entry form, for example
    // co.cyranex.cyranex:id/calendarEventItem_trackButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
