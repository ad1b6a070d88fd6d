/*
 * Binds the pollen progress bar layout to typed fields. Both inflate overloads load the layout
 * without attaching it, optionally add it to the parent by hand, then pass the root to bind. bind
 * looks up the guideline and pattern image by ID and wraps them with the card root, or throws
 * naming the first child it cannot find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ViewPollenProgressBarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline pollenProgressBarViewGuidline;

  @NonNull
  public final ImageView pollenProgressBarViewPattern;

  private ViewPollenProgressBarBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline pollenProgressBarViewGuidline,
      @NonNull ImageView pollenProgressBarViewPattern) {
    this.rootView = rootView;
    this.pollenProgressBarViewGuidline = pollenProgressBarViewGuidline;
    this.pollenProgressBarViewPattern = pollenProgressBarViewPattern;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollenProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollenProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_pollen_progress_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollenProgressBarBinding bind(@NonNull View rootView) {
    // Tracks the ID of the first required child view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched, so the
    // code after the block reports that view.
    missingId: {
      id = R.id.pollenProgressBarView_guidline;
      Guideline pollenProgressBarViewGuidline = ViewBindings.findChildViewById(rootView, id);
      if (pollenProgressBarViewGuidline == null) {
        break missingId;
      }

      id = R.id.pollenProgressBarView_pattern;
      ImageView pollenProgressBarViewPattern = ViewBindings.findChildViewById(rootView, id);
      if (pollenProgressBarViewPattern == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView, otherwise it throws
      // ClassCastException.
      return new ViewPollenProgressBarBinding((MaterialCardView) rootView,
          pollenProgressBarViewGuidline, pollenProgressBarViewPattern);
    }
    // Converts the integer ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
