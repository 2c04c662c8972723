/*
 * Lists the user's messages. onCreate binds the views, gives the recycler view a vertical layout
 * and a MessageAdapter over the messages list, then requests the messages for the uid kept in
 * preferences. A successful response is appended to that list and the adapter redraws, while a
 * failure only shows a toast. MessageAdapter renders each MsgBean with the item_comment layout.
 */
package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.MsgBean;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的页面 --- 消息
 */
public class MsgActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    /**
     * Passed to MessageAdapter at construction; responses are appended here before the adapter is
     * notified.
     */
    private List<MsgBean> messages = new ArrayList<>();
    private MessageAdapter adapter;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MsgActivity.class);
        // NEW_TASK lets a non-activity context start this screen. CLEAR_TOP clears any activities
        // stacked above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_msg);

        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setupAdapter();
        loadMessages();
    }

    private void setupAdapter() {
        adapter = new MessageAdapter(messages);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 消息
     */
    private void loadMessages() {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_news.getUrlPath())
                .tag(this)
                //参数data
                .params("data", ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")))
                .execute(new DialogCallback<LzyResponse<List<MsgBean>>>(NineGridViewClickAdapter.scanForActivity(this), null) {
            @Override
            public void onSuccess(LzyResponse<List<MsgBean>> listLzyResponse, Call call, Response response) {
                List<MsgBean> messageBeanList = listLzyResponse.data;
                // Unlike in ApplyActivity, no empty or error view is set here, so an empty result
                // leaves a blank list.
                messages.addAll(messageBeanList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure shows only the exception message as a toast.
                ToastUtils.showToast(MsgActivity.this, e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the request if the screen closes before it returns.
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


    /**
     * Non-static, so each adapter holds a reference to its activity. Rows use the item_comment
     * layout and come from the list given to the constructor.
     */
    public class MessageAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

        public MessageAdapter(List<MsgBean> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgBean item) {
            // Fills each row with the push time and message text, and sets the same message icon
            // on every row.
            helper.setText(R.id.tv_time, item.getPush_time())
                    .setText(R.id.tv_content, item.getMessage())
                    .setImageResource(R.id.imgPhoto, R.drawable.message);
        }
    }
}
