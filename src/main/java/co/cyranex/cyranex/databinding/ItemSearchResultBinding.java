/*
 * Gives typed access to the views of the item_search_result layout: two text views and a switch.
 * Both inflate overloads inflate the layout and hand its root to bind, which looks each child up
 * by id in a fixed order and builds the binding only when all are found. bind also accepts a view
 * inflated elsewhere.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultItemAddress;

  @NonNull
  public final TextView searchResultItemName;

  @NonNull
  public final Switch searchResultItemSaveLocation;

  private ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchResultItemAddress, @NonNull TextView searchResultItemName,
      @NonNull Switch searchResultItemSaveLocation) {
    this.rootView = rootView;
    this.searchResultItemAddress = searchResultItemAddress;
    this.searchResultItemName = searchResultItemName;
    this.searchResultItemSaveLocation = searchResultItemSaveLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when a parent is given. The parent then only supplies
    // layout params, and the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.searchResultItem_address;
      TextView searchResultItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemAddress == null) {
        break missingId;
      }

      id = R.id.searchResultItem_name;
      TextView searchResultItemName = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemName == null) {
        break missingId;
      }

      id = R.id.searchResultItem_saveLocation;
      Switch searchResultItemSaveLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemSaveLocation == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, searchResultItemAddress,
          searchResultItemName, searchResultItemSaveLocation);
    }
    // Example: if the address view is found but the name view is not, id still holds
    // R.id.searchResultItem_name, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
