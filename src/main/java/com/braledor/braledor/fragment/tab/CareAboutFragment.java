/*
 * Shows a paged feed of posts and lets a logged-in user like, comment on and share them.
 * createView binds the views, installs the adapter and asks for page 0. Pull-to-refresh starts
 * again at page 0 by way of the cache, and the adapter's load-more hook fetches the next page;
 * requestCareList's callback then replaces, appends to, ends or fails the list. careBeans is the
 * single list behind the adapter, and each path edits it in place before notifying the adapter.
 * Each row action records currentPosition so that onActivityResult knows which row a details
 * result belongs to. A login result or a set "talk" flag on reshow triggers a full refresh.
 */
package com.braledor.braledor.fragment.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.careabout.CareAboutDetailsActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.fragment.adapter.CareBeanAdapter;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.CareBeanList;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.PhotoHelper;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.DividerDecoration;
import com.braledor.braledor.view.PopWindComment;
import com.braledor.braledor.view.PopWindShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the swipe-refresh listener and as the adapter's load-more listener, which
 * initAdapter registers.
 */
public class CareAboutFragment extends BaseFragment

                               implements
                               SwipeRefreshLayout.OnRefreshListener,
                               BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_subway_hint) TextView tvSubwayHint;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.app_bar) AppBarLayout appBarLayout;
    /**
     * Built again on each tap of the hint view; takeSuccess checks it for null and for being shown
     * before adding images.
     */
    private PopWindComment commentPopup;
    private PopWindShare sharePopup;
    /**
     * Null until the first hint tap, and assigned before the popup is built because onPickImage
     * calls into it.
     */
    private PhotoHelper photoHelper;//照相
    /**
     * The same list object is given to the adapter at construction and again to setNewData, and it
     * is always changed in place.
     */
    private List<CareBean> careBeans = new ArrayList<>();
    private CareBeanAdapter adapter;
    /**
     * Page number sent with each list request. onRefresh resets it to 0 and onLoadMoreRequested adds one per call;
     * a failed later page takes that one back, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Becomes true after the first cached response is shown, so later refreshes in this instance
     * ignore the cache and wait for the network reply.
     */
    private boolean isCacheLoaded = false;
    /**
     * Set in onShareClick. An empty string makes onShare fall back to the nickname-based text.
     */
    private String shareText;
    private String shareUrl = "http://www.app.example";
    private PopWindComment.TextCommentListener commentTextListener = new PopWindComment.TextCommentListener() {

        // Typed text needs no handling here; a finished comment comes back through onCommentSent
        // instead.
        @Override
        public void onSend(String text) {
        }
    };

    private PopWindComment.CommentListener commentActionListener = new PopWindComment.CommentListener() {
        @Override
        public void onPickImage(View v, int selectType) {
            photoHelper.pickImage(v, getTakePhoto(), selectType);
        }

        @Override
        public void onCommentSent(CareBean bean) {
            // A sent comment is put at the head of the list and only that insert is reported, so
            // it appears first without a reload.
            careBeans.add(0, bean);
            adapter.notifyItemInserted(0);
        }
    };
    /**
     * Adapter position of the last row acted on, -1 before any action. onActivityResult indexes
     * careBeans with it, so a details result depends on a row action having come first.
     */
    int currentPosition = -1;
    private CareBeanAdapter.CareActionListener careListener = new CareBeanAdapter.CareActionListener() {
        @Override
        public void onThumbClick(int position, String sayId, String isThumb) {
            Log.i("onCareCallBack", "onCareCallBack----:");
            if (PreferenceUtils.isLoggedIn()) {
                //保存这条同过列表位置作为判断标志
                currentPosition = position;
                // The request always asks for the opposite of the current state: "1" sends "0" and
                // "0" sends "1". Any other value sends no request.
                switch (isThumb) {
                    case "1":
                        requestThumbUp(currentPosition, sayId, "0");
                        break;
                    case "0":

                        requestThumbUp(currentPosition, sayId, "1");
                        break;
                    default:
                        break;

                }
            } else {
                // Without a login this opens the login screen with request code 202, and an OK
                // result for that code refreshes the whole list.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 202);
            }

        }

        @Override
        public void onCommentClick(int type, int position, String sayId) {
            //跳转至动态详情
            currentPosition = position;
            // Types -1 and 0 open the details screen with request code 200, whose result is merged
            // into the row at currentPosition. Other types do nothing, although currentPosition
            // has already been updated.
            switch (type) {
                case -1:
                case 0:
                    //跳转至详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("say_id", sayId);
                    Intent intent = new Intent(getActivity(), CareAboutDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onShareClick(int position, String text, String url) {
            currentPosition = position;
            if (PreferenceUtils.isLoggedIn()) {
                shareText = text;
                shareUrl = url;
                // A new share popup is built each time, and shareListener reads the shareText and
                // shareUrl stored just above.
                sharePopup = new PopWindShare(getActivity(), shareListener);
                sharePopup.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
            } else {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 202);
            }

        }

    };

    //友盟分享监听
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {

        @Override
        public void onShare(SHARE_MEDIA share_media) {
            // The shared image is the URL saved under "head", or BASE_IMAGE_URL if none is saved,
            // with the launcher icon as its thumbnail.
            UMImage image = new UMImage(getActivity(), PreferenceUtils.getValue("head", BaseUrl.BASE_IMAGE_URL));
            image.setThumb(new UMImage(getActivity(), R.drawable.ic_launcher));

            // The chosen platform's result comes back through umShareListener. It may also come
            // through onActivityResult, which forwards to UMShareAPI.
            new ShareAction(getActivity())

                    .setPlatform(share_media)
                    .withTitle(PreferenceUtils.getValue("nickname", "") + "刚在乐享上发表了说说,快去看看哟!")
                    .withText(shareText.equals("") ? PreferenceUtils.getValue("nickname", "") + "刚在乐享上发表了说说,快去看看哟!" : shareText)
                    .withMedia(image)
                    .withTargetUrl(shareUrl.equals("") ? "http://www.app.example" : shareUrl)
                    .setCallback(umShareListener)//回调监听器
                    .share();

        }
    };
    //回调分享监听
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);

            // Each outcome only shows a toast naming the platform; no fragment state changes.
            ToastUtils.showToast(getActivity(), platform + " 分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getActivity(), platform + " 分享失败");
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(getActivity(), platform + " 分享取消了");
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible and "talk" is true. A successful page
        // "0" reply sets "talk" to false, so showing the fragment again refreshes at most once
        // until the flag is set true again.
        if (!hidden && PreferenceUtils.getValue("talk", false)) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then every request tagged with this fragment in requestCareList
        // and requestThumbUp is cancelled.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_careabout_gy, container, false);
        // Binding must come before initView, which uses the bound views. initAdapter must come
        // before initData, because the request callback uses adapter.
        ButterKnife.bind(this, view);
        initView();
        initAdapter();
        initData();

        return view;
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 顶栏完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully open and negative while it collapses,
                // so a downward pull refreshes only at the top.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {

                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

    }

    protected void initData() {
        // The first load uses NO_CACHE and goes straight to the network, so onCacheSuccess does
        // not fire for it.
        requestCareList(String.valueOf(pageIndex), CacheMode.NO_CACHE);
    }

    private void initAdapter() {
        adapter = new CareBeanAdapter(careBeans, careListener);
        mRecyclerView.setAdapter(adapter);
        // From here, scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);

    }

    @OnClick(R.id.tv_subway_hint)
    public void onClick(View v) {
        if (PreferenceUtils.isLoggedIn()) {
            photoHelper = PhotoHelper.getInstance();
            // The popup receives both listeners: commentTextListener for typed text and
            // commentActionListener for image picking and sent comments.
            commentPopup = new PopWindComment(getActivity(), true, commentTextListener, commentActionListener);
            commentPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            LoginActivity.start(getActivity());
        }
    }

    private void requestCareList(final String page, CacheMode cacheMode) {


        // Each request is tagged with this fragment so onDestroyView can cancel it. The page
        // number goes inside the "data" parameter built by ApiParams.
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_index.getUrlPath())
                .tag(this)
                .cacheMode(cacheMode)
                .params("data", ApiParams.buildCarePageParams(page), new boolean[0]);

        request.execute(new DialogCallback<LzyResponse<CareBeanList>>(getActivity(), null) {
            @Override
            public void onSuccess(LzyResponse<CareBeanList> response, Call call, Response response2) {
                CareBeanList data = response.data;
                // Only a successful page "0" request sets the two titles and clears "talk".
                // data.getTitle() must then hold at least one entry.
                if (page.equals("0") && response.code == 200) {
                    tvTitle.setText((data.getTitle()).get(0).getTitle());
                    tvSubwayHint.setText((data.getTitle()).get(0).getTitle());

                    PreferenceUtils.saveValue("talk", false);
                }
                // Branches on page and list size. A page "0" with rows replaces the list and
                // enables load-more, and an empty one shows the empty view. A later page with rows
                // is appended, and an empty one ends load-more.
                if (response.code == 200) {
                    if (page.equals("0") && data.getList().size() != 0) {
                        careBeans.clear();
                        careBeans.addAll(data.getList());
                        adapter.setNewData(careBeans);
                        adapter.setEnableLoadMore(true);
                    } else if (page.equals("0") && data.getList().size() == 0) {
                        adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                    } else if (!page.equals("0") && data.getList().size() != 0) {
                        careBeans.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter ask for the next page on a later
                        // scroll. loadMoreEnd below stops further requests until a page "0" reply
                        // with rows turns load-more back on.
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();

                    }
                } else {
                    // A non-200 code on page "0" changes nothing on screen. On later pages it
                    // marks load-more as failed.
                    if (!page.equals("0")) {
                        pageIndex--;
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onCacheSuccess(LzyResponse<CareBeanList> responses, Call call) {
                // Only the first cached response for this fragment instance is shown, and it goes
                // to onSuccess with a null raw response. Under FIRST_CACHE_THEN_REQUEST the
                // network reply that follows goes through onSuccess again: for page "0" with rows
                // it clears and refills the list.
                if (!isCacheLoaded) {
                    onSuccess(responses, call, null);
                    isCacheLoaded = true;
                }
            }

            @Override
            public void onCacheError(Call call, Exception e) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception message is shown for every failure, whatever the page.
                ToastUtils.showToast(getActivity(), e.getMessage());
                // A failed page "0" request shows the error view in place of the list.
                if (page.equals("0")) {
                    adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));
                } else if (!page.equals("0")) {
                    pageIndex--;
                    adapter.loadMoreFail();

                }

            }

            @Override
            public void onAfter(@Nullable LzyResponse<CareBeanList> responses, @Nullable Exception e) {
                super.onAfter(responses, e);
                // Swipe was disabled in onLoadMoreRequested while a page loads. It is enabled again here whatever
                // the outcome.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }

        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures to pick a photo have no handling beyond the base class.
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Picked images go to the popup only while it is showing; results that arrive after it
        // closes are dropped.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.addImages(result.getImages());
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // Load-more is turned off so a scroll to the end cannot ask for page 1 while page 0 is
        // pending. Only a page "0" reply with rows turns it back on.
        adapter.setEnableLoadMore(false);
        requestCareList(String.valueOf(pageIndex), CacheMode.FIRST_CACHE_THEN_REQUEST);

    }

    @Override
    public void onLoadMoreRequested() {

        // For example, pageIndex 2 becomes 3 and "3" is requested; if that page fails, the
        // callback sets pageIndex back to 2.
        pageIndex++;
        // Pull-to-refresh is blocked while a page loads, so a refresh cannot reset pageIndex in
        // the middle of a load. onAfter enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        requestCareList(String.valueOf(pageIndex), CacheMode.NO_CACHE);
    }

    /**
     * 点赞动作
     *
     * @param position 位置
     * @param sayId    说说id
     * @param thumb    点赞状态
     */
    private void requestThumbUp(final int position, String sayId, final String thumb) {

        // Tagged like the list request, so onDestroyView cancels it as well. This request has no
        // cache mode.
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_userThumb.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSayThumbParams(sayId, thumb), new boolean[0]);

        request.execute(new DialogCallback<LzyResponse<String>>(getActivity(), null) {


            @Override
            public void onSuccess(LzyResponse<String> response, Call call, Response response2) {


                // The server's message is shown for every reply, successful or not.
                ToastUtils.showToast(getActivity(), response.msg);
                if (response.code == 200) {
                    // thumb_up_ok must hold a decimal integer. It moves by one: down when "1" was
                    // sent and up when "0" was sent, so "5" with thumb "0" becomes "6".
                    int thumbOK = Integer.valueOf(careBeans.get(position).getThumb_up_ok());
                    careBeans.get(position).setIs_thumb(thumb);
                    // The thumbs text is replaced with the reply's data string.
                    careBeans.get(position).setThumbs(response.data);
                    if (thumb.equals("1")) {
                        careBeans.get(position).setThumb_up_ok(String.valueOf(thumbOK - 1));
                    } else if (thumb.equals("0")) {
                        careBeans.get(position).setThumb_up_ok(String.valueOf(thumbOK + 1));
                    }
                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(position);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getActivity(), e.getMessage());
            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so the share SDK receives results from its own screens whatever the
        // request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is acted on: request 200 comes from the details screen and request
        // 202 from login.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                boolean thumb_b = data.getBooleanExtra("thumb_b", false);
                if (thumb_b) {
                    String Thumb_up_ok = data.getStringExtra("Thumb_up_ok");
                    String thumbs = data.getStringExtra("thumbs");
                    // Both strings from the details screen overwrite the row's values directly,
                    // with no arithmetic here.
                    careBeans.get(currentPosition).setThumb_up_ok(Thumb_up_ok);
                    careBeans.get(currentPosition).setThumbs(thumbs);
                    // The thumb extra is 10/11 for "1" and 20/21 for "0". Any other value, including
                    // the default 0, leaves is_thumb as it was.
                    int thumb = data.getIntExtra("thumb", 0);
                    switch (thumb) {
                        case 10:
                        case 11:
                            careBeans.get(currentPosition).setIs_thumb("1");
                            break;
                        case 20:
                        case 21:
                            careBeans.get(currentPosition).setIs_thumb("0");
                            break;

                    }

                }

                // The comment count is always copied when "common_b" is set. The comment list in
                // the "data" extra replaces the row's list only when "comment_change" is also
                // true.
                boolean common_b = data.getBooleanExtra("common_b", false);
                if (common_b) {
                    int comment_num = data.getIntExtra("comment_num", 0);
                    careBeans.get(currentPosition).setComment_num(comment_num);
                    boolean comment_change = data.getBooleanExtra("comment_change", false);
                    if (comment_change) {
                        List comment = (List) data.getSerializableExtra("data");
                        careBeans.get(currentPosition).setComment(comment);

                    }
                }
                // The row is redrawn whenever data is present, even if neither flag was set.
                adapter.notifyItemChanged(currentPosition);
            }


        }else if(requestCode == 202 && resultCode == 200){

            // After a login, a full refresh reloads page "0" so each row reflects the logged-in
            // user.
            onRefresh();
        }

    }


}
