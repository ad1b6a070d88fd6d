/*
 * Forwards each click on a snow accumulation item to the view holder's static handleClick, passing
 * the adapter and item model captured when the listener was built.
 */
package co.cyranex.cyranex.features.snowAccumulationView;

import android.view.View;

public final class SnowAccumulationAdapter$SnowAccumulationViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final SnowAccumulationAdapter adapter;
    public final SnowAccumulationUIModel model;

    public SnowAccumulationAdapter$SnowAccumulationViewHolder$$ExternalSyntheticLambda0(SnowAccumulationAdapter adapter, SnowAccumulationUIModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every click on this listener reuses the same adapter and model, so a rebound view needs
        // a new listener.
        SnowAccumulationAdapter.SnowAccumulationViewHolder.handleClick(this.adapter, this.model, view);
    }
}
