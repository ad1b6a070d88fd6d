/*
 * Binds the rating prompt layout's image, title, subtitle and yes/no buttons to typed fields.
 * inflate builds the tree from the layout resource and passes its root to bind. bind resolves the
 * five children in a fixed order and fails fast on the first missing one, and the root must be a
 * ConstraintLayout. The fields are public and final, so they can be read directly once the binding
 * exists.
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

public final class LayoutRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rateLayoutImage;

  @NonNull
  public final MaterialButton rateLayoutNoButton;

  @NonNull
  public final TextView rateLayoutSubTitle;

  @NonNull
  public final TextView rateLayoutTitle;

  @NonNull
  public final MaterialButton rateLayoutYesButton;

  private LayoutRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateLayoutImage,
      @NonNull MaterialButton rateLayoutNoButton, @NonNull TextView rateLayoutSubTitle,
      @NonNull TextView rateLayoutTitle, @NonNull MaterialButton rateLayoutYesButton) {
    this.rootView = rootView;
    this.rateLayoutImage = rateLayoutImage;
    this.rateLayoutNoButton = rateLayoutNoButton;
    this.rateLayoutSubTitle = rateLayoutSubTitle;
    this.rateLayoutTitle = rateLayoutTitle;
    this.rateLayoutYesButton = rateLayoutYesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root still has to be added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true, parent must not be null, and
    // addView places the root as the last child of parent.
    View root = inflater.inflate(R.layout.layout_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // Breaking out skips the return and reaches the throw, with id left at the lookup that came
    // back null. For example, if only the subtitle is absent, the image and the no button pass and
    // the message names rateLayout_subTitle.
    missingId: {
      id = R.id.rateLayout_image;
      ImageView rateLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (rateLayoutImage == null) {
        break missingId;
      }

      id = R.id.rateLayout_noButton;
      MaterialButton rateLayoutNoButton = ViewBindings.findChildViewById(rootView, id);
      if (rateLayoutNoButton == null) {
        break missingId;
      }

      id = R.id.rateLayout_subTitle;
      TextView rateLayoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.rateLayout_title;
      TextView rateLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateLayoutTitle == null) {
        break missingId;
      }

      id = R.id.rateLayout_yesButton;
      MaterialButton rateLayoutYesButton = ViewBindings.findChildViewById(rootView, id);
      if (rateLayoutYesButton == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a root of the wrong type shows
      // up as ClassCastException rather than as the missing-view error.
      return new LayoutRateBinding((ConstraintLayout) rootView, rateLayoutImage, rateLayoutNoButton,
          rateLayoutSubTitle, rateLayoutTitle, rateLayoutYesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
