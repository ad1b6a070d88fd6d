/*
 * Gives typed, non-null handles to the eight views of an article feed card: colour divider, date,
 * image, read time, share button, subtitle separator, tag and title. inflate builds the card
 * layout and hands it to bind, and bind can also wrap a view inflated elsewhere. bind looks up
 * each child by its resource id in a fixed order. It constructs the holder only once all eight are
 * found and throws otherwise, so a holder never exists with a missing field.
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

public final class ItemInAppContentFeedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and is set once by the private constructor, which only bind calls.
   */
  @NonNull
  public final View inAppContentArticleItemColorDivider;

  @NonNull
  public final TextView inAppContentArticleItemDate;

  @NonNull
  public final ImageView inAppContentArticleItemImage;

  @NonNull
  public final TextView inAppContentArticleItemReadTime;

  @NonNull
  public final AppCompatImageButton inAppContentArticleItemShare;

  @NonNull
  public final TextView inAppContentArticleItemSubtitleSeparator;

  @NonNull
  public final TextView inAppContentArticleItemTag;

  @NonNull
  public final TextView inAppContentArticleItemTitle;

  private ItemInAppContentFeedItemBinding(@NonNull CardView rootView,
      @NonNull View inAppContentArticleItemColorDivider,
      @NonNull TextView inAppContentArticleItemDate,
      @NonNull ImageView inAppContentArticleItemImage,
      @NonNull TextView inAppContentArticleItemReadTime,
      @NonNull AppCompatImageButton inAppContentArticleItemShare,
      @NonNull TextView inAppContentArticleItemSubtitleSeparator,
      @NonNull TextView inAppContentArticleItemTag, @NonNull TextView inAppContentArticleItemTitle) {
    this.rootView = rootView;
    this.inAppContentArticleItemColorDivider = inAppContentArticleItemColorDivider;
    this.inAppContentArticleItemDate = inAppContentArticleItemDate;
    this.inAppContentArticleItemImage = inAppContentArticleItemImage;
    this.inAppContentArticleItemReadTime = inAppContentArticleItemReadTime;
    this.inAppContentArticleItemShare = inAppContentArticleItemShare;
    this.inAppContentArticleItemSubtitleSeparator = inAppContentArticleItemSubtitleSeparator;
    this.inAppContentArticleItemTag = inAppContentArticleItemTag;
    this.inAppContentArticleItemTitle = inAppContentArticleItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static ItemInAppContentFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppContentFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params, while the check below does the attaching. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_in_app_content_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppContentFeedItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, on a break, it still holds the resource
    // id of the lookup that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both the date
      // and the title views are absent, the break happens at the date lookup, so the exception
      // names the date id and the title is never searched.
      id = R.id.inAppContentArticleItem_colorDivider;
      View inAppContentArticleItemColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemColorDivider == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_date;
      TextView inAppContentArticleItemDate = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemDate == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_image;
      ImageView inAppContentArticleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemImage == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_readTime;
      TextView inAppContentArticleItemReadTime = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemReadTime == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_share;
      AppCompatImageButton inAppContentArticleItemShare = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemShare == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_subtitleSeparator;
      TextView inAppContentArticleItemSubtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemSubtitleSeparator == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_tag;
      TextView inAppContentArticleItemTag = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemTag == null) {
        break missingId;
      }

      id = R.id.inAppContentArticleItem_title;
      TextView inAppContentArticleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentArticleItemTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root itself must be a CardView or the
      // cast throws a ClassCastException.
      return new ItemInAppContentFeedItemBinding((CardView) rootView,
          inAppContentArticleItemColorDivider, inAppContentArticleItemDate,
          inAppContentArticleItemImage, inAppContentArticleItemReadTime,
          inAppContentArticleItemShare, inAppContentArticleItemSubtitleSeparator,
          inAppContentArticleItemTag, inAppContentArticleItemTitle);
    }
    // getResourceName turns the failing id into its full resource name, so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
