/*
 * Binds the item_personal_feed_alert layout, whose ConstraintLayout root contains an included
 * layout. bind finds the include's root view by id and wraps it in a
 * LayoutPersonalFeedAlertBinding. Callers reach the included layout's views through that nested
 * binding rather than through fields of this class.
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

import co.cyranex.cyranex.R;

public final class ItemPersonalFeedAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutPersonalFeedAlertBinding personalFeedAlertItemIncludeLayout;

    private ItemPersonalFeedAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutPersonalFeedAlertBinding personalFeedAlertItemIncludeLayout) {
        this.rootView = rootView;
        this.personalFeedAlertItemIncludeLayout = personalFeedAlertItemIncludeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalFeedAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalFeedAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach false gives the root layout params specific to
        // that parent. Attaching happens only in the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_personal_feed_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalFeedAlertBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.personalFeedAlertItem_includeLayout;
            // The include is looked up as a plain View, because this class knows it only as the
            // root of another layout.
            View personalFeedAlertItemIncludeLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalFeedAlertItemIncludeLayout == null) {
                break missingId;
            }
            // The nested bind is reached only after the include's root was found, so an absent
            // include is reported here under personalFeedAlertItem_includeLayout.
            LayoutPersonalFeedAlertBinding binding_personalFeedAlertItemIncludeLayout = LayoutPersonalFeedAlertBinding.bind(personalFeedAlertItemIncludeLayout);

            return new ItemPersonalFeedAlertBinding((ConstraintLayout) rootView,
                    binding_personalFeedAlertItemIncludeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
