/*
 * Binds the three child views of the languages screen layout, a confirm Button, a RecyclerView and
 * a TitleToolbarView, to typed final fields. The inflate methods inflate
 * R.layout.fragment_languages and pass its root to bind. bind builds an instance only if all three
 * children are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

public final class FragmentLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button languagesFragmentConfirm;

  @NonNull
  public final RecyclerView languagesFragmentList;

  @NonNull
  public final TitleToolbarView languagesFragmentToolbar;

  /**
   * Private, so each instance comes from bind and all three views have already passed a null
   * check.
   */
  private FragmentLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button languagesFragmentConfirm, @NonNull RecyclerView languagesFragmentList,
      @NonNull TitleToolbarView languagesFragmentToolbar) {
    this.rootView = rootView;
    this.languagesFragmentConfirm = languagesFragmentConfirm;
    this.languagesFragmentList = languagesFragmentList;
    this.languagesFragmentToolbar = languagesFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams and the attach is done by addView below, so
    // bind always gets the layout root; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order and a failure breaks out of this block, so if both the list
    // and the toolbar are missing, id still holds the list's id and that id is reported.
    missingId: {
      id = R.id.languagesFragment_confirm;
      Button languagesFragmentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (languagesFragmentConfirm == null) {
        break missingId;
      }

      id = R.id.languagesFragment_list;
      RecyclerView languagesFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (languagesFragmentList == null) {
        break missingId;
      }

      id = R.id.languagesFragment_toolbar;
      // The cast to TitleToolbarView happens at this assignment, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      TitleToolbarView languagesFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (languagesFragmentToolbar == null) {
        break missingId;
      }

      return new FragmentLanguagesBinding((ConstraintLayout) rootView, languagesFragmentConfirm,
          languagesFragmentList, languagesFragmentToolbar);
    }
    // getResourceName supplies the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
