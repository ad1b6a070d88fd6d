/*
 * Binds the small embedded in-app messaging layout, a CardView holding an action title, a close
 * icon, an icon image and a title. The inflate overloads create the view tree and then delegate to
 * bind, which fetches the four children by ID in a fixed order and either returns a binding
 * holding them or throws naming the first absent one. The finished object exposes the children as
 * final public fields and the card through getRoot.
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

public final class ViewInAppMessagingSmallEmbeddedBinding implements ViewBinding {
  /**
   * The view bind was given, cast to CardView, so a layout with any other root type fails in bind
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inAppMessagingSmallEmbeddedViewActionTitle;

  @NonNull
  public final ImageView inAppMessagingSmallEmbeddedViewClose;

  @NonNull
  public final ImageView inAppMessagingSmallEmbeddedViewIcon;

  @NonNull
  public final TextView inAppMessagingSmallEmbeddedViewTitle;

  private ViewInAppMessagingSmallEmbeddedBinding(@NonNull CardView rootView,
      @NonNull TextView inAppMessagingSmallEmbeddedViewActionTitle,
      @NonNull ImageView inAppMessagingSmallEmbeddedViewClose,
      @NonNull ImageView inAppMessagingSmallEmbeddedViewIcon,
      @NonNull TextView inAppMessagingSmallEmbeddedViewTitle) {
    this.rootView = rootView;
    this.inAppMessagingSmallEmbeddedViewActionTitle = inAppMessagingSmallEmbeddedViewActionTitle;
    this.inAppMessagingSmallEmbeddedViewClose = inAppMessagingSmallEmbeddedViewClose;
    this.inAppMessagingSmallEmbeddedViewIcon = inAppMessagingSmallEmbeddedViewIcon;
    this.inAppMessagingSmallEmbeddedViewTitle = inAppMessagingSmallEmbeddedViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppMessagingSmallEmbeddedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent, useful when the caller adds the card to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppMessagingSmallEmbeddedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout parameters without attaching; the
    // manual addView keeps attachment under the flag and needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.view_in_app_messaging_small_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppMessagingSmallEmbeddedBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null jumps straight past the return to the throw below, with id still
    // holding the ID just searched for, so the checks' order decides which name is reported.
    missingId: {
      id = R.id.inAppMessagingSmallEmbeddedView_actionTitle;
      TextView inAppMessagingSmallEmbeddedViewActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingSmallEmbeddedViewActionTitle == null) {
        break missingId;
      }

      id = R.id.inAppMessagingSmallEmbeddedView_close;
      ImageView inAppMessagingSmallEmbeddedViewClose = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingSmallEmbeddedViewClose == null) {
        break missingId;
      }

      // The Java type of each local comes from the assignment target, so a view with this ID that
      // is not an ImageView fails with ClassCastException rather than yielding null.
      id = R.id.inAppMessagingSmallEmbeddedView_icon;
      ImageView inAppMessagingSmallEmbeddedViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingSmallEmbeddedViewIcon == null) {
        break missingId;
      }

      id = R.id.inAppMessagingSmallEmbeddedView_title;
      TextView inAppMessagingSmallEmbeddedViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessagingSmallEmbeddedViewTitle == null) {
        break missingId;
      }

      return new ViewInAppMessagingSmallEmbeddedBinding((CardView) rootView,
          inAppMessagingSmallEmbeddedViewActionTitle, inAppMessagingSmallEmbeddedViewClose,
          inAppMessagingSmallEmbeddedViewIcon, inAppMessagingSmallEmbeddedViewTitle);
    }
    // Only a failed lookup reaches here; the numeric ID is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
