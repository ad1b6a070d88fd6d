/*
 * Wraps an inflated large embedded in-app messaging layout whose root is a CardView, keeping
 * direct references to its action title, close icon, image, subtitle and title views. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * view to bind. Both paths end in bind, which looks up each child by ID and builds the instance.
 * The private constructor is reached only from bind after every lookup has succeeded, so each
 * final field is set once and is non-null.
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

public final class ViewInAppMessagingLargeEmbeddedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to CardView, so the layout's top element must
   * be a CardView or the cast throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inAppMessagingLargeEmbeddedViewActionTitle;

  @NonNull
  public final ImageView inAppMessagingLargeEmbeddedViewClose;

  @NonNull
  public final ImageView inAppMessagingLargeEmbeddedViewImage;

  @NonNull
  public final TextView inAppMessagingLargeEmbeddedViewSubtitle;

  @NonNull
  public final TextView inAppMessagingLargeEmbeddedViewTitle;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private ViewInAppMessagingLargeEmbeddedBinding(@NonNull CardView rootView,
      @NonNull TextView inAppMessagingLargeEmbeddedViewActionTitle,
      @NonNull ImageView inAppMessagingLargeEmbeddedViewClose,
      @NonNull ImageView inAppMessagingLargeEmbeddedViewImage,
      @NonNull TextView inAppMessagingLargeEmbeddedViewSubtitle,
      @NonNull TextView inAppMessagingLargeEmbeddedViewTitle) {
    this.rootView = rootView;
    this.inAppMessagingLargeEmbeddedViewActionTitle = inAppMessagingLargeEmbeddedViewActionTitle;
    this.inAppMessagingLargeEmbeddedViewClose = inAppMessagingLargeEmbeddedViewClose;
    this.inAppMessagingLargeEmbeddedViewImage = inAppMessagingLargeEmbeddedViewImage;
    this.inAppMessagingLargeEmbeddedViewSubtitle = inAppMessagingLargeEmbeddedViewSubtitle;
    this.inAppMessagingLargeEmbeddedViewTitle = inAppMessagingLargeEmbeddedViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppMessagingLargeEmbeddedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout width and height attributes are not turned into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppMessagingLargeEmbeddedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout parameters;
    // attachment stays false here and is done by hand below, and when attachToParent is true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_in_app_messaging_large_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppMessagingLargeEmbeddedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first child that was not found; for example, if the action title is found but
    // the close icon is not, the exception names the close icon's resource.
    missingId: {
      id = R.id.inAppMessagingLargeEmbeddedView_actionTitle;
      TextView inAppMessagingLargeEmbeddedViewActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingLargeEmbeddedViewActionTitle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingLargeEmbeddedView_close;
      ImageView inAppMessagingLargeEmbeddedViewClose = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingLargeEmbeddedViewClose == null) {
        break missingId;
      }

      id = R.id.inAppMessagingLargeEmbeddedView_image;
      ImageView inAppMessagingLargeEmbeddedViewImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingLargeEmbeddedViewImage == null) {
        break missingId;
      }

      id = R.id.inAppMessagingLargeEmbeddedView_subtitle;
      TextView inAppMessagingLargeEmbeddedViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingLargeEmbeddedViewSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingLargeEmbeddedView_title;
      TextView inAppMessagingLargeEmbeddedViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingLargeEmbeddedViewTitle == null) {
        break missingId;
      }

      return new ViewInAppMessagingLargeEmbeddedBinding((CardView) rootView,
          inAppMessagingLargeEmbeddedViewActionTitle, inAppMessagingLargeEmbeddedViewClose,
          inAppMessagingLargeEmbeddedViewImage, inAppMessagingLargeEmbeddedViewSubtitle,
          inAppMessagingLargeEmbeddedViewTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
