/*
 * Binds the item_irrigation layout to nine child views found under its ConstraintLayout root.
 * inflate creates the tree and hands the root to bind, which looks up every child by ID in a fixed
 * order. The holder is built only when all nine are present; the first missing one ends the search
 * and is reported in a NullPointerException. Three fields are typed as plain View, so any element
 * class satisfies those lookups.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemIrrigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView irrigationItemDate;

  @NonNull
  public final ImageView irrigationItemDrop;

  @NonNull
  public final ImageView irrigationItemFaucet;

  /**
   * Typed as View, so this ID can belong to any element in the layout without a cast failure in
   * bind.
   */
  @NonNull
  public final View irrigationItemFaucetLine;

  @NonNull
  public final ImageView irrigationItemNoIrrigation;

  @NonNull
  public final View irrigationItemTimeline;

  @NonNull
  public final View irrigationItemTimelineIndicator;

  @NonNull
  public final TextView irrigationItemToday;

  @NonNull
  public final TextView irrigationItemValue;

  private ItemIrrigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView irrigationItemDate, @NonNull ImageView irrigationItemDrop,
      @NonNull ImageView irrigationItemFaucet, @NonNull View irrigationItemFaucetLine,
      @NonNull ImageView irrigationItemNoIrrigation, @NonNull View irrigationItemTimeline,
      @NonNull View irrigationItemTimelineIndicator, @NonNull TextView irrigationItemToday,
      @NonNull TextView irrigationItemValue) {
    this.rootView = rootView;
    this.irrigationItemDate = irrigationItemDate;
    this.irrigationItemDrop = irrigationItemDrop;
    this.irrigationItemFaucet = irrigationItemFaucet;
    this.irrigationItemFaucetLine = irrigationItemFaucetLine;
    this.irrigationItemNoIrrigation = irrigationItemNoIrrigation;
    this.irrigationItemTimeline = irrigationItemTimeline;
    this.irrigationItemTimelineIndicator = irrigationItemTimelineIndicator;
    this.irrigationItemToday = irrigationItemToday;
    this.irrigationItemValue = irrigationItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIrrigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIrrigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. When attachToParent is true the view is
    // added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_irrigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIrrigationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the ID that was not
    // found.
    missingId: {
      id = R.id.irrigationItem_date;
      // The lookup returns null both when no child carries this ID and when the root is not a
      // ViewGroup; either case takes the break below.
      TextView irrigationItemDate = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemDate == null) {
        break missingId;
      }

      id = R.id.irrigationItem_drop;
      ImageView irrigationItemDrop = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemDrop == null) {
        break missingId;
      }

      id = R.id.irrigationItem_faucet;
      ImageView irrigationItemFaucet = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemFaucet == null) {
        break missingId;
      }

      id = R.id.irrigationItem_faucetLine;
      View irrigationItemFaucetLine = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemFaucetLine == null) {
        break missingId;
      }

      id = R.id.irrigationItem_noIrrigation;
      ImageView irrigationItemNoIrrigation = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemNoIrrigation == null) {
        break missingId;
      }

      // Example: a layout without irrigationItem_timeline passes the five checks above and breaks
      // here, and the exception message then ends with id/irrigationItem_timeline.
      id = R.id.irrigationItem_timeline;
      View irrigationItemTimeline = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemTimeline == null) {
        break missingId;
      }

      id = R.id.irrigationItem_timelineIndicator;
      View irrigationItemTimelineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemTimelineIndicator == null) {
        break missingId;
      }

      id = R.id.irrigationItem_today;
      TextView irrigationItemToday = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemToday == null) {
        break missingId;
      }

      id = R.id.irrigationItem_value;
      TextView irrigationItemValue = ViewBindings.findChildViewById(rootView, id);
      if (irrigationItemValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here after all lookups succeed.
      return new ItemIrrigationBinding((ConstraintLayout) rootView, irrigationItemDate,
          irrigationItemDrop, irrigationItemFaucet, irrigationItemFaucetLine,
          irrigationItemNoIrrigation, irrigationItemTimeline, irrigationItemTimelineIndicator,
          irrigationItemToday, irrigationItemValue);
    }
    // The name comes from the resources table. An ID it cannot resolve throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
