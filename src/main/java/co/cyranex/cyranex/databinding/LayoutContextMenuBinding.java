/*
 * Gives typed access to layout_context_menu, whose root must be a MaterialCardView holding a
 * LinearLayout with id contextMenu_itemsContainer. The inflate overloads create the layout and
 * delegate to bind. bind returns a binding only when that container is found and otherwise throws,
 * naming the id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutContextMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only looked-up child; it is typed as LinearLayout, so callers can add views to it without
   * casting.
   */
  @NonNull
  public final LinearLayout contextMenuItemsContainer;

  private LayoutContextMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout contextMenuItemsContainer) {
    this.rootView = rootView;
    this.contextMenuItemsContainer = contextMenuItemsContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card itself, which bind then receives; attaching, when
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContextMenuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.contextMenu_itemsContainer;
      LinearLayout contextMenuItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuItemsContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a MaterialCardView; any other root fails this cast.
      return new LayoutContextMenuBinding((MaterialCardView) rootView, contextMenuItemsContainer);
    }
    // Reached only when the container lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
