/*
 * Holds typed references to the three child views of the item_onboarding_activities layout under a
 * ConstraintLayout root: an ImageButton for the activity image, an ImageView checkmark and a
 * TextView name. A caller gets a binding either from inflate, which inflates the layout and then
 * runs bind on it, or by passing an existing root to bind. bind must find all three children
 * before it constructs anything, so a layout that matches only in part never yields a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemOnboardingActivitiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton onboardingActivitiesItemActivityImage;

    @NonNull
    public final ImageView onboardingActivitiesItemCheckmark;

    @NonNull
    public final TextView onboardingActivitiesItemName;

    private ItemOnboardingActivitiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton onboardingActivitiesItemActivityImage,
            @NonNull ImageView onboardingActivitiesItemCheckmark,
            @NonNull TextView onboardingActivitiesItemName) {
        this.rootView = rootView;
        this.onboardingActivitiesItemActivityImage = onboardingActivitiesItemActivityImage;
        this.onboardingActivitiesItemCheckmark = onboardingActivitiesItemCheckmark;
        this.onboardingActivitiesItemName = onboardingActivitiesItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingActivitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attach false gives the root layout params resolved
        // against that parent. The explicit addView below attaches it only on request, and in that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.item_onboarding_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingActivitiesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run image, checkmark, name. id always holds the id of the last lookup attempted,
        // so after a break it names the first child that was not found. For example, if the image
        // exists but the checkmark does not, the checkmark's id is reported.
        missingId: {
            id = R.id.onboardingActivitiesItem_activityImage;
            ImageButton onboardingActivitiesItemActivityImage = ViewBindings.findChildViewById(rootView, id);
            if (onboardingActivitiesItemActivityImage == null) {
                break missingId;
            }

            id = R.id.onboardingActivitiesItem_checkmark;
            ImageView onboardingActivitiesItemCheckmark = ViewBindings.findChildViewById(rootView, id);
            if (onboardingActivitiesItemCheckmark == null) {
                break missingId;
            }

            id = R.id.onboardingActivitiesItem_name;
            TextView onboardingActivitiesItemName = ViewBindings.findChildViewById(rootView, id);
            if (onboardingActivitiesItemName == null) {
                break missingId;
            }

            return new ItemOnboardingActivitiesBinding((ConstraintLayout) rootView,
                    onboardingActivitiesItemActivityImage, onboardingActivitiesItemCheckmark,
                    onboardingActivitiesItemName);
        }
        // getResourceName turns the numeric id back into its resource name so the exception
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
