/*
 * Lets the user pick one province, city or district from a list loaded from the server, and hands
 * the choice back to the launching screen. start packs a type, a parent id and a title into the
 * intent and launches with request code 200. onCreate uses the type to choose the endpoint and
 * parameter: type 0 posts the stored uid for provinces, 1 posts the id as pid for cities, and 2
 * posts it as cid for districts. loadRecords appends the response to the shared records list shown
 * by RecordsAdapter. Tapping a row returns the type and that row's id and name with result code
 * 200.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.RecordsBean;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 记录
 */
public class SelectRecordsActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecordsAdapter adapter;
    private List<RecordsBean> records = new ArrayList<>();
    boolean hasLoaded = false;
    @Bind(R.id.tv_title)
    TextView tv_title;

    public static void start(Context context, int type, String id, String title) {
        Intent intent = new Intent(context, SelectRecordsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The id goes under the same key that onCreate reads it from and that the row click writes
        // it back under; callers must read the result with that key.
        bundle.putString("", id);
        bundle.putString("title", title);
        intent.putExtras(bundle);

        Activity activity = NineGridViewClickAdapter.scanForActivity(context);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        setupRecyclerView();

        // type: 0 省, 1 市, 2 区
        if (getIntent().getIntExtra("type", 0) == 0) {
            loadRecords(UrlMethods.Good_province.getUrlPath(), ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")));
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            loadRecords(UrlMethods.Good_city.getUrlPath(), ApiParams.buildSingleParam("pid", getIntent().getStringExtra("")));
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            loadRecords(UrlMethods.Good_district.getUrlPath(), ApiParams.buildSingleParam("cid", getIntent().getStringExtra("")));
        }

    }

    private void setupRecyclerView() {
        adapter = new RecordsAdapter(records);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();

        // The click listener is attached as a touch listener on the RecyclerView; position indexes
        // records, which is the adapter's own list.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Echoes the requested type, so the caller can tell which level the returned id
                // and name belong to.
                intent.putExtra("type", getIntent().getIntExtra("type", 0));
                intent.putExtra("", records.get(position).getId());
                intent.putExtra("title", records.get(position).getName());
                // 设置返回码和返回携带的数据
                SelectRecordsActivity.this.setResult(200, intent);
                SelectRecordsActivity.this.finish();
            }
        });
    }

    public void loadRecords(String url, String params) {
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + url)
                .tag(this)
                .params("data", params);
        request.execute(new DialogCallback<LzyResponse<List<RecordsBean>>>(this, null) {

            @Override
            public void onSuccess(LzyResponse<List<RecordsBean>> response, Call call, okhttp3.Response response1) {
                List<RecordsBean> recordsTmp = response.data;
                // Appends rather than replaces; the only load runs from onCreate, so the list
                // starts empty.
                records.addAll(recordsTmp);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(SelectRecordsActivity.this, e.getMessage());
            }
        });
    }

    public class RecordsAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

        public RecordsAdapter(List<RecordsBean> recordses) {
            // Each row inflates item_privoce and shows the record's name in tv_txt.
            super(R.layout.item_privoce, recordses);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordsBean item) {
            helper.setText(R.id.tv_txt, item.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        //移出当前页网络请求
        OkGo.getInstance().cancelTag(this);
    }

}
