/*
 * Binds the map screen layout, a CoordinatorLayout, to typed references for its toggle buttons,
 * legend parts, timeline, storm details sheet, share hint, recenter button, loading frame,
 * connectivity error view and ad view. inflate creates the tree from the layout resource and hands
 * its root to bind. bind resolves each child by id in declaration order and passes them all to the
 * private constructor, or throws on the first id it cannot find. Unlike the lightning alerts
 * binding, this one holds no nested bindings: every field is a view.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;
import co.cyranex.cyranex.features.map.ui.mapTimeLine.MapTimelineView;
import co.cyranex.cyranex.features.map.ui.stormDetails.StormDetailsBottomSheet;
import co.cyranex.cyranex.features.storms.ui.ShareStormHintView;
import co.cyranex.cyranex.services.ads.ui.AdView;
import co.cyranex.cyranex.views.announcingToggleButton.AnnouncingToggleButton;
import co.cyranex.cyranex.views.collapsableLegendView.CollapsableLegendView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ViewBinding for fragment_map.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept at its concrete CoordinatorLayout type so getRoot can return it without a cast; the
   * single cast in bind establishes that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConnectivityErrorView mapFragmentConnectivityErrorLayout;

  /**
   * Four fields share the AnnouncingToggleButton type, and the constructor takes its arguments by
   * position, so the argument order in bind's constructor call is what ties each toggle to its own
   * field.
   */
  @NonNull
  public final AnnouncingToggleButton mapFragmentCurrentLocationToggleButton;

  @NonNull
  public final CollapsableLegendView mapFragmentLegend;

  /**
   * The legend button is stored as the card plus its expand image, icon and label, each under its
   * own required id, so all four must exist in the layout for bind to succeed.
   */
  @NonNull
  public final CardView mapFragmentLegendButton;

  @NonNull
  public final ImageView mapFragmentLegendButtonExpand;

  @NonNull
  public final ImageView mapFragmentLegendButtonIcon;

  @NonNull
  public final TextView mapFragmentLegendButtonLabel;

  @NonNull
  public final AnnouncingToggleButton mapFragmentLightningToggleButton;

  @NonNull
  public final FrameLayout mapFragmentLoading;

  @NonNull
  public final MapTimelineView mapFragmentMapTimelineView;

  @NonNull
  public final FloatingActionButton mapFragmentRecenterOnStormPoint;

  @NonNull
  public final AnnouncingToggleButton mapFragmentSevereWeatherAlertsToggleButton;

  @NonNull
  public final ShareStormHintView mapFragmentShareStormHint;

  @NonNull
  public final StormDetailsBottomSheet mapFragmentStormPointDetails;

  @NonNull
  public final AnnouncingToggleButton mapFragmentStormToggleButton;

  @NonNull
  public final AdView mapFragmentTopAd;

  /**
   * Parameter order mirrors the field order and the lookup order in bind. Swapping two same-typed
   * arguments in the call would still compile but would store each view in the other's field.
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConnectivityErrorView mapFragmentConnectivityErrorLayout,
      @NonNull AnnouncingToggleButton mapFragmentCurrentLocationToggleButton,
      @NonNull CollapsableLegendView mapFragmentLegend, @NonNull CardView mapFragmentLegendButton,
      @NonNull ImageView mapFragmentLegendButtonExpand, @NonNull ImageView mapFragmentLegendButtonIcon,
      @NonNull TextView mapFragmentLegendButtonLabel,
      @NonNull AnnouncingToggleButton mapFragmentLightningToggleButton,
      @NonNull FrameLayout mapFragmentLoading, @NonNull MapTimelineView mapFragmentMapTimelineView,
      @NonNull FloatingActionButton mapFragmentRecenterOnStormPoint,
      @NonNull AnnouncingToggleButton mapFragmentSevereWeatherAlertsToggleButton,
      @NonNull ShareStormHintView mapFragmentShareStormHint,
      @NonNull StormDetailsBottomSheet mapFragmentStormPointDetails,
      @NonNull AnnouncingToggleButton mapFragmentStormToggleButton, @NonNull AdView mapFragmentTopAd) {
    this.rootView = rootView;
    this.mapFragmentConnectivityErrorLayout = mapFragmentConnectivityErrorLayout;
    this.mapFragmentCurrentLocationToggleButton = mapFragmentCurrentLocationToggleButton;
    this.mapFragmentLegend = mapFragmentLegend;
    this.mapFragmentLegendButton = mapFragmentLegendButton;
    this.mapFragmentLegendButtonExpand = mapFragmentLegendButtonExpand;
    this.mapFragmentLegendButtonIcon = mapFragmentLegendButtonIcon;
    this.mapFragmentLegendButtonLabel = mapFragmentLegendButtonLabel;
    this.mapFragmentLightningToggleButton = mapFragmentLightningToggleButton;
    this.mapFragmentLoading = mapFragmentLoading;
    this.mapFragmentMapTimelineView = mapFragmentMapTimelineView;
    this.mapFragmentRecenterOnStormPoint = mapFragmentRecenterOnStormPoint;
    this.mapFragmentSevereWeatherAlertsToggleButton = mapFragmentSevereWeatherAlertsToggleButton;
    this.mapFragmentShareStormHint = mapFragmentShareStormHint;
    this.mapFragmentStormPointDetails = mapFragmentStormPointDetails;
    this.mapFragmentStormToggleButton = mapFragmentStormToggleButton;
    this.mapFragmentTopAd = mapFragmentTopAd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters of the
    // parent's kind for the root, while addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the single-argument overload never reaches this branch
      // because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Every lookup runs inside this block, and the first null breaks out with id naming that view.
    // The trailing return is the only exit on success, so the lines after the block form the
    // failure path alone.
    missingId: {
      id = R.id.mapFragment_connectivityErrorLayout;
      // findChildViewById is generic in its return type, so the result is cast to the declared
      // subclass at this assignment; a view with this id but a different class would raise a
      // ClassCastException here, not the missing-view error.
      ConnectivityErrorView mapFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.mapFragment_currentLocationToggleButton;
      AnnouncingToggleButton mapFragmentCurrentLocationToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentCurrentLocationToggleButton == null) {
        break missingId;
      }

      id = R.id.mapFragment_legend;
      CollapsableLegendView mapFragmentLegend = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLegend == null) {
        break missingId;
      }

      id = R.id.mapFragment_legendButton;
      CardView mapFragmentLegendButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLegendButton == null) {
        break missingId;
      }

      id = R.id.mapFragment_legendButtonExpand;
      ImageView mapFragmentLegendButtonExpand = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLegendButtonExpand == null) {
        break missingId;
      }

      id = R.id.mapFragment_legendButtonIcon;
      ImageView mapFragmentLegendButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLegendButtonIcon == null) {
        break missingId;
      }

      id = R.id.mapFragment_legendButtonLabel;
      TextView mapFragmentLegendButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLegendButtonLabel == null) {
        break missingId;
      }

      id = R.id.mapFragment_lightningToggleButton;
      AnnouncingToggleButton mapFragmentLightningToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLightningToggleButton == null) {
        break missingId;
      }

      id = R.id.mapFragment_loading;
      FrameLayout mapFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentLoading == null) {
        break missingId;
      }

      id = R.id.mapFragment_mapTimelineView;
      MapTimelineView mapFragmentMapTimelineView = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentMapTimelineView == null) {
        break missingId;
      }

      id = R.id.mapFragment_recenterOnStormPoint;
      FloatingActionButton mapFragmentRecenterOnStormPoint = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentRecenterOnStormPoint == null) {
        break missingId;
      }

      id = R.id.mapFragment_severeWeatherAlertsToggleButton;
      AnnouncingToggleButton mapFragmentSevereWeatherAlertsToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentSevereWeatherAlertsToggleButton == null) {
        break missingId;
      }

      id = R.id.mapFragment_shareStormHint;
      ShareStormHintView mapFragmentShareStormHint = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentShareStormHint == null) {
        break missingId;
      }

      id = R.id.mapFragment_stormPointDetails;
      StormDetailsBottomSheet mapFragmentStormPointDetails = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentStormPointDetails == null) {
        break missingId;
      }

      id = R.id.mapFragment_stormToggleButton;
      AnnouncingToggleButton mapFragmentStormToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentStormToggleButton == null) {
        break missingId;
      }

      // The ad view is checked last, so its id is reported only if every earlier view was found.
      id = R.id.mapFragment_topAd;
      AdView mapFragmentTopAd = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentTopAd == null) {
        break missingId;
      }

      // The root cast runs only here, after every lookup has passed.
      return new FragmentMapBinding((CoordinatorLayout) rootView,
          mapFragmentConnectivityErrorLayout, mapFragmentCurrentLocationToggleButton,
          mapFragmentLegend, mapFragmentLegendButton, mapFragmentLegendButtonExpand,
          mapFragmentLegendButtonIcon, mapFragmentLegendButtonLabel,
          mapFragmentLightningToggleButton, mapFragmentLoading, mapFragmentMapTimelineView,
          mapFragmentRecenterOnStormPoint, mapFragmentSevereWeatherAlertsToggleButton,
          mapFragmentShareStormHint, mapFragmentStormPointDetails, mapFragmentStormToggleButton,
          mapFragmentTopAd);
    }
    // For example, if the layout lacked the timeline view, id would hold
    // R.id.mapFragment_mapTimelineView and the message would end with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
