/*
 * Wraps the view_product_button layout and exposes its five child views as typed fields: a
 * MaterialButton, a chevron image, a highlight Button and two price texts. Both inflate methods
 * end in bind. bind resolves each child by id in a fixed order and builds the binding only if all
 * five exist, otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the ConstraintLayout root to place in the UI.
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

import com.google.android.material.button.MaterialButton;

public final class ViewProductButtonBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton productButtonViewButton;

  @NonNull
  public final ImageView productButtonViewChevron;

  /**
   * Typed as Button, so a MaterialButton or any other Button subclass under this id also satisfies
   * the lookup, while a non-Button view throws ClassCastException in bind.
   */
  @NonNull
  public final Button productButtonViewHighlight;

  @NonNull
  public final TextView productButtonViewOriginalPrice;

  @NonNull
  public final TextView productButtonViewPrice;

  /**
   * Private, so instances exist only after bind has found every child. The two price TextViews
   * share a type, so their argument order must match the parameter order or the original and
   * current prices would be swapped without a compile error.
   */
  private ViewProductButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton productButtonViewButton,
      @NonNull ImageView productButtonViewChevron, @NonNull Button productButtonViewHighlight,
      @NonNull TextView productButtonViewOriginalPrice, @NonNull TextView productButtonViewPrice) {
    this.rootView = rootView;
    this.productButtonViewButton = productButtonViewButton;
    this.productButtonViewChevron = productButtonViewChevron;
    this.productButtonViewHighlight = productButtonViewHighlight;
    this.productButtonViewOriginalPrice = productButtonViewOriginalPrice;
    this.productButtonViewPrice = productButtonViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only, since false keeps it detached;
    // the addView below attaches the root when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_product_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.productButtonView_button;
      // Null means no view with this id was found under rootView. A view that is not a
      // MaterialButton throws ClassCastException here rather than being reported as missing.
      MaterialButton productButtonViewButton = ViewBindings.findChildViewById(rootView, id);
      if (productButtonViewButton == null) {
        break missingId;
      }

      id = R.id.productButtonView_chevron;
      ImageView productButtonViewChevron = ViewBindings.findChildViewById(rootView, id);
      if (productButtonViewChevron == null) {
        break missingId;
      }

      id = R.id.productButtonView_highlight;
      Button productButtonViewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (productButtonViewHighlight == null) {
        break missingId;
      }

      id = R.id.productButtonView_originalPrice;
      TextView productButtonViewOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productButtonViewOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productButtonView_price;
      TextView productButtonViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (productButtonViewPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewProductButtonBinding((ConstraintLayout) rootView, productButtonViewButton,
          productButtonViewChevron, productButtonViewHighlight, productButtonViewOriginalPrice,
          productButtonViewPrice);
    }
    // id still holds the first failed lookup's id. For example, if the button and chevron are
    // found but the highlight is not, the message names productButtonView_highlight, and the two
    // price lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
