/*
 * Holds typed references to the nine child views of the item_personal_feed_severe_weather_alert
 * layout under a ConstraintLayout root: a card, a map view, a click overlay button, a menu button,
 * title and location-name texts, and arrow, location and type icons. inflate creates the layout
 * and then calls bind on its root, and bind can also attach to a root inflated elsewhere. bind
 * looks up all nine children by id in a fixed order and constructs the binding only when every
 * lookup succeeds. The first absent child ends the search, and its id is reported in the thrown
 * exception.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;

public final class ItemPersonalFeedSevereWeatherAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView personalFeedSevereWeatherAlertItemArrow;

    @NonNull
    public final MaterialCardView personalFeedSevereWeatherAlertItemCard;

    @NonNull
    public final AppCompatButton personalFeedSevereWeatherAlertItemClickOverlay;

    @NonNull
    public final ImageView personalFeedSevereWeatherAlertItemLocationIcon;

    @NonNull
    public final TextView personalFeedSevereWeatherAlertItemLocationName;

    /**
     * The binding only holds this MapView reference and forwards no lifecycle calls to it, so
     * whoever uses the binding has to drive the map view's lifecycle as the maps library requires.
     */
    @NonNull
    public final MapView personalFeedSevereWeatherAlertItemMapContainer;

    @NonNull
    public final ImageButton personalFeedSevereWeatherAlertItemMenu;

    @NonNull
    public final TextView personalFeedSevereWeatherAlertItemTitle;

    @NonNull
    public final ImageView personalFeedSevereWeatherAlertItemTypeIcon;

    /**
     * The constructor is private, so bind is the only way to get an instance, and bind has found
     * each view passed here before calling it.
     */
    private ItemPersonalFeedSevereWeatherAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView personalFeedSevereWeatherAlertItemArrow,
            @NonNull MaterialCardView personalFeedSevereWeatherAlertItemCard,
            @NonNull AppCompatButton personalFeedSevereWeatherAlertItemClickOverlay,
            @NonNull ImageView personalFeedSevereWeatherAlertItemLocationIcon,
            @NonNull TextView personalFeedSevereWeatherAlertItemLocationName,
            @NonNull MapView personalFeedSevereWeatherAlertItemMapContainer,
            @NonNull ImageButton personalFeedSevereWeatherAlertItemMenu,
            @NonNull TextView personalFeedSevereWeatherAlertItemTitle,
            @NonNull ImageView personalFeedSevereWeatherAlertItemTypeIcon) {
        this.rootView = rootView;
        this.personalFeedSevereWeatherAlertItemArrow = personalFeedSevereWeatherAlertItemArrow;
        this.personalFeedSevereWeatherAlertItemCard = personalFeedSevereWeatherAlertItemCard;
        this.personalFeedSevereWeatherAlertItemClickOverlay = personalFeedSevereWeatherAlertItemClickOverlay;
        this.personalFeedSevereWeatherAlertItemLocationIcon = personalFeedSevereWeatherAlertItemLocationIcon;
        this.personalFeedSevereWeatherAlertItemLocationName = personalFeedSevereWeatherAlertItemLocationName;
        this.personalFeedSevereWeatherAlertItemMapContainer = personalFeedSevereWeatherAlertItemMapContainer;
        this.personalFeedSevereWeatherAlertItemMenu = personalFeedSevereWeatherAlertItemMenu;
        this.personalFeedSevereWeatherAlertItemTitle = personalFeedSevereWeatherAlertItemTitle;
        this.personalFeedSevereWeatherAlertItemTypeIcon = personalFeedSevereWeatherAlertItemTypeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalFeedSevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalFeedSevereWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching resolves the root's layout params from
        // that parent. The addView step attaches it only on request and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_personal_feed_severe_weather_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalFeedSevereWeatherAlertBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run arrow, card, click overlay, location icon, location name, map container,
        // menu, title, type icon. id is overwritten before each lookup, so on a break it holds the
        // first missing child's id. For example, a layout that has everything but the menu and
        // title reports the menu's id, because the menu is looked up first.
        missingId: {
            id = R.id.personalFeedSevereWeatherAlertItem_arrow;
            ImageView personalFeedSevereWeatherAlertItemArrow = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemArrow == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_card;
            // The card is bound as a separate child of the root, not as the root itself; the root
            // stays the ConstraintLayout returned by getRoot.
            MaterialCardView personalFeedSevereWeatherAlertItemCard = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemCard == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_clickOverlay;
            AppCompatButton personalFeedSevereWeatherAlertItemClickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemClickOverlay == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_locationIcon;
            ImageView personalFeedSevereWeatherAlertItemLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemLocationIcon == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_locationName;
            TextView personalFeedSevereWeatherAlertItemLocationName = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemLocationName == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_mapContainer;
            MapView personalFeedSevereWeatherAlertItemMapContainer = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemMapContainer == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_menu;
            ImageButton personalFeedSevereWeatherAlertItemMenu = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemMenu == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_title;
            TextView personalFeedSevereWeatherAlertItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemTitle == null) {
                break missingId;
            }

            id = R.id.personalFeedSevereWeatherAlertItem_typeIcon;
            ImageView personalFeedSevereWeatherAlertItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedSevereWeatherAlertItemTypeIcon == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Three are ImageViews
            // (arrow, location icon, type icon) and two are TextViews (location name, title), so
            // swapping two of the same type would still compile but bind the wrong views.
            return new ItemPersonalFeedSevereWeatherAlertBinding((ConstraintLayout) rootView,
                    personalFeedSevereWeatherAlertItemArrow, personalFeedSevereWeatherAlertItemCard,
                    personalFeedSevereWeatherAlertItemClickOverlay, personalFeedSevereWeatherAlertItemLocationIcon,
                    personalFeedSevereWeatherAlertItemLocationName, personalFeedSevereWeatherAlertItemMapContainer,
                    personalFeedSevereWeatherAlertItemMenu, personalFeedSevereWeatherAlertItemTitle,
                    personalFeedSevereWeatherAlertItemTypeIcon);
        }
        // getResourceName maps the numeric id back to its resource name, giving a message that
        // names the absent view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
