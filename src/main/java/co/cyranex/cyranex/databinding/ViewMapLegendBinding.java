/*
 * Binds the map legend layout: a ConstraintLayout root with a clickable overlay button, collapse
 * and expand images, and a RecyclerView list. inflate produces the tree from
 * R.layout.view_map_legend and passes its root to bind. bind checks the four ids in turn and
 * constructs the binding only when none is missing. The binding holds references only and sets no
 * state on the views.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewMapLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as AppCompatButton; bind's assignment casts the found view, so the layout must declare
   * this id on that class or a subclass.
   */
  @NonNull
  public final AppCompatButton mapLegendViewClickOverlay;

  @NonNull
  public final ImageView mapLegendViewCollapse;

  @NonNull
  public final ImageView mapLegendViewExpand;

  @NonNull
  public final RecyclerView mapLegendViewList;

  private ViewMapLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mapLegendViewClickOverlay,
      @NonNull ImageView mapLegendViewCollapse, @NonNull ImageView mapLegendViewExpand,
      @NonNull RecyclerView mapLegendViewList) {
    this.rootView = rootView;
    this.mapLegendViewClickOverlay = mapLegendViewClickOverlay;
    this.mapLegendViewCollapse = mapLegendViewCollapse;
    this.mapLegendViewExpand = mapLegendViewExpand;
    this.mapLegendViewList = mapLegendViewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ConstraintLayout root because attachToRoot is false. When attachToParent is set,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapLegendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // A null from any lookup jumps straight past the return to the throw below, leaving id on the
    // view that was not found.
    missingId: {
      id = R.id.mapLegendView_clickOverlay;
      AppCompatButton mapLegendViewClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendViewClickOverlay == null) {
        break missingId;
      }

      id = R.id.mapLegendView_collapse;
      ImageView mapLegendViewCollapse = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendViewCollapse == null) {
        break missingId;
      }

      id = R.id.mapLegendView_expand;
      ImageView mapLegendViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendViewExpand == null) {
        break missingId;
      }

      id = R.id.mapLegendView_list;
      RecyclerView mapLegendViewList = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendViewList == null) {
        break missingId;
      }

      return new ViewMapLegendBinding((ConstraintLayout) rootView, mapLegendViewClickOverlay,
          mapLegendViewCollapse, mapLegendViewExpand, mapLegendViewList);
    }
    // getResourceName gives the full package:type/entry form, for example
    // co.cyranex.cyranex:id/mapLegendView_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
