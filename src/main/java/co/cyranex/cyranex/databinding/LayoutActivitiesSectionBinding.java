/*
 * Binds the activities section layout to fields for its title, edit label, add button, activity
 * list and a Group. inflate inflates the layout, optionally attaches it to the given parent, and
 * passes the root to bind. bind looks up the five child views in a fixed order. It either builds
 * the binding or throws a NullPointerException naming the first absent id, so each field of a
 * returned binding is non-null.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.activityListView.ActivityListView;

public final class LayoutActivitiesSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility shows or hides
   * all the views it references together.
   */
  @NonNull
  public final Group activitiesSectionLayoutActivityGroup;

  /**
   * App-specific list view; bind only checks that a view with this id exists and casts it to
   * ActivityListView.
   */
  @NonNull
  public final ActivityListView activitiesSectionLayoutActivityList;

  @NonNull
  public final Button activitiesSectionLayoutAdd;

  @NonNull
  public final TextView activitiesSectionLayoutEdit;

  @NonNull
  public final TextView activitiesSectionLayoutTitle;

  /**
   * Takes views already found and checked by bind, and cannot be called from outside the class.
   */
  private LayoutActivitiesSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group activitiesSectionLayoutActivityGroup,
      @NonNull ActivityListView activitiesSectionLayoutActivityList,
      @NonNull Button activitiesSectionLayoutAdd, @NonNull TextView activitiesSectionLayoutEdit,
      @NonNull TextView activitiesSectionLayoutTitle) {
    this.rootView = rootView;
    this.activitiesSectionLayoutActivityGroup = activitiesSectionLayoutActivityGroup;
    this.activitiesSectionLayoutActivityList = activitiesSectionLayoutActivityList;
    this.activitiesSectionLayoutAdd = activitiesSectionLayoutAdd;
    this.activitiesSectionLayoutEdit = activitiesSectionLayoutEdit;
    this.activitiesSectionLayoutTitle = activitiesSectionLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitiesSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitiesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. attach stays false so that attaching happens
    // below, and only when requested. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_activities_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitiesSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activitiesSectionLayout_activityGroup;
      // Lookup order decides which id the exception names when several are absent: the group is
      // checked first, then the list, add, edit and title.
      Group activitiesSectionLayoutActivityGroup = rootView.findViewById(id);
      if (activitiesSectionLayoutActivityGroup == null) {
        break missingId;
      }

      id = R.id.activitiesSectionLayout_activityList;
      ActivityListView activitiesSectionLayoutActivityList = rootView.findViewById(id);
      if (activitiesSectionLayoutActivityList == null) {
        break missingId;
      }

      id = R.id.activitiesSectionLayout_add;
      Button activitiesSectionLayoutAdd = rootView.findViewById(id);
      if (activitiesSectionLayoutAdd == null) {
        break missingId;
      }

      id = R.id.activitiesSectionLayout_edit;
      TextView activitiesSectionLayoutEdit = rootView.findViewById(id);
      if (activitiesSectionLayoutEdit == null) {
        break missingId;
      }

      id = R.id.activitiesSectionLayout_title;
      TextView activitiesSectionLayoutTitle = rootView.findViewById(id);
      if (activitiesSectionLayoutTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given view is not itself a ConstraintLayout.
      return new LayoutActivitiesSectionBinding((ConstraintLayout) rootView,
          activitiesSectionLayoutActivityGroup, activitiesSectionLayoutActivityList,
          activitiesSectionLayoutAdd, activitiesSectionLayoutEdit, activitiesSectionLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
