/*
 * Binds the map location layout: a ConstraintLayout root holding a MaterialCardView, two image
 * views and a text view. Both inflate paths end in bind, which resolves the four ids in the order
 * card, image, loadingImage, text and throws naming the first one missing. The constructor only
 * stores what bind found, so every field is non-null once a binding exists.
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

import com.google.android.material.card.MaterialCardView;

public final class ViewMapLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView mapLocationViewCard;

  @NonNull
  public final ImageView mapLocationViewImage;

  /**
   * A second ImageView, separate from mapLocationViewImage. Both are required, so neither id can
   * be dropped from the layout without bind failing.
   */
  @NonNull
  public final ImageView mapLocationViewLoadingImage;

  @NonNull
  public final TextView mapLocationViewText;

  private ViewMapLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView mapLocationViewCard, @NonNull ImageView mapLocationViewImage,
      @NonNull ImageView mapLocationViewLoadingImage, @NonNull TextView mapLocationViewText) {
    this.rootView = rootView;
    this.mapLocationViewCard = mapLocationViewCard;
    this.mapLocationViewImage = mapLocationViewImage;
    this.mapLocationViewLoadingImage = mapLocationViewLoadingImage;
    this.mapLocationViewText = mapLocationViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here. The view is attached, if at all, by
    // the addView call that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapLocationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.mapLocationView_card;
      // Card from the Material library; the cast in this assignment throws ClassCastException if
      // the id belongs to another view class.
      MaterialCardView mapLocationViewCard = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationViewCard == null) {
        break missingId;
      }

      id = R.id.mapLocationView_image;
      ImageView mapLocationViewImage = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationViewImage == null) {
        break missingId;
      }

      id = R.id.mapLocationView_loadingImage;
      ImageView mapLocationViewLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationViewLoadingImage == null) {
        break missingId;
      }

      id = R.id.mapLocationView_text;
      TextView mapLocationViewText = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationViewText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a different root class fails here after
      // all four children were found.
      return new ViewMapLocationBinding((ConstraintLayout) rootView, mapLocationViewCard,
          mapLocationViewImage, mapLocationViewLoadingImage, mapLocationViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
