/*
 * Holds a typed reference to the LinearLayout parameters container in the
 * item_parameters_hourly_forecast layout, under a ConstraintLayout root. inflate produces the root
 * and passes it to bind. bind looks up the container by id and either wraps it or throws naming
 * the missing id.
 */
package co.cyranex.cyranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.cyranex.cyranex.R;

public final class ItemParametersHourlyForecastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout parametersHourlyForecastItemParametersContainer;

    private ItemParametersHourlyForecastBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout parametersHourlyForecastItemParametersContainer) {
        this.rootView = rootView;
        this.parametersHourlyForecastItemParametersContainer = parametersHourlyForecastItemParametersContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemParametersHourlyForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParametersHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but not attached, so it gets that parent's
        // layout params. addView attaches it only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_parameters_hourly_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParametersHourlyForecastBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.parametersHourlyForecastItem_parametersContainer;
            // Only one child is required here, so the error path can only ever report the
            // container's id.
            LinearLayout parametersHourlyForecastItemParametersContainer = ViewBindings.findChildViewById(rootView, id);
            if (parametersHourlyForecastItemParametersContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails at this cast.
            return new ItemParametersHourlyForecastBinding((ConstraintLayout) rootView,
                    parametersHourlyForecastItemParametersContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
