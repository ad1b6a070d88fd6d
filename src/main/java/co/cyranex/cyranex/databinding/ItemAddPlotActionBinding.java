/*
 * Gives typed access to the single button of an item layout whose root is a FrameLayout. The
 * inflate overloads produce the root view, and bind finds the button by id, throwing if it is
 * absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemAddPlotActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addPlotActionItemButton;

  private ItemAddPlotActionBinding(@NonNull FrameLayout rootView,
      @NonNull Button addPlotActionItemButton) {
    this.rootView = rootView;
    this.addPlotActionItemButton = addPlotActionItemButton;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPlotActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPlotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_plot_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPlotActionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws below.
    int id;
    missingId: {
      // With only one lookup, a failure here always reports this button's id.
      id = R.id.addPlotActionItem_button;
      Button addPlotActionItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlotActionItemButton == null) {
        break missingId;
      }

      return new ItemAddPlotActionBinding((FrameLayout) rootView, addPlotActionItemButton);
    }
    // getResourceName turns the integer id into its readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
