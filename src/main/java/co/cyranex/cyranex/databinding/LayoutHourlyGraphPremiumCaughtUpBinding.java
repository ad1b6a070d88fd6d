/*
 * Binds the premium caught-up layout, an icon and a title inside a ConstraintLayout, to final
 * fields. inflate creates the layout without attaching it, adds the root to parent only when
 * asked, and passes it to bind. bind fails with a NullPointerException naming whichever of the two
 * ids it finds missing first.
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

public final class LayoutHourlyGraphPremiumCaughtUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hourlyGraphPremiumCaughtUpIcon;

  @NonNull
  public final TextView hourlyGraphPremiumCaughtUpTitle;

  private LayoutHourlyGraphPremiumCaughtUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hourlyGraphPremiumCaughtUpIcon,
      @NonNull TextView hourlyGraphPremiumCaughtUpTitle) {
    this.rootView = rootView;
    this.hourlyGraphPremiumCaughtUpIcon = hourlyGraphPremiumCaughtUpIcon;
    this.hourlyGraphPremiumCaughtUpTitle = hourlyGraphPremiumCaughtUpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyGraphPremiumCaughtUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumCaughtUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind expects.
    // Attaching with a null parent would throw on addView.
    View root = inflater.inflate(R.layout.layout_hourly_graph_premium_caught_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumCaughtUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The icon is checked first, so a layout lacking both views reports
    // hourlyGraphPremiumCaughtUp_icon.
    missingId: {
      id = R.id.hourlyGraphPremiumCaughtUp_icon;
      ImageView hourlyGraphPremiumCaughtUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumCaughtUpIcon == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumCaughtUp_title;
      TextView hourlyGraphPremiumCaughtUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumCaughtUpTitle == null) {
        break missingId;
      }

      // Runs only when both lookups returned views. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutHourlyGraphPremiumCaughtUpBinding((ConstraintLayout) rootView,
          hourlyGraphPremiumCaughtUpIcon, hourlyGraphPremiumCaughtUpTitle);
    }
    // Reached only through a break. id then holds whichever of the two ids failed, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
