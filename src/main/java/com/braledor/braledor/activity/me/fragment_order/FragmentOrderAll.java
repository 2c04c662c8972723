/*
 * Lists the user's orders, fetched from the all-orders endpoint, in a vertical RecyclerView and
 * lets the user cancel an order. init sets the layout manager, builds the adapter around orderList
 * and then posts the request; a response refills orderList in place and refreshes the adapter.
 * Cancel taps come back from the adapter through cancelListener into cancelOrder, which posts the
 * order ID and drops that order from the adapter once the server accepts. Every request is tagged
 * with the fragment, and onDestroyView cancels all of them.
 */
package com.braledor.braledor.activity.me.fragment_order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.activity.me.fragment_order.adapter.OrderAdapter;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.OrderBean;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentOrderAll extends BaseFragment {

    /**
     * ButterKnife.bind in createView sets this field and ButterKnife.unbind in onDestroyView nulls
     * it, so it can only be used between those two calls.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initAdapter before loadOrders runs, because every response callback below calls
     * methods on it.
     */
    private OrderAdapter orderAdapter;

    // List
    private List<OrderBean> orderList = new ArrayList<>();

    // The cached result is shown only once
    private boolean cacheLoaded = false;
    private int status = 0;


    // Cancels the order the adapter reports
    private OrderAdapter.OnCancelListener cancelListener = new OrderAdapter.OnCancelListener() {
        @Override
        public void onCancel(String orderID, int pos) {
            cancelOrder(orderID, pos);
        }
    };


    /**
     * Attaches args as the fragment's arguments, so Android can hand them back when it re-creates
     * the fragment.
     */
    public static FragmentOrderAll newInstance(Context context, Bundle args) {
        FragmentOrderAll fragment = new FragmentOrderAll();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.comm_lay_recyclerview20, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before loadOrders starts, since the callbacks call
        // notifyDataSetChanged and setEmptyView on it.
        initAdapter();
        loadOrders();
    }



    private void initAdapter() {
        // orderList is handed over here and later refilled in place rather than replaced, so
        // onSuccess changes the same list object the adapter was built with.
        orderAdapter = new OrderAdapter(orderList, cancelListener);
        orderAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(orderAdapter);
    }


    /*
     * ===========================================================
     * Methods
     * ===========================================================
     */

    private void loadOrders() {
        // Asks the network first and reads the cache only when the request fails; the tag lets
        // onDestroyView cancel this call.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_allOrder.getUrlPath())
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params("data", ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")))
                .execute(new DialogCallback<LzyResponse<List<OrderBean>>>(getActivity(), null) {
            @Override
            public void onSuccess(LzyResponse<List<OrderBean>> listLzyResponse, Call call, Response response) {
                List<OrderBean> lists = listLzyResponse.data;
                // Clearing before adding makes each delivery replace the shown rows instead of
                // appending duplicates after them.
                orderList.clear();
                orderList.addAll(lists);

                orderAdapter.notifyDataSetChanged();

                // With zero orders returned, the adapter shows the placeholder from
                // createEmptyView instead of a blank list.
                if (orderList.size() == 0 && status == 0) {
                    View empty_view = RecyclerViewUtils.createEmptyView(mRecyclerView);
                    orderAdapter.setEmptyView(empty_view);
                }
            }

            @Override
            public void onCacheSuccess(LzyResponse<List<OrderBean>> listLzyResponse, Call call) {
                if (!cacheLoaded){
                    // Reuses the success path and passes null for the Response, which onSuccess
                    // never reads.
                    onSuccess(listLzyResponse, call, null);
                    cacheLoaded = true;
                }
            }

            // A failed cache read is ignored; only onError shows the toast and the error view.
            @Override
            public void onCacheError(Call call, Exception e) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getActivity(), e.getMessage());

                // The error view is installed as the adapter's empty view, so a failed load with
                // no rows shows the error state.
                View error_view = RecyclerViewUtils.createErrorView(mRecyclerView);
                orderAdapter.setEmptyView(error_view);
            }
        });
    }

    private void cancelOrder(String orderID, int position) {
        // Tagged like loadOrders, so onDestroyView also cancels a cancel request that is still
        // running.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_cancelOrder.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildOrderIdParams(orderID))
                .execute(new DialogCallback<LzyResponse<Object>>(getActivity(), null) {
            @Override
            public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {
                // The order leaves the list only after the server accepts the cancel, and the
                // order list is not fetched again.
                orderAdapter.removeOrder(orderID);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the row stays in place and only a toast with the exception message
                // appears.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRecyclerView, then cancelTag cancels the requests still tagged with
        // this fragment.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

}
