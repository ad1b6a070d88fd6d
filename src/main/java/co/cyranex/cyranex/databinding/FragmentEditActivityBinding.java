/*
 * Binds the edit activity layout's views to typed fields, following an inflate-then-bind path.
 * Both inflate methods end in bind, which looks up seven views by id, throws with the first
 * missing id's resource name, and otherwise builds the binding. One of those views is an included
 * layout, so its field holds a nested binding, created by that binding's own bind from the found
 * view, rather than the view itself. The root is cast to ConstraintLayout.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.button.MaterialButton;

public final class FragmentEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editActivityFragmentButton;

  @NonNull
  public final View editActivityFragmentHeader;

  @NonNull
  public final ImageView editActivityFragmentIcon;

  /**
   * Typed as the nested binding, not as a View. bind builds it from the view found at the
   * include's id.
   */
  @NonNull
  public final LayoutLimitedActivityNoticeBinding editActivityFragmentLimitedActivityNoticeLayout;

  @NonNull
  public final RecyclerView editActivityFragmentList;

  @NonNull
  public final TextView editActivityFragmentSelectionText;

  @NonNull
  public final TitleToolbarView editActivityFragmentToolbar;

  /**
   * Reached only from bind, once every lookup, including the one for the include, has produced a
   * non-null value.
   */
  private FragmentEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editActivityFragmentButton, @NonNull View editActivityFragmentHeader,
      @NonNull ImageView editActivityFragmentIcon,
      @NonNull LayoutLimitedActivityNoticeBinding editActivityFragmentLimitedActivityNoticeLayout,
      @NonNull RecyclerView editActivityFragmentList,
      @NonNull TextView editActivityFragmentSelectionText,
      @NonNull TitleToolbarView editActivityFragmentToolbar) {
    this.rootView = rootView;
    this.editActivityFragmentButton = editActivityFragmentButton;
    this.editActivityFragmentHeader = editActivityFragmentHeader;
    this.editActivityFragmentIcon = editActivityFragmentIcon;
    this.editActivityFragmentLimitedActivityNoticeLayout = editActivityFragmentLimitedActivityNoticeLayout;
    this.editActivityFragmentList = editActivityFragmentList;
    this.editActivityFragmentSelectionText = editActivityFragmentSelectionText;
    this.editActivityFragmentToolbar = editActivityFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_edit_activity, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.editActivityFragment_button;
      MaterialButton editActivityFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentButton == null) {
        break missingId;
      }

      id = R.id.editActivityFragment_header;
      View editActivityFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentHeader == null) {
        break missingId;
      }

      id = R.id.editActivityFragment_icon;
      ImageView editActivityFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentIcon == null) {
        break missingId;
      }

      id = R.id.editActivityFragment_limitedActivityNoticeLayout;
      // The include is first found as a plain View, so a missing include is reported under its own
      // id like any other view.
      View editActivityFragmentLimitedActivityNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentLimitedActivityNoticeLayout == null) {
        break missingId;
      }
      // Wraps the included view in its binding before the remaining lookups run. This step does
      // not reassign id, so the error path below only ever names one of the seven ids looked up
      // here.
      LayoutLimitedActivityNoticeBinding binding_editActivityFragmentLimitedActivityNoticeLayout = LayoutLimitedActivityNoticeBinding.bind(editActivityFragmentLimitedActivityNoticeLayout);

      id = R.id.editActivityFragment_list;
      RecyclerView editActivityFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentList == null) {
        break missingId;
      }

      id = R.id.editActivityFragment_selectionText;
      TextView editActivityFragmentSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentSelectionText == null) {
        break missingId;
      }

      id = R.id.editActivityFragment_toolbar;
      TitleToolbarView editActivityFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editActivityFragmentToolbar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentEditActivityBinding((ConstraintLayout) rootView, editActivityFragmentButton,
          editActivityFragmentHeader, editActivityFragmentIcon,
          binding_editActivityFragmentLimitedActivityNoticeLayout, editActivityFragmentList,
          editActivityFragmentSelectionText, editActivityFragmentToolbar);
    }
    // Reached only by a break, so id holds the lookup that returned null. For example, if only the
    // list is missing, id is the list's id, because every earlier lookup succeeded and no later
    // one ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
