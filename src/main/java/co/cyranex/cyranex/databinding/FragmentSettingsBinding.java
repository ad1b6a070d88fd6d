/*
 * Finds each required child view of the settings screen layout by resource id once and keeps it in
 * a public final field, so screen code can use the views without repeated lookups. Callers get an
 * instance from inflate, which inflates R.layout.fragment_settings and passes the new root to
 * bind, or they call bind on a view tree they already have. bind looks up the 68 ids one at a
 * time, in the same order as the fields. Only when every lookup succeeds does it pass the results
 * to the private constructor, which stores them unchanged. The first missing id ends the walk with
 * a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView;
import co.cyranex.cyranex.features.settings.ui.SettingsBannerView;
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView;

/**
 * Gives direct, typed access to the views of the settings layout. An instance cannot change once
 * built, because every field is final and only the private constructor assigns them.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top-level container of the layout, returned by getRoot. bind casts its argument to
   * ConstraintLayout only after all child lookups succeed. A root of another type therefore fails
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come after the root in alphabetical order of their layout ids, which is the order bind
   * looks them up and the order the constructor takes them. Keep all three in step when adding a
   * view.
   */
  @NonNull
  public final TextView settingsFragmentAdsFree;

  @NonNull
  public final View settingsFragmentAdsFreeDivider;

  @NonNull
  public final TextView settingsFragmentAdsFreeExpiration;

  @NonNull
  public final ImageView settingsFragmentAdsFreeIcon;

  /**
   * Declared as a FrameLayout despite its name. The element with id
   * settingsFragment_adsFreeProgressBar must be a FrameLayout or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout settingsFragmentAdsFreeProgressBar;

  @NonNull
  public final ConstraintLayout settingsFragmentAdsFreeView;

  /**
   * One of three LinearLayout fields, along with innerScreensSections and linksSection. If the
   * element type changes in the layout, the field type here and the local variable type in bind
   * must change with it.
   */
  @NonNull
  public final LinearLayout settingsFragmentAppSection;

  @NonNull
  public final TextView settingsFragmentAppTheme;

  @NonNull
  public final ImageView settingsFragmentAppThemeArrow;

  @NonNull
  public final ImageView settingsFragmentAppThemeIcon;

  /**
   * A TextView separate from settingsFragmentAppTheme, so the screen can set the chosen value
   * without touching the label text.
   */
  @NonNull
  public final TextView settingsFragmentAppThemeSelected;

  @NonNull
  public final ConstraintLayout settingsFragmentAppThemeView;

  @NonNull
  public final TextView settingsFragmentAttribution;

  @NonNull
  public final ImageView settingsFragmentAttributionArrow;

  @NonNull
  public final View settingsFragmentAttributionDivider;

  @NonNull
  public final ConstraintLayout settingsFragmentAttributionView;

  @NonNull
  public final TextView settingsFragmentB2bLead;

  @NonNull
  public final ImageView settingsFragmentB2bLeadArrow;

  @NonNull
  public final View settingsFragmentB2bLeadDivider;

  @NonNull
  public final ImageView settingsFragmentB2bLeadIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentB2bLeadView;

  /**
   * Typed as the project's own SettingsBannerView. The layout must declare that class, or a
   * subclass of it, for this id.
   */
  @NonNull
  public final SettingsBannerView settingsFragmentBanner;

  @NonNull
  public final TextView settingsFragmentCalendarEvents;

  @NonNull
  public final ImageView settingsFragmentCalendarEventsArrow;

  @NonNull
  public final ImageView settingsFragmentCalendarEventsIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentCalendarEventsView;

  /**
   * A ConnectivityErrorView from the connectivityError feature, held like any other child. This
   * binding adds no show or hide logic for it.
   */
  @NonNull
  public final ConnectivityErrorView settingsFragmentConnectivityErrorLayout;

  @NonNull
  public final TextView settingsFragmentContactUs;

  @NonNull
  public final ImageView settingsFragmentContactUsArrow;

  @NonNull
  public final View settingsFragmentContactUsDivider;

  @NonNull
  public final ImageView settingsFragmentContactUsIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentContactUsView;

  /**
   * Typed as plain View, like the other divider fields. Any view type in the layout satisfies it,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View settingsFragmentGeneralGroupBottomDivider;

  @NonNull
  public final LinearLayout settingsFragmentInnerScreensSections;

  @NonNull
  public final LinearLayout settingsFragmentLinksSection;

  @NonNull
  public final TextView settingsFragmentLocations;

  @NonNull
  public final ImageView settingsFragmentLocationsArrow;

  @NonNull
  public final ImageView settingsFragmentLocationsIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentLocationsView;

  /**
   * ImageView for the id settingsFragment_logo. Like every field here, bind must find it, or no
   * binding is built.
   */
  @NonNull
  public final ImageView settingsFragmentLogo;

  @NonNull
  public final TextView settingsFragmentNotifications;

  @NonNull
  public final ImageView settingsFragmentNotificationsArrow;

  @NonNull
  public final ImageView settingsFragmentNotificationsIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentNotificationsView;

  @NonNull
  public final TextView settingsFragmentPrivacyPolicy;

  @NonNull
  public final ImageView settingsFragmentPrivacyPolicyArrow;

  @NonNull
  public final View settingsFragmentPrivacyPolicyDivider;

  @NonNull
  public final ConstraintLayout settingsFragmentPrivacyPolicyView;

  @NonNull
  public final TextView settingsFragmentReorderFeed;

  @NonNull
  public final ImageView settingsFragmentReorderFeedArrow;

  @NonNull
  public final ImageView settingsFragmentReorderFeedIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentReorderFeedView;

  @NonNull
  public final TextView settingsFragmentReviewUs;

  @NonNull
  public final ImageView settingsFragmentReviewUsArrow;

  @NonNull
  public final ImageView settingsFragmentReviewUsIcon;

  @NonNull
  public final ConstraintLayout settingsFragmentReviewUsView;

  /**
   * The id is settingsFragment_reviewsDivider, with lowercase "reviews". That is why it sorts
   * after the reviewUs fields: uppercase U comes before lowercase s in character order.
   */
  @NonNull
  public final View settingsFragmentReviewsDivider;

  @NonNull
  public final TextView settingsFragmentTermsOfService;

  @NonNull
  public final ImageView settingsFragmentTermsOfServiceArrow;

  @NonNull
  public final View settingsFragmentTermsOfServiceDivider;

  @NonNull
  public final ConstraintLayout settingsFragmentTermsOfServiceView;

  /**
   * A TitleToolbarView, the project's own toolbar class, required like every other field. A layout
   * without it cannot be bound.
   */
  @NonNull
  public final TitleToolbarView settingsFragmentToolbar;

  @NonNull
  public final TextView settingsFragmentUnitsLanguage;

  @NonNull
  public final ImageView settingsFragmentUnitsLanguageArrow;

  @NonNull
  public final ImageView settingsFragmentUnitsLanguageIcon;

  /**
   * A TextView separate from the settingsFragmentUnitsLanguage label, in the same way
   * appThemeSelected is separate from appTheme.
   */
  @NonNull
  public final TextView settingsFragmentUnitsLanguageSelectedUnit;

  @NonNull
  public final ConstraintLayout settingsFragmentUnitsLanguageView;

  /**
   * Last field, because settingsFragment_version sorts last among the ids. It is also the last
   * lookup in bind and the last constructor argument.
   */
  @NonNull
  public final TextView settingsFragmentVersion;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView settingsFragmentAdsFree,
      @NonNull View settingsFragmentAdsFreeDivider,
      @NonNull TextView settingsFragmentAdsFreeExpiration, @NonNull ImageView settingsFragmentAdsFreeIcon,
      @NonNull FrameLayout settingsFragmentAdsFreeProgressBar,
      @NonNull ConstraintLayout settingsFragmentAdsFreeView,
      @NonNull LinearLayout settingsFragmentAppSection, @NonNull TextView settingsFragmentAppTheme,
      @NonNull ImageView settingsFragmentAppThemeArrow, @NonNull ImageView settingsFragmentAppThemeIcon,
      @NonNull TextView settingsFragmentAppThemeSelected,
      @NonNull ConstraintLayout settingsFragmentAppThemeView,
      @NonNull TextView settingsFragmentAttribution, @NonNull ImageView settingsFragmentAttributionArrow,
      @NonNull View settingsFragmentAttributionDivider,
      @NonNull ConstraintLayout settingsFragmentAttributionView,
      @NonNull TextView settingsFragmentB2bLead, @NonNull ImageView settingsFragmentB2bLeadArrow,
      @NonNull View settingsFragmentB2bLeadDivider, @NonNull ImageView settingsFragmentB2bLeadIcon,
      @NonNull ConstraintLayout settingsFragmentB2bLeadView,
      @NonNull SettingsBannerView settingsFragmentBanner,
      @NonNull TextView settingsFragmentCalendarEvents,
      @NonNull ImageView settingsFragmentCalendarEventsArrow,
      @NonNull ImageView settingsFragmentCalendarEventsIcon,
      @NonNull ConstraintLayout settingsFragmentCalendarEventsView,
      @NonNull ConnectivityErrorView settingsFragmentConnectivityErrorLayout,
      @NonNull TextView settingsFragmentContactUs, @NonNull ImageView settingsFragmentContactUsArrow,
      @NonNull View settingsFragmentContactUsDivider, @NonNull ImageView settingsFragmentContactUsIcon,
      @NonNull ConstraintLayout settingsFragmentContactUsView,
      @NonNull View settingsFragmentGeneralGroupBottomDivider,
      @NonNull LinearLayout settingsFragmentInnerScreensSections,
      @NonNull LinearLayout settingsFragmentLinksSection, @NonNull TextView settingsFragmentLocations,
      @NonNull ImageView settingsFragmentLocationsArrow, @NonNull ImageView settingsFragmentLocationsIcon,
      @NonNull ConstraintLayout settingsFragmentLocationsView, @NonNull ImageView settingsFragmentLogo,
      @NonNull TextView settingsFragmentNotifications,
      @NonNull ImageView settingsFragmentNotificationsArrow,
      @NonNull ImageView settingsFragmentNotificationsIcon,
      @NonNull ConstraintLayout settingsFragmentNotificationsView,
      @NonNull TextView settingsFragmentPrivacyPolicy,
      @NonNull ImageView settingsFragmentPrivacyPolicyArrow,
      @NonNull View settingsFragmentPrivacyPolicyDivider,
      @NonNull ConstraintLayout settingsFragmentPrivacyPolicyView,
      @NonNull TextView settingsFragmentReorderFeed,
      @NonNull ImageView settingsFragmentReorderFeedArrow,
      @NonNull ImageView settingsFragmentReorderFeedIcon,
      @NonNull ConstraintLayout settingsFragmentReorderFeedView,
      @NonNull TextView settingsFragmentReviewUs, @NonNull ImageView settingsFragmentReviewUsArrow,
      @NonNull ImageView settingsFragmentReviewUsIcon,
      @NonNull ConstraintLayout settingsFragmentReviewUsView,
      @NonNull View settingsFragmentReviewsDivider,
      @NonNull TextView settingsFragmentTermsOfService,
      @NonNull ImageView settingsFragmentTermsOfServiceArrow,
      @NonNull View settingsFragmentTermsOfServiceDivider,
      @NonNull ConstraintLayout settingsFragmentTermsOfServiceView,
      @NonNull TitleToolbarView settingsFragmentToolbar,
      @NonNull TextView settingsFragmentUnitsLanguage,
      @NonNull ImageView settingsFragmentUnitsLanguageArrow,
      @NonNull ImageView settingsFragmentUnitsLanguageIcon,
      @NonNull TextView settingsFragmentUnitsLanguageSelectedUnit,
      @NonNull ConstraintLayout settingsFragmentUnitsLanguageView,
      @NonNull TextView settingsFragmentVersion) {
    // Plain assignments with no checks of their own; the guarantee that no field is null comes
    // entirely from bind.
    this.rootView = rootView;
    this.settingsFragmentAdsFree = settingsFragmentAdsFree;
    this.settingsFragmentAdsFreeDivider = settingsFragmentAdsFreeDivider;
    this.settingsFragmentAdsFreeExpiration = settingsFragmentAdsFreeExpiration;
    this.settingsFragmentAdsFreeIcon = settingsFragmentAdsFreeIcon;
    this.settingsFragmentAdsFreeProgressBar = settingsFragmentAdsFreeProgressBar;
    this.settingsFragmentAdsFreeView = settingsFragmentAdsFreeView;
    this.settingsFragmentAppSection = settingsFragmentAppSection;
    this.settingsFragmentAppTheme = settingsFragmentAppTheme;
    this.settingsFragmentAppThemeArrow = settingsFragmentAppThemeArrow;
    this.settingsFragmentAppThemeIcon = settingsFragmentAppThemeIcon;
    this.settingsFragmentAppThemeSelected = settingsFragmentAppThemeSelected;
    this.settingsFragmentAppThemeView = settingsFragmentAppThemeView;
    this.settingsFragmentAttribution = settingsFragmentAttribution;
    this.settingsFragmentAttributionArrow = settingsFragmentAttributionArrow;
    this.settingsFragmentAttributionDivider = settingsFragmentAttributionDivider;
    this.settingsFragmentAttributionView = settingsFragmentAttributionView;
    this.settingsFragmentB2bLead = settingsFragmentB2bLead;
    this.settingsFragmentB2bLeadArrow = settingsFragmentB2bLeadArrow;
    this.settingsFragmentB2bLeadDivider = settingsFragmentB2bLeadDivider;
    this.settingsFragmentB2bLeadIcon = settingsFragmentB2bLeadIcon;
    this.settingsFragmentB2bLeadView = settingsFragmentB2bLeadView;
    this.settingsFragmentBanner = settingsFragmentBanner;
    this.settingsFragmentCalendarEvents = settingsFragmentCalendarEvents;
    this.settingsFragmentCalendarEventsArrow = settingsFragmentCalendarEventsArrow;
    this.settingsFragmentCalendarEventsIcon = settingsFragmentCalendarEventsIcon;
    this.settingsFragmentCalendarEventsView = settingsFragmentCalendarEventsView;
    this.settingsFragmentConnectivityErrorLayout = settingsFragmentConnectivityErrorLayout;
    this.settingsFragmentContactUs = settingsFragmentContactUs;
    this.settingsFragmentContactUsArrow = settingsFragmentContactUsArrow;
    this.settingsFragmentContactUsDivider = settingsFragmentContactUsDivider;
    this.settingsFragmentContactUsIcon = settingsFragmentContactUsIcon;
    this.settingsFragmentContactUsView = settingsFragmentContactUsView;
    this.settingsFragmentGeneralGroupBottomDivider = settingsFragmentGeneralGroupBottomDivider;
    this.settingsFragmentInnerScreensSections = settingsFragmentInnerScreensSections;
    this.settingsFragmentLinksSection = settingsFragmentLinksSection;
    this.settingsFragmentLocations = settingsFragmentLocations;
    this.settingsFragmentLocationsArrow = settingsFragmentLocationsArrow;
    this.settingsFragmentLocationsIcon = settingsFragmentLocationsIcon;
    this.settingsFragmentLocationsView = settingsFragmentLocationsView;
    this.settingsFragmentLogo = settingsFragmentLogo;
    this.settingsFragmentNotifications = settingsFragmentNotifications;
    this.settingsFragmentNotificationsArrow = settingsFragmentNotificationsArrow;
    this.settingsFragmentNotificationsIcon = settingsFragmentNotificationsIcon;
    this.settingsFragmentNotificationsView = settingsFragmentNotificationsView;
    this.settingsFragmentPrivacyPolicy = settingsFragmentPrivacyPolicy;
    this.settingsFragmentPrivacyPolicyArrow = settingsFragmentPrivacyPolicyArrow;
    this.settingsFragmentPrivacyPolicyDivider = settingsFragmentPrivacyPolicyDivider;
    this.settingsFragmentPrivacyPolicyView = settingsFragmentPrivacyPolicyView;
    this.settingsFragmentReorderFeed = settingsFragmentReorderFeed;
    this.settingsFragmentReorderFeedArrow = settingsFragmentReorderFeedArrow;
    this.settingsFragmentReorderFeedIcon = settingsFragmentReorderFeedIcon;
    this.settingsFragmentReorderFeedView = settingsFragmentReorderFeedView;
    this.settingsFragmentReviewUs = settingsFragmentReviewUs;
    this.settingsFragmentReviewUsArrow = settingsFragmentReviewUsArrow;
    this.settingsFragmentReviewUsIcon = settingsFragmentReviewUsIcon;
    this.settingsFragmentReviewUsView = settingsFragmentReviewUsView;
    this.settingsFragmentReviewsDivider = settingsFragmentReviewsDivider;
    this.settingsFragmentTermsOfService = settingsFragmentTermsOfService;
    this.settingsFragmentTermsOfServiceArrow = settingsFragmentTermsOfServiceArrow;
    this.settingsFragmentTermsOfServiceDivider = settingsFragmentTermsOfServiceDivider;
    this.settingsFragmentTermsOfServiceView = settingsFragmentTermsOfServiceView;
    this.settingsFragmentToolbar = settingsFragmentToolbar;
    this.settingsFragmentUnitsLanguage = settingsFragmentUnitsLanguage;
    this.settingsFragmentUnitsLanguageArrow = settingsFragmentUnitsLanguageArrow;
    this.settingsFragmentUnitsLanguageIcon = settingsFragmentUnitsLanguageIcon;
    this.settingsFragmentUnitsLanguageSelectedUnit = settingsFragmentUnitsLanguageSelectedUnit;
    this.settingsFragmentUnitsLanguageView = settingsFragmentUnitsLanguageView;
    this.settingsFragmentVersion = settingsFragmentVersion;
  }

  /**
   * Implements ViewBinding.getRoot. It returns the same object bind received, narrowed to
   * ConstraintLayout, so callers can place it in a hierarchy or return it as a fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater has no container from
   * which to build layout params for the root, so the root's layout_ attributes from XML take
   * effect only once it is added somewhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only two purposes: it supplies layout params during inflation, and it receives
   * addView when attachToParent is true. Passing true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the settings root. Attaching manually below means bind receives the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // The view is added to parent before bind runs. If bind then throws because an id is missing,
    // the inflated tree stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so any missing view or wrong root type shows up as an
    // exception from inflate.
    return bind(root);
  }

  /**
   * Works on any view tree that holds every required id, whether or not it came from inflate.
   * findChildViewById searches below rootView, and rootView itself must be a ConstraintLayout for
   * the final cast.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource id.
    int id;
    // The labeled block acts as a forward jump. Any failed lookup breaks to the code after the
    // block, while full success returns from inside it. So the lines after the block run only on
    // failure, with id holding the id that failed.
    missingId: {
      // id is set before each lookup so a break leaves it holding the failing id. Example: if
      // adsFree and adsFreeDivider resolve but adsFreeExpiration does not, id equals
      // R.id.settingsFragment_adsFreeExpiration when control leaves the block.
      id = R.id.settingsFragment_adsFree;
      // findChildViewById is generic, so the cast to TextView happens in this assignment. A view
      // of another type with this id throws ClassCastException at once instead of breaking to
      // missingId.
      TextView settingsFragmentAdsFree = ViewBindings.findChildViewById(rootView, id);
      // null means no view below rootView has this id. Lookups run in id order, so with several
      // ids missing only the alphabetically first is reported.
      if (settingsFragmentAdsFree == null) {
        break missingId;
      }

      id = R.id.settingsFragment_adsFreeDivider;
      View settingsFragmentAdsFreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAdsFreeDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_adsFreeExpiration;
      TextView settingsFragmentAdsFreeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAdsFreeExpiration == null) {
        break missingId;
      }

      id = R.id.settingsFragment_adsFreeIcon;
      ImageView settingsFragmentAdsFreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAdsFreeIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_adsFreeProgressBar;
      // The local type must match the FrameLayout field. A mismatch here would only show up when
      // the constructor call fails to compile.
      FrameLayout settingsFragmentAdsFreeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAdsFreeProgressBar == null) {
        break missingId;
      }

      id = R.id.settingsFragment_adsFreeView;
      ConstraintLayout settingsFragmentAdsFreeView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAdsFreeView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appSection;
      LinearLayout settingsFragmentAppSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppSection == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appTheme;
      TextView settingsFragmentAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppTheme == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appThemeArrow;
      ImageView settingsFragmentAppThemeArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppThemeArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appThemeIcon;
      ImageView settingsFragmentAppThemeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppThemeIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appThemeSelected;
      TextView settingsFragmentAppThemeSelected = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppThemeSelected == null) {
        break missingId;
      }

      id = R.id.settingsFragment_appThemeView;
      ConstraintLayout settingsFragmentAppThemeView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAppThemeView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_attribution;
      TextView settingsFragmentAttribution = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAttribution == null) {
        break missingId;
      }

      id = R.id.settingsFragment_attributionArrow;
      ImageView settingsFragmentAttributionArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAttributionArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_attributionDivider;
      View settingsFragmentAttributionDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAttributionDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_attributionView;
      ConstraintLayout settingsFragmentAttributionView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentAttributionView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_b2bLead;
      TextView settingsFragmentB2bLead = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentB2bLead == null) {
        break missingId;
      }

      id = R.id.settingsFragment_b2bLeadArrow;
      ImageView settingsFragmentB2bLeadArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentB2bLeadArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_b2bLeadDivider;
      View settingsFragmentB2bLeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentB2bLeadDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_b2bLeadIcon;
      ImageView settingsFragmentB2bLeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentB2bLeadIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_b2bLeadView;
      ConstraintLayout settingsFragmentB2bLeadView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentB2bLeadView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_banner;
      // If both the banner and the toolbar ids were missing, this check fails first and the error
      // names settingsFragment_banner; the toolbar lookup is never reached.
      SettingsBannerView settingsFragmentBanner = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentBanner == null) {
        break missingId;
      }

      id = R.id.settingsFragment_calendarEvents;
      TextView settingsFragmentCalendarEvents = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCalendarEvents == null) {
        break missingId;
      }

      id = R.id.settingsFragment_calendarEventsArrow;
      ImageView settingsFragmentCalendarEventsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCalendarEventsArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_calendarEventsIcon;
      ImageView settingsFragmentCalendarEventsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCalendarEventsIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_calendarEventsView;
      ConstraintLayout settingsFragmentCalendarEventsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentCalendarEventsView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_connectivityErrorLayout;
      // A layout that uses a plain view for this id in place of ConnectivityErrorView fails here
      // with ClassCastException, not with the missing-view message.
      ConnectivityErrorView settingsFragmentConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentConnectivityErrorLayout == null) {
        break missingId;
      }

      id = R.id.settingsFragment_contactUs;
      TextView settingsFragmentContactUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContactUs == null) {
        break missingId;
      }

      id = R.id.settingsFragment_contactUsArrow;
      ImageView settingsFragmentContactUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContactUsArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_contactUsDivider;
      View settingsFragmentContactUsDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContactUsDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_contactUsIcon;
      ImageView settingsFragmentContactUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContactUsIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_contactUsView;
      ConstraintLayout settingsFragmentContactUsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContactUsView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_generalGroupBottomDivider;
      View settingsFragmentGeneralGroupBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentGeneralGroupBottomDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_innerScreensSections;
      LinearLayout settingsFragmentInnerScreensSections = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentInnerScreensSections == null) {
        break missingId;
      }

      id = R.id.settingsFragment_linksSection;
      LinearLayout settingsFragmentLinksSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLinksSection == null) {
        break missingId;
      }

      id = R.id.settingsFragment_locations;
      TextView settingsFragmentLocations = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLocations == null) {
        break missingId;
      }

      id = R.id.settingsFragment_locationsArrow;
      ImageView settingsFragmentLocationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLocationsArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_locationsIcon;
      ImageView settingsFragmentLocationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLocationsIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_locationsView;
      ConstraintLayout settingsFragmentLocationsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLocationsView == null) {
        break missingId;
      }

      // Same pattern as every step: set id, look up, break on null. A new view needs all three
      // lines plus a field and a constructor parameter, placed in id order.
      id = R.id.settingsFragment_logo;
      ImageView settingsFragmentLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentLogo == null) {
        break missingId;
      }

      id = R.id.settingsFragment_notifications;
      TextView settingsFragmentNotifications = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentNotifications == null) {
        break missingId;
      }

      id = R.id.settingsFragment_notificationsArrow;
      ImageView settingsFragmentNotificationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentNotificationsArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_notificationsIcon;
      ImageView settingsFragmentNotificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentNotificationsIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_notificationsView;
      ConstraintLayout settingsFragmentNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentNotificationsView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_privacyPolicy;
      TextView settingsFragmentPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settingsFragment_privacyPolicyArrow;
      ImageView settingsFragmentPrivacyPolicyArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_privacyPolicyDivider;
      View settingsFragmentPrivacyPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPrivacyPolicyDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_privacyPolicyView;
      ConstraintLayout settingsFragmentPrivacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentPrivacyPolicyView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reorderFeed;
      TextView settingsFragmentReorderFeed = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReorderFeed == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reorderFeedArrow;
      ImageView settingsFragmentReorderFeedArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReorderFeedArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reorderFeedIcon;
      ImageView settingsFragmentReorderFeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReorderFeedIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reorderFeedView;
      ConstraintLayout settingsFragmentReorderFeedView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReorderFeedView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reviewUs;
      TextView settingsFragmentReviewUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReviewUs == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reviewUsArrow;
      ImageView settingsFragmentReviewUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReviewUsArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reviewUsIcon;
      ImageView settingsFragmentReviewUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReviewUsIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_reviewUsView;
      ConstraintLayout settingsFragmentReviewUsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReviewUsView == null) {
        break missingId;
      }

      // This comes after the reviewUs lookups for the same character-order reason as the field
      // order: uppercase U sorts before lowercase s.
      id = R.id.settingsFragment_reviewsDivider;
      View settingsFragmentReviewsDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentReviewsDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_termsOfService;
      TextView settingsFragmentTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentTermsOfService == null) {
        break missingId;
      }

      id = R.id.settingsFragment_termsOfServiceArrow;
      ImageView settingsFragmentTermsOfServiceArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentTermsOfServiceArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_termsOfServiceDivider;
      View settingsFragmentTermsOfServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentTermsOfServiceDivider == null) {
        break missingId;
      }

      id = R.id.settingsFragment_termsOfServiceView;
      ConstraintLayout settingsFragmentTermsOfServiceView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentTermsOfServiceView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_toolbar;
      // The toolbar lookup follows the same rule as the rest. A layout variant without
      // settingsFragment_toolbar cannot be bound and fails with that id in the message.
      TitleToolbarView settingsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.settingsFragment_unitsLanguage;
      TextView settingsFragmentUnitsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUnitsLanguage == null) {
        break missingId;
      }

      id = R.id.settingsFragment_unitsLanguageArrow;
      ImageView settingsFragmentUnitsLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUnitsLanguageArrow == null) {
        break missingId;
      }

      id = R.id.settingsFragment_unitsLanguageIcon;
      ImageView settingsFragmentUnitsLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUnitsLanguageIcon == null) {
        break missingId;
      }

      id = R.id.settingsFragment_unitsLanguageSelectedUnit;
      TextView settingsFragmentUnitsLanguageSelectedUnit = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUnitsLanguageSelectedUnit == null) {
        break missingId;
      }

      id = R.id.settingsFragment_unitsLanguageView;
      ConstraintLayout settingsFragmentUnitsLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentUnitsLanguageView == null) {
        break missingId;
      }

      id = R.id.settingsFragment_version;
      // Final lookup. Passing this check means all 68 child views were found.
      TextView settingsFragmentVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // here, after the searches, so a wrong root type is reported only once all ids are present.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, settingsFragmentAdsFree,
          settingsFragmentAdsFreeDivider, settingsFragmentAdsFreeExpiration,
          settingsFragmentAdsFreeIcon, settingsFragmentAdsFreeProgressBar,
          settingsFragmentAdsFreeView, settingsFragmentAppSection, settingsFragmentAppTheme,
          settingsFragmentAppThemeArrow, settingsFragmentAppThemeIcon,
          settingsFragmentAppThemeSelected, settingsFragmentAppThemeView, settingsFragmentAttribution,
          settingsFragmentAttributionArrow, settingsFragmentAttributionDivider,
          settingsFragmentAttributionView, settingsFragmentB2bLead, settingsFragmentB2bLeadArrow,
          settingsFragmentB2bLeadDivider, settingsFragmentB2bLeadIcon, settingsFragmentB2bLeadView,
          settingsFragmentBanner, settingsFragmentCalendarEvents, settingsFragmentCalendarEventsArrow,
          settingsFragmentCalendarEventsIcon, settingsFragmentCalendarEventsView,
          settingsFragmentConnectivityErrorLayout, settingsFragmentContactUs,
          settingsFragmentContactUsArrow, settingsFragmentContactUsDivider,
          settingsFragmentContactUsIcon, settingsFragmentContactUsView,
          settingsFragmentGeneralGroupBottomDivider, settingsFragmentInnerScreensSections,
          settingsFragmentLinksSection, settingsFragmentLocations, settingsFragmentLocationsArrow,
          settingsFragmentLocationsIcon, settingsFragmentLocationsView, settingsFragmentLogo,
          settingsFragmentNotifications, settingsFragmentNotificationsArrow,
          settingsFragmentNotificationsIcon, settingsFragmentNotificationsView,
          settingsFragmentPrivacyPolicy, settingsFragmentPrivacyPolicyArrow,
          settingsFragmentPrivacyPolicyDivider, settingsFragmentPrivacyPolicyView,
          settingsFragmentReorderFeed, settingsFragmentReorderFeedArrow,
          settingsFragmentReorderFeedIcon, settingsFragmentReorderFeedView, settingsFragmentReviewUs,
          settingsFragmentReviewUsArrow, settingsFragmentReviewUsIcon, settingsFragmentReviewUsView,
          settingsFragmentReviewsDivider, settingsFragmentTermsOfService,
          settingsFragmentTermsOfServiceArrow, settingsFragmentTermsOfServiceDivider,
          settingsFragmentTermsOfServiceView, settingsFragmentToolbar, settingsFragmentUnitsLanguage,
          settingsFragmentUnitsLanguageArrow, settingsFragmentUnitsLanguageIcon,
          settingsFragmentUnitsLanguageSelectedUnit, settingsFragmentUnitsLanguageView,
          settingsFragmentVersion);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names
    // something like id/settingsFragment_adsFreeExpiration instead of a bare number. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException carrying the resource name. No
    // partial binding is ever returned, so callers either get every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
