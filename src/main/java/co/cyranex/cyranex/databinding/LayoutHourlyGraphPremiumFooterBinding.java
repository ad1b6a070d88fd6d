/*
 * Maps the premium footer layout, an icon, title, description and a MaterialButton inside a
 * ConstraintLayout, onto final typed fields. Instances are created only through inflate or bind.
 * bind looks up description, getPremium, icon and title in that order. It either returns a binding
 * with all four set or throws with the resource name of the first missing id.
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

import com.google.android.material.button.MaterialButton;

public final class LayoutHourlyGraphPremiumFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hourlyGraphPremiumFooterDescription;

  /**
   * A MaterialButton. The binding wires no listener, so the caller attaches any click behaviour to
   * this field.
   */
  @NonNull
  public final MaterialButton hourlyGraphPremiumFooterGetPremium;

  @NonNull
  public final ImageView hourlyGraphPremiumFooterIcon;

  @NonNull
  public final TextView hourlyGraphPremiumFooterTitle;

  private LayoutHourlyGraphPremiumFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hourlyGraphPremiumFooterDescription,
      @NonNull MaterialButton hourlyGraphPremiumFooterGetPremium,
      @NonNull ImageView hourlyGraphPremiumFooterIcon,
      @NonNull TextView hourlyGraphPremiumFooterTitle) {
    this.rootView = rootView;
    this.hourlyGraphPremiumFooterDescription = hourlyGraphPremiumFooterDescription;
    this.hourlyGraphPremiumFooterGetPremium = hourlyGraphPremiumFooterGetPremium;
    this.hourlyGraphPremiumFooterIcon = hourlyGraphPremiumFooterIcon;
    this.hourlyGraphPremiumFooterTitle = hourlyGraphPremiumFooterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyGraphPremiumFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The footer is not attached during inflation, so the returned view is its root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_hourly_graph_premium_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHourlyGraphPremiumFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Stops at the first lookup that returns null. For example, if only the title is absent, the
    // first three views are found, id ends as hourlyGraphPremiumFooter_title, and the throw names
    // it.
    missingId: {
      id = R.id.hourlyGraphPremiumFooter_description;
      TextView hourlyGraphPremiumFooterDescription = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumFooterDescription == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumFooter_getPremium;
      MaterialButton hourlyGraphPremiumFooterGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumFooterGetPremium == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumFooter_icon;
      ImageView hourlyGraphPremiumFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumFooterIcon == null) {
        break missingId;
      }

      id = R.id.hourlyGraphPremiumFooter_title;
      TextView hourlyGraphPremiumFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourlyGraphPremiumFooterTitle == null) {
        break missingId;
      }

      // The root cast comes after all four checks. A root that is not a ConstraintLayout therefore
      // gives a ClassCastException rather than the missing-view message.
      return new LayoutHourlyGraphPremiumFooterBinding((ConstraintLayout) rootView,
          hourlyGraphPremiumFooterDescription, hourlyGraphPremiumFooterGetPremium,
          hourlyGraphPremiumFooterIcon, hourlyGraphPremiumFooterTitle);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
