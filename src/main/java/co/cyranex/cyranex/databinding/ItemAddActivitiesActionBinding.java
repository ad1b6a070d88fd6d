/*
 * Gives typed, non-null access to the single Button of the item_add_activities_action layout,
 * whose root is a LinearLayout. The inflate methods inflate the layout and call bind, which throws
 * unless the button is found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemAddActivitiesActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addActivitiesActionItemButton;

  private ItemAddActivitiesActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button addActivitiesActionItemButton) {
    this.rootView = rootView;
    this.addActivitiesActionItemButton = addActivitiesActionItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddActivitiesActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddActivitiesActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the LinearLayout; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_add_activities_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddActivitiesActionBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: a failed lookup throws right away
    // with the button's resource name.
    int id = R.id.addActivitiesActionItem_button;
    Button addActivitiesActionItemButton = ViewBindings.findChildViewById(rootView, id);
    if (addActivitiesActionItemButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; any other root type fails here with a
    // ClassCastException.
    return new ItemAddActivitiesActionBinding((LinearLayout) rootView,
        addActivitiesActionItemButton);
  }
}
