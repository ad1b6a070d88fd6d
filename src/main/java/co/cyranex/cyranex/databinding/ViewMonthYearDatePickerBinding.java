/*
 * Binds the month-year date picker layout: a ConstraintLayout root holding two NumberPicker views,
 * one for month and one for year. inflate creates the tree from
 * R.layout.view_month_year_date_picker and passes it to bind, which finds both pickers and throws
 * naming the first missing id. The binding holds the pickers only; their ranges and values are not
 * set here.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewMonthYearDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker monthYearDatePickerMonth;

  @NonNull
  public final NumberPicker monthYearDatePickerYear;

  private ViewMonthYearDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker monthYearDatePickerMonth,
      @NonNull NumberPicker monthYearDatePickerYear) {
    this.rootView = rootView;
    this.monthYearDatePickerMonth = monthYearDatePickerMonth;
    this.monthYearDatePickerYear = monthYearDatePickerYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthYearDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; attaching the root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthYearDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root. An attachToParent of true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_month_year_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthYearDatePickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.monthYearDatePicker_month;
      NumberPicker monthYearDatePickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (monthYearDatePickerMonth == null) {
        break missingId;
      }

      // Reached only when the month picker was found, so a layout missing both pickers reports the
      // month id.
      id = R.id.monthYearDatePicker_year;
      NumberPicker monthYearDatePickerYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYearDatePickerYear == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ViewMonthYearDatePickerBinding((ConstraintLayout) rootView,
          monthYearDatePickerMonth, monthYearDatePickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
