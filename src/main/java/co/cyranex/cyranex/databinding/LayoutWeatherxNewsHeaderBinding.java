/*
 * Binds the header layout that pairs a ViewPager2 with a PageIndicatorView. inflate loads the
 * layout resource, optionally adds the root to a parent, and passes the root to bind. bind locates
 * both children by ID and wraps them together with the ConstraintLayout root. Callers then reach
 * the pager and indicator through the public final fields.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.rd.PageIndicatorView;

public final class LayoutWeatherxNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicatorView weatherXNewsHeaderLayoutIndicator;

  @NonNull
  public final ViewPager2 weatherXNewsHeaderLayoutViewPager;

  private LayoutWeatherxNewsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicatorView weatherXNewsHeaderLayoutIndicator,
      @NonNull ViewPager2 weatherXNewsHeaderLayoutViewPager) {
    this.rootView = rootView;
    this.weatherXNewsHeaderLayoutIndicator = weatherXNewsHeaderLayoutIndicator;
    this.weatherXNewsHeaderLayoutViewPager = weatherXNewsHeaderLayoutViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherxNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherxNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root instead of parent; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_weatherx_news_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherxNewsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.weatherXNewsHeaderLayout_indicator;
      // findChildViewById searches rootView's descendants, so the IDs must belong to views below
      // the root rather than the root itself.
      PageIndicatorView weatherXNewsHeaderLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsHeaderLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.weatherXNewsHeaderLayout_viewPager;
      ViewPager2 weatherXNewsHeaderLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherXNewsHeaderLayoutViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutWeatherxNewsHeaderBinding((ConstraintLayout) rootView,
          weatherXNewsHeaderLayoutIndicator, weatherXNewsHeaderLayoutViewPager);
    }
    // Only a break reaches this point, so id holds the lookup that failed. For example, if the
    // indicator is found but the pager is not, the pager's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
