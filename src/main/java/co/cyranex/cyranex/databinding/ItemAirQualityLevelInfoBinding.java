/*
 * Binds the eleven views of an item rooted in a ConstraintLayout, among them a custom
 * GradientTwoColorsView, a nested ConstraintLayout, a Guideline and six TextViews. Both inflate
 * overloads end in bind, which looks each id up under the root in a fixed order. bind either
 * constructs the binding with every view found or throws a NullPointerException naming the first
 * missing id. Fields are final and public, so callers set text, colors and visibility directly on
 * them, and the references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.GradientTwoColorsView;

public final class ItemAirQualityLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's GradientTwoColorsView rather than View, so callers reach that view's own
   * methods without casting.
   */
  @NonNull
  public final GradientTwoColorsView itemAirQualityLevelInfoColor;

  @NonNull
  public final TextView itemAirQualityLevelInfoConcernDescription;

  @NonNull
  public final TextView itemAirQualityLevelInfoConcernTitle;

  @NonNull
  public final ImageView itemAirQualityLevelInfoDetails;

  /**
   * A plain View, so only View methods apply to the divider without a cast.
   */
  @NonNull
  public final View itemAirQualityLevelInfoDivider;

  /**
   * A nested ConstraintLayout, not a Group helper. Views placed inside it are its children, so
   * hiding it hides them through layout nesting rather than through a reference list.
   */
  @NonNull
  public final ConstraintLayout itemAirQualityLevelInfoExpansionGroup;

  @NonNull
  public final TextView itemAirQualityLevelInfoLevelName;

  @NonNull
  public final TextView itemAirQualityLevelInfoPrecautionsDescription;

  @NonNull
  public final TextView itemAirQualityLevelInfoPrecautionsTitle;

  @NonNull
  public final TextView itemAirQualityLevelInfoRange;

  /**
   * A Guideline is a zero-size ConstraintLayout helper that other views can be constrained to.
   * Holding it lets callers move that anchor at runtime, for example with setGuidelinePercent or
   * setGuidelineBegin.
   */
  @NonNull
  public final Guideline itemAirQualityLevelInfoRightGuideline;

  /**
   * The arguments follow the alphabetical order of the lookups in bind. Six are TextViews, so two
   * of them swapped at the call site still compile and silently bind the wrong text to each field.
   * A new view needs matching positions here and in the call in bind.
   */
  private ItemAirQualityLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTwoColorsView itemAirQualityLevelInfoColor,
      @NonNull TextView itemAirQualityLevelInfoConcernDescription,
      @NonNull TextView itemAirQualityLevelInfoConcernTitle,
      @NonNull ImageView itemAirQualityLevelInfoDetails, @NonNull View itemAirQualityLevelInfoDivider,
      @NonNull ConstraintLayout itemAirQualityLevelInfoExpansionGroup,
      @NonNull TextView itemAirQualityLevelInfoLevelName,
      @NonNull TextView itemAirQualityLevelInfoPrecautionsDescription,
      @NonNull TextView itemAirQualityLevelInfoPrecautionsTitle,
      @NonNull TextView itemAirQualityLevelInfoRange, @NonNull Guideline itemAirQualityLevelInfoRightGuideline) {
    this.rootView = rootView;
    this.itemAirQualityLevelInfoColor = itemAirQualityLevelInfoColor;
    this.itemAirQualityLevelInfoConcernDescription = itemAirQualityLevelInfoConcernDescription;
    this.itemAirQualityLevelInfoConcernTitle = itemAirQualityLevelInfoConcernTitle;
    this.itemAirQualityLevelInfoDetails = itemAirQualityLevelInfoDetails;
    this.itemAirQualityLevelInfoDivider = itemAirQualityLevelInfoDivider;
    this.itemAirQualityLevelInfoExpansionGroup = itemAirQualityLevelInfoExpansionGroup;
    this.itemAirQualityLevelInfoLevelName = itemAirQualityLevelInfoLevelName;
    this.itemAirQualityLevelInfoPrecautionsDescription = itemAirQualityLevelInfoPrecautionsDescription;
    this.itemAirQualityLevelInfoPrecautionsTitle = itemAirQualityLevelInfoPrecautionsTitle;
    this.itemAirQualityLevelInfoRange = itemAirQualityLevelInfoRange;
    this.itemAirQualityLevelInfoRightGuideline = itemAirQualityLevelInfoRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout params for the root from its layout_
   * attributes.
   */
  @NonNull
  public static ItemAirQualityLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the returned view is the item root, which is what
   * bind expects. The parent is added to only when attachToParent is true, and that case needs a
   * non-null parent.
   */
  @NonNull
  public static ItemAirQualityLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_air_quality_level_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirQualityLevelInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. Example: if both the color view
      // and the range are absent, the first check breaks out, and the message names
      // itemAirQualityLevelInfo_color.
      id = R.id.itemAirQualityLevelInfo_color;
      GradientTwoColorsView itemAirQualityLevelInfoColor = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoColor == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_concernDescription;
      TextView itemAirQualityLevelInfoConcernDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoConcernDescription == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_concernTitle;
      TextView itemAirQualityLevelInfoConcernTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoConcernTitle == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_details;
      ImageView itemAirQualityLevelInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoDetails == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_divider;
      View itemAirQualityLevelInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoDivider == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_expansionGroup;
      // findChildViewById searches below rootView, so this nested ConstraintLayout is found even
      // though it is not the root, and the cast to ConstraintLayout further down applies only to
      // rootView.
      ConstraintLayout itemAirQualityLevelInfoExpansionGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoExpansionGroup == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_levelName;
      TextView itemAirQualityLevelInfoLevelName = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoLevelName == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_precautionsDescription;
      TextView itemAirQualityLevelInfoPrecautionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoPrecautionsDescription == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_precautionsTitle;
      TextView itemAirQualityLevelInfoPrecautionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoPrecautionsTitle == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_range;
      TextView itemAirQualityLevelInfoRange = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoRange == null) {
        break missingId;
      }

      id = R.id.itemAirQualityLevelInfo_rightGuideline;
      // The Guideline is a view in the hierarchy with its own id, so the same lookup and null
      // check apply to it.
      Guideline itemAirQualityLevelInfoRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemAirQualityLevelInfoRightGuideline == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other root type gives
      // a ClassCastException instead of the missing-view message.
      return new ItemAirQualityLevelInfoBinding((ConstraintLayout) rootView,
          itemAirQualityLevelInfoColor, itemAirQualityLevelInfoConcernDescription,
          itemAirQualityLevelInfoConcernTitle, itemAirQualityLevelInfoDetails,
          itemAirQualityLevelInfoDivider, itemAirQualityLevelInfoExpansionGroup,
          itemAirQualityLevelInfoLevelName, itemAirQualityLevelInfoPrecautionsDescription,
          itemAirQualityLevelInfoPrecautionsTitle, itemAirQualityLevelInfoRange,
          itemAirQualityLevelInfoRightGuideline);
    }
    // id holds the id of the lookup that failed, and getResourceName gives its readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
