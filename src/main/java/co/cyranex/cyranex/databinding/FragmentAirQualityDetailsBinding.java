/*
 * Binds the twelve child views of the fragment_air_quality_details layout to typed fields. These
 * include the project views HourlyGraphView and BrowsableDateToolbarView alongside platform and
 * Material widgets. Both inflate methods inflate the layout and pass its root to bind. bind
 * searches for each id under that root in a fixed order and only builds the instance once all
 * twelve are found, so every public field is non-null afterwards. The first missing view aborts
 * binding with a NullPointerException that names its resource.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableDateToolbarView;
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphView;

import com.google.android.material.card.MaterialCardView;

public final class FragmentAirQualityDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view passed to it to ConstraintLayout, so any other
   * root class throws ClassCastException before an instance is created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airQualityDetailsFragmentGeneralPrecautionsValue;

  @NonNull
  public final TextView airQualityDetailsFragmentHealthEffectsValue;

  @NonNull
  public final HourlyGraphView airQualityDetailsFragmentHourlyGraphView;

  @NonNull
  public final MaterialCardView airQualityDetailsFragmentInfo;

  @NonNull
  public final LinearLayout airQualityDetailsFragmentInfoContent;

  @NonNull
  public final LinearLayout airQualityDetailsFragmentInfoExpandCollapse;

  @NonNull
  public final ImageView airQualityDetailsFragmentInfoExpandCollapseIcon;

  @NonNull
  public final TextView airQualityDetailsFragmentInfoExpandCollapseLabel;

  @NonNull
  public final RecyclerView airQualityDetailsFragmentParams;

  @NonNull
  public final ProgressBar airQualityDetailsFragmentProgress;

  @NonNull
  public final FrameLayout airQualityDetailsFragmentProgressRoot;

  @NonNull
  public final BrowsableDateToolbarView airQualityDetailsFragmentToolbar;

  /**
   * The constructor is private and only stores its arguments. bind calls it only after all twelve
   * lookups have returned non-null views.
   */
  private FragmentAirQualityDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airQualityDetailsFragmentGeneralPrecautionsValue,
      @NonNull TextView airQualityDetailsFragmentHealthEffectsValue,
      @NonNull HourlyGraphView airQualityDetailsFragmentHourlyGraphView,
      @NonNull MaterialCardView airQualityDetailsFragmentInfo,
      @NonNull LinearLayout airQualityDetailsFragmentInfoContent,
      @NonNull LinearLayout airQualityDetailsFragmentInfoExpandCollapse,
      @NonNull ImageView airQualityDetailsFragmentInfoExpandCollapseIcon,
      @NonNull TextView airQualityDetailsFragmentInfoExpandCollapseLabel,
      @NonNull RecyclerView airQualityDetailsFragmentParams,
      @NonNull ProgressBar airQualityDetailsFragmentProgress,
      @NonNull FrameLayout airQualityDetailsFragmentProgressRoot,
      @NonNull BrowsableDateToolbarView airQualityDetailsFragmentToolbar) {
    this.rootView = rootView;
    this.airQualityDetailsFragmentGeneralPrecautionsValue = airQualityDetailsFragmentGeneralPrecautionsValue;
    this.airQualityDetailsFragmentHealthEffectsValue = airQualityDetailsFragmentHealthEffectsValue;
    this.airQualityDetailsFragmentHourlyGraphView = airQualityDetailsFragmentHourlyGraphView;
    this.airQualityDetailsFragmentInfo = airQualityDetailsFragmentInfo;
    this.airQualityDetailsFragmentInfoContent = airQualityDetailsFragmentInfoContent;
    this.airQualityDetailsFragmentInfoExpandCollapse = airQualityDetailsFragmentInfoExpandCollapse;
    this.airQualityDetailsFragmentInfoExpandCollapseIcon = airQualityDetailsFragmentInfoExpandCollapseIcon;
    this.airQualityDetailsFragmentInfoExpandCollapseLabel = airQualityDetailsFragmentInfoExpandCollapseLabel;
    this.airQualityDetailsFragmentParams = airQualityDetailsFragmentParams;
    this.airQualityDetailsFragmentProgress = airQualityDetailsFragmentProgress;
    this.airQualityDetailsFragmentProgressRoot = airQualityDetailsFragmentProgressRoot;
    this.airQualityDetailsFragmentToolbar = airQualityDetailsFragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirQualityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout parameters from a container.
    // The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirQualityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. parent only shapes the root's layout
    // parameters, and attaching happens by hand below so that bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_air_quality_details, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirQualityDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a null result that breaks out of this
    // block leaves id naming the view that was not found. Example: if the first eight lookups
    // succeed and airQualityDetailsFragment_params is absent, the break skips the return and the
    // message is built from R.id.airQualityDetailsFragment_params.
    missingId: {
      id = R.id.airQualityDetailsFragment_generalPrecautionsValue;
      // The found view is assigned to the declared type, so a view with this id but of another
      // class throws ClassCastException instead of taking the missing-view path.
      TextView airQualityDetailsFragmentGeneralPrecautionsValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentGeneralPrecautionsValue == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_healthEffectsValue;
      TextView airQualityDetailsFragmentHealthEffectsValue = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentHealthEffectsValue == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_hourlyGraphView;
      // The view with this id must be an HourlyGraphView or a subclass, or the assignment fails
      // with ClassCastException.
      HourlyGraphView airQualityDetailsFragmentHourlyGraphView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentHourlyGraphView == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_info;
      // Like every lookup here, this one and the lookups that follow search from rootView, not
      // from this card. Finding them does not depend on how they nest inside it.
      MaterialCardView airQualityDetailsFragmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentInfo == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_infoContent;
      LinearLayout airQualityDetailsFragmentInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentInfoContent == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_infoExpandCollapse;
      LinearLayout airQualityDetailsFragmentInfoExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentInfoExpandCollapse == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_infoExpandCollapseIcon;
      ImageView airQualityDetailsFragmentInfoExpandCollapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentInfoExpandCollapseIcon == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_infoExpandCollapseLabel;
      TextView airQualityDetailsFragmentInfoExpandCollapseLabel = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentInfoExpandCollapseLabel == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_params;
      RecyclerView airQualityDetailsFragmentParams = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentParams == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_progress;
      // The progress bar and its FrameLayout container are separate ids. Both must exist, even
      // though they are found independently.
      ProgressBar airQualityDetailsFragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentProgress == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_progressRoot;
      FrameLayout airQualityDetailsFragmentProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentProgressRoot == null) {
        break missingId;
      }

      id = R.id.airQualityDetailsFragment_toolbar;
      // The last lookup. BrowsableDateToolbarView is a project class, so the same type rule
      // applies as for the graph view.
      BrowsableDateToolbarView airQualityDetailsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDetailsFragmentToolbar == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out of the block. The cast of rootView
      // is checked here, at run time.
      return new FragmentAirQualityDetailsBinding((ConstraintLayout) rootView,
          airQualityDetailsFragmentGeneralPrecautionsValue,
          airQualityDetailsFragmentHealthEffectsValue, airQualityDetailsFragmentHourlyGraphView,
          airQualityDetailsFragmentInfo, airQualityDetailsFragmentInfoContent,
          airQualityDetailsFragmentInfoExpandCollapse, airQualityDetailsFragmentInfoExpandCollapseIcon,
          airQualityDetailsFragmentInfoExpandCollapseLabel, airQualityDetailsFragmentParams,
          airQualityDetailsFragmentProgress, airQualityDetailsFragmentProgressRoot,
          airQualityDetailsFragmentToolbar);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
