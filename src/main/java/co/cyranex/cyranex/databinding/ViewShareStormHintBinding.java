/*
 * Binds the storm-hint share layout to a holder with typed references to an icon and two text
 * views. The inflate overloads both end in bind, which looks up the three IDs in order and throws
 * a NullPointerException naming the first missing one; otherwise it returns a holder whose fields
 * are all set.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * A view binding class for the layout file view_share_storm_hint.
 */
@SuppressWarnings("all")
public final class ViewShareStormHintBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareStormHintViewIcon;

  @NonNull
  public final TextView shareStormHintViewShare;

  @NonNull
  public final TextView shareStormHintViewText;

  private ViewShareStormHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareStormHintViewIcon, @NonNull TextView shareStormHintViewShare,
      @NonNull TextView shareStormHintViewText) {
    this.rootView = rootView;
    this.shareStormHintViewIcon = shareStormHintViewIcon;
    this.shareStormHintViewShare = shareStormHintViewShare;
    this.shareStormHintViewText = shareStormHintViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareStormHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareStormHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_share_storm_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareStormHintBinding bind(@NonNull View rootView) {
    // Assigned before each search, so on a break it identifies the child that was not found.
    int id;
    missingId: {
      id = R.id.shareStormHintView_icon;
      ImageView shareStormHintViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareStormHintViewIcon == null) {
        break missingId;
      }

      id = R.id.shareStormHintView_share;
      TextView shareStormHintViewShare = ViewBindings.findChildViewById(rootView, id);
      if (shareStormHintViewShare == null) {
        break missingId;
      }

      id = R.id.shareStormHintView_text;
      TextView shareStormHintViewText = ViewBindings.findChildViewById(rootView, id);
      if (shareStormHintViewText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ViewShareStormHintBinding((ConstraintLayout) rootView, shareStormHintViewIcon,
          shareStormHintViewShare, shareStormHintViewText);
    }
    // For example, if only the share text is missing, id still holds shareStormHintView_share and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
