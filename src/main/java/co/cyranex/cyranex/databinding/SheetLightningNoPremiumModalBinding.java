/*
 * Binds a sheet layout, rooted in a ConstraintLayout, to typed fields for eleven descendants: text
 * views, an icon, two material buttons, a close frame, a Lottie animation view and a Google Maps
 * MapView. The inflate overloads inflate the layout and pass its root to bind, which also accepts
 * an existing root. bind checks the eleven ids in a fixed order, builds an instance only when
 * every one is found, and otherwise throws with the name of the first id that failed.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;

public final class SheetLightningNoPremiumModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close control is a FrameLayout rather than a Button, so any click listener goes on the
   * frame itself.
   */
  @NonNull
  public final FrameLayout noPremiumLightningAlertModalCloseButton;

  @NonNull
  public final TextView noPremiumLightningAlertModalDate;

  @NonNull
  public final TextView noPremiumLightningAlertModalDescription;

  /**
   * The distance unit and value are separate TextViews beside an icon, so the number and its unit
   * are set independently.
   */
  @NonNull
  public final TextView noPremiumLightningAlertModalDistanceUnit;

  @NonNull
  public final TextView noPremiumLightningAlertModalDistanceValue;

  @NonNull
  public final ImageView noPremiumLightningAlertModalDistanceValueIcon;

  @NonNull
  public final MaterialButton noPremiumLightningAlertModalGoPremiumButton;

  @NonNull
  public final TextView noPremiumLightningAlertModalGoPremiumDescription;

  /**
   * Only the view is held; which animation it plays and when it starts are not set in this class.
   */
  @NonNull
  public final LottieAnimationView noPremiumLightningModalLightningOverlay;

  /**
   * A Google Maps MapView, which shows a map only when its owner forwards lifecycle calls such as
   * onCreate and onResume to it. This binding makes none of those calls.
   */
  @NonNull
  public final MapView noPremiumLightningModalMapContainer;

  /**
   * A second MaterialButton, distinct from the go-premium button above; both are required by bind.
   */
  @NonNull
  public final MaterialButton noPremiumLightningModalUpgradeOverlay;

  /**
   * Private, so the only instances are those bind builds after all eleven lookups succeed; nothing
   * is checked here.
   */
  private SheetLightningNoPremiumModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout noPremiumLightningAlertModalCloseButton,
      @NonNull TextView noPremiumLightningAlertModalDate,
      @NonNull TextView noPremiumLightningAlertModalDescription,
      @NonNull TextView noPremiumLightningAlertModalDistanceUnit,
      @NonNull TextView noPremiumLightningAlertModalDistanceValue,
      @NonNull ImageView noPremiumLightningAlertModalDistanceValueIcon,
      @NonNull MaterialButton noPremiumLightningAlertModalGoPremiumButton,
      @NonNull TextView noPremiumLightningAlertModalGoPremiumDescription,
      @NonNull LottieAnimationView noPremiumLightningModalLightningOverlay,
      @NonNull MapView noPremiumLightningModalMapContainer,
      @NonNull MaterialButton noPremiumLightningModalUpgradeOverlay) {
    this.rootView = rootView;
    this.noPremiumLightningAlertModalCloseButton = noPremiumLightningAlertModalCloseButton;
    this.noPremiumLightningAlertModalDate = noPremiumLightningAlertModalDate;
    this.noPremiumLightningAlertModalDescription = noPremiumLightningAlertModalDescription;
    this.noPremiumLightningAlertModalDistanceUnit = noPremiumLightningAlertModalDistanceUnit;
    this.noPremiumLightningAlertModalDistanceValue = noPremiumLightningAlertModalDistanceValue;
    this.noPremiumLightningAlertModalDistanceValueIcon = noPremiumLightningAlertModalDistanceValueIcon;
    this.noPremiumLightningAlertModalGoPremiumButton = noPremiumLightningAlertModalGoPremiumButton;
    this.noPremiumLightningAlertModalGoPremiumDescription = noPremiumLightningAlertModalGoPremiumDescription;
    this.noPremiumLightningModalLightningOverlay = noPremiumLightningModalLightningOverlay;
    this.noPremiumLightningModalMapContainer = noPremiumLightningModalMapContainer;
    this.noPremiumLightningModalUpgradeOverlay = noPremiumLightningModalUpgradeOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLightningNoPremiumModalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no parent layout params, and the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLightningNoPremiumModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the sheet's own root comes back. Attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_lightning_no_premium_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLightningNoPremiumModalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids use two prefixes: noPremiumLightningAlertModal_ for the first eight and
    // noPremiumLightningModal_ for the last three. Layout ids must match these names exactly. For
    // example, if the map container is missing, nine lookups run, the block exits with id at
    // noPremiumLightningModal_mapContainer, and the upgrade overlay is never looked up.
    missingId: {
      id = R.id.noPremiumLightningAlertModal_closeButton;
      FrameLayout noPremiumLightningAlertModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalCloseButton == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_date;
      TextView noPremiumLightningAlertModalDate = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalDate == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_description;
      TextView noPremiumLightningAlertModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalDescription == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_distanceUnit;
      TextView noPremiumLightningAlertModalDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalDistanceUnit == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_distanceValue;
      TextView noPremiumLightningAlertModalDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalDistanceValue == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_distanceValueIcon;
      ImageView noPremiumLightningAlertModalDistanceValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalDistanceValueIcon == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_goPremiumButton;
      MaterialButton noPremiumLightningAlertModalGoPremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalGoPremiumButton == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningAlertModal_goPremiumDescription;
      TextView noPremiumLightningAlertModalGoPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningAlertModalGoPremiumDescription == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningModal_lightningOverlay;
      LottieAnimationView noPremiumLightningModalLightningOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningModalLightningOverlay == null) {
        break missingId;
      }

      id = R.id.noPremiumLightningModal_mapContainer;
      MapView noPremiumLightningModalMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningModalMapContainer == null) {
        break missingId;
      }

      // This id is spelled with a capital U, unlike the others, and the lookup needs that exact
      // spelling.
      id = R.id.noPremiumLightningModal_UpgradeOverlay;
      MaterialButton noPremiumLightningModalUpgradeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noPremiumLightningModalUpgradeOverlay == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast then requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new SheetLightningNoPremiumModalBinding((ConstraintLayout) rootView,
          noPremiumLightningAlertModalCloseButton, noPremiumLightningAlertModalDate,
          noPremiumLightningAlertModalDescription, noPremiumLightningAlertModalDistanceUnit,
          noPremiumLightningAlertModalDistanceValue, noPremiumLightningAlertModalDistanceValueIcon,
          noPremiumLightningAlertModalGoPremiumButton,
          noPremiumLightningAlertModalGoPremiumDescription,
          noPremiumLightningModalLightningOverlay, noPremiumLightningModalMapContainer,
          noPremiumLightningModalUpgradeOverlay);
    }
    // getResourceName turns the failing id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled only by this exception, never by a null return or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
