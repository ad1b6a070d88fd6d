/*
 * Binds the minutes-before precipitation sheet, a ConstraintLayout root with a title, a header
 * container, a RecyclerView list, and apply and cancel texts. Its fields and the IDs it searches
 * use the sheetAlertPrecipitationCondition names, so this layout must declare those same five IDs.
 * inflate loads the resource, optionally attaches it, and hands the root to bind. bind resolves
 * each child in turn and throws on the first one it cannot find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * A view binding class for the root view (which is a ConstraintLayout) of the
 * {@code R.layout.sheet_alert_precipitation_minutes_before} layout file, holding direct
 * references to the views it contains.
 */
public final class SheetAlertPrecipitationMinutesBeforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ID of this view is {@code sheetAlertPrecipitationCondition_apply}.
   */
  @NonNull
  public final TextView sheetAlertPrecipitationConditionApply;

  /**
   * The ID of this view is {@code sheetAlertPrecipitationCondition_cancel}.
   */
  @NonNull
  public final TextView sheetAlertPrecipitationConditionCancel;

  /**
   * The ID of this view is {@code sheetAlertPrecipitationCondition_headerContainer}.
   */
  @NonNull
  public final ConstraintLayout sheetAlertPrecipitationConditionHeaderContainer;

  /**
   * The ID of this view is {@code sheetAlertPrecipitationCondition_list}.
   */
  @NonNull
  public final RecyclerView sheetAlertPrecipitationConditionList;

  /**
   * The ID of this view is {@code sheetAlertPrecipitationCondition_title}.
   */
  @NonNull
  public final TextView sheetAlertPrecipitationConditionTitle;

  /**
   * The constructor is private, so only bind creates instances, after confirming each view is
   * non-null.
   */
  private SheetAlertPrecipitationMinutesBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sheetAlertPrecipitationConditionApply,
      @NonNull TextView sheetAlertPrecipitationConditionCancel,
      @NonNull ConstraintLayout sheetAlertPrecipitationConditionHeaderContainer,
      @NonNull RecyclerView sheetAlertPrecipitationConditionList,
      @NonNull TextView sheetAlertPrecipitationConditionTitle) {
    this.rootView = rootView;
    this.sheetAlertPrecipitationConditionApply = sheetAlertPrecipitationConditionApply;
    this.sheetAlertPrecipitationConditionCancel = sheetAlertPrecipitationConditionCancel;
    this.sheetAlertPrecipitationConditionHeaderContainer = sheetAlertPrecipitationConditionHeaderContainer;
    this.sheetAlertPrecipitationConditionList = sheetAlertPrecipitationConditionList;
    this.sheetAlertPrecipitationConditionTitle = sheetAlertPrecipitationConditionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAlertPrecipitationMinutesBeforeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAlertPrecipitationMinutesBeforeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false so the method gets back this layout's root and not the
    // parent; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.sheet_alert_precipitation_minutes_before, parent, false);
    // Attachment is done manually after inflation; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAlertPrecipitationMinutesBeforeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // Views are resolved in the fixed order apply, cancel, headerContainer, list, title, and the
      // first absent one ends the search.
      id = R.id.sheetAlertPrecipitationCondition_apply;
      TextView sheetAlertPrecipitationConditionApply = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlertPrecipitationConditionApply == null) {
        break missingId;
      }

      id = R.id.sheetAlertPrecipitationCondition_cancel;
      TextView sheetAlertPrecipitationConditionCancel = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlertPrecipitationConditionCancel == null) {
        break missingId;
      }

      id = R.id.sheetAlertPrecipitationCondition_headerContainer;
      // The header container is a nested ConstraintLayout below the root, distinct from the root
      // that getRoot returns.
      ConstraintLayout sheetAlertPrecipitationConditionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlertPrecipitationConditionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.sheetAlertPrecipitationCondition_list;
      // Only the RecyclerView reference is captured; its adapter and layout manager remain the
      // caller's job.
      RecyclerView sheetAlertPrecipitationConditionList = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlertPrecipitationConditionList == null) {
        break missingId;
      }

      id = R.id.sheetAlertPrecipitationCondition_title;
      TextView sheetAlertPrecipitationConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetAlertPrecipitationConditionTitle == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException even though every child was found.
      return new SheetAlertPrecipitationMinutesBeforeBinding((ConstraintLayout) rootView,
          sheetAlertPrecipitationConditionApply, sheetAlertPrecipitationConditionCancel,
          sheetAlertPrecipitationConditionHeaderContainer, sheetAlertPrecipitationConditionList,
          sheetAlertPrecipitationConditionTitle);
    }
    // The normal path returns inside the block, so this code runs only after a break and id names
    // the lookup that failed. For example, a missing title with the other four present reports the
    // title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
