/*
 * Binds the alerts tab container layout, a LinearLayout root holding a TabLayout and a ViewPager2,
 * exposed as final fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up the tab layout first and the view pager second, and throws a NullPointerException
 * naming the first id it does not find.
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

import com.google.android.material.tabs.TabLayout;

public final class FragmentAlertsTabContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout alertsTabContainerFragmentTabLayout;

  @NonNull
  public final ViewPager2 alertsTabContainerFragmentViewPager;

  private FragmentAlertsTabContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout alertsTabContainerFragmentTabLayout,
      @NonNull ViewPager2 alertsTabContainerFragmentViewPager) {
    this.rootView = rootView;
    this.alertsTabContainerFragmentTabLayout = alertsTabContainerFragmentTabLayout;
    this.alertsTabContainerFragmentViewPager = alertsTabContainerFragmentViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  
  public static FragmentAlertsTabContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  public static FragmentAlertsTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root rather than the parent;
    // attaching, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alerts_tab_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  public static FragmentAlertsTabContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break skips the return and falls through to the throw with id still set, so if only the
    // view pager is missing it is reported by its own id, even though the tab layout was found.
    missingId: {
      id = R.id.alertsTabContainerFragment_tabLayout;
      TabLayout alertsTabContainerFragmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertsTabContainerFragmentTabLayout == null) {
        break missingId;
      }

      id = R.id.alertsTabContainerFragment_viewPager;
      ViewPager2 alertsTabContainerFragmentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (alertsTabContainerFragmentViewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAlertsTabContainerBinding((LinearLayout) rootView,
          alertsTabContainerFragmentTabLayout, alertsTabContainerFragmentViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
