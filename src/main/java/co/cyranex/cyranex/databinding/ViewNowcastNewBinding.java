/*
 * Binds the views of the view_nowcast_new layout to typed final fields, so callers reach each
 * child without looking it up themselves. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up twelve children by id in a fixed order and hands them, together with the
 * root, to the private constructor. The first missing child aborts the whole binding with an
 * exception, so a caller never gets a partly filled object. An instance holds no other state and
 * never changes after construction.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.alerts.subFeatures.alertsView.AlertView;
import co.cyranex.cyranex.views.GesturesDetectionView;
import co.cyranex.cyranex.views.SelectorControl;
import co.cyranex.cyranex.views.nowcastView.NowcastGraphView;

public final class ViewNowcastNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as nowcastViewRoot, since
   * bind passes the one cast root into both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertView nowcastViewAlertView;

  @NonNull
  public final ImageView nowcastViewChevron;

  @NonNull
  public final Group nowcastViewFreeGroup;

  @NonNull
  public final NowcastGraphView nowcastViewNowcastGraph;

  @NonNull
  public final SelectorControl nowcastViewNowcastHoursSelector;

  @NonNull
  public final Button nowcastViewPremiumButton;

  @NonNull
  public final Group nowcastViewPremiumGroup;

  @NonNull
  public final ImageView nowcastViewPremiumImage;

  @NonNull
  public final TextView nowcastViewPremiumText;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so this field and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout nowcastViewRoot;

  @NonNull
  public final GesturesDetectionView nowcastViewScrollDetection;

  @NonNull
  public final Button nowcastViewSetAlertButton;

  @NonNull
  public final TextView nowcastViewTitle;

  private ViewNowcastNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertView nowcastViewAlertView, @NonNull ImageView nowcastViewChevron,
      @NonNull Group nowcastViewFreeGroup, @NonNull NowcastGraphView nowcastViewNowcastGraph,
      @NonNull SelectorControl nowcastViewNowcastHoursSelector,
      @NonNull Button nowcastViewPremiumButton, @NonNull Group nowcastViewPremiumGroup,
      @NonNull ImageView nowcastViewPremiumImage, @NonNull TextView nowcastViewPremiumText,
      @NonNull ConstraintLayout nowcastViewRoot,
      @NonNull GesturesDetectionView nowcastViewScrollDetection,
      @NonNull Button nowcastViewSetAlertButton, @NonNull TextView nowcastViewTitle) {
    this.rootView = rootView;
    this.nowcastViewAlertView = nowcastViewAlertView;
    this.nowcastViewChevron = nowcastViewChevron;
    this.nowcastViewFreeGroup = nowcastViewFreeGroup;
    this.nowcastViewNowcastGraph = nowcastViewNowcastGraph;
    this.nowcastViewNowcastHoursSelector = nowcastViewNowcastHoursSelector;
    this.nowcastViewPremiumButton = nowcastViewPremiumButton;
    this.nowcastViewPremiumGroup = nowcastViewPremiumGroup;
    this.nowcastViewPremiumImage = nowcastViewPremiumImage;
    this.nowcastViewPremiumText = nowcastViewPremiumText;
    this.nowcastViewRoot = nowcastViewRoot;
    this.nowcastViewScrollDetection = nowcastViewScrollDetection;
    this.nowcastViewSetAlertButton = nowcastViewSetAlertButton;
    this.nowcastViewTitle = nowcastViewTitle;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, narrowing the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it to a hierarchy.
   */
  @NonNull
  public static ViewNowcastNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build layout params suited to it; attaching is
   * done here in a separate step.
   */
  @NonNull
  public static ViewNowcastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, so it returns the layout's own root rather
    // than the parent, and that root is what bind casts and searches.
    View root = inflater.inflate(R.layout.view_nowcast_new, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child id, or ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ViewNowcastNewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.nowcastView_alertView;
      // findChildViewById returns null when no child of rootView carries the id, and each check
      // below follows the same pattern. For example, if the alert view is found but the chevron is
      // not, id still holds nowcastView_chevron when the block is left, and the message names the
      // chevron.
      AlertView nowcastViewAlertView = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewAlertView == null) {
        break missingId;
      }

      id = R.id.nowcastView_chevron;
      ImageView nowcastViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewChevron == null) {
        break missingId;
      }

      id = R.id.nowcastView_freeGroup;
      Group nowcastViewFreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewFreeGroup == null) {
        break missingId;
      }

      id = R.id.nowcastView_nowcastGraph;
      NowcastGraphView nowcastViewNowcastGraph = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewNowcastGraph == null) {
        break missingId;
      }

      id = R.id.nowcastView_nowcastHoursSelector;
      SelectorControl nowcastViewNowcastHoursSelector = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewNowcastHoursSelector == null) {
        break missingId;
      }

      id = R.id.nowcastView_premiumButton;
      Button nowcastViewPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewPremiumButton == null) {
        break missingId;
      }

      id = R.id.nowcastView_premiumGroup;
      Group nowcastViewPremiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewPremiumGroup == null) {
        break missingId;
      }

      id = R.id.nowcastView_premiumImage;
      ImageView nowcastViewPremiumImage = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewPremiumImage == null) {
        break missingId;
      }

      id = R.id.nowcastView_premiumText;
      TextView nowcastViewPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewPremiumText == null) {
        break missingId;
      }

      // The root doubles as nowcastViewRoot, so it needs no lookup and no id. The cast sits
      // between the lookups and fails here if the layout's root is another type.
      ConstraintLayout nowcastViewRoot = (ConstraintLayout) rootView;

      id = R.id.nowcastView_scrollDetection;
      GesturesDetectionView nowcastViewScrollDetection = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewScrollDetection == null) {
        break missingId;
      }

      id = R.id.nowcastView_setAlertButton;
      Button nowcastViewSetAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewSetAlertButton == null) {
        break missingId;
      }

      id = R.id.nowcastView_title;
      TextView nowcastViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the root is cast again for the
      // rootView parameter, which gives the same object as nowcastViewRoot.
      return new ViewNowcastNewBinding((ConstraintLayout) rootView, nowcastViewAlertView,
          nowcastViewChevron, nowcastViewFreeGroup, nowcastViewNowcastGraph,
          nowcastViewNowcastHoursSelector, nowcastViewPremiumButton, nowcastViewPremiumGroup,
          nowcastViewPremiumImage, nowcastViewPremiumText, nowcastViewRoot,
          nowcastViewScrollDetection, nowcastViewSetAlertButton, nowcastViewTitle);
    }
    // Yields a name like "co.cyranex.cyranex:id/nowcastView_title" for the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull return true: a caller gets either
    // a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
