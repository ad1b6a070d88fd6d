/*
 * Binds the item_in_app_content_feed_ad layout, whose root is a NativeAdView, to nine typed
 * fields. The inflate overloads create the view tree and pass its root to bind. bind looks up
 * eight children in a fixed order, reuses the root for the native ad view field, and stops at the
 * first ID it cannot find. A successful bind returns a holder whose fields are all non-null;
 * otherwise it throws, naming that first missing ID.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemInAppContentFeedAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView inAppContentFeedAdItemAdBadge;

  @NonNull
  public final ConstraintLayout inAppContentFeedAdItemAdRoot;

  @NonNull
  public final TextView inAppContentFeedAdItemAdvertiser;

  @NonNull
  public final MaterialButton inAppContentFeedAdItemCallToAction;

  @NonNull
  public final ShapeableImageView inAppContentFeedAdItemIcon;

  /**
   * Holds the same object as rootView because bind fills both from its argument, so getRoot and
   * this field refer to one view.
   */
  @NonNull
  public final NativeAdView inAppContentFeedAdItemNativeAdView;

  @NonNull
  public final RatingBar inAppContentFeedAdItemRatingBar;

  @NonNull
  public final TextView inAppContentFeedAdItemRatingLabel;

  @NonNull
  public final TextView inAppContentFeedAdItemTitle;

  private ItemInAppContentFeedAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView inAppContentFeedAdItemAdBadge,
      @NonNull ConstraintLayout inAppContentFeedAdItemAdRoot,
      @NonNull TextView inAppContentFeedAdItemAdvertiser,
      @NonNull MaterialButton inAppContentFeedAdItemCallToAction,
      @NonNull ShapeableImageView inAppContentFeedAdItemIcon,
      @NonNull NativeAdView inAppContentFeedAdItemNativeAdView,
      @NonNull RatingBar inAppContentFeedAdItemRatingBar,
      @NonNull TextView inAppContentFeedAdItemRatingLabel,
      @NonNull TextView inAppContentFeedAdItemTitle) {
    this.rootView = rootView;
    this.inAppContentFeedAdItemAdBadge = inAppContentFeedAdItemAdBadge;
    this.inAppContentFeedAdItemAdRoot = inAppContentFeedAdItemAdRoot;
    this.inAppContentFeedAdItemAdvertiser = inAppContentFeedAdItemAdvertiser;
    this.inAppContentFeedAdItemCallToAction = inAppContentFeedAdItemCallToAction;
    this.inAppContentFeedAdItemIcon = inAppContentFeedAdItemIcon;
    this.inAppContentFeedAdItemNativeAdView = inAppContentFeedAdItemNativeAdView;
    this.inAppContentFeedAdItemRatingBar = inAppContentFeedAdItemRatingBar;
    this.inAppContentFeedAdItemRatingLabel = inAppContentFeedAdItemRatingLabel;
    this.inAppContentFeedAdItemTitle = inAppContentFeedAdItemTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppContentFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppContentFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, if given, only supplies layout params. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_in_app_content_feed_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppContentFeedAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from adBadge to title. If both icon and title are absent, for example, the break
    // at icon fires first and only icon appears in the message.
    missingId: {
      id = R.id.inAppContentFeedAdItem_adBadge;
      // The generic lookup casts to the declared type, so an element with this ID but a different
      // class fails with ClassCastException rather than the missing-ID error.
      ImageView inAppContentFeedAdItemAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemAdBadge == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_adRoot;
      ConstraintLayout inAppContentFeedAdItemAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemAdRoot == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_advertiser;
      TextView inAppContentFeedAdItemAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemAdvertiser == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_callToAction;
      MaterialButton inAppContentFeedAdItemCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemCallToAction == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_icon;
      ShapeableImageView inAppContentFeedAdItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemIcon == null) {
        break missingId;
      }

      // Taken from the root itself instead of a lookup, so it cannot trigger the missing-ID path.
      // The cast throws ClassCastException if the layout's root is not a NativeAdView.
      NativeAdView inAppContentFeedAdItemNativeAdView = (NativeAdView) rootView;

      id = R.id.inAppContentFeedAdItem_ratingBar;
      RatingBar inAppContentFeedAdItemRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemRatingBar == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_ratingLabel;
      TextView inAppContentFeedAdItemRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemRatingLabel == null) {
        break missingId;
      }

      id = R.id.inAppContentFeedAdItem_title;
      TextView inAppContentFeedAdItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentFeedAdItemTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ItemInAppContentFeedAdBinding((NativeAdView) rootView, inAppContentFeedAdItemAdBadge,
          inAppContentFeedAdItemAdRoot, inAppContentFeedAdItemAdvertiser,
          inAppContentFeedAdItemCallToAction, inAppContentFeedAdItemIcon,
          inAppContentFeedAdItemNativeAdView, inAppContentFeedAdItemRatingBar,
          inAppContentFeedAdItemRatingLabel, inAppContentFeedAdItemTitle);
    }
    // Turns the numeric ID into a package:id/entry name for the exception message. An ID the
    // resources do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
