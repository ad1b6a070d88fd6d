/*
 * Binds the predefined-place card layout: a root CardView, a logo ImageView, and an info header
 * made of a FrameLayout and a TextView. inflate builds the tree and hands it to bind, which treats
 * the root itself as the info header card and searches only for the three remaining children. Any
 * missing child makes bind throw with that child's resource name, so no binding is returned for a
 * tree that lacks one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class LayoutSetPredefinedPlaceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here. Changes made through either
   * field affect one card.
   */
  @NonNull
  public final CardView setPredefinedPlaceLayoutInfoHeader;

  @NonNull
  public final FrameLayout setPredefinedPlaceLayoutInfoHeaderLogo;

  @NonNull
  public final TextView setPredefinedPlaceLayoutInfoHeaderText;

  @NonNull
  public final ImageView setPredefinedPlaceLayoutLogo;

  private LayoutSetPredefinedPlaceBinding(@NonNull CardView rootView,
      @NonNull CardView setPredefinedPlaceLayoutInfoHeader,
      @NonNull FrameLayout setPredefinedPlaceLayoutInfoHeaderLogo,
      @NonNull TextView setPredefinedPlaceLayoutInfoHeaderText,
      @NonNull ImageView setPredefinedPlaceLayoutLogo) {
    this.rootView = rootView;
    this.setPredefinedPlaceLayoutInfoHeader = setPredefinedPlaceLayoutInfoHeader;
    this.setPredefinedPlaceLayoutInfoHeaderLogo = setPredefinedPlaceLayoutInfoHeaderLogo;
    this.setPredefinedPlaceLayoutInfoHeaderText = setPredefinedPlaceLayoutInfoHeaderText;
    this.setPredefinedPlaceLayoutLogo = setPredefinedPlaceLayoutLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPredefinedPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPredefinedPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps parent-based layout
    // params, and bind runs on the same root either way. parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.layout_set_predefined_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPredefinedPlaceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      // No lookup is made for the info header: the root is cast directly, which throws
      // ClassCastException before any child check if the root is not a CardView.
      CardView setPredefinedPlaceLayoutInfoHeader = (CardView) rootView;

      // Children are checked in this order: header logo, header text, then logo. The first null
      // one leaves id set for the message.
      id = R.id.setPredefinedPlaceLayout_infoHeaderLogo;
      FrameLayout setPredefinedPlaceLayoutInfoHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (setPredefinedPlaceLayoutInfoHeaderLogo == null) {
        break missingId;
      }

      id = R.id.setPredefinedPlaceLayout_infoHeaderText;
      TextView setPredefinedPlaceLayoutInfoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (setPredefinedPlaceLayoutInfoHeaderText == null) {
        break missingId;
      }

      id = R.id.setPredefinedPlaceLayout_logo;
      ImageView setPredefinedPlaceLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (setPredefinedPlaceLayoutLogo == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both of the first two
      // constructor arguments are the same instance.
      return new LayoutSetPredefinedPlaceBinding((CardView) rootView, setPredefinedPlaceLayoutInfoHeader,
          setPredefinedPlaceLayoutInfoHeaderLogo, setPredefinedPlaceLayoutInfoHeaderText,
          setPredefinedPlaceLayoutLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
