/*
 * Binds view_lightning_group_marker, holding its LinearLayout root plus an ImageView and a
 * TextView found by id. inflate builds the tree and calls bind. bind looks up the icon, then the
 * label, and either builds the binding or throws naming the first id it could not find.
 */
package co.cyranex.hypmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.hypmap.R;

public final class ViewLightningGroupMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both view fields are set once by bind and are non-null on any constructed binding, because
   * bind throws before construction if either view is missing.
   */
  @NonNull
  public final ImageView lightningMarkerIcon;

  @NonNull
  public final TextView lightningMarkerLabel;

  private ViewLightningGroupMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightningMarkerIcon, @NonNull TextView lightningMarkerLabel) {
    this.rootView = rootView;
    this.lightningMarkerIcon = lightningMarkerIcon;
    this.lightningMarkerLabel = lightningMarkerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightningGroupMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightningGroupMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attachment; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_lightning_group_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightningGroupMarkerBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that could not be found.
    int id;
    // The labeled block lets either failed lookup jump straight to the error path, while id keeps
    // the last id tried. For example, if the icon is found but the label is missing, id is left at
    // R.id.lightningMarker_label.
    missingId: {
      id = R.id.lightningMarker_icon;
      ImageView lightningMarkerIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightningMarkerIcon == null) {
        break missingId;
      }

      id = R.id.lightningMarker_label;
      TextView lightningMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (lightningMarkerLabel == null) {
        break missingId;
      }

      return new ViewLightningGroupMarkerBinding((LinearLayout) rootView, lightningMarkerIcon,
          lightningMarkerLabel);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
