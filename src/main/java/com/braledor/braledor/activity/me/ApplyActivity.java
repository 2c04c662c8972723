/*
 * Shows the current user's sign-up messages in a vertical list. onCreate binds the views, sets the
 * layout manager and adapter, and then sends one request for the messages of the uid stored in
 * preferences. The response is appended to the list handed to RegistrationAdapter, and the adapter
 * is told to redraw. An empty result replaces the list area with an empty view, and a failed
 * request replaces it with an error view.
 */
package com.braledor.braledor.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.RegistrationAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.MessageBean;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 活动 报名 我的页面
 */

public class ApplyActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.main_content)
    LinearLayout mainContent;

    /**
     * Handed to the adapter at construction; responses are appended here rather than replacing it.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private RegistrationAdapter adapter;
    /**
     * Checked together with an empty list before the empty view is shown.
     */
    private int loadCount = 0; //当前加载次数

    public static void start(Context mContext) {
        Activity activity = NineGridViewClickAdapter.scanForActivity(mContext);
        Intent intent = new Intent(mContext, ApplyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_registration);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setupAdapter();
        loadMessages();
    }

    private void setupAdapter() {
        adapter = new RegistrationAdapter(messages);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 报名消息
     */
    private void loadMessages() {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Sign_message.getUrlPath())
                .tag(this)
                //参数data
                .params("data", ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")))
                .execute(new DialogCallback<LzyResponse<List<MessageBean>>>(NineGridViewClickAdapter.scanForActivity(this), null) {
            @Override
            public void onSuccess(LzyResponse<List<MessageBean>> listLzyResponse, Call call, Response response) {
                List<MessageBean> messageBeanList = listLzyResponse.data;
                // Appends to the existing list, then notifies the adapter so it redraws all rows.
                messages.addAll(messageBeanList);
                adapter.notifyDataSetChanged();

                // The empty view is set only when the list is still empty after this response and
                // loadCount is 0.
                if (messages.size() == 0 && loadCount == 0) {
                    View emptyView = RecyclerViewUtils.createEmptyView(mRecyclerView);
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(ApplyActivity.this, e.getMessage());
                // On failure, the list area shows an error view in place of rows after a toast of
                // the exception message.
                View errorView = RecyclerViewUtils.createErrorView(mRecyclerView);
                adapter.setEmptyView(errorView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the request still in flight when the screen closes.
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
