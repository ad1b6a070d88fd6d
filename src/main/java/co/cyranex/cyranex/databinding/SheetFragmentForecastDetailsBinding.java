/*
 * Gives callers typed, non-null references to the views of the sheet_fragment_forecast_details
 * layout, whose root is an EnhancedNestedScrollView. inflate produces the layout and passes its
 * root to bind, which resolves each field in a fixed order. Most fields come from an id lookup
 * under the root. The content scroll view field is the root itself, and the dry parameters field
 * is a nested binding built from an included subtree. The first view found missing stops bind with
 * a NullPointerException naming its id. Only a complete set reaches the private constructor, and
 * getRoot returns the scroll view the lookups ran against.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.ads.ui.AdView;
import co.cyranex.cyranex.views.EnhancedNestedScrollView;
import co.cyranex.cyranex.views.parametersHourlyForecastView.ParametersHourlyForecastView;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing the
 * concrete root type.
 */
public final class SheetFragmentForecastDetailsBinding implements ViewBinding {
  /**
   * The same object as forecastDetailsFragmentContentScrollView, because bind stores the root in
   * both.
   */
  @NonNull
  private final EnhancedNestedScrollView rootView;

  @NonNull
  public final AdView forecastDetailsFragmentBottomAd;

  @NonNull
  public final ImageView forecastDetailsFragmentClose;

  @NonNull
  public final ConstraintLayout forecastDetailsFragmentContent;

  @NonNull
  public final Guideline forecastDetailsFragmentContentLeftGuideline;

  @NonNull
  public final Guideline forecastDetailsFragmentContentRightGuideline;

  /**
   * Never found by id: bind fills it with the root view, so it needs no matching id in the layout.
   */
  @NonNull
  public final EnhancedNestedScrollView forecastDetailsFragmentContentScrollView;

  @NonNull
  public final TextView forecastDetailsFragmentDate;

  @NonNull
  public final TextView forecastDetailsFragmentDay;

  /**
   * Holds a nested binding instead of a View, so callers reach that subtree through the nested
   * binding's members rather than through fields of this class.
   */
  @NonNull
  public final LayoutDryParametersForecastDetailsBinding forecastDetailsFragmentDryParametersView;

  @NonNull
  public final ConstraintLayout forecastDetailsFragmentError;

  @NonNull
  public final ImageView forecastDetailsFragmentErrorImage;

  @NonNull
  public final TextView forecastDetailsFragmentErrorSubtitle;

  @NonNull
  public final TextView forecastDetailsFragmentErrorTitle;

  @NonNull
  public final View forecastDetailsFragmentForecastDivider;

  @NonNull
  public final ConstraintLayout forecastDetailsFragmentHeaderLayout;

  @NonNull
  public final ParametersHourlyForecastView forecastDetailsFragmentHourlyForecastView;

  @NonNull
  public final Guideline forecastDetailsFragmentLeftGuideline;

  @NonNull
  public final FrameLayout forecastDetailsFragmentLoading;

  @NonNull
  public final Guideline forecastDetailsFragmentRightGuideline;

  @NonNull
  public final TextView forecastDetailsFragmentStopWatchingDay;

  @NonNull
  public final View forecastDetailsFragmentStopWatchingDayDivider;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to the views it references.
   */
  @NonNull
  public final Group forecastDetailsFragmentStopWatchingDayGroup;

  @NonNull
  public final AdView forecastDetailsFragmentTopAd;

  /**
   * Private, so only bind calls it, after every lookup and the nested bind succeeded; no argument
   * reaches it null and the constructor checks nothing.
   */
  private SheetFragmentForecastDetailsBinding(@NonNull EnhancedNestedScrollView rootView,
      @NonNull AdView forecastDetailsFragmentBottomAd, @NonNull ImageView forecastDetailsFragmentClose,
      @NonNull ConstraintLayout forecastDetailsFragmentContent,
      @NonNull Guideline forecastDetailsFragmentContentLeftGuideline,
      @NonNull Guideline forecastDetailsFragmentContentRightGuideline,
      @NonNull EnhancedNestedScrollView forecastDetailsFragmentContentScrollView,
      @NonNull TextView forecastDetailsFragmentDate, @NonNull TextView forecastDetailsFragmentDay,
      @NonNull LayoutDryParametersForecastDetailsBinding forecastDetailsFragmentDryParametersView,
      @NonNull ConstraintLayout forecastDetailsFragmentError,
      @NonNull ImageView forecastDetailsFragmentErrorImage,
      @NonNull TextView forecastDetailsFragmentErrorSubtitle,
      @NonNull TextView forecastDetailsFragmentErrorTitle,
      @NonNull View forecastDetailsFragmentForecastDivider,
      @NonNull ConstraintLayout forecastDetailsFragmentHeaderLayout,
      @NonNull ParametersHourlyForecastView forecastDetailsFragmentHourlyForecastView,
      @NonNull Guideline forecastDetailsFragmentLeftGuideline,
      @NonNull FrameLayout forecastDetailsFragmentLoading,
      @NonNull Guideline forecastDetailsFragmentRightGuideline,
      @NonNull TextView forecastDetailsFragmentStopWatchingDay,
      @NonNull View forecastDetailsFragmentStopWatchingDayDivider,
      @NonNull Group forecastDetailsFragmentStopWatchingDayGroup,
      @NonNull AdView forecastDetailsFragmentTopAd) {
    this.rootView = rootView;
    this.forecastDetailsFragmentBottomAd = forecastDetailsFragmentBottomAd;
    this.forecastDetailsFragmentClose = forecastDetailsFragmentClose;
    this.forecastDetailsFragmentContent = forecastDetailsFragmentContent;
    this.forecastDetailsFragmentContentLeftGuideline = forecastDetailsFragmentContentLeftGuideline;
    this.forecastDetailsFragmentContentRightGuideline = forecastDetailsFragmentContentRightGuideline;
    this.forecastDetailsFragmentContentScrollView = forecastDetailsFragmentContentScrollView;
    this.forecastDetailsFragmentDate = forecastDetailsFragmentDate;
    this.forecastDetailsFragmentDay = forecastDetailsFragmentDay;
    this.forecastDetailsFragmentDryParametersView = forecastDetailsFragmentDryParametersView;
    this.forecastDetailsFragmentError = forecastDetailsFragmentError;
    this.forecastDetailsFragmentErrorImage = forecastDetailsFragmentErrorImage;
    this.forecastDetailsFragmentErrorSubtitle = forecastDetailsFragmentErrorSubtitle;
    this.forecastDetailsFragmentErrorTitle = forecastDetailsFragmentErrorTitle;
    this.forecastDetailsFragmentForecastDivider = forecastDetailsFragmentForecastDivider;
    this.forecastDetailsFragmentHeaderLayout = forecastDetailsFragmentHeaderLayout;
    this.forecastDetailsFragmentHourlyForecastView = forecastDetailsFragmentHourlyForecastView;
    this.forecastDetailsFragmentLeftGuideline = forecastDetailsFragmentLeftGuideline;
    this.forecastDetailsFragmentLoading = forecastDetailsFragmentLoading;
    this.forecastDetailsFragmentRightGuideline = forecastDetailsFragmentRightGuideline;
    this.forecastDetailsFragmentStopWatchingDay = forecastDetailsFragmentStopWatchingDay;
    this.forecastDetailsFragmentStopWatchingDayDivider = forecastDetailsFragmentStopWatchingDayDivider;
    this.forecastDetailsFragmentStopWatchingDayGroup = forecastDetailsFragmentStopWatchingDayGroup;
    this.forecastDetailsFragmentTopAd = forecastDetailsFragmentTopAd;
  }

  @Override
  @NonNull
  public EnhancedNestedScrollView getRoot() {
    // Returns the scroll view bind received; forecastDetailsFragmentContentScrollView holds the
    // same reference.
    return rootView;
  }

  @NonNull
  public static SheetFragmentForecastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentForecastDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so parent only supplies layout params and
    // inflate returns the layout root, not parent; attaching is done below.
    View root = inflater.inflate(R.layout.sheet_fragment_forecast_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an incomplete layout fails at inflate time rather than at first
    // use of a field.
    return bind(root);
  }

  @NonNull
  public static SheetFragmentForecastDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // The labeled block is a single exit: each failed lookup breaks out to the throw that follows,
    // and only the full success path returns from inside.
    missingId: {
      // Lookups stop at the first null in this order, so if both bottomAd and topAd were missing,
      // the error would name forecastDetailsFragment_bottomAd.
      id = R.id.forecastDetailsFragment_bottomAd;
      AdView forecastDetailsFragmentBottomAd = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentBottomAd == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_close;
      ImageView forecastDetailsFragmentClose = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentClose == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_content;
      ConstraintLayout forecastDetailsFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentContent == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_contentLeftGuideline;
      Guideline forecastDetailsFragmentContentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentContentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_contentRightGuideline;
      Guideline forecastDetailsFragmentContentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentContentRightGuideline == null) {
        break missingId;
      }

      // Not looked up, because the content scroll view is the root itself; if the root is some
      // other type, this cast throws ClassCastException before any later id is checked.
      EnhancedNestedScrollView forecastDetailsFragmentContentScrollView = (EnhancedNestedScrollView) rootView;

      id = R.id.forecastDetailsFragment_date;
      TextView forecastDetailsFragmentDate = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentDate == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_day;
      TextView forecastDetailsFragmentDay = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentDay == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_dryParametersView;
      // Found as a plain View because the nested binding, not this class, types the included
      // subtree.
      View forecastDetailsFragmentDryParametersView = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentDryParametersView == null) {
        break missingId;
      }
      // Resolves the included layout's own views; it runs before the later lookups, so an
      // exception from this nested bind propagates out before ids such as error or topAd are
      // checked.
      LayoutDryParametersForecastDetailsBinding binding_forecastDetailsFragmentDryParametersView = LayoutDryParametersForecastDetailsBinding.bind(forecastDetailsFragmentDryParametersView);

      id = R.id.forecastDetailsFragment_error;
      ConstraintLayout forecastDetailsFragmentError = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentError == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_errorImage;
      ImageView forecastDetailsFragmentErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentErrorImage == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_errorSubtitle;
      TextView forecastDetailsFragmentErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_errorTitle;
      TextView forecastDetailsFragmentErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentErrorTitle == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_forecastDivider;
      View forecastDetailsFragmentForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentForecastDivider == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_headerLayout;
      ConstraintLayout forecastDetailsFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_hourlyForecastView;
      ParametersHourlyForecastView forecastDetailsFragmentHourlyForecastView = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentHourlyForecastView == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_leftGuideline;
      Guideline forecastDetailsFragmentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_loading;
      FrameLayout forecastDetailsFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentLoading == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_rightGuideline;
      Guideline forecastDetailsFragmentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentRightGuideline == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_stopWatchingDay;
      TextView forecastDetailsFragmentStopWatchingDay = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentStopWatchingDay == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_stopWatchingDayDivider;
      View forecastDetailsFragmentStopWatchingDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentStopWatchingDayDivider == null) {
        break missingId;
      }

      // A Group sits in the hierarchy as a child of its ConstraintLayout, so it is found by id
      // like any other view.
      id = R.id.forecastDetailsFragment_stopWatchingDayGroup;
      Group forecastDetailsFragmentStopWatchingDayGroup = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentStopWatchingDayGroup == null) {
        break missingId;
      }

      id = R.id.forecastDetailsFragment_topAd;
      AdView forecastDetailsFragmentTopAd = ViewBindings.findChildViewById(rootView, id);
      if (forecastDetailsFragmentTopAd == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded; the root is cast again and
      // passed both as the root and as the content scroll view.
      return new SheetFragmentForecastDetailsBinding((EnhancedNestedScrollView) rootView,
          forecastDetailsFragmentBottomAd, forecastDetailsFragmentClose, forecastDetailsFragmentContent,
          forecastDetailsFragmentContentLeftGuideline, forecastDetailsFragmentContentRightGuideline,
          forecastDetailsFragmentContentScrollView, forecastDetailsFragmentDate, forecastDetailsFragmentDay,
          binding_forecastDetailsFragmentDryParametersView, forecastDetailsFragmentError,
          forecastDetailsFragmentErrorImage, forecastDetailsFragmentErrorSubtitle,
          forecastDetailsFragmentErrorTitle, forecastDetailsFragmentForecastDivider,
          forecastDetailsFragmentHeaderLayout, forecastDetailsFragmentHourlyForecastView,
          forecastDetailsFragmentLeftGuideline, forecastDetailsFragmentLoading,
          forecastDetailsFragmentRightGuideline, forecastDetailsFragmentStopWatchingDay,
          forecastDetailsFragmentStopWatchingDayDivider, forecastDetailsFragmentStopWatchingDayGroup,
          forecastDetailsFragmentTopAd);
    }
    // Converts the id of the failed lookup into its full resource name; a missing topAd gives a
    // name of the form package:id/forecastDetailsFragment_topAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
