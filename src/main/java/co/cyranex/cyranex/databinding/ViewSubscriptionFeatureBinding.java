/*
 * Binds the subscription feature layout to a holder with typed references to a description text,
 * an icon and a title text. Both inflate overloads end in bind, which looks up the three IDs in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. Otherwise it
 * returns a holder whose fields are all set.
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
 * A view binding class for the layout file view_subscription_feature.
 */
@SuppressWarnings("all")
public final class ViewSubscriptionFeatureBinding implements ViewBinding {
  /**
   * Private root, returned as a ConstraintLayout by getRoot so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionFeatureViewDescription;

  @NonNull
  public final ImageView subscriptionFeatureViewIcon;

  @NonNull
  public final TextView subscriptionFeatureViewTitle;

  private ViewSubscriptionFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionFeatureViewDescription,
      @NonNull ImageView subscriptionFeatureViewIcon,
      @NonNull TextView subscriptionFeatureViewTitle) {
    this.rootView = rootView;
    this.subscriptionFeatureViewDescription = subscriptionFeatureViewDescription;
    this.subscriptionFeatureViewIcon = subscriptionFeatureViewIcon;
    this.subscriptionFeatureViewTitle = subscriptionFeatureViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the explicit addView below does, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_subscription_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionFeatureBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the missing child.
    int id;
    missingId: {
      // The description is searched first; if it is absent, the error names it even when the icon
      // and title are missing too.
      id = R.id.subscriptionFeatureView_description;
      TextView subscriptionFeatureViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFeatureViewDescription == null) {
        break missingId;
      }

      id = R.id.subscriptionFeatureView_icon;
      ImageView subscriptionFeatureViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFeatureViewIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionFeatureView_title;
      TextView subscriptionFeatureViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFeatureViewTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new ViewSubscriptionFeatureBinding((ConstraintLayout) rootView,
          subscriptionFeatureViewDescription, subscriptionFeatureViewIcon,
          subscriptionFeatureViewTitle);
    }
    // Resolving the name turns the numeric ID into a readable one such as
    // co.cyranex.cyranex:id/subscriptionFeatureView_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
