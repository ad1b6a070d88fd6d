/*
 * Wraps a tag bar item whose ConstraintLayout root holds one required label TextView. The inflate
 * overloads build the layout and pass it to bind. bind finds the label by id and returns the
 * holder, or throws a NullPointerException naming the id when the label is absent.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemInAppContentTagsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inAppContentTagsBarItemLabel;

  private ItemInAppContentTagsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inAppContentTagsBarItemLabel) {
    this.rootView = rootView;
    this.inAppContentTagsBarItemLabel = inAppContentTagsBarItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAppContentTagsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAppContentTagsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done after inflation, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_in_app_content_tags_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAppContentTagsBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inAppContentTagsBarItem_label;
      TextView inAppContentTagsBarItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (inAppContentTagsBarItemLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw a
      // ClassCastException.
      return new ItemInAppContentTagsBarBinding((ConstraintLayout) rootView,
          inAppContentTagsBarItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
