/*
 * Gives typed references to the four named children of the sheet_fragment_legend layout. inflate
 * produces the layout and passes its root to bind. bind looks up the close button, header
 * container, layers list and header text by id in that order and constructs the instance once all
 * four are present. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the ConstraintLayout root the lookups ran against.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class SheetFragmentLegendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout legendSheetCloseButton;

  @NonNull
  public final ConstraintLayout legendSheetHeaderContainer;

  @NonNull
  public final RecyclerView legendSheetLayersList;

  @NonNull
  public final TextView legendSheetLegendHeader;

  private SheetFragmentLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout legendSheetCloseButton,
      @NonNull ConstraintLayout legendSheetHeaderContainer,
      @NonNull RecyclerView legendSheetLayersList, @NonNull TextView legendSheetLegendHeader) {
    this.rootView = rootView;
    this.legendSheetCloseButton = legendSheetCloseButton;
    this.legendSheetHeaderContainer = legendSheetHeaderContainer;
    this.legendSheetLayersList = legendSheetLayersList;
    this.legendSheetLegendHeader = legendSheetLegendHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so inflate returns the layout root, not parent; attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.sheet_fragment_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentLegendBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Any failed lookup breaks out of this block to the throw below; success returns from inside.
    missingId: {
      // Lookups stop at the first null, so with both the close button and the list missing, the
      // error names legendSheet_closeButton.
      id = R.id.legendSheet_closeButton;
      FrameLayout legendSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (legendSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.legendSheet_headerContainer;
      ConstraintLayout legendSheetHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendSheetHeaderContainer == null) {
        break missingId;
      }

      id = R.id.legendSheet_layersList;
      RecyclerView legendSheetLayersList = ViewBindings.findChildViewById(rootView, id);
      if (legendSheetLayersList == null) {
        break missingId;
      }

      id = R.id.legendSheet_legendHeader;
      TextView legendSheetLegendHeader = ViewBindings.findChildViewById(rootView, id);
      if (legendSheetLegendHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new SheetFragmentLegendBinding((ConstraintLayout) rootView, legendSheetCloseButton,
          legendSheetHeaderContainer, legendSheetLayersList, legendSheetLegendHeader);
    }
    // Gives the full resource name of the id that failed, of the form
    // package:id/legendSheet_layersList for a missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
