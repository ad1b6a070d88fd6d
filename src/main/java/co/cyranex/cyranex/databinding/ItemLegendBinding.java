/*
 * Binds the item_legend layout, whose ConstraintLayout root doubles as the row field, to a
 * container FrameLayout and a title text view. bind finds the two children by ID and reuses the
 * root for the row. It either returns the holder or throws, naming the first missing ID.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout legendItemViewHolderContainer;

  /**
   * Same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout legendItemViewHolderRow;

  @NonNull
  public final TextView legendItemViewHolderTitle;

  private ItemLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout legendItemViewHolderContainer,
      @NonNull ConstraintLayout legendItemViewHolderRow,
      @NonNull TextView legendItemViewHolderTitle) {
    this.rootView = rootView;
    this.legendItemViewHolderContainer = legendItemViewHolderContainer;
    this.legendItemViewHolderRow = legendItemViewHolderRow;
    this.legendItemViewHolderTitle = legendItemViewHolderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legendItemViewHolder_container;
      FrameLayout legendItemViewHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendItemViewHolderContainer == null) {
        break missingId;
      }

      // The row is the root itself, so it is not looked up and cannot fail with the missing-ID
      // error. A root of another class throws ClassCastException here.
      ConstraintLayout legendItemViewHolderRow = (ConstraintLayout) rootView;

      id = R.id.legendItemViewHolder_title;
      TextView legendItemViewHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendItemViewHolderTitle == null) {
        break missingId;
      }

      return new ItemLegendBinding((ConstraintLayout) rootView, legendItemViewHolderContainer,
          legendItemViewHolderRow, legendItemViewHolderTitle);
    }
    // Example: a layout lacking the title makes this name end in id/legendItemViewHolder_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
