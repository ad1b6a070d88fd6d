/*
 * Binds the air-quality widget layout to sixteen typed view fields under a RelativeLayout root.
 * The views cover the quality colour, name and gauge, the location row, the live map and
 * precautions buttons, and a refresh control made of a frame, button, icon, label and progress
 * bar. Both inflate overloads end in bind, which looks up every id in a fixed order. It either
 * builds the binding with all fields set or throws, naming the first id it could not find. The
 * private constructor is only called from bind after every lookup succeeded, so a binding never
 * holds a null view. Removing one of these views from the layout, or changing its type, makes bind
 * fail.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class WidgetAirQualityBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is typed RelativeLayout because bind casts the root to that
   * type, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetAirQualityAirQualityColor;

  @NonNull
  public final FrameLayout widgetAirQualityAirQualityColorContainer;

  @NonNull
  public final TextView widgetAirQualityAirQualityName;

  @NonNull
  public final ImageView widgetAirQualityBackground;

  @NonNull
  public final ImageView widgetAirQualityGaugeImage;

  @NonNull
  public final Button widgetAirQualityLiveMap;

  @NonNull
  public final LinearLayout widgetAirQualityLocationContainer;

  @NonNull
  public final ImageView widgetAirQualityLocationIcon;

  @NonNull
  public final TextView widgetAirQualityLocationName;

  @NonNull
  public final Button widgetAirQualityPrecautions;

  @NonNull
  public final Button widgetAirQualityRefreshButton;

  @NonNull
  public final FrameLayout widgetAirQualityRefreshFrame;

  @NonNull
  public final ImageView widgetAirQualityRefreshIcon;

  @NonNull
  public final TextView widgetAirQualityRefreshLabel;

  @NonNull
  public final ProgressBar widgetAirQualityRefreshProgressbar;

  /**
   * Not the same view as rootView: this LinearLayout is a descendant found by the id
   * widgetAirQuality_root, while getRoot returns the top-level RelativeLayout.
   */
  @NonNull
  public final LinearLayout widgetAirQualityRoot;

  private WidgetAirQualityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetAirQualityAirQualityColor,
      @NonNull FrameLayout widgetAirQualityAirQualityColorContainer,
      @NonNull TextView widgetAirQualityAirQualityName,
      @NonNull ImageView widgetAirQualityBackground,
      @NonNull ImageView widgetAirQualityGaugeImage, @NonNull Button widgetAirQualityLiveMap,
      @NonNull LinearLayout widgetAirQualityLocationContainer,
      @NonNull ImageView widgetAirQualityLocationIcon,
      @NonNull TextView widgetAirQualityLocationName, @NonNull Button widgetAirQualityPrecautions,
      @NonNull Button widgetAirQualityRefreshButton,
      @NonNull FrameLayout widgetAirQualityRefreshFrame,
      @NonNull ImageView widgetAirQualityRefreshIcon,
      @NonNull TextView widgetAirQualityRefreshLabel,
      @NonNull ProgressBar widgetAirQualityRefreshProgressbar,
      @NonNull LinearLayout widgetAirQualityRoot) {
    this.rootView = rootView;
    this.widgetAirQualityAirQualityColor = widgetAirQualityAirQualityColor;
    this.widgetAirQualityAirQualityColorContainer = widgetAirQualityAirQualityColorContainer;
    this.widgetAirQualityAirQualityName = widgetAirQualityAirQualityName;
    this.widgetAirQualityBackground = widgetAirQualityBackground;
    this.widgetAirQualityGaugeImage = widgetAirQualityGaugeImage;
    this.widgetAirQualityLiveMap = widgetAirQualityLiveMap;
    this.widgetAirQualityLocationContainer = widgetAirQualityLocationContainer;
    this.widgetAirQualityLocationIcon = widgetAirQualityLocationIcon;
    this.widgetAirQualityLocationName = widgetAirQualityLocationName;
    this.widgetAirQualityPrecautions = widgetAirQualityPrecautions;
    this.widgetAirQualityRefreshButton = widgetAirQualityRefreshButton;
    this.widgetAirQualityRefreshFrame = widgetAirQualityRefreshFrame;
    this.widgetAirQualityRefreshIcon = widgetAirQualityRefreshIcon;
    this.widgetAirQualityRefreshLabel = widgetAirQualityRefreshLabel;
    this.widgetAirQualityRefreshProgressbar = widgetAirQualityRefreshProgressbar;
    this.widgetAirQualityRoot = widgetAirQualityRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached. Without a parent, the inflater builds
    // no LayoutParams from the root's layout attributes, so the caller sizes the view when adding
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false every time. A non-null parent therefore only supplies
    // LayoutParams for the root, and the inflater returns the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.widget_air_quality, parent, false);
    // Any caller passing attachToParent as true must also pass a non-null parent, because addView
    // is called on parent with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAirQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the earliest missing one. For example,
      // if both the precautions button and the refresh label are absent, the block is left at the
      // precautions step while id still holds widgetAirQuality_precautions.
      id = R.id.widgetAirQuality_airQualityColor;
      ImageView widgetAirQualityAirQualityColor = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityAirQualityColor == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_airQualityColorContainer;
      FrameLayout widgetAirQualityAirQualityColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityAirQualityColorContainer == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_airQualityName;
      TextView widgetAirQualityAirQualityName = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityAirQualityName == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_background;
      ImageView widgetAirQualityBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityBackground == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_gaugeImage;
      ImageView widgetAirQualityGaugeImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityGaugeImage == null) {
        break missingId;
      }

      // Each lookup also fixes the expected class through the local variable's type. A view with
      // this id that is not a Button fails on the implicit cast rather than being reported as
      // missing.
      id = R.id.widgetAirQuality_liveMap;
      Button widgetAirQualityLiveMap = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityLiveMap == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_locationContainer;
      LinearLayout widgetAirQualityLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityLocationContainer == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_locationIcon;
      ImageView widgetAirQualityLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityLocationIcon == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_locationName;
      TextView widgetAirQualityLocationName = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityLocationName == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_precautions;
      Button widgetAirQualityPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityPrecautions == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_refreshButton;
      Button widgetAirQualityRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRefreshButton == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_refreshFrame;
      FrameLayout widgetAirQualityRefreshFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRefreshFrame == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_refreshIcon;
      ImageView widgetAirQualityRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRefreshIcon == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_refreshLabel;
      TextView widgetAirQualityRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRefreshLabel == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_refreshProgressbar;
      ProgressBar widgetAirQualityRefreshProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRefreshProgressbar == null) {
        break missingId;
      }

      id = R.id.widgetAirQuality_root;
      LinearLayout widgetAirQualityRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetAirQualityRoot == null) {
        break missingId;
      }

      // Reached only when every one of the sixteen lookups returned a view, so every argument
      // passed here is non-null.
      return new WidgetAirQualityBinding((RelativeLayout) rootView, widgetAirQualityAirQualityColor,
          widgetAirQualityAirQualityColorContainer, widgetAirQualityAirQualityName,
          widgetAirQualityBackground, widgetAirQualityGaugeImage, widgetAirQualityLiveMap,
          widgetAirQualityLocationContainer, widgetAirQualityLocationIcon,
          widgetAirQualityLocationName, widgetAirQualityPrecautions, widgetAirQualityRefreshButton,
          widgetAirQualityRefreshFrame, widgetAirQualityRefreshIcon, widgetAirQualityRefreshLabel,
          widgetAirQualityRefreshProgressbar, widgetAirQualityRoot);
    }
    // getResourceName turns the numeric id into a package:type/entry string. So if the live map
    // button is absent, the message ends in id/widgetAirQuality_liveMap instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
