/*
 * Tab page for products that have no code. On lazy load it asks its DeliverRefreshPresenter to
 * loadData, and it holds the host activity as TabContract.View2 from attach to detach. Views are
 * looked up by id in initViews, and the scroll listener added in initListeners only passes each
 * event on to the base class.
 */
package cn.lanvelin.vientiane.modular.deliver.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpFragment;
import cn.lanvelin.vientiane.modular.deliver.contract.NoCodeProductContract;
import cn.lanvelin.vientiane.modular.deliver.contract.TabContract;
import cn.lanvelin.vientiane.modular.deliver.presenter.DeliverRefreshPresenter;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

/**
 * A tab page that needs its host activity to implement TabContract.View2.
 */
public class NoCodeProductFragment extends BaseMvpFragment implements NoCodeProductContract.View {

    private AutoSwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    /**
     * Host activity seen as TabContract.View2; it is non-null only between onAttach and onDetach,
     * so read it only while the fragment is attached.
     */
    private TabContract.View2 callback;

    @Override
    protected NoCodeProductContract.Presenter createPresenter() {
        // DeliverRefreshPresenter receives this fragment as its view.
        return new DeliverRefreshPresenter(this);
    }

    @Override
    protected void initViews(View view) {
        swipeRefreshLayout = (AutoSwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.rv_product_list);

    }

    @Override
    protected void initListeners(View view) {
        // Relies on recyclerView having been found in initViews; if this ran first, the call would
        // fail with a null pointer.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * presenter is the base class's field, cast here to the contract type that createPresenter
     * returned.
     */
    @Override
    protected void lazyLoad() {
        ((NoCodeProductContract.Presenter) presenter).loadData();
    }

    @Override
    public void showCode(String productCode) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement TabContract.View2 throws at once, before any
        // callback is used.
        if (context instanceof TabContract.View2) {
            callback = (TabContract.View2) context;
        } else {
            throw new RuntimeException(context.getClass().getName() + "must implements ReplenishmentDetailsActivityContract.View");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to the activity after it has
        // left it.
        callback = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replenishment_details;
    }
}
