/*
 * Wraps the item_collapsed_legend layout, whose root is a FrameLayout, exposing two further
 * FrameLayouts, container and row, and a title TextView. Both inflate overloads end in bind, which
 * looks up the three children by id in order. bind throws a NullPointerException naming the first
 * id it cannot find, so a built binding always holds all three views.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemCollapsedLegendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both this and the row field are FrameLayouts, so only their ids tell them apart. Swapping the
   * two ids in the layout would still bind without error.
   */
  @NonNull
  public final FrameLayout legendItemViewHolderContainer;

  @NonNull
  public final FrameLayout legendItemViewHolderRow;

  @NonNull
  public final TextView legendItemViewHolderTitle;

  private ItemCollapsedLegendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout legendItemViewHolderContainer,
      @NonNull FrameLayout legendItemViewHolderRow,
      @NonNull TextView legendItemViewHolderTitle) {
    this.rootView = rootView;
    this.legendItemViewHolderContainer = legendItemViewHolderContainer;
    this.legendItemViewHolderRow = legendItemViewHolderRow;
    this.legendItemViewHolderTitle = legendItemViewHolderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapsedLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapsedLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams, and the attach, if any,
    // happens below.
    View root = inflater.inflate(R.layout.item_collapsed_legend, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapsedLegendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A lookup that fails breaks here and skips the return, leaving that view's id in id for the
    // message below.
    missingId: {
      id = R.id.legendItemViewHolder_container;
      // findChildViewById searches below rootView and returns null when no view matches. A
      // matching view that is not a FrameLayout throws ClassCastException at this assignment.
      FrameLayout legendItemViewHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendItemViewHolderContainer == null) {
        break missingId;
      }

      id = R.id.legendItemViewHolder_row;
      FrameLayout legendItemViewHolderRow = ViewBindings.findChildViewById(rootView, id);
      if (legendItemViewHolderRow == null) {
        break missingId;
      }

      id = R.id.legendItemViewHolder_title;
      TextView legendItemViewHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendItemViewHolderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCollapsedLegendBinding((FrameLayout) rootView, legendItemViewHolderContainer,
          legendItemViewHolderRow, legendItemViewHolderTitle);
    }
    // The numeric id becomes a name such as co.cyranex.cyranex:id/legendItemViewHolder_title
    // before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
