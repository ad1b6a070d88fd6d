/*
 * Wraps the main navigation layout, a ConstraintLayout holding a bottom navigation view and two
 * FrameLayouts, in an object with typed, final references to each. Both inflate overloads end in
 * bind. bind finds the three children by id in a fixed order and either builds the binding through
 * the private constructor or throws, naming the first id it could not find.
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

/**
 * ViewBinding for fragment_main_navigation.
 */
public final class FragmentMainNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Written with its fully qualified type name instead of an import; the field type is the same
   * BottomNavigationView either way.
   */
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView mainNavigationFragmentBottomNavigation;

  @NonNull
  public final FrameLayout mainNavigationFragmentNavigationFragmentsContainer;

  @NonNull
  public final FrameLayout mainNavigationFragmentToolbarFrame;

  private FragmentMainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull com.google.android.material.bottomnavigation.BottomNavigationView mainNavigationFragmentBottomNavigation,
      @NonNull FrameLayout mainNavigationFragmentNavigationFragmentsContainer,
      @NonNull FrameLayout mainNavigationFragmentToolbarFrame) {
    this.rootView = rootView;
    this.mainNavigationFragmentBottomNavigation = mainNavigationFragmentBottomNavigation;
    this.mainNavigationFragmentNavigationFragmentsContainer = mainNavigationFragmentNavigationFragmentsContainer;
    this.mainNavigationFragmentToolbarFrame = mainNavigationFragmentToolbarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching happens in
    // the next step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A lookup that returns null breaks out of this block and skips the return, so control falls
    // through to the error path with id set to that view's id.
    missingId: {
      id = R.id.mainNavigationFragment_bottomNavigation;
      com.google.android.material.bottomnavigation.BottomNavigationView mainNavigationFragmentBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFragmentBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mainNavigationFragment_navigationFragmentsContainer;
      FrameLayout mainNavigationFragmentNavigationFragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFragmentNavigationFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.mainNavigationFragment_toolbarFrame;
      FrameLayout mainNavigationFragmentToolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFragmentToolbarFrame == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout, and it runs only after
      // all three children are found.
      return new FragmentMainNavigationBinding((ConstraintLayout) rootView,
          mainNavigationFragmentBottomNavigation, mainNavigationFragmentNavigationFragmentsContainer,
          mainNavigationFragmentToolbarFrame);
    }
    // The message uses the resource name of the last id tried; for example, if only the toolbar
    // frame is absent, the first two lookups pass and the toolbar frame's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
