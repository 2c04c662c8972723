/*
 * Shows the comment list for one item and lets a logged-in user add a comment. start passes theme,
 * key and value as extras. onCreate binds the views, puts an adapter over the shared comments
 * list, and calls loadComments, which picks an endpoint by theme, posts key and value, and appends
 * the results. The comment button opens a popup whose send callback calls postComment. postComment
 * posts to the same theme-chosen endpoint and, on success, inserts a locally built comment at the
 * top. Every request is tagged with the activity so that onDestroy can cancel it.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.CommentAdapter2;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.PopWindComment;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查看更多评论
 */
public class MoreCommentActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_commentNum)
    TextView tvCommentNum;
    @Bind(R.id.mListView)
    RecyclerView mRecyclerView;
    private CommentAdapter2 adapter;
    /**
     * This list is handed to the adapter in initAdapter, so appending to it and then notifying the
     * adapter is how the screen updates.
     */
    private List<CommentBean> comments = new ArrayList<>();

    // 评论弹窗
    PopWindComment popWindow;
    /**
     * loadComments sets this field and postComment reads it again, so a comment can be posted only
     * after loadComments has run, which onCreate ensures.
     */
    private String theme;
    private String url;

    /**
     * loadComments and postComment read the "theme", "key" and "value" extras back; key and value
     * go through ApiParams to identify the item.
     */
    public static void start(Context context, String theme, String key, String value) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("theme", theme);
        bundle.putString("key", key);
        bundle.putString("value", value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before loadComments, because its success callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        // 加载数据
        loadComments();
    }

    // 初始化适配器
    private void initAdapter() {
        adapter = new CommentAdapter2(comments);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 按主题选择接口，加载评论列表
     */
    public void loadComments() {
        theme = getIntent().getStringExtra("theme");
        // Themes "1" and "2" use the travel endpoint, "3" uses the farm endpoint, and anything
        // else uses the goods endpoint. A switch on a null String throws NullPointerException, so
        // the theme extra must be set.
        switch (theme) {
            case "1":
            case "2":
                url = UrlMethods.More_travelComment.getUrlPath();
                break;
            case "3":
                url = UrlMethods.More_farmComment.getUrlPath();
                break;
            default:
                url = UrlMethods.More_goodComment.getUrlPath();
                break;
        }
        // tag(this) links this request to cancelTag(this) in onDestroy.
        OkGo.post(BaseUrl.BASE_URL + url)
                .tag(this)
                .params("data", ApiParams.buildSingleParam(getIntent().getStringExtra("key"),
                        getIntent().getStringExtra("value")))
                .execute(new DialogCallback<LzyResponse<List<CommentBean>>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<List<CommentBean>> response, Call call, Response response1) {
                        List<CommentBean> data = response.data;
                        // The count comes from the size of this response: 12 returned comments
                        // show "12" followed by the comment_num text.
                        tvCommentNum.setText(data.size() + getString(R.string.comment_num));
                        // The results are appended without clearing first, so calling loadComments
                        // a second time would duplicate the list.
                        comments.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MoreCommentActivity.this, e.getMessage());
                    }
                });
    }

    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // A user who is not logged in is sent to the login screen and no popup opens.
                if (PreferenceUtils.isLoggedIn()) {
                    //实例化评论弹窗
                    popWindow = new PopWindComment(MoreCommentActivity.this, false, commentListener);
                    //显示窗口
                    popWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * The popup's send button hands the typed text to postComment through this listener, which is
     * created along with the activity.
     */
    private PopWindComment.TextCommentListener commentListener = new PopWindComment.TextCommentListener() {
        @Override
        public void onSend(String comment) {
            postComment(comment);
        }
    };

    /**
     * 发布评论
     */
    public void postComment(final String content) {
        // Null or empty text sends no request and leaves the popup open.
        if (!TextUtils.isEmpty(content)) {
            // This is the same theme-to-endpoint mapping as in loadComments, recomputed from the
            // theme field that loadComments stored.
            switch (theme) {
                case "1":
                case "2":
                    url = UrlMethods.More_travelComment.getUrlPath();
                    break;
                case "3":
                    url = UrlMethods.More_farmComment.getUrlPath();
                    break;
                default:
                    url = UrlMethods.More_goodComment.getUrlPath();
                    break;
            }
            OkGo.post(BaseUrl.BASE_URL + url)
                    .tag(this)
                    .params("data", ApiParams.buildCommentParams(getIntent().getStringExtra("key"),
                            getIntent().getStringExtra("value"), content))
                    .execute(new DialogCallback<LzyResponse<CommentBean>>(this, null) {
                        @Override
                        public void onSuccess(LzyResponse<CommentBean> response, Call call, Response response1) {
                            // The new row is built locally from the sent text, the stored nickname
                            // and avatar, and the current time, not from the response body.
                            CommentBean comment = new CommentBean();
                            comment.setComment_content(content);
                            comment.setCname(PreferenceUtils.getNickname());
                            comment.setTime(DateUtils.getDataDefaule());
                            comment.setHead(PreferenceUtils.getValue("head", ""));
                            // Inserting at index 0 puts the newest comment first, and the count is
                            // then read again from the comments list.
                            adapter.addData(0, comment);
                            tvCommentNum.setText(comments.size() + getString(R.string.comment_num));
                            // The list scrolls to the top so the inserted comment is visible.
                            mRecyclerView.scrollToPosition(0);
                            // The popup is closed only after a successful post; on error it stays
                            // open so the user can send again.
                            if (popWindow != null) {
                                popWindow.dismiss();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(MoreCommentActivity.this, e.getMessage());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind clears the bound views. Cancelling by the activity tag stops pending
        // requests whose callbacks would otherwise use those cleared views.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed on resume and on pause so the two calls pair up.
        DeviceUtils.onPageResume(this, "更多评论");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "更多评论");
    }
}
