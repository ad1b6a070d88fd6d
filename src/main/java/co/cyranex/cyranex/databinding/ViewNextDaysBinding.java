/*
 * Binds the next-days section layout: a ConstraintLayout root with start and end Guidelines, a
 * title text, a RecyclerView list, and a WeatherParameterSelectorItem from the app's views
 * package. inflate builds the tree from R.layout.view_next_days and sends it through bind. bind
 * resolves the five ids in order and constructs the binding only when each is present. The
 * guidelines are held like the other views, so they too must exist in the layout.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.WeatherParameterSelectorItem;

public final class ViewNextDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other children of the ConstraintLayout and draws nothing, yet bind
   * still requires it.
   */
  @NonNull
  public final Guideline nextDaysSectionLayoutEndGuideline;

  @NonNull
  public final RecyclerView nextDaysSectionLayoutList;

  @NonNull
  public final Guideline nextDaysSectionLayoutStartGuideline;

  @NonNull
  public final TextView nextDaysSectionLayoutTitle;

  /**
   * Declared with the project's own view class. bind casts the found view to it, so the layout
   * must use that class or a subclass at this id.
   */
  @NonNull
  public final WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem;

  private ViewNextDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline nextDaysSectionLayoutEndGuideline,
      @NonNull RecyclerView nextDaysSectionLayoutList,
      @NonNull Guideline nextDaysSectionLayoutStartGuideline,
      @NonNull TextView nextDaysSectionLayoutTitle,
      @NonNull WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem) {
    this.rootView = rootView;
    this.nextDaysSectionLayoutEndGuideline = nextDaysSectionLayoutEndGuideline;
    this.nextDaysSectionLayoutList = nextDaysSectionLayoutList;
    this.nextDaysSectionLayoutStartGuideline = nextDaysSectionLayoutStartGuideline;
    this.nextDaysSectionLayoutTitle = nextDaysSectionLayoutTitle;
    this.nextDaysSectionLayoutWeatherParameterSelectorItem = nextDaysSectionLayoutWeatherParameterSelectorItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ConstraintLayout root rather than parent. The addView
    // below is the only attaching step, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_next_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNextDaysBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // The lookup order is end guideline, list, start guideline, title, selector item. This order
    // decides which id appears in the exception when several are absent.
    missingId: {
      id = R.id.nextDaysSectionLayout_endGuideline;
      Guideline nextDaysSectionLayoutEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nextDaysSectionLayoutEndGuideline == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_list;
      RecyclerView nextDaysSectionLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (nextDaysSectionLayoutList == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_startGuideline;
      Guideline nextDaysSectionLayoutStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nextDaysSectionLayoutStartGuideline == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_title;
      TextView nextDaysSectionLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextDaysSectionLayoutTitle == null) {
        break missingId;
      }

      id = R.id.nextDaysSectionLayout_weatherParameterSelectorItem;
      // A view of a different class under this id makes the cast in this assignment throw
      // ClassCastException, not the missing-view error.
      WeatherParameterSelectorItem nextDaysSectionLayoutWeatherParameterSelectorItem = ViewBindings.findChildViewById(rootView, id);
      if (nextDaysSectionLayoutWeatherParameterSelectorItem == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; a root that is not a ConstraintLayout fails at
      // this cast.
      return new ViewNextDaysBinding((ConstraintLayout) rootView, nextDaysSectionLayoutEndGuideline,
          nextDaysSectionLayoutList, nextDaysSectionLayoutStartGuideline, nextDaysSectionLayoutTitle,
          nextDaysSectionLayoutWeatherParameterSelectorItem);
    }
    // Names only the first missing view. For example,
    // co.cyranex.cyranex:id/nextDaysSectionLayout_list is reported when the list is the first
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
