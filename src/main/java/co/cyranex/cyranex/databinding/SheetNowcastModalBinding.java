/*
 * Binds the sheet_nowcast_modal layout, whose ConstraintLayout root holds a close FrameLayout, a
 * NowcastViewNew and a MaterialButton. Either inflate overload inflates the layout detached, adds
 * it to the given parent when asked, and passes the root to bind. bind resolves the three children
 * by id and returns a binding only when every one is found; otherwise it throws, naming the
 * missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew;

import com.google.android.material.button.MaterialButton;

public final class SheetNowcastModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nowcastModalCloseButton;

  /**
   * bind requires the view under nowcastModal_nowcast to be a NowcastViewNew or a subclass;
   * otherwise the assignment from the generic findChildViewById throws ClassCastException.
   */
  @NonNull
  public final NowcastViewNew nowcastModalNowcast;

  @NonNull
  public final MaterialButton nowcastModalOpenMap;

  private SheetNowcastModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nowcastModalCloseButton, @NonNull NowcastViewNew nowcastModalNowcast,
      @NonNull MaterialButton nowcastModalOpenMap) {
    this.rootView = rootView;
    this.nowcastModalCloseButton = nowcastModalCloseButton;
    this.nowcastModalNowcast = nowcastModalNowcast;
    this.nowcastModalOpenMap = nowcastModalOpenMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetNowcastModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetNowcastModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_nowcast_modal, parent, false);
    // The view is added here rather than through the inflater's attach flag. With that flag the
    // inflater would return the parent, so this way the root passed to bind is always the sheet
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetNowcastModalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nowcastModal_closeButton;
      FrameLayout nowcastModalCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (nowcastModalCloseButton == null) {
        break missingId;
      }

      id = R.id.nowcastModal_nowcast;
      NowcastViewNew nowcastModalNowcast = ViewBindings.findChildViewById(rootView, id);
      if (nowcastModalNowcast == null) {
        break missingId;
      }

      id = R.id.nowcastModal_openMap;
      MaterialButton nowcastModalOpenMap = ViewBindings.findChildViewById(rootView, id);
      if (nowcastModalOpenMap == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the cast needs the inflated root to be a
      // ConstraintLayout.
      return new SheetNowcastModalBinding((ConstraintLayout) rootView, nowcastModalCloseButton,
          nowcastModalNowcast, nowcastModalOpenMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
