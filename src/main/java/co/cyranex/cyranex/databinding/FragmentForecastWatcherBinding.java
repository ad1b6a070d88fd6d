/*
 * Gives typed access to the views of the forecast watcher layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree from R.layout.fragment_forecast_watcher
 * and hand it to bind. bind looks up nine ids in order and throws on the first missing one;
 * otherwise it passes all nine views to the private constructor. Because bind is the sole path to
 * construction, every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * Fields are final and set once, so a binding always refers to the single view tree it was built
 * from.
 */
public final class FragmentForecastWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forecastTrackerFragmentDismissButton;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View forecastTrackerFragmentDivider;

  @NonNull
  public final CardView forecastTrackerFragmentInfoHeader;

  @NonNull
  public final ImageView forecastTrackerFragmentInfoHeaderLogo;

  @NonNull
  public final TextView forecastTrackerFragmentInfoHeaderText;

  /**
   * Guidelines are ConstraintLayout helper views, but they are still required here: a layout
   * without either guideline makes bind throw.
   */
  @NonNull
  public final Guideline forecastTrackerFragmentLeftGuideline;

  @NonNull
  public final RecyclerView forecastTrackerFragmentList;

  @NonNull
  public final FrameLayout forecastTrackerFragmentLoading;

  @NonNull
  public final Guideline forecastTrackerFragmentRightGuideline;

  private FragmentForecastWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forecastTrackerFragmentDismissButton,
      @NonNull View forecastTrackerFragmentDivider,
      @NonNull CardView forecastTrackerFragmentInfoHeader,
      @NonNull ImageView forecastTrackerFragmentInfoHeaderLogo,
      @NonNull TextView forecastTrackerFragmentInfoHeaderText,
      @NonNull Guideline forecastTrackerFragmentLeftGuideline,
      @NonNull RecyclerView forecastTrackerFragmentList,
      @NonNull FrameLayout forecastTrackerFragmentLoading,
      @NonNull Guideline forecastTrackerFragmentRightGuideline) {
    this.rootView = rootView;
    this.forecastTrackerFragmentDismissButton = forecastTrackerFragmentDismissButton;
    this.forecastTrackerFragmentDivider = forecastTrackerFragmentDivider;
    this.forecastTrackerFragmentInfoHeader = forecastTrackerFragmentInfoHeader;
    this.forecastTrackerFragmentInfoHeaderLogo = forecastTrackerFragmentInfoHeaderLogo;
    this.forecastTrackerFragmentInfoHeaderText = forecastTrackerFragmentInfoHeaderText;
    this.forecastTrackerFragmentLeftGuideline = forecastTrackerFragmentLeftGuideline;
    this.forecastTrackerFragmentList = forecastTrackerFragmentList;
    this.forecastTrackerFragmentLoading = forecastTrackerFragmentLoading;
    this.forecastTrackerFragmentRightGuideline = forecastTrackerFragmentRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForecastWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller places getRoot() in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForecastWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root; attachment, when requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_forecast_watcher, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForecastWatcherBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if infoHeaderLogo
    // is absent, the remaining lookups from infoHeaderText onward never run, and the error names
    // forecastTrackerFragment_infoHeaderLogo.
    missingId: {
      id = R.id.forecastTrackerFragment_dismissButton;
      TextView forecastTrackerFragmentDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentDismissButton == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_divider;
      View forecastTrackerFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentDivider == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_infoHeader;
      CardView forecastTrackerFragmentInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentInfoHeader == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_infoHeaderLogo;
      ImageView forecastTrackerFragmentInfoHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentInfoHeaderLogo == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_infoHeaderText;
      TextView forecastTrackerFragmentInfoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentInfoHeaderText == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_leftGuideline;
      Guideline forecastTrackerFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_list;
      RecyclerView forecastTrackerFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentList == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_loading;
      FrameLayout forecastTrackerFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentLoading == null) {
        break missingId;
      }

      id = R.id.forecastTrackerFragment_rightGuideline;
      Guideline forecastTrackerFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastTrackerFragmentRightGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here
      // after all children were found.
      return new FragmentForecastWatcherBinding((ConstraintLayout) rootView,
          forecastTrackerFragmentDismissButton, forecastTrackerFragmentDivider,
          forecastTrackerFragmentInfoHeader, forecastTrackerFragmentInfoHeaderLogo,
          forecastTrackerFragmentInfoHeaderText, forecastTrackerFragmentLeftGuideline,
          forecastTrackerFragmentList, forecastTrackerFragmentLoading,
          forecastTrackerFragmentRightGuideline);
    }
    // Converts the failing integer id to its package:type/entry resource name, so the message
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
