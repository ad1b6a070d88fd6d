/*
 * Wraps the view_premium_feature layout, a ConstraintLayout holding a title, a description and an
 * icon, and exposes those three views as typed fields. Both inflate methods pass their freshly
 * inflated root to bind. bind resolves the children by id in the order description, icon, title,
 * and either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ViewPremiumFeatureBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the object given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView premiumFeatureViewDescription;

  @NonNull
  public final ImageView premiumFeatureViewIcon;

  @NonNull
  public final TextView premiumFeatureViewTitle;

  /**
   * Private, so only bind builds instances. The description and the title are both TextView, so
   * their argument order must match the parameter order or the two texts would be swapped
   * silently.
   */
  private ViewPremiumFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView premiumFeatureViewDescription, @NonNull ImageView premiumFeatureViewIcon,
      @NonNull TextView premiumFeatureViewTitle) {
    this.rootView = rootView;
    this.premiumFeatureViewDescription = premiumFeatureViewDescription;
    this.premiumFeatureViewIcon = premiumFeatureViewIcon;
    this.premiumFeatureViewTitle = premiumFeatureViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still letting it use the parent's layout
    // params; the addView below attaches instead and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.premiumFeatureView_description;
      // findChildViewById returns null for an id not found under rootView. A view of the wrong
      // class throws ClassCastException on this assignment.
      TextView premiumFeatureViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureViewDescription == null) {
        break missingId;
      }

      id = R.id.premiumFeatureView_icon;
      ImageView premiumFeatureViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureViewIcon == null) {
        break missingId;
      }

      id = R.id.premiumFeatureView_title;
      TextView premiumFeatureViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureViewTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewPremiumFeatureBinding((ConstraintLayout) rootView,
          premiumFeatureViewDescription, premiumFeatureViewIcon, premiumFeatureViewTitle);
    }
    // id names the first failed lookup. If the description and icon exist but the title does not,
    // the message names premiumFeatureView_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
