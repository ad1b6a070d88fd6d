/*
 * Binds the sheet_severe_weather_alerts layout, whose root is a LinearLayout. The root holds a
 * header with a title, an options button and a close control, plus a divider, a content area, a
 * ViewPager2 and a PageIndicatorView. inflate creates the tree detached, optionally adds it to a
 * parent, and hands the root to bind. bind resolves eight children by id before the private
 * constructor stores them. A missing child stops the process with a NullPointerException naming
 * its id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.rd.PageIndicatorView;

public final class SheetSevereWeatherAlertsBinding implements ViewBinding {
  /**
   * Typed LinearLayout: getRoot returns that type and bind casts the root to it, so changing the
   * layout's root element means changing both places.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores the indicator and the ViewPager2 and links neither to the other.
   */
  @NonNull
  public final PageIndicatorView severeWeatherAlertsSheetAlertIndicator;

  @NonNull
  public final FrameLayout severeWeatherAlertsSheetCloseButton;

  /**
   * Both ConstraintLayout fields, content and headerLayout, are found by their own ids and are
   * distinct from the root, which is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout severeWeatherAlertsSheetContent;

  /**
   * Typed as plain View, so any view class under severeWeatherAlertsSheet_headerDivider satisfies
   * the lookup.
   */
  @NonNull
  public final View severeWeatherAlertsSheetHeaderDivider;

  @NonNull
  public final ConstraintLayout severeWeatherAlertsSheetHeaderLayout;

  @NonNull
  public final Button severeWeatherAlertsSheetOptionsButton;

  @NonNull
  public final TextView severeWeatherAlertsSheetTitle;

  @NonNull
  public final ViewPager2 severeWeatherAlertsSheetViewPager;

  private SheetSevereWeatherAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView severeWeatherAlertsSheetAlertIndicator,
      @NonNull FrameLayout severeWeatherAlertsSheetCloseButton,
      @NonNull ConstraintLayout severeWeatherAlertsSheetContent,
      @NonNull View severeWeatherAlertsSheetHeaderDivider,
      @NonNull ConstraintLayout severeWeatherAlertsSheetHeaderLayout,
      @NonNull Button severeWeatherAlertsSheetOptionsButton,
      @NonNull TextView severeWeatherAlertsSheetTitle,
      @NonNull ViewPager2 severeWeatherAlertsSheetViewPager) {
    this.rootView = rootView;
    this.severeWeatherAlertsSheetAlertIndicator = severeWeatherAlertsSheetAlertIndicator;
    this.severeWeatherAlertsSheetCloseButton = severeWeatherAlertsSheetCloseButton;
    this.severeWeatherAlertsSheetContent = severeWeatherAlertsSheetContent;
    this.severeWeatherAlertsSheetHeaderDivider = severeWeatherAlertsSheetHeaderDivider;
    this.severeWeatherAlertsSheetHeaderLayout = severeWeatherAlertsSheetHeaderLayout;
    this.severeWeatherAlertsSheetOptionsButton = severeWeatherAlertsSheetOptionsButton;
    this.severeWeatherAlertsSheetTitle = severeWeatherAlertsSheetTitle;
    this.severeWeatherAlertsSheetViewPager = severeWeatherAlertsSheetViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller must place getRoot into a container
   * itself.
   */
  @NonNull
  public static SheetSevereWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSevereWeatherAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_severe_weather_alerts, parent, false);
    // addView without an index appends the sheet after any children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in field order, alertIndicator first and viewPager last, and the first null
   * decides the message. Example: if the title and the view pager are both absent, the exception
   * names severeWeatherAlertsSheet_title.
   */
  @NonNull
  public static SheetSevereWeatherAlertsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.severeWeatherAlertsSheet_alertIndicator;
      PageIndicatorView severeWeatherAlertsSheetAlertIndicator = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetAlertIndicator == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_closeButton;
      FrameLayout severeWeatherAlertsSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_content;
      // Views nested inside headerLayout or content are still found, because the lookup searches
      // each child's whole subtree, not only the direct children.
      ConstraintLayout severeWeatherAlertsSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetContent == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_headerDivider;
      View severeWeatherAlertsSheetHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetHeaderDivider == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_headerLayout;
      ConstraintLayout severeWeatherAlertsSheetHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetHeaderLayout == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_optionsButton;
      Button severeWeatherAlertsSheetOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetOptionsButton == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_title;
      TextView severeWeatherAlertsSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetTitle == null) {
        break missingId;
      }

      id = R.id.severeWeatherAlertsSheet_viewPager;
      ViewPager2 severeWeatherAlertsSheetViewPager = ViewBindings.findChildViewById(rootView, id);
      if (severeWeatherAlertsSheetViewPager == null) {
        break missingId;
      }

      return new SheetSevereWeatherAlertsBinding((LinearLayout) rootView,
          severeWeatherAlertsSheetAlertIndicator, severeWeatherAlertsSheetCloseButton,
          severeWeatherAlertsSheetContent, severeWeatherAlertsSheetHeaderDivider,
          severeWeatherAlertsSheetHeaderLayout, severeWeatherAlertsSheetOptionsButton,
          severeWeatherAlertsSheetTitle, severeWeatherAlertsSheetViewPager);
    }
    // Only reached through a break, so id holds the id of the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
