/*
 * Binds the view_activities_card layout: inflate builds it, and bind finds the ActivityListView
 * and title TextView under the LinearLayout root, failing with the missing id if either one is
 * absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.activityListView.ActivityListView;

public final class ViewActivitiesCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityListView activitiesSectionLayoutActivityList;

  @NonNull
  public final TextView activitiesSectionLayoutTitle;

  /**
   * Private; bind passes both children only after checking each for null.
   */
  private ViewActivitiesCardBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityListView activitiesSectionLayoutActivityList,
      @NonNull TextView activitiesSectionLayoutTitle) {
    this.rootView = rootView;
    this.activitiesSectionLayoutActivityList = activitiesSectionLayoutActivityList;
    this.activitiesSectionLayoutTitle = activitiesSectionLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivitiesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivitiesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never handed to the inflater as an attach target, so the returned view is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_activities_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivitiesCardBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title, so if both are missing the message names the list's
    // id.
    missingId: {
      id = R.id.activitiesSectionLayout_activityList;
      ActivityListView activitiesSectionLayoutActivityList = ViewBindings.findChildViewById(rootView, id);
      if (activitiesSectionLayoutActivityList == null) {
        break missingId;
      }

      id = R.id.activitiesSectionLayout_title;
      TextView activitiesSectionLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitiesSectionLayoutTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewActivitiesCardBinding((LinearLayout) rootView,
          activitiesSectionLayoutActivityList, activitiesSectionLayoutTitle);
    }
    // id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
