/*
 * Shows the user's collected items of collect type 1 as a two-column grid and opens a product
 * details screen when a cell is tapped. createView inflates the layout and binds mRecyclerView,
 * and init uses that field, so createView has to run first. init sets up the grid, click handler
 * and adapter, then sends one POST. That request's callback appends the result to products and may
 * show an empty or error view. onDestroyView unbinds the views and cancels requests tagged with
 * this fragment.
 */
package com.braledor.braledor.activity.me.fragment_collection;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.adapter.GreenGridAdapter;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentProduct extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Passed to the adapter and indexed by the click handler; onSuccess appends to it and then
     * tells the adapter the data changed.
     */
    private List<GreenBean.ListBean.ListGreenBean> products = new ArrayList<>();
    private GreenGridAdapter adapter;
    private int page = 0;


    public static FragmentProduct newInstance(Context context, Bundle args) {
        FragmentProduct instance = new FragmentProduct();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.comm_lay_recyclerview10, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void init() {
        // Two spans fill rows left to right, so position 5 is the second cell of the third row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // The tapped position is used straight as an index into products, and that item's
                // gid picks the details screen.
                GreenProductDetailsActivity.start(getActivity(), products.get(i).getGid());
            }
        });
        // The adapter must exist before loadData runs, because both request callbacks call methods
        // on it.
        setupAdapter();
        loadData();

    }


    private void setupAdapter() {
        adapter = new GreenGridAdapter(products, null);
        mRecyclerView.setAdapter(adapter);
    }



    private void loadData() {

        String data = ApiParams.buildCollectTypeParams(1);
        // tag(this) is the handle onDestroyView later uses to cancel this request.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_collect.getUrlPath())
                .tag(this)
                .params("data", data)
                .execute(new DialogCallback<LzyResponse<List<GreenBean.ListBean.ListGreenBean>>>(getActivity(), null) {
                    @Override
                    public void onSuccess(LzyResponse<List<GreenBean.ListBean.ListGreenBean>> listLzyResponse, Call call, Response response) {
                        List<GreenBean.ListBean.ListGreenBean> data = listLzyResponse.data;
                        // Appends without clearing, so items already in the list stay and the new
                        // ones follow them.
                        products.addAll(data);
                        adapter.notifyDataSetChanged();
                        // page is never changed from 0 here, so the empty view shows whenever the
                        // list is still empty after this load.
                        if (products.size() == 0 && page == 0) {
                            adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        // The error view is set while any rows already loaded stay in products.
                        adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));

                    }

                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);

    }
}
