/*
 * Gives typed, non-null handles to the eight views of a header article card in the content feed.
 * It has the same set of children as the ordinary article card, but under separate header ids and
 * with its own layout. Both inflate overloads finish in bind, which may also be called on a view
 * inflated elsewhere. bind resolves every child in a fixed order and returns a holder only when
 * all are present; the first absent child ends the search and raises an exception naming it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemInAppContentHeaderFeedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * All view fields are final and public, and each is assigned once by the private constructor,
   * which is reached only through bind.
   */
  @NonNull
  public final View inAppContentArticleHeaderItemColorDivider;

  @NonNull
  public final TextView inAppContentArticleHeaderItemDate;

  @NonNull
  public final ImageView inAppContentArticleHeaderItemImage;

  @NonNull
  public final TextView inAppContentArticleHeaderItemReadTime;

  @NonNull
  public final AppCompatImageButton inAppContentArticleHeaderItemShare;

  @NonNull
  public final TextView inAppContentArticleHeaderItemSubtitleSeparator;

  @NonNull
  public final TextView inAppContentArticleHeaderItemTag;

  @NonNull
  public final TextView inAppContentArticleHeaderItemTitle;

  private ItemInAppContentHeaderFeedItemBinding(@NonNull CardView rootView,
      @NonNull View inAppContentArticleHeaderItemColorDivider,
      @NonNull TextView inAppContentArticleHeaderItemDate,
      @NonNull ImageView inAppContentArticleHeaderItemImage,
      @NonNull TextView inAppContentArticleHeaderItemReadTime,
      @NonNull AppCompatImageButton inAppContentArticleHeaderItemShare,
      @NonNull TextView inAppContentArticleHeaderItemSubtitleSeparator,
      @NonNull TextView inAppContentArticleHeaderItemTag,
      @NonNull TextView inAppContentArticleHeaderItemTitle) {
    this.rootView = rootView;
    this.inAppContentArticleHeaderItemColorDivider = inAppContentArticleHeaderItemColorDivider;
    this.inAppContentArticleHeaderItemDate = inAppContentArticleHeaderItemDate;
    this.inAppContentArticleHeaderItemImage = inAppContentArticleHeaderItemImage;
    this.inAppContentArticleHeaderItemReadTime = inAppContentArticleHeaderItemReadTime;
    this.inAppContentArticleHeaderItemShare = inAppContentArticleHeaderItemShare;
    this.inAppContentArticleHeaderItemSubtitleSeparator = inAppContentArticleHeaderItemSubtitleSeparator;
    this.inAppContentArticleHeaderItemTag = inAppContentArticleHeaderItemTag;
    this.inAppContentArticleHeaderItemTitle = inAppContentArticleHeaderItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ItemInAppContentHeaderFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppContentHeaderFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params.
    // Attaching happens next, which is why attachToParent set to true must come with a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_in_app_content_header_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppContentHeaderFeedItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last assigned value, the id whose lookup returned
    // null, survives the break and reaches the error message.
    int id;
    missingId: {
      // The order of these eight lookups decides which id is reported. For example, with the image
      // and tag views both missing, the search breaks at the image lookup, the third one, and the
      // tag lookup never runs.
      id = R.id.inAppContentArticleHeaderItem_colorDivider;
      View inAppContentArticleHeaderItemColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemColorDivider == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_date;
      TextView inAppContentArticleHeaderItemDate = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemDate == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_image;
      ImageView inAppContentArticleHeaderItemImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemImage == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_readTime;
      TextView inAppContentArticleHeaderItemReadTime = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemReadTime == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_share;
      AppCompatImageButton inAppContentArticleHeaderItemShare = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemShare == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_subtitleSeparator;
      TextView inAppContentArticleHeaderItemSubtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemSubtitleSeparator == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_tag;
      TextView inAppContentArticleHeaderItemTag = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemTag == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleHeaderItem_title;
      TextView inAppContentArticleHeaderItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleHeaderItemTitle == null) {
        break missingId;
      }

      // Only reachable after every lookup returned a view; a root that is not a CardView makes
      // this cast throw a ClassCastException instead.
      return new ItemInAppContentHeaderFeedItemBinding((CardView) rootView,
          inAppContentArticleHeaderItemColorDivider, inAppContentArticleHeaderItemDate,
          inAppContentArticleHeaderItemImage, inAppContentArticleHeaderItemReadTime,
          inAppContentArticleHeaderItemShare, inAppContentArticleHeaderItemSubtitleSeparator,
          inAppContentArticleHeaderItemTag, inAppContentArticleHeaderItemTitle);
    }
    // The missing id is turned into its full resource name for the exception text, so the report
    // points at the exact view entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
