/*
 * Binds the views of the sheet_fragment_calendar_event_details layout, twenty-six required
 * children under a ConstraintLayout root, to typed public fields. Either inflate overload builds
 * the tree and passes its root to bind. bind looks up each child by id in a fixed order and stops
 * at the first absent id with a NullPointerException naming it; otherwise it hands every reference
 * to the private constructor. The content, loading and error containers are bound together from
 * one tree. Nothing here sets text, visibility, adapters or listeners, so all of that is left to
 * the holder of the binding.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.EnhancedNestedScrollView;
import co.cyranex.cyranex.views.PrecipitationProbabilityView;
import co.cyranex.cyranex.views.hourlyForecastView.HourlyForecastRecyclerView;

/**
 * The constructor is private, so bind is the only way to get an instance. Every field of an
 * instance is non-null because bind gives up before construction when any lookup fails.
 */
public final class SheetFragmentCalendarEventDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the View given to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so a view under calendarEventDetailsSheet_close that is not an ImageView
   * makes bind throw ClassCastException rather than a missing-view error. bind sets no click
   * listener on it.
   */
  @NonNull
  public final ImageView calendarEventDetailsSheetClose;

  @NonNull
  public final ConstraintLayout calendarEventDetailsSheetContent;

  /**
   * Guideline is a ConstraintLayout helper view with setters such as setGuidelineBegin and
   * setGuidelinePercent, so holding it lets callers move the guide at run time. bind leaves it
   * where the layout put it.
   */
  @NonNull
  public final Guideline calendarEventDetailsSheetContentLeftGuideline;

  /**
   * Same as the left guideline: bound only as a reference, with its position taken from the layout
   * until a caller changes it.
   */
  @NonNull
  public final Guideline calendarEventDetailsSheetContentRightGuideline;

  /**
   * Declared with the app's EnhancedNestedScrollView class, so the layout must use that class or a
   * subclass under this id for the cast in bind to succeed.
   */
  @NonNull
  public final EnhancedNestedScrollView calendarEventDetailsSheetContentScrollView;

  @NonNull
  public final ConstraintLayout calendarEventDetailsSheetDailySummaryContainer;

  /**
   * The high and low fields are both plain TextViews and sit side by side in the constructor.
   * Swapping their arguments would still compile but would give each view the other's name.
   */
  @NonNull
  public final TextView calendarEventDetailsSheetDailySummaryMeasurementHigh;

  @NonNull
  public final TextView calendarEventDetailsSheetDailySummaryMeasurementLow;

  /**
   * Like the scroll view, this field requires PrecipitationProbabilityView or a subclass under its
   * id.
   */
  @NonNull
  public final PrecipitationProbabilityView calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView;

  @NonNull
  public final TextView calendarEventDetailsSheetDailySummaryWeatherCode;

  @NonNull
  public final ImageView calendarEventDetailsSheetDailySummaryWeatherImage;

  @NonNull
  public final TextView calendarEventDetailsSheetDate;

  @NonNull
  public final LinearLayout calendarEventDetailsSheetDateAndDayHoursContainer;

  @NonNull
  public final TextView calendarEventDetailsSheetDayAndHours;

  /**
   * The error, loading and content containers are separate fields bound in one pass. bind shows or
   * hides none of them, so their visibility stays as inflated until a caller changes it.
   */
  @NonNull
  public final ConstraintLayout calendarEventDetailsSheetError;

  @NonNull
  public final ImageView calendarEventDetailsSheetErrorImage;

  @NonNull
  public final TextView calendarEventDetailsSheetErrorSubtitle;

  @NonNull
  public final TextView calendarEventDetailsSheetErrorTitle;

  /**
   * bind writes no text into the address or summary views. Whatever they show comes from the
   * layout or from the caller.
   */
  @NonNull
  public final TextView calendarEventDetailsSheetEventAddress;

  @NonNull
  public final TextView calendarEventDetailsSheetEventSummary;

  /**
   * Typed as plain View, so any view class under this id passes the assignment and only its
   * presence is checked.
   */
  @NonNull
  public final View calendarEventDetailsSheetForecastDivider;

  @NonNull
  public final ConstraintLayout calendarEventDetailsSheetHeaderContainer;

  /**
   * Bound as HourlyForecastRecyclerView. bind itself attaches no adapter or layout manager.
   */
  @NonNull
  public final HourlyForecastRecyclerView calendarEventDetailsSheetHourlyForecastRecyclerView;

  @NonNull
  public final FrameLayout calendarEventDetailsSheetLoading;

  /**
   * No click listener is registered on this text, so any action it triggers must be wired by the
   * caller.
   */
  @NonNull
  public final TextView calendarEventDetailsSheetStopWatchingDay;

  @NonNull
  public final View calendarEventDetailsSheetStopWatchingDayDivider;

  /**
   * Arguments are positional and many share a type, so their order here, in the call inside bind
   * and in the assignments below must agree. A mix-up between two TextViews or two Views compiles
   * without complaint.
   */
  private SheetFragmentCalendarEventDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarEventDetailsSheetClose,
      @NonNull ConstraintLayout calendarEventDetailsSheetContent,
      @NonNull Guideline calendarEventDetailsSheetContentLeftGuideline,
      @NonNull Guideline calendarEventDetailsSheetContentRightGuideline,
      @NonNull EnhancedNestedScrollView calendarEventDetailsSheetContentScrollView,
      @NonNull ConstraintLayout calendarEventDetailsSheetDailySummaryContainer,
      @NonNull TextView calendarEventDetailsSheetDailySummaryMeasurementHigh,
      @NonNull TextView calendarEventDetailsSheetDailySummaryMeasurementLow,
      @NonNull PrecipitationProbabilityView calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView,
      @NonNull TextView calendarEventDetailsSheetDailySummaryWeatherCode,
      @NonNull ImageView calendarEventDetailsSheetDailySummaryWeatherImage,
      @NonNull TextView calendarEventDetailsSheetDate,
      @NonNull LinearLayout calendarEventDetailsSheetDateAndDayHoursContainer,
      @NonNull TextView calendarEventDetailsSheetDayAndHours,
      @NonNull ConstraintLayout calendarEventDetailsSheetError,
      @NonNull ImageView calendarEventDetailsSheetErrorImage,
      @NonNull TextView calendarEventDetailsSheetErrorSubtitle,
      @NonNull TextView calendarEventDetailsSheetErrorTitle,
      @NonNull TextView calendarEventDetailsSheetEventAddress,
      @NonNull TextView calendarEventDetailsSheetEventSummary,
      @NonNull View calendarEventDetailsSheetForecastDivider,
      @NonNull ConstraintLayout calendarEventDetailsSheetHeaderContainer,
      @NonNull HourlyForecastRecyclerView calendarEventDetailsSheetHourlyForecastRecyclerView,
      @NonNull FrameLayout calendarEventDetailsSheetLoading,
      @NonNull TextView calendarEventDetailsSheetStopWatchingDay,
      @NonNull View calendarEventDetailsSheetStopWatchingDayDivider) {
    // Every field is final, so this is the only place each reference is set, and none can be
    // replaced later.
    this.rootView = rootView;
    this.calendarEventDetailsSheetClose = calendarEventDetailsSheetClose;
    this.calendarEventDetailsSheetContent = calendarEventDetailsSheetContent;
    this.calendarEventDetailsSheetContentLeftGuideline = calendarEventDetailsSheetContentLeftGuideline;
    this.calendarEventDetailsSheetContentRightGuideline = calendarEventDetailsSheetContentRightGuideline;
    this.calendarEventDetailsSheetContentScrollView = calendarEventDetailsSheetContentScrollView;
    this.calendarEventDetailsSheetDailySummaryContainer = calendarEventDetailsSheetDailySummaryContainer;
    this.calendarEventDetailsSheetDailySummaryMeasurementHigh = calendarEventDetailsSheetDailySummaryMeasurementHigh;
    this.calendarEventDetailsSheetDailySummaryMeasurementLow = calendarEventDetailsSheetDailySummaryMeasurementLow;
    this.calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView = calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView;
    this.calendarEventDetailsSheetDailySummaryWeatherCode = calendarEventDetailsSheetDailySummaryWeatherCode;
    this.calendarEventDetailsSheetDailySummaryWeatherImage = calendarEventDetailsSheetDailySummaryWeatherImage;
    this.calendarEventDetailsSheetDate = calendarEventDetailsSheetDate;
    this.calendarEventDetailsSheetDateAndDayHoursContainer = calendarEventDetailsSheetDateAndDayHoursContainer;
    this.calendarEventDetailsSheetDayAndHours = calendarEventDetailsSheetDayAndHours;
    this.calendarEventDetailsSheetError = calendarEventDetailsSheetError;
    this.calendarEventDetailsSheetErrorImage = calendarEventDetailsSheetErrorImage;
    this.calendarEventDetailsSheetErrorSubtitle = calendarEventDetailsSheetErrorSubtitle;
    this.calendarEventDetailsSheetErrorTitle = calendarEventDetailsSheetErrorTitle;
    this.calendarEventDetailsSheetEventAddress = calendarEventDetailsSheetEventAddress;
    this.calendarEventDetailsSheetEventSummary = calendarEventDetailsSheetEventSummary;
    this.calendarEventDetailsSheetForecastDivider = calendarEventDetailsSheetForecastDivider;
    this.calendarEventDetailsSheetHeaderContainer = calendarEventDetailsSheetHeaderContainer;
    this.calendarEventDetailsSheetHourlyForecastRecyclerView = calendarEventDetailsSheetHourlyForecastRecyclerView;
    this.calendarEventDetailsSheetLoading = calendarEventDetailsSheetLoading;
    this.calendarEventDetailsSheetStopWatchingDay = calendarEventDetailsSheetStopWatchingDay;
    this.calendarEventDetailsSheetStopWatchingDayDivider = calendarEventDetailsSheetStopWatchingDayDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached. The
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentCalendarEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would then return the parent
    // instead of the layout root that bind needs. The parent is still passed so the inflater can
    // build LayoutParams for the root.
    View root = inflater.inflate(R.layout.sheet_fragment_calendar_event_details, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentCalendarEventDetailsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups follow the alphabetical order of the id names, close first and
    // stopWatchingDayDivider last, so only the earliest absent child is reported. With both
    // errorTitle and loading absent, the message names errorTitle.
    missingId: {
      id = R.id.calendarEventDetailsSheet_close;
      // findChildViewById looks among the descendants of rootView and returns null when the id is
      // not found, which is the case each following check tests.
      ImageView calendarEventDetailsSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetClose == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_content;
      ConstraintLayout calendarEventDetailsSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetContent == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_contentLeftGuideline;
      // The result is cast to Guideline on assignment, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      Guideline calendarEventDetailsSheetContentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetContentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_contentRightGuideline;
      Guideline calendarEventDetailsSheetContentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetContentRightGuideline == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_contentScrollView;
      // The same cast rule applies with the app's scroll view class. The null check below catches
      // only absence, not a wrong type.
      EnhancedNestedScrollView calendarEventDetailsSheetContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetContentScrollView == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryContainer;
      ConstraintLayout calendarEventDetailsSheetDailySummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryContainer == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryMeasurementHigh;
      TextView calendarEventDetailsSheetDailySummaryMeasurementHigh = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryMeasurementHigh == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryMeasurementLow;
      TextView calendarEventDetailsSheetDailySummaryMeasurementLow = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryMeasurementLow == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryPrecipitationProbabilityView;
      PrecipitationProbabilityView calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryWeatherCode;
      TextView calendarEventDetailsSheetDailySummaryWeatherCode = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryWeatherCode == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dailySummaryWeatherImage;
      ImageView calendarEventDetailsSheetDailySummaryWeatherImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDailySummaryWeatherImage == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_date;
      TextView calendarEventDetailsSheetDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDate == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dateAndDayHoursContainer;
      LinearLayout calendarEventDetailsSheetDateAndDayHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDateAndDayHoursContainer == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_dayAndHours;
      TextView calendarEventDetailsSheetDayAndHours = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetDayAndHours == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_error;
      // The error container is required like every other child. A layout that drops it makes bind
      // throw even if no error is ever shown.
      ConstraintLayout calendarEventDetailsSheetError = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetError == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_errorImage;
      ImageView calendarEventDetailsSheetErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetErrorImage == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_errorSubtitle;
      TextView calendarEventDetailsSheetErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_errorTitle;
      TextView calendarEventDetailsSheetErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetErrorTitle == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_eventAddress;
      TextView calendarEventDetailsSheetEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetEventAddress == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_eventSummary;
      TextView calendarEventDetailsSheetEventSummary = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetEventSummary == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_forecastDivider;
      View calendarEventDetailsSheetForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetForecastDivider == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_headerContainer;
      ConstraintLayout calendarEventDetailsSheetHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetHeaderContainer == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_hourlyForecastRecyclerView;
      // A plain RecyclerView under this id would fail the cast to HourlyForecastRecyclerView
      // before the null check runs.
      HourlyForecastRecyclerView calendarEventDetailsSheetHourlyForecastRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetHourlyForecastRecyclerView == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_loading;
      FrameLayout calendarEventDetailsSheetLoading = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetLoading == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_stopWatchingDay;
      TextView calendarEventDetailsSheetStopWatchingDay = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetStopWatchingDay == null) {
        break missingId;
      }

      id = R.id.calendarEventDetailsSheet_stopWatchingDayDivider;
      // This is the last of the twenty-six checks, so reaching the return below means every child
      // was found.
      View calendarEventDetailsSheetStopWatchingDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventDetailsSheetStopWatchingDayDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of
      // another class surfaces as a ClassCastException, never as a missing-view error.
      return new SheetFragmentCalendarEventDetailsBinding((ConstraintLayout) rootView,
          calendarEventDetailsSheetClose, calendarEventDetailsSheetContent,
          calendarEventDetailsSheetContentLeftGuideline,
          calendarEventDetailsSheetContentRightGuideline,
          calendarEventDetailsSheetContentScrollView,
          calendarEventDetailsSheetDailySummaryContainer,
          calendarEventDetailsSheetDailySummaryMeasurementHigh,
          calendarEventDetailsSheetDailySummaryMeasurementLow,
          calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView,
          calendarEventDetailsSheetDailySummaryWeatherCode,
          calendarEventDetailsSheetDailySummaryWeatherImage, calendarEventDetailsSheetDate,
          calendarEventDetailsSheetDateAndDayHoursContainer, calendarEventDetailsSheetDayAndHours,
          calendarEventDetailsSheetError, calendarEventDetailsSheetErrorImage,
          calendarEventDetailsSheetErrorSubtitle, calendarEventDetailsSheetErrorTitle,
          calendarEventDetailsSheetEventAddress, calendarEventDetailsSheetEventSummary,
          calendarEventDetailsSheetForecastDivider, calendarEventDetailsSheetHeaderContainer,
          calendarEventDetailsSheetHourlyForecastRecyclerView, calendarEventDetailsSheetLoading,
          calendarEventDetailsSheetStopWatchingDay, calendarEventDetailsSheetStopWatchingDayDivider);
    }
    // getResourceName yields the full package:type/entry name, so an absent stop-watching divider
    // gives a message ending in id/calendarEventDetailsSheet_stopWatchingDayDivider. This String
    // is distinct from the block label of the same name, since Java keeps labels and variables
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
