/*
 * Shows the Paging load-state item: a progress bar while loading, and an error message with a
 * retry button after a failed load. Retry taps go to the listener passed in, and the button and
 * message hide at once, before the next load state arrives.
 */
package co.cyranex.cyranex.features.inAppContent.ui

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemLoadingInAppContentFeedBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition

class LoadingInAppContentFeedAdapter(private val listener: ILoadingInAppContentListener) :
    LoadStateAdapter<LoadingInAppContentFeedAdapter.LoadingInAppContentFeedViewHolder>() {

    companion object {
        const val ITEM_SPAN_SIZE = 2
    }

    override fun onBindViewHolder(holder: LoadingInAppContentFeedViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadingInAppContentFeedViewHolder {
        val viewBinding = ItemLoadingInAppContentFeedBinding.inflate(parent.inflater, parent, false)
        return LoadingInAppContentFeedViewHolder(viewBinding)
    }

    inner class LoadingInAppContentFeedViewHolder(private val viewBinding: ItemLoadingInAppContentFeedBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // This listener only lasts until the first bind, because bind sets a new one that also
            // hides the error views.
            viewBinding.loadingInAppContentFeedItemTryAgainButton.setOnClickListener {
                listener.onTryAgainClick()
            }
        }

        fun bind(loadState: LoadState) {
            // The NotLoading state matches neither check, so the progress bar, message and button
            // are all hidden.
            viewBinding.loadingInAppContentFeedItemDeviceLocationProgressBar.showOrHideByCondition(loadState is LoadState.Loading)
            val isError = loadState is LoadState.Error
            viewBinding.loadingInAppContentFeedItemErrorMessage.showOrHideByCondition(isError)
            viewBinding.loadingInAppContentFeedItemTryAgainButton.let { tryAgainButton ->
                tryAgainButton.showOrHideByCondition(isError)
                // A new listener is set on every bind. This replaces the init one rather than
                // adding a second.
                tryAgainButton.setOnClickListener {
                    listener.onTryAgainClick()
                    // Hiding here clears the error UI right away. The next bind, usually with a
                    // Loading state, then shows the progress bar.
                    tryAgainButton.hide()
                    viewBinding.loadingInAppContentFeedItemErrorMessage.hide()
                }
            }
        }
    }

    interface ILoadingInAppContentListener {

        fun onTryAgainClick()
    }
}
