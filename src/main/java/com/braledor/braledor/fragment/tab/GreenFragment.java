/*
 * Shows a list of products loaded by one POST request and sends taps on to other screens.
 * createView binds the RecyclerView, and initData then sets a vertical layout manager, attaches
 * the adapter over the products list and sends the request. The success callback refills that list
 * and notifies the adapter. Taps on items and on "more" go through itemListener to the details and
 * more-products screens, the hint view opens search, and onDestroyView unbinds the views and
 * cancels requests tagged with this fragment.
 */
package com.braledor.braledor.fragment.tab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.activity.greenproduct.MoreGreenProductActivity;
import com.braledor.braledor.activity.home.SearchActivity;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.fragment.adapter.GreenListAdapter;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绿色生产列表Fragment
 */
public class GreenFragment extends BaseFragment {

    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced.
     */
    private List<GreenBean.ListBean> products = new ArrayList<>();
    private GreenListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_green_gy, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected void initData() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        initAdapter();
        // The request is sent only after the adapter is attached, because the success callback
        // calls adapter.notifyDataSetChanged.
        requestGreenList();
    }

    private void initAdapter() {
        adapter = new GreenListAdapter(products, itemListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each call replaces the rows in products, so a view made again shows each row once.
     */
    public void requestGreenList() {


        // The tag lets onDestroyView cancel this request; the site value goes inside the "data"
        // parameter.
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_index.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSiteParams("2"), new boolean[0]);

        request.execute(new DialogCallback<LzyResponse<GreenBean>>(getActivity(), null) {
            @Override
            public void onSuccess(LzyResponse<GreenBean> response, Call call, Response response2) {
                GreenBean data = response.data;
                // data.getList() must not be null here, or addAll throws.
                List<GreenBean.ListBean> list = data.getList();
                products.clear();
                products.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure only shows the exception message, and the rows already shown stay.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }

        });
    }

    private GreenListAdapter.GreenClickListener itemListener = new GreenListAdapter.GreenClickListener() {
        @Override
        public void onItemClick(String goodsId) {
            // The tapped item's goodsId is passed on to the details screen.
            GreenProductDetailsActivity.start(getContext(), goodsId);
        }

        @Override
        public void onMoreClick(String tid,String title,String color) {
            // The group's tid, title and color are passed unchanged to the more-products screen.
            MoreGreenProductActivity.start(getActivity(),tid,title,color);
        }
    };

    @OnClick(R.id.tv_subway_hint)
    void onClick() {
        SearchActivity.start(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling after unbinding stops a late reply from reaching the adapter.
        OkGo.getInstance().cancelTag(this);
    }
}
