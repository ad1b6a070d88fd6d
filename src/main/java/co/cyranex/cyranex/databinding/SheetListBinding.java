/*
 * Binds the sheet_list layout, a ConstraintLayout root holding a RecyclerView and a title
 * TextView. inflate builds the tree and passes its root to bind. bind checks for the list and then
 * the title, and the private constructor stores the three references.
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

public final class SheetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sheetListList;

  @NonNull
  public final TextView sheetListTitle;

  private SheetListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView sheetListList,
      @NonNull TextView sheetListTitle) {
    this.rootView = rootView;
    this.sheetListList = sheetListList;
    this.sheetListTitle = sheetListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's XML layout parameters, so the
    // caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list is looked up before the title, so when both are missing the error names
   * sheetList_list; a root that is not a ConstraintLayout fails at the cast in the return.
   */
  @NonNull
  public static SheetListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.sheetList_list;
      RecyclerView sheetListList = ViewBindings.findChildViewById(rootView, id);
      if (sheetListList == null) {
        break missingId;
      }

      id = R.id.sheetList_title;
      TextView sheetListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetListTitle == null) {
        break missingId;
      }

      return new SheetListBinding((ConstraintLayout) rootView, sheetListList, sheetListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
