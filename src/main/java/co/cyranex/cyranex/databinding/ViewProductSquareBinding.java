/*
 * Wraps the view_product_square layout and exposes its six child views as typed fields: a
 * MaterialCardView, a checkmark image, a highlight Button and three texts for name, original price
 * and price. Both inflate methods pass their root into bind. bind finds each child by id in a
 * fixed order and returns a complete binding, or throws a NullPointerException naming the first id
 * it could not find. getRoot gives back the ConstraintLayout root for the caller to place.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ViewProductSquareBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as the ConstraintLayout that bind cast the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialCardView, so the view under this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView productSquareViewCard;

  @NonNull
  public final ImageView productSquareViewCheckmark;

  @NonNull
  public final Button productSquareViewHighlight;

  @NonNull
  public final TextView productSquareViewName;

  @NonNull
  public final TextView productSquareViewOriginalPrice;

  @NonNull
  public final TextView productSquareViewPrice;

  /**
   * Private, so bind is the sole creator. Name, original price and price are all TextView, so
   * swapping any two of them in the call from bind would compile and bind the wrong text. Keep the
   * parameter, assignment and argument orders aligned.
   */
  private ViewProductSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView productSquareViewCard,
      @NonNull ImageView productSquareViewCheckmark, @NonNull Button productSquareViewHighlight,
      @NonNull TextView productSquareViewName, @NonNull TextView productSquareViewOriginalPrice,
      @NonNull TextView productSquareViewPrice) {
    this.rootView = rootView;
    this.productSquareViewCard = productSquareViewCard;
    this.productSquareViewCheckmark = productSquareViewCheckmark;
    this.productSquareViewHighlight = productSquareViewHighlight;
    this.productSquareViewName = productSquareViewName;
    this.productSquareViewOriginalPrice = productSquareViewOriginalPrice;
    this.productSquareViewPrice = productSquareViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params from it without attaching; the addView
    // below performs the attach and fails if parent is null.
    View root = inflater.inflate(R.layout.view_product_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductSquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.productSquareView_card;
      // findChildViewById returns null when this id is not found under rootView. A view of the
      // wrong class throws ClassCastException on assignment instead.
      MaterialCardView productSquareViewCard = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewCard == null) {
        break missingId;
      }

      id = R.id.productSquareView_checkmark;
      ImageView productSquareViewCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewCheckmark == null) {
        break missingId;
      }

      id = R.id.productSquareView_highlight;
      // Declared as Button, so any Button subclass under this id is accepted as well.
      Button productSquareViewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewHighlight == null) {
        break missingId;
      }

      id = R.id.productSquareView_name;
      TextView productSquareViewName = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewName == null) {
        break missingId;
      }

      id = R.id.productSquareView_originalPrice;
      TextView productSquareViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productSquareView_price;
      TextView productSquareViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (productSquareViewPrice == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ViewProductSquareBinding((ConstraintLayout) rootView, productSquareViewCard,
          productSquareViewCheckmark, productSquareViewHighlight, productSquareViewName,
          productSquareViewOriginalPrice, productSquareViewPrice);
    }
    // The break leaves id at the first failed lookup. For example, if card, checkmark, highlight
    // and name are found but productSquareView_originalPrice is not, the message names that id and
    // the price lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
