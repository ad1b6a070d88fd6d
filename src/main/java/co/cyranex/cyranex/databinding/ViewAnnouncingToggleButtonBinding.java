/*
 * Binds the view_announcing_toggle_button layout, a LinearLayout root holding an icon, a loading
 * ProgressBar and a text label. bind looks up the icon, the progress bar and the text by id in
 * that order and takes the root itself as announcingToggleButtonRoot. It builds the instance only
 * if every lookup succeeds. The inflate overloads create the tree first and end in bind; a missing
 * child stops binding with a NullPointerException carrying that child's resource name.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ViewAnnouncingToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView announcingToggleButtonIcon;

  @NonNull
  public final ProgressBar announcingToggleButtonLoadingProgress;

  /**
   * Not found by id: bind assigns the cast root here, so this field and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout announcingToggleButtonRoot;

  @NonNull
  public final TextView announcingToggleButtonText;

  /**
   * Private; reached only from bind once all three lookups have returned non-null views.
   */
  private ViewAnnouncingToggleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView announcingToggleButtonIcon,
      @NonNull ProgressBar announcingToggleButtonLoadingProgress,
      @NonNull LinearLayout announcingToggleButtonRoot,
      @NonNull TextView announcingToggleButtonText) {
    this.rootView = rootView;
    this.announcingToggleButtonIcon = announcingToggleButtonIcon;
    this.announcingToggleButtonLoadingProgress = announcingToggleButtonLoadingProgress;
    this.announcingToggleButtonRoot = announcingToggleButtonRoot;
    this.announcingToggleButtonText = announcingToggleButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnnouncingToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnnouncingToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the View handed to bind is the LinearLayout root rather than parent;
    // with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_announcing_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnnouncingToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcingToggleButton_icon;
      ImageView announcingToggleButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (announcingToggleButtonIcon == null) {
        break missingId;
      }

      id = R.id.announcingToggleButton_loadingProgress;
      ProgressBar announcingToggleButtonLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (announcingToggleButtonLoadingProgress == null) {
        break missingId;
      }

      // The root doubles as the toggle's container. A root that is not a LinearLayout throws
      // ClassCastException here, before the text lookup runs.
      LinearLayout announcingToggleButtonRoot = (LinearLayout) rootView;

      id = R.id.announcingToggleButton_text;
      TextView announcingToggleButtonText = ViewBindings.findChildViewById(rootView, id);
      if (announcingToggleButtonText == null) {
        break missingId;
      }

      return new ViewAnnouncingToggleButtonBinding((LinearLayout) rootView,
          announcingToggleButtonIcon, announcingToggleButtonLoadingProgress,
          announcingToggleButtonRoot, announcingToggleButtonText);
    }
    // Only reached by a break. id still holds the failed lookup, for example
    // announcingToggleButton_text when the icon and progress bar were found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
