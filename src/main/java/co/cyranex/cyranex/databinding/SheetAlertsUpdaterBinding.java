/*
 * Binds the alerts-updater sheet, a ConstraintLayout root holding a close button container, a
 * list, a nested loading layout, subtitle and title texts, a top image and a MaterialButton. bind
 * resolves the children in field order and wraps the included loading view in its own
 * LayoutLoadingBinding. It throws on the first ID it cannot find. inflate feeds the freshly
 * inflated root into bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.button.MaterialButton;

public final class SheetAlertsUpdaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alertsUpdaterSheetCloseButton;

  @NonNull
  public final RecyclerView alertsUpdaterSheetList;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout rather than a
   * plain view, so its inner views are reached through that object.
   */
  @NonNull
  public final LayoutLoadingBinding alertsUpdaterSheetLoadingLayout;

  @NonNull
  public final TextView alertsUpdaterSheetSubtitle;

  @NonNull
  public final TextView alertsUpdaterSheetTitle;

  @NonNull
  public final ImageView alertsUpdaterSheetTopImage;

  @NonNull
  public final MaterialButton alertsUpdaterSheetUpdateButton;

  /**
   * The constructor is private, so instances come only from bind with all seven references already
   * resolved.
   */
  private SheetAlertsUpdaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alertsUpdaterSheetCloseButton,
      @NonNull RecyclerView alertsUpdaterSheetList,
      @NonNull LayoutLoadingBinding alertsUpdaterSheetLoadingLayout,
      @NonNull TextView alertsUpdaterSheetSubtitle, @NonNull TextView alertsUpdaterSheetTitle,
      @NonNull ImageView alertsUpdaterSheetTopImage,
      @NonNull MaterialButton alertsUpdaterSheetUpdateButton) {
    this.rootView = rootView;
    this.alertsUpdaterSheetCloseButton = alertsUpdaterSheetCloseButton;
    this.alertsUpdaterSheetList = alertsUpdaterSheetList;
    this.alertsUpdaterSheetLoadingLayout = alertsUpdaterSheetLoadingLayout;
    this.alertsUpdaterSheetSubtitle = alertsUpdaterSheetSubtitle;
    this.alertsUpdaterSheetTitle = alertsUpdaterSheetTitle;
    this.alertsUpdaterSheetTopImage = alertsUpdaterSheetTopImage;
    this.alertsUpdaterSheetUpdateButton = alertsUpdaterSheetUpdateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAlertsUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAlertsUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet root bind expects; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.sheet_alerts_updater, parent, false);
    // Asking for attachment requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAlertsUpdaterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // The close button is found as a FrameLayout, so the layout must declare that ID on a
      // FrameLayout or a subclass of it.
      id = R.id.alertsUpdaterSheet_closeButton;
      FrameLayout alertsUpdaterSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.alertsUpdaterSheet_list;
      RecyclerView alertsUpdaterSheetList = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetList == null) {
        break missingId;
      }

      id = R.id.alertsUpdaterSheet_loadingLayout;
      // The included layout is fetched as a plain View because only its nested binding needs its
      // concrete type.
      View alertsUpdaterSheetLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetLoadingLayout == null) {
        break missingId;
      }
      // The nested bind runs before subtitle, title, image and button are checked, so any
      // exception it raises propagates ahead of those lookups. The nested bind is handed only the
      // included root, so its own lookups stay inside the loading layout.
      LayoutLoadingBinding binding_alertsUpdaterSheetLoadingLayout = LayoutLoadingBinding.bind(alertsUpdaterSheetLoadingLayout);

      id = R.id.alertsUpdaterSheet_subtitle;
      TextView alertsUpdaterSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.alertsUpdaterSheet_title;
      TextView alertsUpdaterSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetTitle == null) {
        break missingId;
      }

      id = R.id.alertsUpdaterSheet_topImage;
      ImageView alertsUpdaterSheetTopImage = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetTopImage == null) {
        break missingId;
      }

      id = R.id.alertsUpdaterSheet_updateButton;
      MaterialButton alertsUpdaterSheetUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsUpdaterSheetUpdateButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new SheetAlertsUpdaterBinding((ConstraintLayout) rootView,
          alertsUpdaterSheetCloseButton, alertsUpdaterSheetList,
          binding_alertsUpdaterSheetLoadingLayout, alertsUpdaterSheetSubtitle,
          alertsUpdaterSheetTitle, alertsUpdaterSheetTopImage, alertsUpdaterSheetUpdateButton);
    }
    // Only a break reaches this line, so id still holds the failed lookup. For example, with the
    // loading layout found but no subtitle, the subtitle ID's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
