/*
 * Wraps a layout whose root is itself a Button, so the binding holds no child references and
 * getRoot returns that button. bind does no id lookups; it only rejects a null view and casts the
 * rest.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.cyranex.cyranex.R;

public final class ViewWeatherxFollowCreatorButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewWeatherxFollowCreatorButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherxFollowCreatorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherxFollowCreatorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_weatherx_follow_creator_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherxFollowCreatorButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null would be stored in the NonNull
    // rootView field; the exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a Button.
    return new ViewWeatherxFollowCreatorButtonBinding((Button) rootView);
  }
}
