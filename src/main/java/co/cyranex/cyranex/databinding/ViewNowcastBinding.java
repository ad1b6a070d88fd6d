/*
 * Binds the views of the nowcast layout to typed fields, so callers reach the alert view, graph,
 * progress indicator, progress label, set-alert button and title without repeated lookups. An
 * instance comes either from inflate, which inflates the layout and passes the new tree to bind,
 * or from calling bind directly on a tree that is already inflated. bind returns a binding only
 * when all six children are found by id.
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
import co.cyranex.cyranex.features.alerts.subFeatures.alertsView.AlertView;
import co.cyranex.cyranex.views.nowGraphView.NowGraphView;

import com.google.android.material.button.MaterialButton;

public final class ViewNowcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertView nowcastViewAlertView;

  @NonNull
  public final NowGraphView nowcastViewNowGraph;

  @NonNull
  public final View nowcastViewProgressIndicator;

  @NonNull
  public final MaterialButton nowcastViewProgressLabel;

  @NonNull
  public final MaterialButton nowcastViewSetAlert;

  @NonNull
  public final TextView nowcastViewTitle;

  private ViewNowcastBinding(@NonNull LinearLayout rootView,
      @NonNull AlertView nowcastViewAlertView, @NonNull NowGraphView nowcastViewNowGraph,
      @NonNull View nowcastViewProgressIndicator, @NonNull MaterialButton nowcastViewProgressLabel,
      @NonNull MaterialButton nowcastViewSetAlert, @NonNull TextView nowcastViewTitle) {
    this.rootView = rootView;
    this.nowcastViewAlertView = nowcastViewAlertView;
    this.nowcastViewNowGraph = nowcastViewNowGraph;
    this.nowcastViewProgressIndicator = nowcastViewProgressIndicator;
    this.nowcastViewProgressLabel = nowcastViewProgressLabel;
    this.nowcastViewSetAlert = nowcastViewSetAlert;
    this.nowcastViewTitle = nowcastViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowcastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, and no parent layout params are generated
    // for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the returned root as the inflated
    // layout rather than the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_nowcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNowcastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any missing child breaks out of this block, skipping the constructor, while id still holds
    // the id that failed. For example, if only the title is absent, the error path receives
    // R.id.nowcastView_title.
    missingId: {
      id = R.id.nowcastView_alertView;
      AlertView nowcastViewAlertView = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewAlertView == null) {
        break missingId;
      }

      id = R.id.nowcastView_nowGraph;
      NowGraphView nowcastViewNowGraph = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewNowGraph == null) {
        break missingId;
      }

      id = R.id.nowcastView_progressIndicator;
      View nowcastViewProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewProgressIndicator == null) {
        break missingId;
      }

      id = R.id.nowcastView_progressLabel;
      MaterialButton nowcastViewProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewProgressLabel == null) {
        break missingId;
      }

      id = R.id.nowcastView_setAlert;
      MaterialButton nowcastViewSetAlert = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewSetAlert == null) {
        break missingId;
      }

      id = R.id.nowcastView_title;
      TextView nowcastViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (nowcastViewTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewNowcastBinding((LinearLayout) rootView, nowcastViewAlertView,
          nowcastViewNowGraph, nowcastViewProgressIndicator, nowcastViewProgressLabel,
          nowcastViewSetAlert, nowcastViewTitle);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
