/*
 * Binds the web-view screen's layout, R.layout.activity_web_view, to a LinearLayout root and a
 * single required WebView. inflate builds the tree, optionally adding it to a parent, and bind
 * finds the WebView by id, throwing a NullPointerException naming the id if it is not present.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one lookup bind performs; a view of another type under this id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final WebView webViewActivityWebView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewActivityWebView) {
    this.rootView = rootView;
    this.webViewActivityWebView = webViewActivityWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; when attachToParent is true, addView
    // attaches the root, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.webViewActivity_webView;
      WebView webViewActivityWebView = ViewBindings.findChildViewById(rootView, id);
      if (webViewActivityWebView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, webViewActivityWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
