/*
 * Binds the events layout's tab layout, toolbar and view pager to typed fields under a
 * LinearLayout root. Either inflate method inflates the layout and passes it to bind, which looks
 * the three views up by id and throws NullPointerException naming the first one missing. Only a
 * complete set reaches the private constructor.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

import com.google.android.material.tabs.TabLayout;

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout eventsFragmentTabLayout;

  @NonNull
  public final TitleToolbarView eventsFragmentToolbar;

  @NonNull
  public final ViewPager2 eventsFragmentViewPager;

  private FragmentEventsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout eventsFragmentTabLayout, @NonNull TitleToolbarView eventsFragmentToolbar,
      @NonNull ViewPager2 eventsFragmentViewPager) {
    this.rootView = rootView;
    this.eventsFragmentTabLayout = eventsFragmentTabLayout;
    this.eventsFragmentToolbar = eventsFragmentToolbar;
    this.eventsFragmentViewPager = eventsFragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, so the inflated root is what
    // gets bound.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.eventsFragment_tabLayout;
      TabLayout eventsFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.eventsFragment_toolbar;
      TitleToolbarView eventsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentToolbar == null) {
        break missingId;
      }

      // Checked last; when the tab layout and the pager are both absent, the tab layout's id is
      // the one reported.
      id = R.id.eventsFragment_viewPager;
      ViewPager2 eventsFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (eventsFragmentViewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root has that type; otherwise it throws
      // ClassCastException.
      return new FragmentEventsBinding((LinearLayout) rootView, eventsFragmentTabLayout,
          eventsFragmentToolbar, eventsFragmentViewPager);
    }
    // Only reachable through a break, so id is always one of the three ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
