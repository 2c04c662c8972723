/*
 * Lists green products for one list id in a two-column grid. start puts the list id, screen title
 * and colour into the intent. onCreate sets the title, makes the grid and adapter, then calls
 * loadProducts. loadProducts posts the id and refills the shared products list. Tapping an item
 * opens GreenProductDetailsActivity with that product's gid.
 */
package com.braledor.braledor.activity.greenproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.GreenGridAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoreGreenProductActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built in initList from the products list and the colour extra. loadProducts and its error
     * path both use it, so initList must run before them.
     */
    private GreenGridAdapter adapter;
    private List<GreenBean.ListBean.ListGreenBean> products = new ArrayList<>();
    private int page = 0;

    /**
     * The extra keys written here, "tid", "title" and "color", are the ones that onCreate,
     * initList and loadProducts read back.
     */
    public static void start(Context context, String greenListId, String titleName, String color) {
        Intent intent = new Intent(context, MoreGreenProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tid", greenListId);
        bundle.putString("title", titleName);
        bundle.putString("color", color);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_more);
        ButterKnife.bind(this);
        title.setTitle(getIntent().getStringExtra("title"));

        // Two columns stacked vertically, so items fill left then right, row by row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        initList();
        loadProducts();
    }

    /**
     * 初始化RecyclerView
     */
    private void initList() {
        // The adapter gets the products list itself. loadProducts refills this list in place
        // rather than replacing it, then notifies the adapter.
        adapter = new GreenGridAdapter(products, getIntent().getStringExtra("color"));
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter listAdapter, View view, int position) {
                // position indexes the same products list that backs the adapter, so the tapped
                // cell's gid is passed on.
                GreenProductDetailsActivity.start(MoreGreenProductActivity.this, products.get(position).getGid());
            }
        });
    }

    /**
     * The request is tagged with this activity so onDestroy can cancel it. Each call replaces the
     * whole list with the server's response for the list id.
     */
    public void loadProducts() {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.More_good.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSingleParam("tid", getIntent().getStringExtra("tid")))
                .execute(new DialogCallback<LzyResponse<List<GreenBean.ListBean.ListGreenBean>>>(this, null) {

                    @Override
                    public void onSuccess(LzyResponse<List<GreenBean.ListBean.ListGreenBean>> response, Call call,
                            Response res) {
                        List<GreenBean.ListBean.ListGreenBean> mDatas = response.data;
                        // Clearing before adding means a repeated load shows only the latest
                        // results, with no duplicates.
                        products.clear();
                        products.addAll(mDatas);
                        adapter.notifyDataSetChanged();
                        // The empty view is set only when the result is empty and page is 0.
                        if (products.size() == 0 && page == 0) {
                            adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MoreGreenProductActivity.this, e.getMessage());
                        // On failure, the error view is set on the adapter after the toast.
                        adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));
                    }
                });
    }

    /**
     * Unbinds the views and cancels any pending request tagged with this activity, so no callback
     * runs after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "");
    }
}
