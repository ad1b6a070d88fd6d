/*
 * Binds the marker layout, a CardView root holding one ImageView. inflate loads the resource and
 * passes the root to bind, which finds the dot by ID or throws with the missing view's resource
 * name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class MarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView markerDot;

  private MarkerLayoutBinding(@NonNull CardView rootView, @NonNull ImageView markerDot) {
    this.rootView = rootView;
    this.markerDot = markerDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so its own root is returned; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.marker_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutBinding bind(@NonNull View rootView) {
    // The block can only be left without returning through the break, and missingId is assigned
    // just before it, so the variable is definitely assigned at the throw. The label shares this
    // name, but labels and variables live in separate namespaces.
    String missingId;
    missingId: {
      ImageView markerDot = ViewBindings.findChildViewById(rootView, R.id.marker_dot);
      if (markerDot == null) {
        missingId = rootView.getResources().getResourceName(R.id.marker_dot);
        break missingId;
      }
      // Requires the layout root to be a CardView, otherwise the cast throws ClassCastException.
      return new MarkerLayoutBinding((CardView) rootView, markerDot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
