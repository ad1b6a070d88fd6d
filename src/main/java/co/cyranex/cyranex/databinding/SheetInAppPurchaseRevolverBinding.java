/*
 * Binds an in-app purchase sheet layout, rooted in a ConstraintLayout, to typed fields for seven
 * descendants, among them two Guideline views, a ViewPager2 and a PageIndicatorView. The inflate
 * overloads inflate the layout and hand its root to bind, which can also take a root the caller
 * already has. bind looks the seven ids up in a fixed order and returns an instance only when all
 * were found; otherwise it throws, naming the first one it could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.rd.PageIndicatorView;

public final class SheetInAppPurchaseRevolverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button inAppPurchaseSheetActionButton;

  @NonNull
  public final FrameLayout inAppPurchaseSheetCloseButton;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline inAppPurchaseSheetLeftGuideline;

  @NonNull
  public final TextView inAppPurchaseSheetProductDescription;

  @NonNull
  public final Guideline inAppPurchaseSheetRightGuideline;

  /**
   * Typed as the library's PageIndicatorView. This class does not link it to the view pager, so
   * the indicator does not follow page changes through anything done here.
   */
  @NonNull
  public final PageIndicatorView inAppPurchaseSheetStepIndicator;

  @NonNull
  public final ViewPager2 inAppPurchaseSheetViewPager;

  /**
   * Private, so instances come only from bind once all seven views exist; the constructor just
   * stores its arguments.
   */
  private SheetInAppPurchaseRevolverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button inAppPurchaseSheetActionButton,
      @NonNull FrameLayout inAppPurchaseSheetCloseButton,
      @NonNull Guideline inAppPurchaseSheetLeftGuideline,
      @NonNull TextView inAppPurchaseSheetProductDescription,
      @NonNull Guideline inAppPurchaseSheetRightGuideline,
      @NonNull PageIndicatorView inAppPurchaseSheetStepIndicator,
      @NonNull ViewPager2 inAppPurchaseSheetViewPager) {
    this.rootView = rootView;
    this.inAppPurchaseSheetActionButton = inAppPurchaseSheetActionButton;
    this.inAppPurchaseSheetCloseButton = inAppPurchaseSheetCloseButton;
    this.inAppPurchaseSheetLeftGuideline = inAppPurchaseSheetLeftGuideline;
    this.inAppPurchaseSheetProductDescription = inAppPurchaseSheetProductDescription;
    this.inAppPurchaseSheetRightGuideline = inAppPurchaseSheetRightGuideline;
    this.inAppPurchaseSheetStepIndicator = inAppPurchaseSheetStepIndicator;
    this.inAppPurchaseSheetViewPager = inAppPurchaseSheetViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetInAppPurchaseRevolverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetInAppPurchaseRevolverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the sheet's own root. Any attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_in_app_purchase_revolver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetInAppPurchaseRevolverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on break it names exactly the view that failed. For
    // example, if only the right guideline is missing, the first four checks pass, id holds
    // inAppPurchaseSheet_rightGuideline, and the indicator and pager are never looked up.
    missingId: {
      id = R.id.inAppPurchaseSheet_actionButton;
      Button inAppPurchaseSheetActionButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetActionButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_closeButton;
      FrameLayout inAppPurchaseSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_leftGuideline;
      Guideline inAppPurchaseSheetLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetLeftGuideline == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_productDescription;
      TextView inAppPurchaseSheetProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetProductDescription == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_rightGuideline;
      Guideline inAppPurchaseSheetRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetRightGuideline == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_stepIndicator;
      PageIndicatorView inAppPurchaseSheetStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetStepIndicator == null) {
        break missingId;
      }

      id = R.id.inAppPurchaseSheet_viewPager;
      ViewPager2 inAppPurchaseSheetViewPager = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSheetViewPager == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new SheetInAppPurchaseRevolverBinding((ConstraintLayout) rootView,
          inAppPurchaseSheetActionButton, inAppPurchaseSheetCloseButton,
          inAppPurchaseSheetLeftGuideline, inAppPurchaseSheetProductDescription,
          inAppPurchaseSheetRightGuideline, inAppPurchaseSheetStepIndicator,
          inAppPurchaseSheetViewPager);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id; for a known one it
    // yields a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
