/*
 * Wraps the view tree of the view_ad layout, whose root is a NativeAdView, and exposes the root
 * plus eleven required descendants as final fields. The inflate overloads build the tree from the
 * layout and hand it to bind. bind finds each child by id and only then calls the private
 * constructor, so a constructed instance holds every view. If an id is missing, binding stops with
 * a NullPointerException that names that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class ViewAdBinding implements ViewBinding {
  /**
   * Same object as adViewNativeAdView; it is kept private and returned through getRoot.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adViewAdBadge;

  @NonNull
  public final ConstraintLayout adViewAdRoot;

  @NonNull
  public final TextView adViewAdvertiser;

  @NonNull
  public final MaterialButton adViewCallToAction;

  @NonNull
  public final CardView adViewCard;

  @NonNull
  public final ImageView adViewIcon;

  @NonNull
  public final MediaView adViewMedia;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final NativeAdView adViewNativeAdView;

  @NonNull
  public final TextView adViewRating;

  @NonNull
  public final ImageView adViewRatingIcon;

  @NonNull
  public final TextView adViewSubtitle;

  @NonNull
  public final TextView adViewTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * on entry.
   */
  private ViewAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adViewAdBadge,
      @NonNull ConstraintLayout adViewAdRoot, @NonNull TextView adViewAdvertiser,
      @NonNull MaterialButton adViewCallToAction, @NonNull CardView adViewCard,
      @NonNull ImageView adViewIcon, @NonNull MediaView adViewMedia,
      @NonNull NativeAdView adViewNativeAdView, @NonNull TextView adViewRating,
      @NonNull ImageView adViewRatingIcon, @NonNull TextView adViewSubtitle,
      @NonNull TextView adViewTitle) {
    this.rootView = rootView;
    this.adViewAdBadge = adViewAdBadge;
    this.adViewAdRoot = adViewAdRoot;
    this.adViewAdvertiser = adViewAdvertiser;
    this.adViewCallToAction = adViewCallToAction;
    this.adViewCard = adViewCard;
    this.adViewIcon = adViewIcon;
    this.adViewMedia = adViewMedia;
    this.adViewNativeAdView = adViewNativeAdView;
    this.adViewRating = adViewRating;
    this.adViewRatingIcon = adViewRatingIcon;
    this.adViewSubtitle = adViewSubtitle;
    this.adViewTitle = adViewTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is inflated with no parent and left detached.
   */
  @NonNull
  public static ViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and then adds the root by hand, so the returned View is the
    // layout's own root rather than parent, which bind needs for its casts. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id of the lookup in progress, so a break out of the labeled block leaves
   * it naming the first missing view. For example, if only the icon is absent, badge through card
   * succeed and the message names adView_icon.
   */
  @NonNull
  public static ViewAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adView_adBadge;
      ImageView adViewAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (adViewAdBadge == null) {
        break missingId;
      }

      id = R.id.adView_adRoot;
      ConstraintLayout adViewAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (adViewAdRoot == null) {
        break missingId;
      }

      id = R.id.adView_advertiser;
      TextView adViewAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adViewAdvertiser == null) {
        break missingId;
      }

      id = R.id.adView_callToAction;
      MaterialButton adViewCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adViewCallToAction == null) {
        break missingId;
      }

      id = R.id.adView_card;
      CardView adViewCard = ViewBindings.findChildViewById(rootView, id);
      if (adViewCard == null) {
        break missingId;
      }

      id = R.id.adView_icon;
      ImageView adViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (adViewIcon == null) {
        break missingId;
      }

      id = R.id.adView_media;
      MediaView adViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (adViewMedia == null) {
        break missingId;
      }

      // If the earlier lookups succeeded and the root is not a NativeAdView, binding fails here
      // with ClassCastException instead of the missing-id message.
      NativeAdView adViewNativeAdView = (NativeAdView) rootView;

      id = R.id.adView_rating;
      TextView adViewRating = ViewBindings.findChildViewById(rootView, id);
      if (adViewRating == null) {
        break missingId;
      }

      id = R.id.adView_ratingIcon;
      ImageView adViewRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (adViewRatingIcon == null) {
        break missingId;
      }

      id = R.id.adView_subtitle;
      TextView adViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (adViewSubtitle == null) {
        break missingId;
      }

      id = R.id.adView_title;
      TextView adViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (adViewTitle == null) {
        break missingId;
      }

      return new ViewAdBinding((NativeAdView) rootView, adViewAdBadge, adViewAdRoot,
          adViewAdvertiser, adViewCallToAction, adViewCard, adViewIcon, adViewMedia,
          adViewNativeAdView, adViewRating, adViewRatingIcon, adViewSubtitle, adViewTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, so a
    // missing title yields a message ending in id/adView_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
