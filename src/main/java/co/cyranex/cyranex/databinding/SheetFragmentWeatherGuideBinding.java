/*
 * Binds a sheet layout whose root is a ConstraintLayout to typed fields for five descendants: a
 * close image, a header container, a tab layout, a ViewPager2 and a title. The inflate overloads
 * inflate the layout and pass its root to bind, which can also take an existing root. bind returns
 * an instance only when all five ids are found; otherwise it throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.cyranex.cyranex.R;

import com.google.android.material.tabs.TabLayout;

public final class SheetFragmentWeatherGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sheetWeatherGuideClose;

  /**
   * A ConstraintLayout like the root, but a separate view found by id beneath it, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout sheetWeatherGuideHeaderContainer;

  @NonNull
  public final TabLayout sheetWeatherGuideTabLayout;

  /**
   * Held only as a reference; this class sets no adapter on it and does not connect it to the tab
   * layout.
   */
  @NonNull
  public final ViewPager2 sheetWeatherGuideTabViewPager;

  @NonNull
  public final TextView sheetWeatherGuideTitle;

  private SheetFragmentWeatherGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sheetWeatherGuideClose,
      @NonNull ConstraintLayout sheetWeatherGuideHeaderContainer,
      @NonNull TabLayout sheetWeatherGuideTabLayout,
      @NonNull ViewPager2 sheetWeatherGuideTabViewPager,
      @NonNull TextView sheetWeatherGuideTitle) {
    this.rootView = rootView;
    this.sheetWeatherGuideClose = sheetWeatherGuideClose;
    this.sheetWeatherGuideHeaderContainer = sheetWeatherGuideHeaderContainer;
    this.sheetWeatherGuideTabLayout = sheetWeatherGuideTabLayout;
    this.sheetWeatherGuideTabViewPager = sheetWeatherGuideTabViewPager;
    this.sheetWeatherGuideTitle = sheetWeatherGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFragmentWeatherGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached; the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFragmentWeatherGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. It attaches by hand
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_fragment_weather_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFragmentWeatherGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first failure. For example, with the tab layout
    // absent, id is left at sheetWeatherGuide_tabLayout, and the pager and title are not checked.
    missingId: {
      id = R.id.sheetWeatherGuide_close;
      ImageView sheetWeatherGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (sheetWeatherGuideClose == null) {
        break missingId;
      }

      id = R.id.sheetWeatherGuide_headerContainer;
      ConstraintLayout sheetWeatherGuideHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetWeatherGuideHeaderContainer == null) {
        break missingId;
      }

      id = R.id.sheetWeatherGuide_tabLayout;
      TabLayout sheetWeatherGuideTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetWeatherGuideTabLayout == null) {
        break missingId;
      }

      id = R.id.sheetWeatherGuide_tabViewPager;
      ViewPager2 sheetWeatherGuideTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sheetWeatherGuideTabViewPager == null) {
        break missingId;
      }

      id = R.id.sheetWeatherGuide_title;
      TextView sheetWeatherGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetWeatherGuideTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a root of another type throws
      // ClassCastException even though all five children were found.
      return new SheetFragmentWeatherGuideBinding((ConstraintLayout) rootView, sheetWeatherGuideClose,
          sheetWeatherGuideHeaderContainer, sheetWeatherGuideTabLayout,
          sheetWeatherGuideTabViewPager, sheetWeatherGuideTitle);
    }
    // The numeric id becomes its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
