/*
 * Binds the two views of the layout_alerts_message_examples layout, a SnapRecyclerView and a title
 * TextView, to typed final fields under a LinearLayout root. inflate creates the view tree and
 * passes its root to bind. bind resolves both views by id, then builds the binding, or throws with
 * the name of the first id it cannot find.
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
import co.cyranex.cyranex.views.snapRecyclerView.SnapRecyclerView;

public final class LayoutAlertsMessageExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SnapRecyclerView alertsMessageExamplesLayoutMessageExamples;

  @NonNull
  public final TextView alertsMessageExamplesLayoutMessageExamplesTitle;

  /**
   * Private, so bind is the only way in, and it calls this only after both views were found.
   */
  private LayoutAlertsMessageExamplesBinding(@NonNull LinearLayout rootView,
      @NonNull SnapRecyclerView alertsMessageExamplesLayoutMessageExamples,
      @NonNull TextView alertsMessageExamplesLayoutMessageExamplesTitle) {
    this.rootView = rootView;
    this.alertsMessageExamplesLayoutMessageExamples = alertsMessageExamplesLayoutMessageExamples;
    this.alertsMessageExamplesLayoutMessageExamplesTitle = alertsMessageExamplesLayoutMessageExamplesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertsMessageExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertsMessageExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_alerts_message_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertsMessageExamplesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks here to the throw with id naming it; the list is checked before the
    // title, so if both are missing the list's id is reported.
    missingId: {
      id = R.id.alertsMessageExamplesLayout_messageExamples;
      SnapRecyclerView alertsMessageExamplesLayoutMessageExamples = ViewBindings.findChildViewById(rootView, id);
      if (alertsMessageExamplesLayoutMessageExamples == null) {
        break missingId;
      }

      id = R.id.alertsMessageExamplesLayout_messageExamplesTitle;
      TextView alertsMessageExamplesLayoutMessageExamplesTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertsMessageExamplesLayoutMessageExamplesTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after both
      // lookups have succeeded.
      return new LayoutAlertsMessageExamplesBinding((LinearLayout) rootView,
          alertsMessageExamplesLayoutMessageExamples,
          alertsMessageExamplesLayoutMessageExamplesTitle);
    }
    // Resolves the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
