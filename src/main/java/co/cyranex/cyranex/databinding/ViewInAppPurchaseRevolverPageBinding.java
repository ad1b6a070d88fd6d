/*
 * Binds one page of the in-app purchase revolver: a ConstraintLayout root with a title, a Lottie
 * animation, and a description text together with the NestedScrollView that contains it. Callers
 * inflate the page, optionally attaching it to a parent, or pass an existing page view to bind.
 * bind looks up the four children by ID in order and returns a binding holding them as final
 * fields, or throws naming the first ID it could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewInAppPurchaseRevolverPageBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so the page layout must have a ConstraintLayout
   * root or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inAppPurchaseSheetPageDescription;

  @NonNull
  public final NestedScrollView inAppPurchaseSheetPageDescriptionContainer;

  @NonNull
  public final LottieAnimationView inAppPurchaseSheetPageLottie;

  @NonNull
  public final TextView inAppPurchaseSheetPageTitle;

  /**
   * Reached only from bind once every lookup has succeeded, so none of the stored views is null.
   */
  private ViewInAppPurchaseRevolverPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inAppPurchaseSheetPageDescription,
      @NonNull NestedScrollView inAppPurchaseSheetPageDescriptionContainer,
      @NonNull LottieAnimationView inAppPurchaseSheetPageLottie,
      @NonNull TextView inAppPurchaseSheetPageTitle) {
    this.rootView = rootView;
    this.inAppPurchaseSheetPageDescription = inAppPurchaseSheetPageDescription;
    this.inAppPurchaseSheetPageDescriptionContainer = inAppPurchaseSheetPageDescriptionContainer;
    this.inAppPurchaseSheetPageLottie = inAppPurchaseSheetPageLottie;
    this.inAppPurchaseSheetPageTitle = inAppPurchaseSheetPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInAppPurchaseRevolverPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a page with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInAppPurchaseRevolverPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout parameters; attaching
    // is handled separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_in_app_purchase_revolver_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInAppPurchaseRevolverPageBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block with id set to the ID just searched, which the throw
    // below reports; if the description is found but its container is not, the container's ID is
    // named.
    missingId: {
      id = R.id.inAppPurchaseSheetPage_description;
      TextView inAppPurchaseSheetPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetPageDescription == null) {
        break missingId;
      }

      // The container and the description are both searched for from the root, so the description
      // can sit inside the scroll view and still be found.
      id = R.id.inAppPurchaseSheetPage_descriptionContainer;
      NestedScrollView inAppPurchaseSheetPageDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetPageDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheetPage_lottie;
      LottieAnimationView inAppPurchaseSheetPageLottie = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetPageLottie == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheetPage_title;
      TextView inAppPurchaseSheetPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetPageTitle == null) {
        break missingId;
      }

      return new ViewInAppPurchaseRevolverPageBinding((ConstraintLayout) rootView,
          inAppPurchaseSheetPageDescription, inAppPurchaseSheetPageDescriptionContainer,
          inAppPurchaseSheetPageLottie, inAppPurchaseSheetPageTitle);
    }
    // Only a failed lookup reaches here; the numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
