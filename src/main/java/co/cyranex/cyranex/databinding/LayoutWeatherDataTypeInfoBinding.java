/*
 * Binds the weather data type info layout: a title, body text, an icon and a FrameLayout used as
 * the close control. inflate creates the view tree from the layout resource and defers to bind.
 * bind finds the four children by id under the root and checks each for null in order. Only then
 * does it cast the root to ConstraintLayout and build the instance. A missing child ends binding
 * with a NullPointerException naming that child's resource.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class LayoutWeatherDataTypeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weatherDataTypeInfoLayoutBody;

  /**
   * Typed as FrameLayout rather than a button class, so only FrameLayout and View methods are
   * available through this field.
   */
  @NonNull
  public final FrameLayout weatherDataTypeInfoLayoutCloseButton;

  @NonNull
  public final ImageView weatherDataTypeInfoLayoutIcon;

  @NonNull
  public final TextView weatherDataTypeInfoLayoutTitle;

  private LayoutWeatherDataTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weatherDataTypeInfoLayoutBody,
      @NonNull FrameLayout weatherDataTypeInfoLayoutCloseButton,
      @NonNull ImageView weatherDataTypeInfoLayoutIcon,
      @NonNull TextView weatherDataTypeInfoLayoutTitle) {
    this.rootView = rootView;
    this.weatherDataTypeInfoLayoutBody = weatherDataTypeInfoLayoutBody;
    this.weatherDataTypeInfoLayoutCloseButton = weatherDataTypeInfoLayoutCloseButton;
    this.weatherDataTypeInfoLayoutIcon = weatherDataTypeInfoLayoutIcon;
    this.weatherDataTypeInfoLayoutTitle = weatherDataTypeInfoLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDataTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherDataTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView adds the root to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_weather_data_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherDataTypeInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    // For example, if the body and close button are found but the icon is missing, id is
    // weatherDataTypeInfoLayout_icon when the break happens and the title is never looked up.
    missingId: {
      id = R.id.weatherDataTypeInfoLayout_body;
      TextView weatherDataTypeInfoLayoutBody = ViewBindings.findChildViewById(rootView, id);
      if (weatherDataTypeInfoLayoutBody == null) {
        break missingId;
      }

      id = R.id.weatherDataTypeInfoLayout_closeButton;
      FrameLayout weatherDataTypeInfoLayoutCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherDataTypeInfoLayoutCloseButton == null) {
        break missingId;
      }

      id = R.id.weatherDataTypeInfoLayout_icon;
      ImageView weatherDataTypeInfoLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherDataTypeInfoLayoutIcon == null) {
        break missingId;
      }

      id = R.id.weatherDataTypeInfoLayout_title;
      TextView weatherDataTypeInfoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherDataTypeInfoLayoutTitle == null) {
        break missingId;
      }

      return new LayoutWeatherDataTypeInfoBinding((ConstraintLayout) rootView,
          weatherDataTypeInfoLayoutBody, weatherDataTypeInfoLayoutCloseButton,
          weatherDataTypeInfoLayoutIcon, weatherDataTypeInfoLayoutTitle);
    }
    // Runs only after a break, because the block's normal exit is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
