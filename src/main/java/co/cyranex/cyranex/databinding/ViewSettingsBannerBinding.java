/*
 * Binds the view_settings_banner layout, whose ConstraintLayout root holds an animation view, a
 * message text and a progress bar. inflate creates the tree and hands it to bind. bind finds the
 * three children in order, throws on the first missing one with its resource name, and otherwise
 * builds the instance. The root doubles as the premium button field.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewSettingsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView settingsBannerViewMedia;

  @NonNull
  public final TextView settingsBannerViewMessage;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout settingsBannerViewPremiumButton;

  @NonNull
  public final ProgressBar settingsBannerViewPremiumProgressBar;

  /**
   * Private; only bind constructs, after each lookup is non-null.
   */
  private ViewSettingsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView settingsBannerViewMedia,
      @NonNull TextView settingsBannerViewMessage,
      @NonNull ConstraintLayout settingsBannerViewPremiumButton,
      @NonNull ProgressBar settingsBannerViewPremiumProgressBar) {
    this.rootView = rootView;
    this.settingsBannerViewMedia = settingsBannerViewMedia;
    this.settingsBannerViewMessage = settingsBannerViewMessage;
    this.settingsBannerViewPremiumButton = settingsBannerViewPremiumButton;
    this.settingsBannerViewPremiumProgressBar = settingsBannerViewPremiumProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater, so parent serves only for layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_settings_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the resource name can be reported.
    int id;
    // The media lookup runs first, so a layout missing both media and message reports
    // R.id.settingsBannerView_media.
    missingId: {
      id = R.id.settingsBannerView_media;
      LottieAnimationView settingsBannerViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (settingsBannerViewMedia == null) {
        break missingId;
      }

      id = R.id.settingsBannerView_message;
      TextView settingsBannerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsBannerViewMessage == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is cast rather than looked up; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout settingsBannerViewPremiumButton = (ConstraintLayout) rootView;

      id = R.id.settingsBannerView_premiumProgressBar;
      ProgressBar settingsBannerViewPremiumProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsBannerViewPremiumProgressBar == null) {
        break missingId;
      }

      return new ViewSettingsBannerBinding((ConstraintLayout) rootView, settingsBannerViewMedia,
          settingsBannerViewMessage, settingsBannerViewPremiumButton,
          settingsBannerViewPremiumProgressBar);
    }
    // id is the lookup that returned null when the block broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
