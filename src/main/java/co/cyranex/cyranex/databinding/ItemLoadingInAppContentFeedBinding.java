/*
 * Binds the item_loading_in_app_content_feed layout: a ConstraintLayout root holding a progress
 * bar, an error message and a try-again control. inflate builds the tree and passes the root to
 * bind, which finds the three children by ID in that order. bind returns a holder with all of
 * them, or throws a NullPointerException naming the first one not found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemLoadingInAppContentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingInAppContentFeedItemDeviceLocationProgressBar;

  @NonNull
  public final TextView loadingInAppContentFeedItemErrorMessage;

  /**
   * Declared as a TextView, so the layout element with this ID must be a TextView or a subclass
   * for the lookup's cast to succeed.
   */
  @NonNull
  public final TextView loadingInAppContentFeedItemTryAgainButton;

  private ItemLoadingInAppContentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingInAppContentFeedItemDeviceLocationProgressBar,
      @NonNull TextView loadingInAppContentFeedItemErrorMessage,
      @NonNull TextView loadingInAppContentFeedItemTryAgainButton) {
    this.rootView = rootView;
    this.loadingInAppContentFeedItemDeviceLocationProgressBar = loadingInAppContentFeedItemDeviceLocationProgressBar;
    this.loadingInAppContentFeedItemErrorMessage = loadingInAppContentFeedItemErrorMessage;
    this.loadingInAppContentFeedItemTryAgainButton = loadingInAppContentFeedItemTryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingInAppContentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingInAppContentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens in the addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_loading_in_app_content_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingInAppContentFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id left at the ID just searched, skipping the return at the
    // end of the block.
    missingId: {
      id = R.id.loadingInAppContentFeedItem_deviceLocationProgressBar;
      ProgressBar loadingInAppContentFeedItemDeviceLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingInAppContentFeedItemDeviceLocationProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingInAppContentFeedItem_errorMessage;
      TextView loadingInAppContentFeedItemErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingInAppContentFeedItemErrorMessage == null) {
        break missingId;
      }

      id = R.id.loadingInAppContentFeedItem_tryAgainButton;
      TextView loadingInAppContentFeedItemTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingInAppContentFeedItemTryAgainButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemLoadingInAppContentFeedBinding((ConstraintLayout) rootView,
          loadingInAppContentFeedItemDeviceLocationProgressBar,
          loadingInAppContentFeedItemErrorMessage, loadingInAppContentFeedItemTryAgainButton);
    }
    // For example, a missing error message gives a name ending in
    // id/loadingInAppContentFeedItem_errorMessage. An ID absent from the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
