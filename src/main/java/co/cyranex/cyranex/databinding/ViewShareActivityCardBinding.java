/*
 * Wraps the share-activity-card layout in a holder with typed references to its root and four
 * child parts. Three of those parts are themselves wrapped by nested bindings for the timeline
 * item, footer and header layouts. Callers either inflate the layout through one of the two
 * inflate overloads, both of which end in bind, or pass an existing view straight to bind. bind
 * looks up each child once and fails fast with the name of the first missing ID. Otherwise it
 * builds a holder whose fields are final and set only by the private constructor.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * A view binding class for the layout file view_share_activity_card.
 */
@SuppressWarnings("all")
public final class ViewShareActivityCardBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, which getRoot returns with that narrower
   * type instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included timeline item rather than a bare View, so that
   * item's own children are reachable through it.
   */
  @NonNull
  public final ItemActivityTimelineBinding shareActivityCardViewActivityCard;

  @NonNull
  public final FrameLayout shareActivityCardViewActivityCardContainer;

  @NonNull
  public final ViewShareFooterBinding shareActivityCardViewFooter;

  @NonNull
  public final ViewShareHeaderBinding shareActivityCardViewHeader;

  private ViewShareActivityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemActivityTimelineBinding shareActivityCardViewActivityCard,
      @NonNull FrameLayout shareActivityCardViewActivityCardContainer,
      @NonNull ViewShareFooterBinding shareActivityCardViewFooter,
      @NonNull ViewShareHeaderBinding shareActivityCardViewHeader) {
    this.rootView = rootView;
    this.shareActivityCardViewActivityCard = shareActivityCardViewActivityCard;
    this.shareActivityCardViewActivityCardContainer = shareActivityCardViewActivityCardContainer;
    this.shareActivityCardViewFooter = shareActivityCardViewFooter;
    this.shareActivityCardViewHeader = shareActivityCardViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the parent shape the layout params
    // during inflation while keeping the attach step explicit; parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.view_share_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareActivityCardBinding bind(@NonNull View rootView) {
    // Each lookup writes its resource ID here before searching, so after a break this variable
    // names the first missing view; the lookup order therefore decides which ID is reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.shareActivityCardView_activityCard;
      View shareActivityCardViewActivityCard = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityCardViewActivityCard == null) {
        break missingId;
      }
      // Wrapping follows each lookup at once, so an error raised inside a nested bind surfaces
      // before the later views of this layout are checked.
      ItemActivityTimelineBinding binding_shareActivityCardViewActivityCard = ItemActivityTimelineBinding.bind(shareActivityCardViewActivityCard);

      id = R.id.shareActivityCardView_activityCardContainer;
      FrameLayout shareActivityCardViewActivityCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityCardViewActivityCardContainer == null) {
        break missingId;
      }

      id = R.id.shareActivityCardView_footer;
      View shareActivityCardViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityCardViewFooter == null) {
        break missingId;
      }
      ViewShareFooterBinding binding_shareActivityCardViewFooter = ViewShareFooterBinding.bind(shareActivityCardViewFooter);

      id = R.id.shareActivityCardView_header;
      View shareActivityCardViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareActivityCardViewHeader == null) {
        break missingId;
      }
      ViewShareHeaderBinding binding_shareActivityCardViewHeader = ViewShareHeaderBinding.bind(shareActivityCardViewHeader);

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new ViewShareActivityCardBinding((ConstraintLayout) rootView,
          binding_shareActivityCardViewActivityCard, shareActivityCardViewActivityCardContainer,
          binding_shareActivityCardViewFooter, binding_shareActivityCardViewHeader);
    }
    // The name has the form package:type/entry, e.g.
    // co.cyranex.cyranex:id/shareActivityCardView_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
