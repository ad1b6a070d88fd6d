/*
 * Inflates or wraps a ConstraintLayout-rooted layout and binds fourteen required views: two
 * ConstraintLayouts besides the root, four ImageViews, two Buttons, two TextViews, a platform
 * CalendarView, the app's MonthYearDatePickerView, a MaterialButton and a plain View. The inflate
 * overloads feed bind, which looks the views up one by one in field order and passes them to the
 * private constructor only if all fourteen exist. The binding sets no listeners or values, leaving
 * that to the code holding it.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.MonthYearDatePickerView;

import com.google.android.material.button.MaterialButton;

public final class FragmentPlantDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root; getRoot returns only the outer layout given to
   * bind, never this field or the second inner ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout plantDateFragmentBudBreakingDateHeader;

  @NonNull
  public final ImageView plantDateFragmentBudBreakingDateHeaderArrow;

  /**
   * Bound as a plain Button with no listener; anything that reacts to clicks on it must be set up
   * by the binding's user.
   */
  @NonNull
  public final Button plantDateFragmentBudBreakingDateHeaderClickOverlay;

  @NonNull
  public final ImageView plantDateFragmentBudBreakingDateHeaderIcon;

  @NonNull
  public final TextView plantDateFragmentBudBreakingDateHeaderText;

  /**
   * Typed as the platform CalendarView, so the layout element with this id must be a CalendarView
   * or a subclass.
   */
  @NonNull
  public final CalendarView plantDateFragmentBudBreakingDatePickerView;

  /**
   * Declared as plain View, so any view class satisfies this lookup; only the id's presence is
   * checked.
   */
  @NonNull
  public final View plantDateFragmentDivider;

  @NonNull
  public final MaterialButton plantDateFragmentNextButton;

  /**
   * The app's own picker class; the layout must declare this id on that class or a subclass.
   */
  @NonNull
  public final MonthYearDatePickerView plantDateFragmentPlantDateCalendarView;

  @NonNull
  public final ConstraintLayout plantDateFragmentPlantDateHeader;

  @NonNull
  public final ImageView plantDateFragmentPlantDateHeaderArrow;

  @NonNull
  public final Button plantDateFragmentPlantDateHeaderClickOverlay;

  @NonNull
  public final ImageView plantDateFragmentPlantDateHeaderIcon;

  @NonNull
  public final TextView plantDateFragmentPlantDateHeaderText;

  /**
   * Parameter order follows the field order and the lookup order in bind. Several parameters share
   * a type (four ImageViews, two Buttons, two TextViews, two ConstraintLayouts), so swapping two
   * of them in the call would still compile and quietly store one view in the other's field.
   */
  private FragmentPlantDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout plantDateFragmentBudBreakingDateHeader,
      @NonNull ImageView plantDateFragmentBudBreakingDateHeaderArrow,
      @NonNull Button plantDateFragmentBudBreakingDateHeaderClickOverlay,
      @NonNull ImageView plantDateFragmentBudBreakingDateHeaderIcon,
      @NonNull TextView plantDateFragmentBudBreakingDateHeaderText,
      @NonNull CalendarView plantDateFragmentBudBreakingDatePickerView,
      @NonNull View plantDateFragmentDivider,
      @NonNull MaterialButton plantDateFragmentNextButton,
      @NonNull MonthYearDatePickerView plantDateFragmentPlantDateCalendarView,
      @NonNull ConstraintLayout plantDateFragmentPlantDateHeader,
      @NonNull ImageView plantDateFragmentPlantDateHeaderArrow,
      @NonNull Button plantDateFragmentPlantDateHeaderClickOverlay,
      @NonNull ImageView plantDateFragmentPlantDateHeaderIcon,
      @NonNull TextView plantDateFragmentPlantDateHeaderText) {
    this.rootView = rootView;
    this.plantDateFragmentBudBreakingDateHeader = plantDateFragmentBudBreakingDateHeader;
    this.plantDateFragmentBudBreakingDateHeaderArrow = plantDateFragmentBudBreakingDateHeaderArrow;
    this.plantDateFragmentBudBreakingDateHeaderClickOverlay = plantDateFragmentBudBreakingDateHeaderClickOverlay;
    this.plantDateFragmentBudBreakingDateHeaderIcon = plantDateFragmentBudBreakingDateHeaderIcon;
    this.plantDateFragmentBudBreakingDateHeaderText = plantDateFragmentBudBreakingDateHeaderText;
    this.plantDateFragmentBudBreakingDatePickerView = plantDateFragmentBudBreakingDatePickerView;
    this.plantDateFragmentDivider = plantDateFragmentDivider;
    this.plantDateFragmentNextButton = plantDateFragmentNextButton;
    this.plantDateFragmentPlantDateCalendarView = plantDateFragmentPlantDateCalendarView;
    this.plantDateFragmentPlantDateHeader = plantDateFragmentPlantDateHeader;
    this.plantDateFragmentPlantDateHeaderArrow = plantDateFragmentPlantDateHeaderArrow;
    this.plantDateFragmentPlantDateHeaderClickOverlay = plantDateFragmentPlantDateHeaderClickOverlay;
    this.plantDateFragmentPlantDateHeaderIcon = plantDateFragmentPlantDateHeaderIcon;
    this.plantDateFragmentPlantDateHeaderText = plantDateFragmentPlantDateHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped; the three-argument form keeps
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the value passed to bind; with true the inflater would
    // hand back parent instead.
    View root = inflater.inflate(R.layout.fragment_plant_date, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantDateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each of the fourteen checks below exits here on null; falling through to the return is the
    // only success path.
    missingId: {
      // Worked order: if only the divider, seventh in line, were missing, the six lookups before
      // it succeed, id holds the divider's id, and the seven after it are never attempted, so the
      // error names the divider alone.
      id = R.id.plantDateFragment_budBreakingDateHeader;
      ConstraintLayout plantDateFragmentBudBreakingDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDateHeader == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_budBreakingDateHeaderArrow;
      ImageView plantDateFragmentBudBreakingDateHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDateHeaderArrow == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_budBreakingDateHeaderClickOverlay;
      Button plantDateFragmentBudBreakingDateHeaderClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDateHeaderClickOverlay == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_budBreakingDateHeaderIcon;
      ImageView plantDateFragmentBudBreakingDateHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDateHeaderIcon == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_budBreakingDateHeaderText;
      TextView plantDateFragmentBudBreakingDateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDateHeaderText == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_budBreakingDatePickerView;
      CalendarView plantDateFragmentBudBreakingDatePickerView = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentBudBreakingDatePickerView == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_divider;
      // Being a plain View, this lookup can fail only by absence, never by class.
      View plantDateFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentDivider == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_nextButton;
      MaterialButton plantDateFragmentNextButton = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentNextButton == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateCalendarView;
      // A view with this id whose class is not MonthYearDatePickerView or a subclass fails at this
      // assignment with ClassCastException, not with the missing-view exception below.
      MonthYearDatePickerView plantDateFragmentPlantDateCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateCalendarView == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateHeader;
      ConstraintLayout plantDateFragmentPlantDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateHeader == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateHeaderArrow;
      ImageView plantDateFragmentPlantDateHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateHeaderArrow == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateHeaderClickOverlay;
      Button plantDateFragmentPlantDateHeaderClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateHeaderClickOverlay == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateHeaderIcon;
      ImageView plantDateFragmentPlantDateHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateHeaderIcon == null) {
        break missingId;
      }

      id = R.id.plantDateFragment_plantDateHeaderText;
      TextView plantDateFragmentPlantDateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (plantDateFragmentPlantDateHeaderText == null) {
        break missingId;
      }

      // The arguments must stay in constructor order; the compiler catches a mismatched type but
      // not two same-typed views, such as the two header texts, passed in swapped positions.
      return new FragmentPlantDateBinding((ConstraintLayout) rootView,
          plantDateFragmentBudBreakingDateHeader, plantDateFragmentBudBreakingDateHeaderArrow,
          plantDateFragmentBudBreakingDateHeaderClickOverlay,
          plantDateFragmentBudBreakingDateHeaderIcon, plantDateFragmentBudBreakingDateHeaderText,
          plantDateFragmentBudBreakingDatePickerView, plantDateFragmentDivider,
          plantDateFragmentNextButton, plantDateFragmentPlantDateCalendarView,
          plantDateFragmentPlantDateHeader, plantDateFragmentPlantDateHeaderArrow,
          plantDateFragmentPlantDateHeaderClickOverlay, plantDateFragmentPlantDateHeaderIcon,
          plantDateFragmentPlantDateHeaderText);
    }
    // Converts the id of the first missing view into its resource name so the exception message
    // names it; only one view is ever reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
