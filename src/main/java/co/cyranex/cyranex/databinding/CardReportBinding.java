/*
 * Binds the card_report layout to typed fields, so callers reach its twenty child views without
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each required child by id and builds the immutable holder only when every
 * one is found; getRoot then returns that root. Callers that already hold an inflated view can
 * call bind directly. The first absent id ends bind with a NullPointerException that names that
 * id's resource entry.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.services.weatherX.ui.WeatherXFollowCreatorButton;

public final class CardReportBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button reportCardCreatorCTA;

  @NonNull
  public final ImageView reportCardCreatorImage;

  @NonNull
  public final TextView reportCardCreatorName;

  @NonNull
  public final ImageView reportCardCreatorVerified;

  @NonNull
  public final TextView reportCardDate;

  /**
   * The app's own follow-button view class. The lookup result is assigned to this type, so a view
   * with this id but a different class would make bind throw a ClassCastException.
   */
  @NonNull
  public final WeatherXFollowCreatorButton reportCardFollow;

  @NonNull
  public final TextView reportCardHint;

  @NonNull
  public final ImageView reportCardImage;

  @NonNull
  public final TextView reportCardLocation;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references. Setting its visibility can therefore show or hide several views at once, whichever
   * views those are.
   */
  @NonNull
  public final Group reportCardMoreReportGroup;

  @NonNull
  public final Button reportCardMoreReportsCTA;

  @NonNull
  public final View reportCardMoreReportsDivider;

  @NonNull
  public final ImageView reportCardMoreReportsImage1;

  @NonNull
  public final ImageView reportCardMoreReportsImage2;

  @NonNull
  public final ImageView reportCardMoreReportsImage3;

  /**
   * A nested container. Views inside it are still reachable from the card root, because
   * findViewById searches descendants at any depth.
   */
  @NonNull
  public final ConstraintLayout reportCardMoreReportsImages;

  @NonNull
  public final TextView reportCardMoreReportsLabel;

  @NonNull
  public final Button reportCardReportCTA;

  @NonNull
  public final TextView reportCardSubtitleSeparator;

  @NonNull
  public final TextView reportCardTitle;

  /**
   * Private, so holders come only from bind, which has already checked that every argument is a
   * non-null view found under rootView.
   */
  private CardReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button reportCardCreatorCTA,
      @NonNull ImageView reportCardCreatorImage, @NonNull TextView reportCardCreatorName,
      @NonNull ImageView reportCardCreatorVerified, @NonNull TextView reportCardDate,
      @NonNull WeatherXFollowCreatorButton reportCardFollow, @NonNull TextView reportCardHint,
      @NonNull ImageView reportCardImage, @NonNull TextView reportCardLocation,
      @NonNull Group reportCardMoreReportGroup, @NonNull Button reportCardMoreReportsCTA,
      @NonNull View reportCardMoreReportsDivider, @NonNull ImageView reportCardMoreReportsImage1,
      @NonNull ImageView reportCardMoreReportsImage2, @NonNull ImageView reportCardMoreReportsImage3,
      @NonNull ConstraintLayout reportCardMoreReportsImages,
      @NonNull TextView reportCardMoreReportsLabel, @NonNull Button reportCardReportCTA,
      @NonNull TextView reportCardSubtitleSeparator, @NonNull TextView reportCardTitle) {
    this.rootView = rootView;
    this.reportCardCreatorCTA = reportCardCreatorCTA;
    this.reportCardCreatorImage = reportCardCreatorImage;
    this.reportCardCreatorName = reportCardCreatorName;
    this.reportCardCreatorVerified = reportCardCreatorVerified;
    this.reportCardDate = reportCardDate;
    this.reportCardFollow = reportCardFollow;
    this.reportCardHint = reportCardHint;
    this.reportCardImage = reportCardImage;
    this.reportCardLocation = reportCardLocation;
    this.reportCardMoreReportGroup = reportCardMoreReportGroup;
    this.reportCardMoreReportsCTA = reportCardMoreReportsCTA;
    this.reportCardMoreReportsDivider = reportCardMoreReportsDivider;
    this.reportCardMoreReportsImage1 = reportCardMoreReportsImage1;
    this.reportCardMoreReportsImage2 = reportCardMoreReportsImage2;
    this.reportCardMoreReportsImage3 = reportCardMoreReportsImage3;
    this.reportCardMoreReportsImages = reportCardMoreReportsImages;
    this.reportCardMoreReportsLabel = reportCardMoreReportsLabel;
    this.reportCardReportCTA = reportCardReportCTA;
    this.reportCardSubtitleSeparator = reportCardSubtitleSeparator;
    this.reportCardTitle = reportCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater makes no LayoutParams from the root's layout_* attributes. The
   * returned root must be added to a container before those sizes take effect.
   */
  @NonNull
  public static CardReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the LayoutParams for the root. It must be non-null whenever
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static CardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than parent. bind needs
    // that root for its cast, and the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.card_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardReportBinding bind(@NonNull View rootView) {
    // id is set before each lookup. On a break it still holds the id that was not found, which the
    // message after the block reports.
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out. For example, if
    // reportCard_date is absent, the four creator views are found first, id ends equal to
    // R.id.reportCard_date, and no binding is built.
    missingId: {
      id = R.id.reportCard_creatorCTA;
      // findChildViewById searches the views under rootView and returns null when nothing matches.
      // Its generic result is cast to the declared type at this assignment.
      Button reportCardCreatorCTA = ViewBindings.findChildViewById(rootView, id);
      if (reportCardCreatorCTA == null) {
        break missingId;
      }

      id = R.id.reportCard_creatorImage;
      ImageView reportCardCreatorImage = ViewBindings.findChildViewById(rootView, id);
      if (reportCardCreatorImage == null) {
        break missingId;
      }

      id = R.id.reportCard_creatorName;
      TextView reportCardCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (reportCardCreatorName == null) {
        break missingId;
      }

      id = R.id.reportCard_creatorVerified;
      ImageView reportCardCreatorVerified = ViewBindings.findChildViewById(rootView, id);
      if (reportCardCreatorVerified == null) {
        break missingId;
      }

      id = R.id.reportCard_date;
      TextView reportCardDate = ViewBindings.findChildViewById(rootView, id);
      if (reportCardDate == null) {
        break missingId;
      }

      id = R.id.reportCard_follow;
      WeatherXFollowCreatorButton reportCardFollow = ViewBindings.findChildViewById(rootView, id);
      if (reportCardFollow == null) {
        break missingId;
      }

      id = R.id.reportCard_hint;
      TextView reportCardHint = ViewBindings.findChildViewById(rootView, id);
      if (reportCardHint == null) {
        break missingId;
      }

      id = R.id.reportCard_image;
      ImageView reportCardImage = ViewBindings.findChildViewById(rootView, id);
      if (reportCardImage == null) {
        break missingId;
      }

      id = R.id.reportCard_location;
      TextView reportCardLocation = ViewBindings.findChildViewById(rootView, id);
      if (reportCardLocation == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportGroup;
      Group reportCardMoreReportGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportGroup == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsCTA;
      Button reportCardMoreReportsCTA = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsCTA == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsDivider;
      View reportCardMoreReportsDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsDivider == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsImage1;
      ImageView reportCardMoreReportsImage1 = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsImage1 == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsImage2;
      ImageView reportCardMoreReportsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsImage2 == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsImage3;
      ImageView reportCardMoreReportsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsImage3 == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsImages;
      ConstraintLayout reportCardMoreReportsImages = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsImages == null) {
        break missingId;
      }

      id = R.id.reportCard_moreReportsLabel;
      TextView reportCardMoreReportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportCardMoreReportsLabel == null) {
        break missingId;
      }

      id = R.id.reportCard_reportCTA;
      Button reportCardReportCTA = ViewBindings.findChildViewById(rootView, id);
      if (reportCardReportCTA == null) {
        break missingId;
      }

      id = R.id.reportCard_subtitleSeparator;
      TextView reportCardSubtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reportCardSubtitleSeparator == null) {
        break missingId;
      }

      id = R.id.reportCard_title;
      TextView reportCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportCardTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded, so every field of the new holder is
      // non-null.
      return new CardReportBinding((ConstraintLayout) rootView, reportCardCreatorCTA,
          reportCardCreatorImage, reportCardCreatorName, reportCardCreatorVerified, reportCardDate,
          reportCardFollow, reportCardHint, reportCardImage, reportCardLocation,
          reportCardMoreReportGroup, reportCardMoreReportsCTA, reportCardMoreReportsDivider,
          reportCardMoreReportsImage1, reportCardMoreReportsImage2, reportCardMoreReportsImage3,
          reportCardMoreReportsImages, reportCardMoreReportsLabel, reportCardReportCTA,
          reportCardSubtitleSeparator, reportCardTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
