/*
 * Holds typed references to the views of the nowcast graph's x-axis layout: an axis line, four
 * text labels each paired with a mark, three marks placed before the second, third and fourth
 * labels, and a horizontal indicator. A caller gets an instance through inflate, which inflates
 * the layout resource and hands its root to bind, or calls bind directly on an existing view. bind
 * looks up every child by ID and passes them all to the private constructor. The references are
 * final fields, so an instance always points at the views found when bind ran.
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

public final class LayoutNowcastGraphXAxisBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View nowcastGraphXAxisAxis;

  /**
   * The three "before" marks have no TextView of their own; only the first to fourth labels carry
   * text.
   */
  @NonNull
  public final View nowcastGraphXAxisBeforeFourthLabelMark;

  @NonNull
  public final View nowcastGraphXAxisBeforeSecondLabelMark;

  @NonNull
  public final View nowcastGraphXAxisBeforeThirdLabelMark;

  @NonNull
  public final TextView nowcastGraphXAxisFirstLabel;

  @NonNull
  public final View nowcastGraphXAxisFirstLabelMark;

  @NonNull
  public final TextView nowcastGraphXAxisFourthLabel;

  @NonNull
  public final View nowcastGraphXAxisFourthLabelMark;

  @NonNull
  public final View nowcastGraphXAxisHorizontalIndicator;

  @NonNull
  public final TextView nowcastGraphXAxisSecondLabel;

  @NonNull
  public final View nowcastGraphXAxisSecondLabelMark;

  @NonNull
  public final TextView nowcastGraphXAxisThirdLabel;

  @NonNull
  public final View nowcastGraphXAxisThirdLabelMark;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutNowcastGraphXAxisBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nowcastGraphXAxisAxis, @NonNull View nowcastGraphXAxisBeforeFourthLabelMark,
      @NonNull View nowcastGraphXAxisBeforeSecondLabelMark,
      @NonNull View nowcastGraphXAxisBeforeThirdLabelMark,
      @NonNull TextView nowcastGraphXAxisFirstLabel,
      @NonNull View nowcastGraphXAxisFirstLabelMark,
      @NonNull TextView nowcastGraphXAxisFourthLabel,
      @NonNull View nowcastGraphXAxisFourthLabelMark,
      @NonNull View nowcastGraphXAxisHorizontalIndicator,
      @NonNull TextView nowcastGraphXAxisSecondLabel,
      @NonNull View nowcastGraphXAxisSecondLabelMark,
      @NonNull TextView nowcastGraphXAxisThirdLabel,
      @NonNull View nowcastGraphXAxisThirdLabelMark) {
    this.rootView = rootView;
    this.nowcastGraphXAxisAxis = nowcastGraphXAxisAxis;
    this.nowcastGraphXAxisBeforeFourthLabelMark = nowcastGraphXAxisBeforeFourthLabelMark;
    this.nowcastGraphXAxisBeforeSecondLabelMark = nowcastGraphXAxisBeforeSecondLabelMark;
    this.nowcastGraphXAxisBeforeThirdLabelMark = nowcastGraphXAxisBeforeThirdLabelMark;
    this.nowcastGraphXAxisFirstLabel = nowcastGraphXAxisFirstLabel;
    this.nowcastGraphXAxisFirstLabelMark = nowcastGraphXAxisFirstLabelMark;
    this.nowcastGraphXAxisFourthLabel = nowcastGraphXAxisFourthLabel;
    this.nowcastGraphXAxisFourthLabelMark = nowcastGraphXAxisFourthLabelMark;
    this.nowcastGraphXAxisHorizontalIndicator = nowcastGraphXAxisHorizontalIndicator;
    this.nowcastGraphXAxisSecondLabel = nowcastGraphXAxisSecondLabel;
    this.nowcastGraphXAxisSecondLabelMark = nowcastGraphXAxisSecondLabelMark;
    this.nowcastGraphXAxisThirdLabel = nowcastGraphXAxisThirdLabel;
    this.nowcastGraphXAxisThirdLabelMark = nowcastGraphXAxisThirdLabelMark;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so callers add or move this view rather
   * than any of its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not resolve the root's XML layout params against a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutNowcastGraphXAxisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNowcastGraphXAxisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent; the parent still supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_nowcast_graph_x_axis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen children in a fixed order, and the first one that is absent stops the
   * search.
   */
  @NonNull
  public static LayoutNowcastGraphXAxisBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so after a break it names the view that was missing.
    int id;
    // Every lookup that returns null breaks out of this labeled block to the throw below; when all
    // lookups succeed, the block ends in a return and the throw is never reached.
    missingId: {
      id = R.id.nowcastGraphXAxis_axis;
      View nowcastGraphXAxisAxis = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisAxis == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_beforeFourthLabelMark;
      View nowcastGraphXAxisBeforeFourthLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisBeforeFourthLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_beforeSecondLabelMark;
      View nowcastGraphXAxisBeforeSecondLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisBeforeSecondLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_beforeThirdLabelMark;
      View nowcastGraphXAxisBeforeThirdLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisBeforeThirdLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_firstLabel;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // with this ID but another class fails with ClassCastException here instead of the
      // missing-ID error.
      TextView nowcastGraphXAxisFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisFirstLabel == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_firstLabelMark;
      View nowcastGraphXAxisFirstLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisFirstLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_fourthLabel;
      TextView nowcastGraphXAxisFourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisFourthLabel == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_fourthLabelMark;
      View nowcastGraphXAxisFourthLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisFourthLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_horizontalIndicator;
      View nowcastGraphXAxisHorizontalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisHorizontalIndicator == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_secondLabel;
      TextView nowcastGraphXAxisSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisSecondLabel == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_secondLabelMark;
      View nowcastGraphXAxisSecondLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisSecondLabelMark == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_thirdLabel;
      TextView nowcastGraphXAxisThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisThirdLabel == null) {
        break missingId;
      }

      id = R.id.nowcastGraphXAxis_thirdLabelMark;
      View nowcastGraphXAxisThirdLabelMark = ViewBindings.findChildViewById(rootView, id);
      if (nowcastGraphXAxisThirdLabelMark == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of another class throws
      // ClassCastException at this point.
      return new LayoutNowcastGraphXAxisBinding((ConstraintLayout) rootView,
          nowcastGraphXAxisAxis, nowcastGraphXAxisBeforeFourthLabelMark,
          nowcastGraphXAxisBeforeSecondLabelMark, nowcastGraphXAxisBeforeThirdLabelMark,
          nowcastGraphXAxisFirstLabel, nowcastGraphXAxisFirstLabelMark, nowcastGraphXAxisFourthLabel,
          nowcastGraphXAxisFourthLabelMark, nowcastGraphXAxisHorizontalIndicator,
          nowcastGraphXAxisSecondLabel, nowcastGraphXAxisSecondLabelMark, nowcastGraphXAxisThirdLabel,
          nowcastGraphXAxisThirdLabelMark);
    }
    // Reached only through a break. getResourceName yields the full name, such as
    // "co.cyranex.cyranex:id/nowcastGraphXAxis_axis", which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no try block; for example, if only
    // thirdLabelMark is absent, the twelve earlier lookups succeed and the message names
    // nowcastGraphXAxis_thirdLabelMark.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
