/*
 * Binds the next-days section layout: a title with a divider, a RecyclerView list, a parameter
 * selector with an arrow image, a toggle image and two guidelines. Callers either inflate the
 * layout through inflate, which delegates to bind, or pass an existing root to bind directly. bind
 * finds each of the eight views by id in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. Otherwise it builds the binding, whose fields then stay
 * fixed to those views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.WeatherParameterSelectorItem;

public final class LayoutNextDaysSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextDaysSectionLayoutEditTrackModeToggle;

  /**
   * A ConstraintLayout Guideline draws nothing; it is a position that other views in the layout
   * are constrained to.
   */
  @NonNull
  public final Guideline nextDaysSectionLayoutLeftGuideline;

  @NonNull
  public final RecyclerView nextDaysSectionLayoutList;

  @NonNull
  public final Guideline nextDaysSectionLayoutRightGuideline;

  @NonNull
  public final TextView nextDaysSectionLayoutTitle;

  @NonNull
  public final View nextDaysSectionLayoutTitleDivider;

  /**
   * Typed as the app's own WeatherParameterSelectorItem, so the view with this id must be that
   * class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem;

  @NonNull
  public final ImageView nextDaysSectionLayoutWeatherParameterSelectorItemArrow;

  /**
   * Private: instances come only from bind, after every argument has been checked non-null.
   */
  private LayoutNextDaysSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextDaysSectionLayoutEditTrackModeToggle,
      @NonNull Guideline nextDaysSectionLayoutLeftGuideline,
      @NonNull RecyclerView nextDaysSectionLayoutList,
      @NonNull Guideline nextDaysSectionLayoutRightGuideline,
      @NonNull TextView nextDaysSectionLayoutTitle, @NonNull View nextDaysSectionLayoutTitleDivider,
      @NonNull WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem,
      @NonNull ImageView nextDaysSectionLayoutWeatherParameterSelectorItemArrow) {
    this.rootView = rootView;
    this.nextDaysSectionLayoutEditTrackModeToggle = nextDaysSectionLayoutEditTrackModeToggle;
    this.nextDaysSectionLayoutLeftGuideline = nextDaysSectionLayoutLeftGuideline;
    this.nextDaysSectionLayoutList = nextDaysSectionLayoutList;
    this.nextDaysSectionLayoutRightGuideline = nextDaysSectionLayoutRightGuideline;
    this.nextDaysSectionLayoutTitle = nextDaysSectionLayoutTitle;
    this.nextDaysSectionLayoutTitleDivider = nextDaysSectionLayoutTitleDivider;
    this.nextDaysSectionLayoutWeatherParameterSelectorItem = nextDaysSectionLayoutWeatherParameterSelectorItem;
    this.nextDaysSectionLayoutWeatherParameterSelectorItemArrow = nextDaysSectionLayoutWeatherParameterSelectorItemArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNextDaysSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNextDaysSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only reads layout params from parent; adding to
    // parent is done below by hand.
    View root = inflater.inflate(R.layout.layout_next_days_section, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNextDaysSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is written before each lookup, so on break it still holds the id that failed. For
    // example, if the toggle, left guideline and list exist but the right guideline does not, the
    // break comes at the fourth check and the message names nextDaysSectionLayout_rightGuideline.
    missingId: {
      id = R.id.nextDaysSectionLayout_editTrackModeToggle;
      ImageView nextDaysSectionLayoutEditTrackModeToggle = rootView.findViewById(id);
      if (nextDaysSectionLayoutEditTrackModeToggle == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_leftGuideline;
      Guideline nextDaysSectionLayoutLeftGuideline = rootView.findViewById(id);
      if (nextDaysSectionLayoutLeftGuideline == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_list;
      RecyclerView nextDaysSectionLayoutList = rootView.findViewById(id);
      if (nextDaysSectionLayoutList == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_rightGuideline;
      Guideline nextDaysSectionLayoutRightGuideline = rootView.findViewById(id);
      if (nextDaysSectionLayoutRightGuideline == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_title;
      TextView nextDaysSectionLayoutTitle = rootView.findViewById(id);
      if (nextDaysSectionLayoutTitle == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_titleDivider;
      View nextDaysSectionLayoutTitleDivider = rootView.findViewById(id);
      if (nextDaysSectionLayoutTitleDivider == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_weatherParameterSelectorItem;
      WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem = rootView.findViewById(id);
      if (nextDaysSectionLayoutWeatherParameterSelectorItem == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_weatherParameterSelectorItemArrow;
      ImageView nextDaysSectionLayoutWeatherParameterSelectorItemArrow = rootView.findViewById(id);
      if (nextDaysSectionLayoutWeatherParameterSelectorItemArrow == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException
      // even after all lookups succeed.
      return new LayoutNextDaysSectionBinding((ConstraintLayout) rootView,
          nextDaysSectionLayoutEditTrackModeToggle, nextDaysSectionLayoutLeftGuideline,
          nextDaysSectionLayoutList, nextDaysSectionLayoutRightGuideline,
          nextDaysSectionLayoutTitle, nextDaysSectionLayoutTitleDivider,
          nextDaysSectionLayoutWeatherParameterSelectorItem,
          nextDaysSectionLayoutWeatherParameterSelectorItemArrow);
    }
    // getResourceName turns the numeric id into its package:id/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
