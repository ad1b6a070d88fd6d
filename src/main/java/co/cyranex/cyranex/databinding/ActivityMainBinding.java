/*
 * Binds the main screen's layout, R.layout.activity_main, to typed fields. bind requires one
 * child, the connectivity status banner, and exposes the root twice, through getRoot() and as
 * mainActivityContent. If the banner is not found among the root's descendants, bind throws a
 * NullPointerException with its resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.infra.connectivityStatus.ui.ConnectivityStatusBannerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom banner view class; if the id belongs to another view class, the lookup's assignment
   * fails with ClassCastException.
   */
  @NonNull
  public final ConnectivityStatusBannerView mainActivityConnectivityStatusBannerView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout mainActivityContent;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectivityStatusBannerView mainActivityConnectivityStatusBannerView,
      @NonNull ConstraintLayout mainActivityContent) {
    this.rootView = rootView;
    this.mainActivityConnectivityStatusBannerView = mainActivityConnectivityStatusBannerView;
    this.mainActivityContent = mainActivityContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      id = R.id.mainActivity_connectivityStatusBannerView;
      ConnectivityStatusBannerView mainActivityConnectivityStatusBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityConnectivityStatusBannerView == null) {
        break missingId;
      }

      // No lookup here, so the banner check above is the only way this method can break out.
      ConstraintLayout mainActivityContent = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView,
          mainActivityConnectivityStatusBannerView, mainActivityContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
