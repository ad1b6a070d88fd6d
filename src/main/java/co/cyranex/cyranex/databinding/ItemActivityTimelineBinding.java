/*
 * Gives typed, non-null access to the seven required child views of the item_activity_timeline
 * layout, whose root is an androidx CardView. Both inflate methods inflate the layout and hand the
 * root to bind. bind checks each child by id in a fixed order and calls the private constructor
 * only when all seven are present. Every instance therefore has all of its final fields set, and
 * getRoot returns the root typed as a CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.ActivityCurrentStateView;
import co.cyranex.cyranex.views.ActivityTimelineView;
import co.cyranex.cyranex.views.LoadingImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ItemActivityTimelineBinding implements ViewBinding {
  /**
   * Typed as androidx CardView; bind casts the given view to that class, so this field holds the
   * layout root or no instance is built.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ActivityCurrentStateView activityTimelineItemActivityCurrentStateView;

  @NonNull
  public final LinearLayout activityTimelineItemActivityTimelineHours;

  @NonNull
  public final ActivityTimelineView activityTimelineItemActivityTimelineView;

  @NonNull
  public final ImageView activityTimelineItemIcon;

  @NonNull
  public final LoadingImageView activityTimelineItemShare;

  @NonNull
  public final ShimmerFrameLayout activityTimelineItemShimmerContainer;

  @NonNull
  public final TextView activityTimelineItemTitle;

  private ItemActivityTimelineBinding(@NonNull CardView rootView,
      @NonNull ActivityCurrentStateView activityTimelineItemActivityCurrentStateView,
      @NonNull LinearLayout activityTimelineItemActivityTimelineHours,
      @NonNull ActivityTimelineView activityTimelineItemActivityTimelineView,
      @NonNull ImageView activityTimelineItemIcon,
      @NonNull LoadingImageView activityTimelineItemShare,
      @NonNull ShimmerFrameLayout activityTimelineItemShimmerContainer,
      @NonNull TextView activityTimelineItemTitle) {
    this.rootView = rootView;
    this.activityTimelineItemActivityCurrentStateView = activityTimelineItemActivityCurrentStateView;
    this.activityTimelineItemActivityTimelineHours = activityTimelineItemActivityTimelineHours;
    this.activityTimelineItemActivityTimelineView = activityTimelineItemActivityTimelineView;
    this.activityTimelineItemIcon = activityTimelineItemIcon;
    this.activityTimelineItemShare = activityTimelineItemShare;
    this.activityTimelineItemShimmerContainer = activityTimelineItemShimmerContainer;
    this.activityTimelineItemTitle = activityTimelineItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional and serves only for layout params unless attachToParent is true; in that
   * case it must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card; passing true would return the
    // parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.item_activity_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's CardView root. A missing child throws a NullPointerException
   * that names its id, and a root of another class throws a ClassCastException at the final cast.
   */
  @NonNull
  public static ItemActivityTimelineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break leaves this block for the throw below, with id set to the lookup that returned null.
    missingId: {
      // The checks run in this order, and the first missing view decides the message. If both the
      // icon and the title are missing, the icon id is reported because its check comes earlier.
      id = R.id.activityTimelineItem_activityCurrentStateView;
      ActivityCurrentStateView activityTimelineItemActivityCurrentStateView = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemActivityCurrentStateView == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_activityTimelineHours;
      LinearLayout activityTimelineItemActivityTimelineHours = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemActivityTimelineHours == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_activityTimelineView;
      ActivityTimelineView activityTimelineItemActivityTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemActivityTimelineView == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_icon;
      ImageView activityTimelineItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemIcon == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_share;
      LoadingImageView activityTimelineItemShare = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemShare == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_ShimmerContainer;
      ShimmerFrameLayout activityTimelineItemShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemShimmerContainer == null) {
        break missingId;
      }

      id = R.id.activityTimelineItem_title;
      TextView activityTimelineItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTimelineItemTitle == null) {
        break missingId;
      }

      return new ItemActivityTimelineBinding((CardView) rootView,
          activityTimelineItemActivityCurrentStateView, activityTimelineItemActivityTimelineHours,
          activityTimelineItemActivityTimelineView, activityTimelineItemIcon,
          activityTimelineItemShare, activityTimelineItemShimmerContainer,
          activityTimelineItemTitle);
    }
    // Only a break reaches this line; getResourceName gives the package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
