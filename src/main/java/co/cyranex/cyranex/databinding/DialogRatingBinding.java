/*
 * Binds the dialog_rating layout, whose root is a LinearLayout, to two nested binding objects
 * instead of plain views, one for the feedback section and one for the rate section. bind finds
 * each section's container view and hands it to that section's own bind, so callers reach the
 * inner views through these two fields.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a whole binding, not a view; it is built from the container found under
   * ratingDialog_feedbackLayout.
   */
  @NonNull
  public final LayoutFeedbackBinding ratingDialogFeedbackLayout;

  @NonNull
  public final LayoutRateBinding ratingDialogRateLayout;

  private DialogRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFeedbackBinding ratingDialogFeedbackLayout,
      @NonNull LayoutRateBinding ratingDialogRateLayout) {
    this.rootView = rootView;
    this.ratingDialogFeedbackLayout = ratingDialogFeedbackLayout;
    this.ratingDialogRateLayout = ratingDialogRateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below and only when asked; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out and is reported by id below.
    int id;
    missingView: {
      id = R.id.ratingDialog_feedbackLayout;
      View ratingDialogFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogFeedbackLayout == null) {
        break missingView;
      }
      // The null check above runs first so the nested bind never receives null, and this binding
      // is built before the rate section is searched; if ratingDialog_rateLayout is then missing,
      // this object is dropped and the error names the rate id.
      LayoutFeedbackBinding binding_ratingDialogFeedbackLayout = LayoutFeedbackBinding.bind(ratingDialogFeedbackLayout);

      id = R.id.ratingDialog_rateLayout;
      View ratingDialogRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogRateLayout == null) {
        break missingView;
      }
      LayoutRateBinding binding_ratingDialogRateLayout = LayoutRateBinding.bind(ratingDialogRateLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogRatingBinding((LinearLayout) rootView, binding_ratingDialogFeedbackLayout,
          binding_ratingDialogRateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
