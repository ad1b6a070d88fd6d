/*
 * Binds the share header layout, whose root is a CardView, to a holder with typed references to a
 * location text, its icon and two date text fields. Both inflate overloads delegate to bind, which
 * checks four IDs in a fixed order and throws on the first one absent, so a returned holder always
 * has every field set.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * A view binding class for the layout file view_share_header.
 */
@SuppressWarnings("all")
public final class ViewShareHeaderBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast in bind; getRoot returns that type, so callers can use
   * card methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView shareHeaderViewLocation;

  @NonNull
  public final ImageView shareHeaderViewLocationIcon;

  @NonNull
  public final TextView shareHeaderViewMonthDay;

  @NonNull
  public final TextView shareHeaderViewShortDay;

  private ViewShareHeaderBinding(@NonNull CardView rootView,
      @NonNull TextView shareHeaderViewLocation, @NonNull ImageView shareHeaderViewLocationIcon,
      @NonNull TextView shareHeaderViewMonthDay, @NonNull TextView shareHeaderViewShortDay) {
    this.rootView = rootView;
    this.shareHeaderViewLocation = shareHeaderViewLocation;
    this.shareHeaderViewLocationIcon = shareHeaderViewLocationIcon;
    this.shareHeaderViewMonthDay = shareHeaderViewMonthDay;
    this.shareHeaderViewShortDay = shareHeaderViewShortDay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens separately below,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_share_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.shareHeaderView_location;
      // A null result skips the remaining lookups and the constructor, going straight to the error
      // below.
      TextView shareHeaderViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderViewLocation == null) {
        break missingId;
      }

      id = R.id.shareHeaderView_locationIcon;
      ImageView shareHeaderViewLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderViewLocationIcon == null) {
        break missingId;
      }

      id = R.id.shareHeaderView_monthDay;
      TextView shareHeaderViewMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderViewMonthDay == null) {
        break missingId;
      }

      id = R.id.shareHeaderView_shortDay;
      TextView shareHeaderViewShortDay = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderViewShortDay == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; another root type fails here even
      // when all four children exist.
      return new ViewShareHeaderBinding((CardView) rootView, shareHeaderViewLocation,
          shareHeaderViewLocationIcon, shareHeaderViewMonthDay, shareHeaderViewShortDay);
    }
    // Example message: "Missing required view with ID:
    // co.cyranex.cyranex:id/shareHeaderView_monthDay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
