/*
 * Gives typed access to the views of the layout_bar_graph_x_axis layout, whose root must be a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing root view to bind; both paths end in bind, which looks up thirteen child views by
 * id, four of them as TextView and nine as plain View, and only then calls the private
 * constructor. Because a binding is built only after every lookup succeeds, each public field of a
 * returned binding refers to a real view. A layout lacking any of the ids makes bind throw instead
 * of returning a partial binding.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * Instances never change after construction: every field is final and set once by the constructor,
 * which only bind calls.
 */
public final class LayoutBarGraphXAxisBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barGraphXAxisAxis;

  @NonNull
  public final View barGraphXAxisBeforeFourthLabelMark;

  @NonNull
  public final View barGraphXAxisBeforeSecondLabelMark;

  @NonNull
  public final View barGraphXAxisBeforeThirdLabelMark;

  /**
   * The four label fields are typed as TextView, so callers can set their text without casting;
   * the other nine view fields are plain View.
   */
  @NonNull
  public final TextView barGraphXAxisFirstLabel;

  @NonNull
  public final View barGraphXAxisFirstLabelMark;

  @NonNull
  public final TextView barGraphXAxisFourthLabel;

  @NonNull
  public final View barGraphXAxisFourthLabelMark;

  @NonNull
  public final View barGraphXAxisHorizontalIndicator;

  @NonNull
  public final TextView barGraphXAxisSecondLabel;

  @NonNull
  public final View barGraphXAxisSecondLabelMark;

  @NonNull
  public final TextView barGraphXAxisThirdLabel;

  @NonNull
  public final View barGraphXAxisThirdLabelMark;

  /**
   * Private, so every binding comes from bind, which has already checked each argument against
   * null.
   */
  private LayoutBarGraphXAxisBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barGraphXAxisAxis, @NonNull View barGraphXAxisBeforeFourthLabelMark,
      @NonNull View barGraphXAxisBeforeSecondLabelMark,
      @NonNull View barGraphXAxisBeforeThirdLabelMark, @NonNull TextView barGraphXAxisFirstLabel,
      @NonNull View barGraphXAxisFirstLabelMark, @NonNull TextView barGraphXAxisFourthLabel,
      @NonNull View barGraphXAxisFourthLabelMark,
      @NonNull View barGraphXAxisHorizontalIndicator, @NonNull TextView barGraphXAxisSecondLabel,
      @NonNull View barGraphXAxisSecondLabelMark, @NonNull TextView barGraphXAxisThirdLabel,
      @NonNull View barGraphXAxisThirdLabelMark) {
    this.rootView = rootView;
    this.barGraphXAxisAxis = barGraphXAxisAxis;
    this.barGraphXAxisBeforeFourthLabelMark = barGraphXAxisBeforeFourthLabelMark;
    this.barGraphXAxisBeforeSecondLabelMark = barGraphXAxisBeforeSecondLabelMark;
    this.barGraphXAxisBeforeThirdLabelMark = barGraphXAxisBeforeThirdLabelMark;
    this.barGraphXAxisFirstLabel = barGraphXAxisFirstLabel;
    this.barGraphXAxisFirstLabelMark = barGraphXAxisFirstLabelMark;
    this.barGraphXAxisFourthLabel = barGraphXAxisFourthLabel;
    this.barGraphXAxisFourthLabelMark = barGraphXAxisFourthLabelMark;
    this.barGraphXAxisHorizontalIndicator = barGraphXAxisHorizontalIndicator;
    this.barGraphXAxisSecondLabel = barGraphXAxisSecondLabel;
    this.barGraphXAxisSecondLabelMark = barGraphXAxisSecondLabelMark;
    this.barGraphXAxisThirdLabel = barGraphXAxisThirdLabel;
    this.barGraphXAxisThirdLabelMark = barGraphXAxisThirdLabelMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarGraphXAxisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarGraphXAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the inflated
    // root itself rather than the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_bar_graph_x_axis, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarGraphXAxisBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, skipping the
    // return, so leaving the block that way always means a view is missing.
    missingId: {
      // Lookups run in this fixed order, and the first null stops the search: if both axis and
      // firstLabel were absent, the error would name only barGraphXAxis_axis.
      id = R.id.barGraphXAxis_axis;
      View barGraphXAxisAxis = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisAxis == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_beforeFourthLabelMark;
      View barGraphXAxisBeforeFourthLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisBeforeFourthLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_beforeSecondLabelMark;
      View barGraphXAxisBeforeSecondLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisBeforeSecondLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_beforeThirdLabelMark;
      View barGraphXAxisBeforeThirdLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisBeforeThirdLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_firstLabel;
      // findChildViewById is generic, so its result is typed by the variable it is assigned to,
      // here a TextView.
      TextView barGraphXAxisFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisFirstLabel == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_firstLabelMark;
      View barGraphXAxisFirstLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisFirstLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_fourthLabel;
      TextView barGraphXAxisFourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisFourthLabel == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_fourthLabelMark;
      View barGraphXAxisFourthLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisFourthLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_horizontalIndicator;
      View barGraphXAxisHorizontalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisHorizontalIndicator == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_secondLabel;
      TextView barGraphXAxisSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisSecondLabel == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_secondLabelMark;
      View barGraphXAxisSecondLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisSecondLabelMark == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_thirdLabel;
      TextView barGraphXAxisThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisThirdLabel == null) {
        break missingId;
      }

      id = R.id.barGraphXAxis_thirdLabelMark;
      View barGraphXAxisThirdLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (barGraphXAxisThirdLabelMark == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, even though every id was found.
      return new LayoutBarGraphXAxisBinding((ConstraintLayout) rootView, barGraphXAxisAxis,
          barGraphXAxisBeforeFourthLabelMark, barGraphXAxisBeforeSecondLabelMark,
          barGraphXAxisBeforeThirdLabelMark, barGraphXAxisFirstLabel, barGraphXAxisFirstLabelMark,
          barGraphXAxisFourthLabel, barGraphXAxisFourthLabelMark, barGraphXAxisHorizontalIndicator,
          barGraphXAxisSecondLabel, barGraphXAxisSecondLabelMark, barGraphXAxisThirdLabel,
          barGraphXAxisThirdLabelMark);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with an exception rather than by returning null, which keeps the
    // @NonNull return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
