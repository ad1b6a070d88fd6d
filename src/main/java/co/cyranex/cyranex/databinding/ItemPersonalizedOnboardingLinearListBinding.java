/*
 * Wraps the onboarding list card and gives typed access to its check animation, icon, subtitle and
 * title views. Both inflate overloads create the view and then hand it to bind, and bind can also
 * be called on a view that already exists. bind looks up the four children in a fixed order and
 * builds the binding only when all of them are found. The fields are final and set once in the
 * private constructor, so each field keeps the view found during bind.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class ItemPersonalizedOnboardingLinearListBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot. bind casts the passed view to MaterialCardView, so the
   * layout's top element must be that type or a ClassCastException is thrown.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView personalizedOnboardingLinearListItemCheck;

  @NonNull
  public final ImageView personalizedOnboardingLinearListItemIcon;

  @NonNull
  public final TextView personalizedOnboardingLinearListItemSubtitle;

  @NonNull
  public final TextView personalizedOnboardingLinearListItemTitle;

  private ItemPersonalizedOnboardingLinearListBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView personalizedOnboardingLinearListItemCheck,
      @NonNull ImageView personalizedOnboardingLinearListItemIcon,
      @NonNull TextView personalizedOnboardingLinearListItemSubtitle,
      @NonNull TextView personalizedOnboardingLinearListItemTitle) {
    this.rootView = rootView;
    this.personalizedOnboardingLinearListItemCheck = personalizedOnboardingLinearListItemCheck;
    this.personalizedOnboardingLinearListItemIcon = personalizedOnboardingLinearListItemIcon;
    this.personalizedOnboardingLinearListItemSubtitle = personalizedOnboardingLinearListItemSubtitle;
    this.personalizedOnboardingLinearListItemTitle = personalizedOnboardingLinearListItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalizedOnboardingLinearListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and built without layout params
    // from any parent; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalizedOnboardingLinearListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout params come from it. Attaching is done
    // by the addView below instead, so the root is added at most once. With attachToParent true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_personalized_onboarding_linear_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalizedOnboardingLinearListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break skips the return and goes to the error path, with id still holding the lookup that
    // failed. For example, if only the subtitle is absent, the check and icon lookups pass and the
    // message names personalizedOnboardingLinearListItem_subtitle.
    missingId: {
      id = R.id.personalizedOnboardingLinearListItem_check;
      LottieAnimationView personalizedOnboardingLinearListItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLinearListItemCheck == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLinearListItem_icon;
      ImageView personalizedOnboardingLinearListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLinearListItemIcon == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLinearListItem_subtitle;
      TextView personalizedOnboardingLinearListItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLinearListItemSubtitle == null) {
        break missingId;
      }

      id = R.id.personalizedOnboardingLinearListItem_title;
      TextView personalizedOnboardingLinearListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalizedOnboardingLinearListItemTitle == null) {
        break missingId;
      }

      return new ItemPersonalizedOnboardingLinearListBinding((MaterialCardView) rootView,
          personalizedOnboardingLinearListItemCheck, personalizedOnboardingLinearListItemIcon,
          personalizedOnboardingLinearListItemSubtitle, personalizedOnboardingLinearListItemTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
