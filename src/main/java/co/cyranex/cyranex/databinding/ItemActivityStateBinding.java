/*
 * Gives typed, non-null access to the fourteen required child views of the item_activity_state
 * layout, whose root is a ConstraintLayout. The inflate methods inflate the layout and pass the
 * root to bind. bind checks every child by id before it calls the private constructor, so every
 * public field of an instance is filled. The required set includes two Guidelines, a plain View
 * and a nested ConstraintLayout. Removing any of them from the layout therefore makes bind throw,
 * whether or not a caller uses that field.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemActivityStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityStateItemActivityIcon;

  @NonNull
  public final TextView activityStateItemActivityName;

  @NonNull
  public final Button activityStateItemAddActivityButton;

  @NonNull
  public final ImageView activityStateItemChevron;

  /**
   * Guidelines are positioning helpers of ConstraintLayout, yet bind still requires this one to be
   * present under the root.
   */
  @NonNull
  public final Guideline activityStateItemLeftGuideline;

  @NonNull
  public final TextView activityStateItemNextTimeTitle;

  @NonNull
  public final TextView activityStateItemNextTimeValue;

  @NonNull
  public final TextView activityStateItemNoNextTime;

  @NonNull
  public final Guideline activityStateItemRightGuideline;

  /**
   * Typed as plain View, so any view class that carries this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View activityStateItemSeparator;

  @NonNull
  public final TextView activityStateItemStateName;

  @NonNull
  public final TextView activityStateItemStateTime;

  @NonNull
  public final LinearLayout activityStateItemSuggestedContainer;

  @NonNull
  public final ConstraintLayout activityStateItemTopSection;

  /**
   * Takes all fourteen views in the same order in which bind finds them; it checks none of them
   * and relies on bind.
   */
  private ItemActivityStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityStateItemActivityIcon,
      @NonNull TextView activityStateItemActivityName,
      @NonNull Button activityStateItemAddActivityButton,
      @NonNull ImageView activityStateItemChevron,
      @NonNull Guideline activityStateItemLeftGuideline,
      @NonNull TextView activityStateItemNextTimeTitle,
      @NonNull TextView activityStateItemNextTimeValue,
      @NonNull TextView activityStateItemNoNextTime,
      @NonNull Guideline activityStateItemRightGuideline,
      @NonNull View activityStateItemSeparator,
      @NonNull TextView activityStateItemStateName,
      @NonNull TextView activityStateItemStateTime,
      @NonNull LinearLayout activityStateItemSuggestedContainer,
      @NonNull ConstraintLayout activityStateItemTopSection) {
    this.rootView = rootView;
    this.activityStateItemActivityIcon = activityStateItemActivityIcon;
    this.activityStateItemActivityName = activityStateItemActivityName;
    this.activityStateItemAddActivityButton = activityStateItemAddActivityButton;
    this.activityStateItemChevron = activityStateItemChevron;
    this.activityStateItemLeftGuideline = activityStateItemLeftGuideline;
    this.activityStateItemNextTimeTitle = activityStateItemNextTimeTitle;
    this.activityStateItemNextTimeValue = activityStateItemNextTimeValue;
    this.activityStateItemNoNextTime = activityStateItemNoNextTime;
    this.activityStateItemRightGuideline = activityStateItemRightGuideline;
    this.activityStateItemSeparator = activityStateItemSeparator;
    this.activityStateItemStateName = activityStateItemStateName;
    this.activityStateItemStateTime = activityStateItemStateTime;
    this.activityStateItemSuggestedContainer = activityStateItemSuggestedContainer;
    this.activityStateItemTopSection = activityStateItemTopSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that root is the layout's own ConstraintLayout. When
   * attachToParent is true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static ItemActivityStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. A missing child gives a
   * NullPointerException that names its id, and a root of another type gives a ClassCastException
   * at the final cast.
   */
  @NonNull
  public static ItemActivityStateBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break jumps past the return to the throw, and id still holds the id of the lookup that
    // failed.
    missingId: {
      // The fourteen checks run top to bottom and the first null decides the message: if every
      // child were missing, only the activity icon id would be reported. Each result is cast to
      // its declared type, so a view of another class under an id fails with a ClassCastException
      // instead.
      id = R.id.activityStateItem_activityIcon;
      ImageView activityStateItemActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemActivityIcon == null) {
        break missingId;
      }

      id = R.id.activityStateItem_activityName;
      TextView activityStateItemActivityName = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemActivityName == null) {
        break missingId;
      }

      id = R.id.activityStateItem_addActivityButton;
      Button activityStateItemAddActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemAddActivityButton == null) {
        break missingId;
      }

      id = R.id.activityStateItem_chevron;
      ImageView activityStateItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemChevron == null) {
        break missingId;
      }

      id = R.id.activityStateItem_leftGuideline;
      Guideline activityStateItemLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemLeftGuideline == null) {
        break missingId;
      }

      id = R.id.activityStateItem_nextTimeTitle;
      TextView activityStateItemNextTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemNextTimeTitle == null) {
        break missingId;
      }

      id = R.id.activityStateItem_nextTimeValue;
      TextView activityStateItemNextTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemNextTimeValue == null) {
        break missingId;
      }

      id = R.id.activityStateItem_noNextTime;
      TextView activityStateItemNoNextTime = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemNoNextTime == null) {
        break missingId;
      }

      id = R.id.activityStateItem_rightGuideline;
      Guideline activityStateItemRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemRightGuideline == null) {
        break missingId;
      }

      id = R.id.activityStateItem_separator;
      View activityStateItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemSeparator == null) {
        break missingId;
      }

      id = R.id.activityStateItem_stateName;
      TextView activityStateItemStateName = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemStateName == null) {
        break missingId;
      }

      id = R.id.activityStateItem_stateTime;
      TextView activityStateItemStateTime = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemStateTime == null) {
        break missingId;
      }

      id = R.id.activityStateItem_suggestedContainer;
      LinearLayout activityStateItemSuggestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemSuggestedContainer == null) {
        break missingId;
      }

      id = R.id.activityStateItem_topSection;
      ConstraintLayout activityStateItemTopSection = ViewBindings.findChildViewById(rootView, id);
      if (activityStateItemTopSection == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups have returned views.
      return new ItemActivityStateBinding((ConstraintLayout) rootView,
          activityStateItemActivityIcon, activityStateItemActivityName,
          activityStateItemAddActivityButton, activityStateItemChevron,
          activityStateItemLeftGuideline, activityStateItemNextTimeTitle,
          activityStateItemNextTimeValue, activityStateItemNoNextTime,
          activityStateItemRightGuideline, activityStateItemSeparator, activityStateItemStateName,
          activityStateItemStateTime, activityStateItemSuggestedContainer,
          activityStateItemTopSection);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
