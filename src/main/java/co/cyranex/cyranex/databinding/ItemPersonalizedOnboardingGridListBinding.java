/*
 * Holds typed references to the icon ImageView and title TextView of the
 * item_personalized_onboarding_grid_list layout, whose root is a MaterialCardView. inflate builds
 * the layout and passes its root to bind. bind locates both children by id and constructs the
 * binding only when both exist; otherwise it throws naming the first absent id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemPersonalizedOnboardingGridListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView personalizedOnboardingGridListItemIcon;

    @NonNull
    public final TextView personalizedOnboardingGridListItemTitle;

    private ItemPersonalizedOnboardingGridListBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView personalizedOnboardingGridListItemIcon,
            @NonNull TextView personalizedOnboardingGridListItemTitle) {
        this.rootView = rootView;
        this.personalizedOnboardingGridListItemIcon = personalizedOnboardingGridListItemIcon;
        this.personalizedOnboardingGridListItemTitle = personalizedOnboardingGridListItemTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalizedOnboardingGridListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalizedOnboardingGridListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attach stays false. addView below attaches the
        // card only when attachToParent is true, and a null parent in that case fails there.
        View root = inflater.inflate(R.layout.item_personalized_onboarding_grid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalizedOnboardingGridListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // The icon is looked up before the title, so if both are absent the message names the
        // icon's id. A layout missing only the title reports the title's id.
        missingId: {
            id = R.id.personalizedOnboardingGridListItem_icon;
            ImageView personalizedOnboardingGridListItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (personalizedOnboardingGridListItemIcon == null) {
                break missingId;
            }

            id = R.id.personalizedOnboardingGridListItem_title;
            TextView personalizedOnboardingGridListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (personalizedOnboardingGridListItemTitle == null) {
                break missingId;
            }

            // The root must be a MaterialCardView for this cast to succeed, and getRoot returns it
            // as that type.
            return new ItemPersonalizedOnboardingGridListBinding((MaterialCardView) rootView,
                    personalizedOnboardingGridListItemIcon, personalizedOnboardingGridListItemTitle);
        }
        // The resource name, not the raw integer, goes into the message, so the failure points
        // straight at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
