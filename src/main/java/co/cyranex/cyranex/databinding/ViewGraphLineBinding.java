/*
 * Wraps the graph line layout, a LinearLayout root holding one label TextView. An instance is
 * built either by inflating that layout or by calling bind on an existing view, and bind throws
 * when the label cannot be found.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewGraphLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView graphLineViewLabel;

  private ViewGraphLineBinding(@NonNull LinearLayout rootView, @NonNull TextView graphLineViewLabel) {
    this.rootView = rootView;
    this.graphLineViewLabel = graphLineViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout params, then attaches through addView when asked. A
   * null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static ViewGraphLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_graph_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id the exception can name is graphLineView_label. The root is
   * cast to LinearLayout only after the label is found, so a wrong root type fails with a
   * ClassCastException instead.
   */
  @NonNull
  public static ViewGraphLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.graphLineView_label;
      TextView graphLineViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (graphLineViewLabel == null) {
        break missingId;
      }

      return new ViewGraphLineBinding((LinearLayout) rootView, graphLineViewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
