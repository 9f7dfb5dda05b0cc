/*
 * Hosts a RecyclerView in a fragment that switches between a progress indicator, the list and an
 * empty-state view. The subclass supplies the adapter through initAdapter in onCreate, and a
 * BaseAdapterDataObserver registered on it calls back into updateEmptyStatus when items are
 * inserted, removed or fully changed. Once the view exists, ensureList looks up the containers and
 * RecyclerView, and setListAdapter attaches the adapter and reveals the list. Empty-state content
 * comes from overridable getters, and setEmptyViewByRestActionError replaces it with network or
 * server error text and image and a visible retry button.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.listeners.EmptyStateProvider;

/**
 * A is the adapter type the subclass returns from initAdapter; implementing EmptyStateProvider
 * lets the shared observer reach updateEmptyStatus.
 */
public abstract class BaseRecyclerFragment<A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> extends ChinaFragment implements
        EmptyStateProvider {

    protected RecyclerView recyclerView;

    public A adapter;

    protected View listContainer;

    protected View progressContainer;

    /**
     * setEmptyView fills emptyView when getEmptyViewLayoutId is non-zero and standardEmptyView
     * otherwise, so for a given view one of the two stays null.
     */
    protected View emptyView;
    protected View standardEmptyView;

    /**
     * Tracks whether the list container, rather than the progress container, is showing;
     * setListShown returns early when asked for the state it already holds.
     */
    protected boolean listShown;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Created in onCreate and dropped in onDestroy, so it outlives individual views;
     * setListAdapter moves it between adapters.
     */
    private BaseRecyclerFragment.BaseAdapterDataObserver adapterDataObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built once per fragment instance, before any view exists; a null return
        // is allowed and leads ensureList to start on the progress indicator.
        adapter = initAdapter();
        adapterDataObserver = new BaseAdapterDataObserver(this);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base layout carries the progress container, list container, RecyclerView and empty
        // container ids that ensureList and setEmptyView look up.
        View root = inflater.inflate(R.layout.fragment__base_recycler, container, false);

        setEmptyView(inflater, root);

        return root;
    }

    public void setEmptyView(LayoutInflater inflater, View root) {
        ViewGroup emptyContainer = root.findViewById(R.id.baseRecyclerFragment_empty);

        int emptyViewLayoutId = getEmptyViewLayoutId();
        // Zero means no custom layout, so the standard view is inflated and filled from
        // getEmptyImageResId, getEmptyText and the retry-button getters.
        if (emptyViewLayoutId == 0) {
            standardEmptyView = inflater.inflate(R.layout.view__base_empty_recycler, emptyContainer, false);
            emptyContainer.addView(standardEmptyView);

            setEmptyImage(standardEmptyView);
            setEmptyText(standardEmptyView);
            setEmptyButton(standardEmptyView);
        } else {
            emptyView = inflater.inflate(emptyViewLayoutId, emptyContainer, false);
            emptyContainer.addView(emptyView);
        }
    }

    public void setEmptyImage(View standardEmptyView) {
        ImageView imageContent = standardEmptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        int emptyImageResId = getEmptyImageResId();
        // With no image id the ImageView is removed from layout rather than left blank.
        if (emptyImageResId != 0) {
            imageContent.setImageResource(emptyImageResId);
        } else {
            imageContent.setVisibility(View.GONE);
        }
    }

    public void setEmptyText(View standardEmptyView) {
        if (standardEmptyView != null) {
            TextView textContent = standardEmptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerTextView);
            String emptyText = getEmptyText();
            textContent.setText(emptyText);
        }
    }

    public void setEmptyButton(View standardEmptyView) {
        TextView retryButton = standardEmptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
        retryButton.setText(getRetryButtonTitleResId());
        retryButton.setOnClickListener(getEmptyButtonClickListener());
        // The retry button starts hidden; updateEmptyButton, reached through a REST error, is what
        // makes it visible here.
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Restores the standard empty view after an error display by re-reading the getters, which
     * also hides the retry button again; custom empty views are not touched.
     */
    public void setEmptyViewByDefault() {
        if (standardEmptyView == null) {
            return;
        }

        setEmptyText(standardEmptyView);
        setEmptyImage(standardEmptyView);
        setEmptyButton(standardEmptyView);
    }

    public void setEmptyViewByRestActionError(RestActionResult result) {
        // Targets the standard empty view, so with a custom empty layout this call returns without
        // changes.
        setEmptyViewByRestActionError(result, standardEmptyView);
    }

    public void setEmptyViewByRestActionError(RestActionResult result, @Nullable View emptyView) {
        if (emptyView == null) {
            return;
        }

        String text = "";
        @DrawableRes
        int imageResId = 0;

        // A network error is checked before a server error, so it wins when both are set; with
        // neither, the initial image id and text are passed on and the retry button still becomes
        // visible.
        if (result.networkError != null) {
            imageResId = getNetworkProblemImageResId();
            text = getNetworkProblemString();
        } else if (result.serverError != null) {
            imageResId = getServerProblemImageResId();
            text = getServerProblemString();
        }

        updateEmptyImage(emptyView, imageResId);
        updateEmptyText(emptyView, text);
        updateEmptyButton(emptyView);
    }

    /**
     * Unlike setEmptyImage, this always makes the image visible, undoing the GONE that
     * setEmptyImage applies when no default image id is given.
     */
    public void updateEmptyImage(View emptyView, @DrawableRes int imageResId) {
        ImageView imageContent = emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        imageContent.setImageResource(imageResId);
        imageContent.setVisibility(View.VISIBLE);
    }

    public void updateEmptyText(View emptyView, String text) {
        TextView textContent = emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerTextView);
        textContent.setText(text);
    }

    public void updateEmptyButton(View emptyView) {
        TextView retryButton = emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ensureList binds the freshly inflated views first; setListAdapter then attaches the
        // adapter created in onCreate to the new RecyclerView.
        ensureList();
        setListAdapter(adapter);
    }

    /**
     * Posted by ensureList so the RecyclerView offers itself for focus on a later message of the
     * handler's looper; it dereferences recyclerView, hence its removal in onDestroyView.
     */
    private final Runnable requestFocus = new Runnable() {
        @Override
        public void run() {
            recyclerView.focusableViewAvailable(recyclerView);
        }
    };

    private final Handler handler = new Handler();

    @Override
    public void onDestroyView() {
        // Dropping the pending focus runnable first keeps it from running after recyclerView is
        // nulled below.
        handler.removeCallbacks(requestFocus);

        if (recyclerView != null) {
            // Detaching the adapter from the old RecyclerView releases the view hierarchy while
            // the adapter and its observer stay for the next view.
            recyclerView.setAdapter(null);
        }
        // Nulling the view references makes ensureList look them up again for a recreated view,
        // and makes setEmptyViewByDefault and the one-argument error method return early
        // meanwhile.
        recyclerView = null;
        listShown = false;
        listContainer = null;
        progressContainer = null;
        emptyView = null;
        standardEmptyView = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Pairs with the registration in onCreate or the latest setListAdapter, so the adapter
            // no longer calls back into this fragment.
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        adapterDataObserver = null;

        super.onDestroy();
    }

    public void setListAdapter(A adapter) {
        // The observer moves from the old adapter to the new one so empty-status updates follow
        // whichever adapter is current.
        boolean hadAdapter = this.adapter != null;
        if (hadAdapter) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            // The list is revealed when no adapter was set before and it is not already shown; the
            // fade runs only when the view has a window token, meaning it is attached to a window.
            if (!listShown && !hadAdapter) {
                setListShown(true, getView().getWindowToken() != null);
            }
            // Re-checking right away covers items already present in the adapter, since
            // registering the observer fires no event for them.
            updateEmptyStatus();
        }
    }

    /**
     * Animates only while the fragment is resumed; otherwise the switch is made at once.
     */
    public void showList() {
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    private void setListShown(boolean shown, boolean animate) {
        ensureList();
        // With no progress container, as when the root is itself a RecyclerView, there is nothing
        // to toggle.
        if (progressContainer == null) {
            return;
        }
        if (listShown == shown) {
            return;
        }

        listShown = shown;
        onListShown(shown);
        // Showing fades progress out and the list in, and hiding does the reverse; without
        // animation, clearAnimation stops any fade still running from an earlier call.
        if (shown) {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils
                        .loadAnimation(getContext(), android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils
                        .loadAnimation(getContext(), android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils
                        .loadAnimation(getContext(), android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils
                        .loadAnimation(getContext(), android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hook called after listShown changes and before the container visibilities are switched.
     */
    public void onListShown(boolean shown) {

    }

    @SuppressWarnings("unchecked")
    private void ensureList() {
        if (recyclerView != null) {
            return;
        }
        View root = getView();
        if (root == null) {
            return;
        }
        // A root that is itself a RecyclerView is used directly and leaves both containers null.
        if (root instanceof RecyclerView) {
            recyclerView = (RecyclerView) root;
        } else {
            progressContainer = root.findViewById(R.id.baseRecyclerFragment_listProgressContainer);
            listContainer = root.findViewById(R.id.baseRecyclerFragment_listContainer);
            View rawRecyclerView = root.findViewById(R.id.baseRecyclerFragment_list);
            if (rawRecyclerView instanceof RecyclerView) {
                recyclerView = (RecyclerView) (rawRecyclerView);
            } else {
                // A missing id and a view of the wrong type are reported with different messages.
                if (rawRecyclerView == null) {
                    throw new RuntimeException(
                            "Your content must have a ListView whose id attribute is " +
                                    "'R.id.baseRecyclerFragment_list'");
                }
                throw new RuntimeException(
                        "Content has view with id attribute " +
                                "'R.id.baseRecyclerFragment_list' that is not a RecyclerView class");
            }
        }
        onRecyclerViewInited();
        // Marked shown before the adapter is attached, so the progress state is entered through
        // the no-adapter branch below.
        listShown = true;
        if (adapter != null) {
            // The adapter is cleared and set again through setListAdapter so its hadAdapter check
            // sees none and the attach, reveal and empty-status steps all run for the new
            // RecyclerView.
            final RecyclerView.Adapter adapter = this.adapter;
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
            this.adapter = null;

            setListAdapter((A) adapter);
        } else {
            // We are starting without an adapter, so assume we won't
            // have our data right away and start with the progress indicator.
            if (progressContainer != null) {
                setListShown(false, false);
            }
        }
        handler.post(requestFocus);
    }

    /**
     * Default setup with a LinearLayoutManager, which lays items out vertically, and the default
     * item animator; layoutManager is assigned here in this class.
     */
    public void onRecyclerViewInited() {
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Static, so it holds only the provider passed in; insertions, removals and full changes each
     * trigger a fresh empty check, while other events keep the base class behaviour.
     */
    public static class BaseAdapterDataObserver extends RecyclerView.AdapterDataObserver {

        protected EmptyStateProvider emptyStateProvider;

        public BaseAdapterDataObserver(EmptyStateProvider provider) {
            emptyStateProvider = provider;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            emptyStateProvider.updateEmptyStatus();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            emptyStateProvider.updateEmptyStatus();
        }

        @Override
        public void onChanged() {
            emptyStateProvider.updateEmptyStatus();
        }

    }

    @Override
    public void updateEmptyStatus() {
        // Empty means no adapter or zero items; for example a BaseSwipeAdapter with a header but
        // no data reports 0 items and so counts as empty.
        updateEmptyStatus(adapter == null || adapter.getItemCount() == 0);
    }

    private void updateEmptyStatus(boolean show) {
        ensureList();

        // A custom empty view takes precedence over the standard one; with neither, the list stays
        // visible.
        if (show) {
            if (emptyView != null) {
                enableEmptyView(emptyView);
            } else if (standardEmptyView != null) {
                enableEmptyView(standardEmptyView);
            } else {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The hide callback fires when the checked empty view was visible before, so repeated
            // non-empty updates do not repeat it; when both views exist, the standard view's state
            // decides.
            boolean emptyViewShown = false;
            if (emptyView != null) {
                emptyViewShown = emptyView.getVisibility() == View.VISIBLE;
                emptyView.setVisibility(View.GONE);
            }

            if (standardEmptyView != null) {
                emptyViewShown = standardEmptyView.getVisibility() == View.VISIBLE;
                standardEmptyView.setVisibility(View.GONE);
            }

            if (emptyViewShown) {
                onEmptyViewVisibilityChanged(false);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void enableEmptyView(View emptyView) {
        // The callback fires when the empty view was hidden or the list was still visible, so
        // repeated empty updates in the same state do not repeat it.
        boolean firstShow = emptyView.getVisibility() != View.VISIBLE || recyclerView.getVisibility() == View.VISIBLE;

        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        if (firstShow) {
            onEmptyViewVisibilityChanged(true);
        }
    }

    /**
     * Hook for subclasses; receives true when an empty view appears and false when one is hidden.
     */
    public void onEmptyViewVisibilityChanged(boolean visible) {
    }

    /**
     * May return null; the fragment then starts on the progress indicator until setListAdapter is
     * given an adapter.
     */
    public abstract A initAdapter();

    /**
     * A non-zero layout replaces the standard empty view, and setEmptyView then uses none of the
     * image, text or retry getters below.
     */
    @LayoutRes
    public int getEmptyViewLayoutId() {
        return 0;
    }

    public String getRetryButtonTitleResId() {
        return getString(R.string.progressLayout_retryButton);
    }

    public String getEmptyText() {
        return getString(com.telsaria.china.R.string.collectionFragment_emptyMsg);
    }

    @DrawableRes
    public int getEmptyImageResId() {
        return 0;
    }

    /**
     * Listener for the retry button; null leaves the button without a click action.
     */
    public View.OnClickListener getEmptyButtonClickListener() {
        return null;
    }

    /**
     * Error-state getters read by setEmptyViewByRestActionError; overriding them changes the image
     * or text per error kind.
     */
    @DrawableRes
    public int getNetworkProblemImageResId() {
        return R.drawable.ic_network_problem_modal;
    }

    public String getNetworkProblemString() {
        return getString(R.string.networkProblems);
    }

    @DrawableRes
    public int getServerProblemImageResId() {
        return R.drawable.ic_server_error;
    }

    public String getServerProblemString() {
        return getString(R.string.serverError);
    }
}
