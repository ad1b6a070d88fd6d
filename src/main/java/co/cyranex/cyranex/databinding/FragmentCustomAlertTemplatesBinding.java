/*
 * Binds the fragment_custom_alert_templates layout, a LinearLayout root holding a list and a
 * TitleToolbarView, to typed fields. inflate builds the tree and passes its root to bind, which
 * finds both children by ID or throws, naming the first one it could not find.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentCustomAlertTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView customAlertTemplatesFragmentList;

  @NonNull
  public final TitleToolbarView customAlertTemplatesFragmentToolbar;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private FragmentCustomAlertTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView customAlertTemplatesFragmentList,
      @NonNull TitleToolbarView customAlertTemplatesFragmentToolbar) {
    this.rootView = rootView;
    this.customAlertTemplatesFragmentList = customAlertTemplatesFragmentList;
    this.customAlertTemplatesFragmentToolbar = customAlertTemplatesFragmentToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomAlertTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomAlertTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_custom_alert_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomAlertTemplatesBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first, so if both views are missing the message names
    // customAlertTemplatesFragment_list.
    missingId: {
      id = R.id.customAlertTemplatesFragment_list;
      RecyclerView customAlertTemplatesFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (customAlertTemplatesFragmentList == null) {
        break missingId;
      }

      id = R.id.customAlertTemplatesFragment_toolbar;
      TitleToolbarView customAlertTemplatesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customAlertTemplatesFragmentToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentCustomAlertTemplatesBinding((LinearLayout) rootView,
          customAlertTemplatesFragmentList, customAlertTemplatesFragmentToolbar);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
