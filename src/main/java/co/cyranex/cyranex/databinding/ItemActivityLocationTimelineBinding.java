/*
 * Gives typed, non-null access to the views of the item_activity_location_timeline layout, whose
 * root is a MaterialCardView holding seven required child views. Both inflate methods inflate that
 * layout and pass the root to bind, and a caller that already has an inflated root can call bind
 * directly. bind finds every child by id before it calls the private constructor. An instance
 * therefore exists only when all seven views were found, and its final fields need no null checks.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ActivityCurrentStateView;
import co.cyranex.cyranex.views.ActivityTimelineView;
import co.cyranex.cyranex.views.LoadingImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ItemActivityLocationTimelineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ActivityCurrentStateView activityLocationTimelineItemActivityCurrentStateView;

  @NonNull
  public final LinearLayout activityLocationTimelineItemActivityTimelineHours;

  @NonNull
  public final ActivityTimelineView activityLocationTimelineItemActivityTimelineView;

  @NonNull
  public final LoadingImageView activityLocationTimelineItemShare;

  @NonNull
  public final ImageView activityLocationTimelineItemShareHighlight;

  @NonNull
  public final ShimmerFrameLayout activityLocationTimelineItemShimmerContainer;

  @NonNull
  public final TextView activityLocationTimelineItemTitle;

  /**
   * Private so that bind is the only caller; it stores the references without checking them and
   * relies on bind having rejected every null.
   */
  private ItemActivityLocationTimelineBinding(@NonNull MaterialCardView rootView,
      @NonNull ActivityCurrentStateView activityLocationTimelineItemActivityCurrentStateView,
      @NonNull LinearLayout activityLocationTimelineItemActivityTimelineHours,
      @NonNull ActivityTimelineView activityLocationTimelineItemActivityTimelineView,
      @NonNull LoadingImageView activityLocationTimelineItemShare,
      @NonNull ImageView activityLocationTimelineItemShareHighlight,
      @NonNull ShimmerFrameLayout activityLocationTimelineItemShimmerContainer,
      @NonNull TextView activityLocationTimelineItemTitle) {
    this.rootView = rootView;
    this.activityLocationTimelineItemActivityCurrentStateView = activityLocationTimelineItemActivityCurrentStateView;
    this.activityLocationTimelineItemActivityTimelineHours = activityLocationTimelineItemActivityTimelineHours;
    this.activityLocationTimelineItemActivityTimelineView = activityLocationTimelineItemActivityTimelineView;
    this.activityLocationTimelineItemShare = activityLocationTimelineItemShare;
    this.activityLocationTimelineItemShareHighlight = activityLocationTimelineItemShareHighlight;
    this.activityLocationTimelineItemShimmerContainer = activityLocationTimelineItemShimmerContainer;
    this.activityLocationTimelineItemTitle = activityLocationTimelineItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached, so the
   * caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static ItemActivityLocationTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. A
   * non-null parent also lets the inflater build layout params for the root even when the root is
   * not attached.
   */
  @NonNull
  public static ItemActivityLocationTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself; with true it would return
    // the parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_activity_location_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the MaterialCardView root of this layout. A missing child ends in a
   * NullPointerException that names its id, and a root of another type ends in a
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  public static ItemActivityLocationTimelineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw below, with id
    // still set to the lookup that returned null.
    missingId: {
      // Each id is assigned before its lookup so that the throw can name it. The check order
      // decides what is reported: if both the share view and the title are missing, the share id
      // is reported because its check runs first.
      id = R.id.activityLocationTimelineItem_activityCurrentStateView;
      ActivityCurrentStateView activityLocationTimelineItemActivityCurrentStateView = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemActivityCurrentStateView == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_activityTimelineHours;
      LinearLayout activityLocationTimelineItemActivityTimelineHours = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemActivityTimelineHours == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_activityTimelineView;
      ActivityTimelineView activityLocationTimelineItemActivityTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemActivityTimelineView == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_share;
      LoadingImageView activityLocationTimelineItemShare = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemShare == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_shareHighlight;
      ImageView activityLocationTimelineItemShareHighlight = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemShareHighlight == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_ShimmerContainer;
      ShimmerFrameLayout activityLocationTimelineItemShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemShimmerContainer == null) {
        break missingId;
      }

      id = R.id.activityLocationTimelineItem_title;
      TextView activityLocationTimelineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityLocationTimelineItemTitle == null) {
        break missingId;
      }

      return new ItemActivityLocationTimelineBinding((MaterialCardView) rootView,
          activityLocationTimelineItemActivityCurrentStateView,
          activityLocationTimelineItemActivityTimelineHours,
          activityLocationTimelineItemActivityTimelineView, activityLocationTimelineItemShare,
          activityLocationTimelineItemShareHighlight, activityLocationTimelineItemShimmerContainer,
          activityLocationTimelineItemTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
