/*
 * Shows the user's own posts as a paged list with pull-to-refresh, load-more, delete, a detail
 * screen and sharing. Every page is fetched by requestList. Its callback does one of four things:
 * replaces the list for page "0", appends a later page, shows an empty or error view, or rolls
 * pageIndex back so the next load-more retries the same page. careList is the one list shared by
 * the adapter, the delete callback and onActivityResult. onActivityResult patches the row at
 * clickedPosition when the detail screen returns. Sharing uses shareText and shareUrl, which a
 * row's share action sets before the popup's listener builds the share.
 */
package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.activity.careabout.CareAboutDetailsActivity;
import com.braledor.braledor.adapter.CareAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.MyCare;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.view.PopWindShare;
import com.braledor.braledor.view.TitleView;
import com.braledor.braledor.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说说
 */
public class TalkAboutActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate, and set back to null
     * in onDestroy.
     */
    @Bind(R.id.title)
    TitleView title;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter is built over careList itself, so edits to careList followed by a notify call
     * are what the list displays.
     */
    private CareAdapter adapter;
    private List<CareBean> careList = new ArrayList<>();
    /**
     * The page number last requested, with 0 as the first page. It is reset to 0 on refresh,
     * incremented before each load-more, and decremented when a load-more fails.
     */
    private int pageIndex = 0;

    /**
     * Becomes true once a cached response has been shown and is never reset, so at most one cached
     * response is displayed for this activity's life.
     */
    private boolean firstLoadDone = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, TalkAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_talkabout);
        // Must come before initRecyclerView and initAdapter, which both use the bound view fields.
        ButterKnife.bind(this);
        initRecyclerView();
        initAdapter();
        // Runs after initAdapter because the request callback calls methods on adapter.
        loadFirstPage();
    }

    private void initRecyclerView() {
        //为SwipeRefreshLayout设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //设置下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new DividerDecoration(this, 1));
        //初始化RecyclerView并设置LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        adapter = new CareAdapter(careList, careActionListener);
        mRecyclerView.setAdapter(adapter);
        //设置加载监听
        adapter.setOnLoadMoreListener(this);
        adapter.setAutoLoadMoreSize(0);
    }

    private void loadFirstPage() {
        // The first load bypasses the cache, so onCacheSuccess cannot fire here and firstLoadDone
        // stays false until a refresh.
        requestList(String.valueOf(pageIndex), CacheMode.NO_CACHE);
    }

    private void requestList(final String page, CacheMode cacheMode) {
        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_mySay.getUrlPath()).tag(this);
        postRequest.params("data", ApiParams.buildMySayListParams(page));

        // The callback keeps the page string this request was made with, not the current
        // pageIndex, and every branch compares it to "0".
        postRequest.cacheMode(cacheMode).execute(new DialogCallback<LzyResponse<MyCare>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<MyCare> myCareLzyResponse, Call call, Response response) {
                MyCare myCare = myCareLzyResponse.data;

                // Example: page "0" with 10 items clears careList and loads the 10. Page "2" with
                // 0 items calls loadMoreEnd. A code other than 200 shows the error view on page
                // "0", and on any later page steps pageIndex back.
                if (myCareLzyResponse.code == 200) {

                    if (page.equals("0") && myCare.getList().size() != 0) {
                        // 如果获取的是第一页的数据，那么清理数据集，然后加载更新
                        careList.clear();
                        careList.addAll(myCare.getList());
                        adapter.setNewData(careList);
                    } else if (page.equals("0") && myCare.getList().size() == 0) {
                        adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                    } else if (!page.equals("0") && myCare.getList().size() != 0) {
                        careList.addAll(myCare.getList());
                        adapter.notifyDataSetChanged();
                        // Tells the adapter this page finished, so it may request the next one
                        // when the user reaches the bottom again.
                        adapter.loadMoreComplete();
                    } else {
                        //load over
                        adapter.loadMoreEnd();
                    }
                } else {
                    // 显示失败布局
                    if (page.equals("0")) {
                        adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));
                    } else {
                        // Example: a failed load of page 3 sets pageIndex back to 2, so the next
                        // onLoadMoreRequested asks for page 3 again.
                        pageIndex--;    // 重试时再取这一页
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onCacheSuccess(LzyResponse<MyCare> myCareLzyResponse, Call call) {
                // 缓存数据只展示一次
                if (!firstLoadDone) {
                    // Cached data goes through the same branches as a network result. response is
                    // passed as null, which onSuccess never reads.
                    onSuccess(myCareLzyResponse, call, null);
                    firstLoadDone = true;
                }
            }

            @Override
            public void onCacheError(Call call, Exception e) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Handles network or parsing failures the same way the non-200 branch does: error
                // view on the first page, rollback and loadMoreFail on later pages.
                super.onError(call, response, e);
                ToastUtils.showToast(TalkAboutActivity.this, e.getMessage());
                if (page.equals("0")) {
                    // 显示失败布局
                    adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));
                } else {
                    if (!page.equals("0")) {
                        pageIndex--;    // 重试时再取这一页
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onAfter(@Nullable LzyResponse<MyCare> myCareLzyResponse, @Nullable Exception e) {
                super.onAfter(myCareLzyResponse, e);
                // onAfter runs after both success and error, so the refresh spinner always stops
                // and pull-to-refresh is re-enabled.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0 with FIRST_CACHE_THEN_REQUEST. A cached copy may be shown
        // first (only the first time, via firstLoadDone), then the network result replaces the
        // list through the page "0" branch.
        pageIndex = 0;
        requestList(String.valueOf(pageIndex), CacheMode.FIRST_CACHE_THEN_REQUEST);
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, and the failure paths decrement it again.
        pageIndex++;
        requestList(String.valueOf(pageIndex), CacheMode.NO_CACHE);
    }

    /**
     * 删除说说
     *
     * @param sayId
     */
    private void deleteSay(final int position, final String sayId, final String page) {
        // Posts the post id with the given page. The server's msg is toasted whatever the code,
        // and only code 200 removes the row and stores true under the "talk" preference.
        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_deleteSay.getUrlPath()).tag(this);
        postRequest.params("data", ApiParams.buildSayDeleteParams(sayId, page));

        postRequest.execute(new DialogCallback<LzyResponse<String>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {

                ToastUtils.showToast(TalkAboutActivity.this, stringLzyResponse.msg);
                Log.d("posi", position + "");
                if (stringLzyResponse.code == 200) {
                    careList.remove(Integer.valueOf(position));
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    PreferenceUtils.saveValue("talk", true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(TalkAboutActivity.this, e.getMessage());
            }
        });
    }

    /**
     * A field initializer, so it is already set when initAdapter passes it to CareAdapter during
     * onCreate.
     */
    private CareAdapter.CareActionListener careActionListener = new CareAdapter.CareActionListener() {

        @Override
        public void onDeleteAction(int position, String sayId, String status) {
            // The status argument is not used, and the page sent is always "0".
            deleteSay(position, sayId, "0");
        }

        @Override
        public void onCommentAction(int type, int position, String sayId) {
            // The position is recorded for every type so onActivityResult knows which row to
            // patch. Only types -1 and 0 open the detail screen.
            clickedPosition = position;
            switch (type) {
                case -1:
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("say_id", sayId);
                    Intent intent = new Intent(TalkAboutActivity.this, CareAboutDetailsActivity.class);
                    intent.putExtras(bundle);
                    // Request code 200 is the one onActivityResult checks for.
                    startActivityForResult(intent, 200);
                    break;
            }
        }

        @Override
        public void onShareAction(String shareStr, String shareUrl) {
            // 分享
            shareText = shareStr;
            // Qualified with TalkAboutActivity.this because the parameter of the same name hides
            // the field.
            TalkAboutActivity.this.shareUrl = shareUrl;
            PopWindShare popWindShare = new PopWindShare(TalkAboutActivity.this, shareListener);
            // The share popup is anchored to the title view and centered on screen.
            popWindShare.showAtLocation(title, Gravity.CENTER, 0, 0);

        }

    };
    /**
     * Stays -1 until a row's comment action runs.
     */
    int clickedPosition = -1;// 记录当前点击对象的索引

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever its request code, so share
        // callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "requestCode----:" + requestCode + "---resultCode----:" + resultCode);
        // Only a detail screen that finishes with result code 200 and a data intent updates the
        // row. Its thumb_b and common_b extras say which parts changed.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            boolean thumb_b = data.getBooleanExtra("thumb_b", false);

            if (thumb_b) {
                String thumb_up_ok = data.getStringExtra("Thumb_up_ok");
                String thumbs = data.getStringExtra("thumbs");
                careList.get(clickedPosition).setThumb_up_ok(thumb_up_ok);
                careList.get(clickedPosition).setThumbs(thumbs);

                // Values 10 and 11 mark the post as liked ("1"), and 20 and 21 as not liked ("0").
                // Any other value, including the default 0, leaves is_thumb as it was; for
                // example, thumb=21 gives "0".
                switch (data.getIntExtra("thumb", 0)) {
                    case 10:
                    case 11:
                        careList.get(clickedPosition).setIs_thumb("1");
                        break;
                    case 20:
                    case 21:
                        careList.get(clickedPosition).setIs_thumb("0");
                        break;
                }
            }

            boolean common_b = data.getBooleanExtra("common_b", false);

            if (common_b) {
                // 评论数
                int comment_num = data.getIntExtra("comment_num", 0);
                // The comment count is always copied, but the comment list is replaced only when
                // comment_change is true.
                boolean comment_change = data.getBooleanExtra("comment_change", false);
                careList.get(clickedPosition).setComment_num(comment_num);
                if (comment_change) {
                    careList.get(clickedPosition).setComment((List) data.getSerializableExtra("data"));
                }
            }
            // Redraws only the patched row. It runs even when neither flag was set.
            adapter.notifyItemChanged(clickedPosition);

        }
    }

    private String shareText;
    /**
     * The default target URL, used until a row's share action sets its own.
     */
    private String shareUrl = "http://www.shop.example";
    /**
     * Called by the popup with the chosen platform. The image is the avatar URL stored under
     * "head" (falling back to BASE_IMAGE_URL) with the launcher icon as its thumbnail. The title
     * is built from the stored nickname, and the text and link come from the last share action.
     */
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {

        @Override
        public void onShare(SHARE_MEDIA share_media) {
            UMImage thumb = new UMImage(TalkAboutActivity.this, PreferenceUtils.getValue("head", BaseUrl.BASE_IMAGE_URL));
            // 缩略图
            thumb.setThumb(new UMImage(TalkAboutActivity.this, R.drawable.ic_launcher));

            new ShareAction(TalkAboutActivity.this).setPlatform(share_media)
                    .withTitle(PreferenceUtils.getValue("nickname", "") + "刚在示例社区上发表了说说,快去看看哟!")
                    .withText(shareText)
                    .withMedia(thumb)
                    .withTargetUrl(shareUrl)
                    .setCallback(umShareListener)
                    .share();
        }
    };
    /**
     * Every share outcome is reported to the user as a toast naming the platform.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param share_media 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + share_media);
            ToastUtils.showToast(TalkAboutActivity.this, share_media + " 分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台名称
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(TalkAboutActivity.this, share_media + " 分享失败");
            if (throwable != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(TalkAboutActivity.this, share_media + " 分享取消了");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
