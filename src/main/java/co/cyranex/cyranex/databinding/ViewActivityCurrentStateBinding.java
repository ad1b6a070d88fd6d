/*
 * Binds the view_activity_current_state layout. inflate builds the tree from the resource and
 * hands its root to bind, which looks up seven descendants by id (text views, image views and a
 * nested ConstraintLayout) and stores them in public final fields. Lookups stop at the first view
 * that is not found, and an exception names its id, so every field of a returned instance is
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

/**
 * The ConstraintLayout root stays private and is reached through getRoot; each other bound view is
 * a public field.
 */
public final class ViewActivityCurrentStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityCurrentStateViewEndTime;

  @NonNull
  public final TextView activityCurrentStateViewEndTimeAMPM;

  @NonNull
  public final ConstraintLayout activityCurrentStateViewEndTimeSection;

  @NonNull
  public final TextView activityCurrentStateViewHyphenText;

  @NonNull
  public final ImageView activityCurrentStateViewLoadingShimmer;

  @NonNull
  public final TextView activityCurrentStateViewNowText;

  @NonNull
  public final ImageView activityCurrentStateViewStateDot;

  /**
   * Private so that instances exist only after bind has confirmed all seven views.
   */
  private ViewActivityCurrentStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityCurrentStateViewEndTime,
      @NonNull TextView activityCurrentStateViewEndTimeAMPM,
      @NonNull ConstraintLayout activityCurrentStateViewEndTimeSection,
      @NonNull TextView activityCurrentStateViewHyphenText,
      @NonNull ImageView activityCurrentStateViewLoadingShimmer,
      @NonNull TextView activityCurrentStateViewNowText,
      @NonNull ImageView activityCurrentStateViewStateDot) {
    this.rootView = rootView;
    this.activityCurrentStateViewEndTime = activityCurrentStateViewEndTime;
    this.activityCurrentStateViewEndTimeAMPM = activityCurrentStateViewEndTimeAMPM;
    this.activityCurrentStateViewEndTimeSection = activityCurrentStateViewEndTimeSection;
    this.activityCurrentStateViewHyphenText = activityCurrentStateViewHyphenText;
    this.activityCurrentStateViewLoadingShimmer = activityCurrentStateViewLoadingShimmer;
    this.activityCurrentStateViewNowText = activityCurrentStateViewNowText;
    this.activityCurrentStateViewStateDot = activityCurrentStateViewStateDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityCurrentStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved; the three-argument
    // overload keeps them when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityCurrentStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the result is the layout root and not the parent; the parent, if any,
    // only supplies layout parameter types.
    View root = inflater.inflate(R.layout.view_activity_current_state, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the attach happens before bind, so a
      // failed bind still leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityCurrentStateBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes right before its lookup, so a break leaves id set to the view that
    // was missing.
    missingId: {
      id = R.id.activityCurrentStateView_endTime;
      TextView activityCurrentStateViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewEndTime == null) {
        break missingId;
      }

      id = R.id.activityCurrentStateView_endTimeAMPM;
      TextView activityCurrentStateViewEndTimeAMPM = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewEndTimeAMPM == null) {
        break missingId;
      }

      // endTimeSection is bound as a ConstraintLayout; if the view with this id has a different
      // type, the result cannot be used as that type.
      id = R.id.activityCurrentStateView_endTimeSection;
      ConstraintLayout activityCurrentStateViewEndTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewEndTimeSection == null) {
        break missingId;
      }

      id = R.id.activityCurrentStateView_hyphenText;
      TextView activityCurrentStateViewHyphenText = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewHyphenText == null) {
        break missingId;
      }

      id = R.id.activityCurrentStateView_loadingShimmer;
      ImageView activityCurrentStateViewLoadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.activityCurrentStateView_nowText;
      TextView activityCurrentStateViewNowText = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewNowText == null) {
        break missingId;
      }

      // The state dot is checked last, so its id is reported only when all six earlier views were
      // found.
      id = R.id.activityCurrentStateView_stateDot;
      ImageView activityCurrentStateViewStateDot = ViewBindings.findChildViewById(rootView, id);
      if (activityCurrentStateViewStateDot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any non-ConstraintLayout root, after all
      // lookups have already passed.
      return new ViewActivityCurrentStateBinding((ConstraintLayout) rootView,
          activityCurrentStateViewEndTime, activityCurrentStateViewEndTimeAMPM,
          activityCurrentStateViewEndTimeSection, activityCurrentStateViewHyphenText,
          activityCurrentStateViewLoadingShimmer, activityCurrentStateViewNowText,
          activityCurrentStateViewStateDot);
    }
    // Only a break out of missingId leads here; the resource name in package:type/name form goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
