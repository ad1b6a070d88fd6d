/*
 * Builds typed access to the views of the sheet_lightning_premium_modal layout: a ConstraintLayout
 * root and ten child views. Either inflate overload creates the view tree and passes its root to
 * bind. bind finds each child by id in a fixed order. It then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. Instances share no
 * state; each holds the views of one inflated tree.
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
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class SheetLightningPremiumModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout premiumLightningAlertModalCloseButton;

  @NonNull
  public final TextView premiumLightningAlertModalDate;

  @NonNull
  public final TextView premiumLightningAlertModalDescription;

  @NonNull
  public final TextView premiumLightningAlertModalDistance;

  @NonNull
  public final ImageView premiumLightningAlertModalDistanceIcon;

  @NonNull
  public final TabLayout premiumLightningAlertModalTabLayout;

  @NonNull
  public final ViewPager2 premiumLightningAlertModalTabViewPager;

  @NonNull
  public final LottieAnimationView premiumLightningModalLightningOverlay;

  /**
   * The binding only holds this reference and calls none of the MapView lifecycle methods; whoever
   * shows the sheet drives those.
   */
  @NonNull
  public final MapView premiumLightningModalMapContainer;

  @NonNull
  public final MaterialButton premiumLightningModalOpenMap;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing and only stores references.
   */
  private SheetLightningPremiumModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout premiumLightningAlertModalCloseButton,
      @NonNull TextView premiumLightningAlertModalDate,
      @NonNull TextView premiumLightningAlertModalDescription,
      @NonNull TextView premiumLightningAlertModalDistance,
      @NonNull ImageView premiumLightningAlertModalDistanceIcon,
      @NonNull TabLayout premiumLightningAlertModalTabLayout,
      @NonNull ViewPager2 premiumLightningAlertModalTabViewPager,
      @NonNull LottieAnimationView premiumLightningModalLightningOverlay,
      @NonNull MapView premiumLightningModalMapContainer,
      @NonNull MaterialButton premiumLightningModalOpenMap) {
    this.rootView = rootView;
    this.premiumLightningAlertModalCloseButton = premiumLightningAlertModalCloseButton;
    this.premiumLightningAlertModalDate = premiumLightningAlertModalDate;
    this.premiumLightningAlertModalDescription = premiumLightningAlertModalDescription;
    this.premiumLightningAlertModalDistance = premiumLightningAlertModalDistance;
    this.premiumLightningAlertModalDistanceIcon = premiumLightningAlertModalDistanceIcon;
    this.premiumLightningAlertModalTabLayout = premiumLightningAlertModalTabLayout;
    this.premiumLightningAlertModalTabViewPager = premiumLightningAlertModalTabViewPager;
    this.premiumLightningModalLightningOverlay = premiumLightningModalLightningOverlay;
    this.premiumLightningModalMapContainer = premiumLightningModalMapContainer;
    this.premiumLightningModalOpenMap = premiumLightningModalOpenMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies none of the root's XML layout parameters and
   * leaves the view detached.
   */
  @NonNull
  public static SheetLightningPremiumModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLightningPremiumModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the attach flag stays false, so the inflater can build layout
    // parameters of the parent's type but does not add the view itself.
    View root = inflater.inflate(R.layout.sheet_lightning_premium_modal, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ten children in field order and throws NullPointerException if any is absent;
   * rootView must also be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static SheetLightningPremiumModalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so at a break the variable holds the id that
      // failed. Example: if the date and the distance views are both missing, the search stops at
      // the date, and the message names premiumLightningAlertModal_date, never the distance.
      id = R.id.premiumLightningAlertModal_closeButton;
      FrameLayout premiumLightningAlertModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalCloseButton == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_date;
      TextView premiumLightningAlertModalDate = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalDate == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_description;
      TextView premiumLightningAlertModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalDescription == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_distance;
      TextView premiumLightningAlertModalDistance = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalDistance == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_distanceIcon;
      ImageView premiumLightningAlertModalDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalDistanceIcon == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_tabLayout;
      TabLayout premiumLightningAlertModalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalTabLayout == null) {
        break missingId;
      }

      id = R.id.premiumLightningAlertModal_tabViewPager;
      ViewPager2 premiumLightningAlertModalTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningAlertModalTabViewPager == null) {
        break missingId;
      }

      id = R.id.premiumLightningModal_lightningOverlay;
      LottieAnimationView premiumLightningModalLightningOverlay = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningModalLightningOverlay == null) {
        break missingId;
      }

      id = R.id.premiumLightningModal_mapContainer;
      MapView premiumLightningModalMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningModalMapContainer == null) {
        break missingId;
      }

      id = R.id.premiumLightningModal_openMap;
      MaterialButton premiumLightningModalOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (premiumLightningModalOpenMap == null) {
        break missingId;
      }

      return new SheetLightningPremiumModalBinding((ConstraintLayout) rootView,
          premiumLightningAlertModalCloseButton, premiumLightningAlertModalDate,
          premiumLightningAlertModalDescription, premiumLightningAlertModalDistance,
          premiumLightningAlertModalDistanceIcon, premiumLightningAlertModalTabLayout,
          premiumLightningAlertModalTabViewPager, premiumLightningModalLightningOverlay,
          premiumLightningModalMapContainer, premiumLightningModalOpenMap);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is absent instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
