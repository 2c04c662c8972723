/*
 * Shows one post with its author, text, image grid, time, like count and a tabbed list of comments
 * or likers, and lets the signed-in user like, collect, comment, reply and share. onCreate binds
 * the views, installs the adapter and starts loadDetail, whose response fills the views and the
 * lists through showDetail. Like, collect and comment requests update the shared state through
 * updateAfterAction or their own callbacks. displayList is the list the adapter reads, and it is
 * refilled from commentList or thumbList whenever the tab changes. On back, finishWithResult
 * reports to the caller what changed during the visit.
 */
package com.braledor.braledor.activity.careabout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.activity.careabout.adapter.CommentAdapter2;
import com.braledor.braledor.activity.greenproduct.CommentHelper;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.CareComBean;
import com.braledor.braledor.mode.CareCommentBean;
import com.braledor.braledor.mode.CareDetailBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.CircularImageView;
import com.braledor.braledor.view.PopWindComment;
import com.braledor.braledor.view.PopWindShare;
import com.braledor.braledor.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关注详情
 */

public class CareAboutDetailsActivity extends BaseActivity {
    @Bind(R.id.imgPhoto)
    CircularImageView imgPhoto;                 // 头像
    @Bind(R.id.tv_name)
    TextView tvName;                            // 名字
    @Bind(R.id.tv_content)
    TextView tvContent;                         // 内容
    @Bind(R.id.nineGrid)
    NineGridView mNineGridView;                 // 图片
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Its background is switched between two drawables to match thumbState, both in showDetail and
     * after each successful like request.
     */
    @Bind(R.id.iv_zan)
    ImageView ivZanNum;
    @Bind(R.id.tv_zanNum)
    TextView tvZanNum;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.rg_comment)
    RadioButton rgComment;
    @Bind(R.id.rg_link)
    RadioButton rgLink;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Created once in setupAdapter over displayList. The other methods change its data only by
     * editing displayList in place and then notifying it.
     */
    private CommentAdapter2 adapter;

    /**
     * This is the list instance the adapter displays, so it is cleared and refilled and never
     * replaced. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CareComBean> displayList = new ArrayList<>();
    private List<CareComBean> commentList = new ArrayList<>();
    private List<CareComBean> thumbList = new ArrayList<>();

    private PopWindShare shareWindow;

    /**
     * Set by updateAfterAction after a comment or reply succeeds. finishWithResult only adds the
     * comment extras when this is true.
     */
    private boolean commentAdded = false;

    /**
     * Once finishWithResult has set this, it stays true, because nothing resets it.
     */
    private boolean commentChanged = false;

    /**
     * The extras are optional and are copied into the intent only when non-null. loadDetail
     * expects to find "say_id" among them.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, CareAboutDetailsActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The intent is started on the activity that scanForActivity returns for the given
        // context, not on the raw context itself.
        NineGridViewClickAdapter.scanForActivity(context).startActivity(intent);
    }

    /**
     * Starts at 0, which equals MODE_COMMENT, so the comment tab is the one that showDetail fills
     * on the first load.
     */
    private int tabIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careabout_ddetails);
        // The views must be bound before initViews and setupAdapter touch mRecyclerView and
        // radioGroup.
        ButterKnife.bind(this);

        // The tab listener set up here uses adapter, but it only fires on a later tab change,
        // after setupAdapter has run. loadDetail is started last so that its response always finds
        // the adapter in place.
        initViews();
        setupAdapter();
        loadDetail();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Each switch of tab sets the adapter's mode first and then swaps displayList's contents.
        // The comment entry button is shown only on the comment tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_comment) {
                    tvComment.setVisibility(View.VISIBLE);

                    tabIndex = MODE_COMMENT;
                    adapter.setMode(tabIndex);
                    showCommentList();
                } else if (checkedId == R.id.rg_link) {
                    tvComment.setVisibility(View.GONE);

                    tabIndex = MODE_THUMBS;
                    adapter.setMode(tabIndex);
                    showThumbList();
                }
            }
        });
    }

    private void setupAdapter() {
        adapter = new CommentAdapter2(displayList, adapterListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取说说详情
     */
    private void loadDetail() {
        // sayId is read again on every load, including the reload after login. It is null when the
        // extra is missing.
        sayId = getIntent().getStringExtra("say_id");

        // The request is tagged with the activity so that onDestroy can cancel it. DialogCallback
        // is created with this activity for the request.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_sayDetail.getUrlPath())
                .tag(this).params("data", ApiParams.buildSayDetailParams(sayId))
                .execute(new DialogCallback<LzyResponse<CareDetailBean>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<CareDetailBean> response, Call call, Response response2) {
                CareDetailBean data = response.data;
                showDetail(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    private String sayContent;

    /**
     * Fills the header views, the image grid, the like and collect state, the counters and both
     * lists from one detail response. It runs again when the detail is reloaded after login.
     */
    private void showDetail(CareDetailBean data) {
        // The avatar URL is built from the head path and the token string, and user_profile is the
        // fallback drawable for the 50dp square image.
        String imgUrl = ImageUrlUtils.getImageUrl(data.getHead(), data.getToken_http());
        ImageLoaderUtils.loadImage(this, imgPhoto, imgUrl, DimensionUtils.dpToPx(this, 50), DimensionUtils.dpToPx(this, 50), 0, R.drawable.user_profile);
        tvName.setText(data.getNickname());

        sayContent = data.getSay_content();
        shareUrl = data.getShare_url();
        tvContent.setText(sayContent);
        // The post time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into milliseconds and
        // then turned into a relative time description.
        tvTime.setText(DateUtils.describeRelativeTime(Long.valueOf(DateUtils.parseDateToMillis(
                data.getSay_time(), "yyyy-MM-dd HH:mm:ss"))));

        tvZanNum.setText(data.getThumb_up_ok());

        // Each picture becomes an ImageInfo whose thumbnail and large URLs are the same,
        // BASE_IMAGE_URL followed by the picture path. When there are no pictures, the grid gets
        // an empty list.
        List<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
        if (data.getPicture() != null) {
            for (CareBean.PictureBean bean : data.getPicture()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(BaseUrl.BASE_IMAGE_URL + bean.getUrl());
                info.setBigImageUrl(BaseUrl.BASE_IMAGE_URL + bean.getUrl());
                imageInfo.add(info);
            }
        }
        NineGridViewClickAdapter gridAdapter = new NineGridViewClickAdapter(this, imageInfo);
        mNineGridView.setAdapter(gridAdapter);
        // The ratio is only set for exactly one picture. For example, 800 wide and 400 high gives
        // 2.0f. The 1.0f factor forces float division, so a height of 0 yields Infinity rather
        // than an exception.
        if (data.getPicture() != null && data.getPicture().size() == 1) {
            int gridWidth = data.getPicture().get(0).getWidth();
            int gridHeight = data.getPicture().get(0).getHeight();
            mNineGridView.setSingleImageRatio(1.0f * gridWidth / gridHeight);
        }

        // Both fields start from the server value. finishWithResult compares them later to detect
        // whether the like state changed during the visit.
        initialThumbState = thumbState = data.getIs_thumb();
        // Only "1" and "0" change the icon. Any other value leaves the layout's default background
        // in place.
        switch (thumbState) {
            case "1":
                ivZanNum.setBackgroundResource(R.drawable.btn_2_01_zan);
                break;
            case "0":
                ivZanNum.setBackgroundResource(R.drawable.icon_zan);
                break;
        }
        // Both collectState and themeId are kept for toggleCollect, and the title's collection
        // icon is set from the same state.
        collectState = data.getIs_collect();
        themeId = data.getTheme_id();
        CommentHelper.updateCollectionIcon(collectState, title);

        commentNum = data.getComment_num();
        // The same like count string is shown as text and parsed here. A non-numeric value throws
        // NumberFormatException out of the response handler.
        thumbCount = Integer.valueOf(data.getThumb_up_ok());

        // These labels hold only the count and a closing parenthesis. updateAfterAction rebuilds
        // the comment label with the string resources after a comment.
        rgComment.setText("" + commentNum + ")");
        rgLink.setText("" + thumbCount + ")");

        // The comment list is refreshed only while the comment tab is active. If the thumbs tab is
        // showing, commentList keeps its previous contents.
        if (tabIndex == MODE_COMMENT) {
            commentList.clear();
            commentList.addAll(data.getComment());
            displayList.clear();
            displayList.addAll(commentList);
            adapter.notifyDataSetChanged();
        }

        // The likers list is refreshed on every load, whichever tab is active. The displayed list
        // only picks it up on the next switch to that tab or on a like change.
        thumbList.clear();
        thumbList.addAll(data.getThumb());
    }

    /**
     * Both show methods replace the displayed rows in place with a copy of the chosen source list
     * and then redraw the whole adapter.
     */
    private void showCommentList() {
        displayList.clear();
        displayList.addAll(commentList);
        adapter.notifyDataSetChanged();
    }

    private void showThumbList() {
        displayList.clear();
        displayList.addAll(thumbList);
        adapter.notifyDataSetChanged();
    }

    private String sayId;
    private String replyId = "";                      // 留空表示直接评论该说说，非空则为回复

    /**
     * One handler serves all six bound views and branches on the ID of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.iv_zan, R.id.iv_share, R.id.tv_zanNum, R.id.tv_comment, R.id.iv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithResult();
                break;
            case R.id.iv_share:
                shareWindow = new PopWindShare(this, shareListener);
                shareWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_zan:
            case R.id.tv_zanNum:                // 点赞或取消
                // When the user is not logged in, login is started with request code 201.
                // onActivityResult reloads the detail when that login returns result 200.
                if (!PreferenceUtils.isLoggedIn()) {
                    LoginActivity.startForResult(this, 201);
                } else {
                    // Asks the server for the opposite of the current state, "1" when the post is
                    // not liked and "0" when it is. Until a detail has arrived, thumbState is
                    // empty, so no request is sent.
                    switch (thumbState) {
                        case "0":
                            toggleThumb(sayId, "1");
                            break;
                        case "1":
                            toggleThumb(sayId, "0");
                            break;
                    }
                }
                break;
            case R.id.iv_collection:
                if (!PreferenceUtils.isLoggedIn()) {
                    LoginActivity.startForResult(this, 201);
                } else {
                    // The current collectState is sent as it stands, and the success callback
                    // flips it locally.
                    toggleCollect(themeId, sayId, collectState);
                }
                break;
            case R.id.tv_comment:
                if (PreferenceUtils.isLoggedIn()) {
                    // Clearing replyId makes the next posted text a top-level comment on the post,
                    // even after an earlier reply through the adapter.
                    replyId = "";
                    commentWindow = new PopWindComment(this, false, commentListener);
                    commentWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * The back key goes through finishWithResult, so the caller receives the same extras as when
     * the back icon is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bundles what changed during the visit and returns it with result code 200. The like extras
     * are added only when the like state now differs from the one first loaded. The comment extras
     * are added only after a comment or reply succeeded.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        // A null initialThumbState means no detail ever arrived, so the caller is told that the
        // like state did not change.
        if (initialThumbState != null && !initialThumbState.equals(thumbState)) {
            extras.putBoolean("thumb_b", true);
            extras.putString("Thumb_up_ok", String.valueOf(thumbCount));
            extras.putString("thumbs", thumbData);

            // The code depends on the new state and on whether thumbCount is below 2. For example,
            // state "1" with a count of 1 gives 11, and state "0" with a count of 5 gives 20.
            switch (thumbState) {
                case "0":
                    if (thumbCount < 2) {
                        extras.putInt("thumb", 21);
                    } else {
                        extras.putInt("thumb", 20);
                    }
                    break;
                case "1":
                    if (thumbCount < 2) {
                        extras.putInt("thumb", 11);
                    } else {
                        extras.putInt("thumb", 10);
                    }
                    break;
            }

        } else {
            extras.putBoolean("thumb_b", false);
        }
        extras.putBoolean("common_b", commentAdded);
        if (commentAdded) {
            // The list itself is passed only when it holds at most three comments. The cast works
            // because the field is an ArrayList, which is Serializable.
            if (commentList.size() <= 3) {
                commentChanged = true;
                extras.putSerializable("data", (Serializable) commentList);
            }
            extras.putBoolean("comment_change", commentChanged);
            extras.putInt("comment_num", commentNum);
        }

        intent.putExtras(extras);

        setResult(200, intent);
        finish();
    }

    private PopWindComment commentWindow;

    /**
     * Sends the typed text with whatever sayId and replyId hold at that moment. tv_comment and the
     * adapter's reply callback set those fields before they open the window.
     */
    private PopWindComment.TextCommentListener commentListener
            = new PopWindComment.TextCommentListener() {
        @Override
        public void onSend(String content) {
            postComment(sayId, replyId, content);
        }
    };

    /**
     * parentId is final so that the callback can tell a top-level comment, where it is "", from a
     * reply.
     */
    private void postComment(String sayId, final String parentId, String content) {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_userComment.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSayCommentParams(sayId, parentId, content))
                .execute(new DialogCallback<LzyResponse<CareCommentBean>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<CareCommentBean> response, Call call, Response response2) {
                CareCommentBean data = response.data;
                // Both success branches append only the first entry of comment_user to the source
                // list and to the displayed list. A top-level comment also raises the count
                // through action 0, while a reply uses action 10, which leaves the count alone.
                if (response.code == 200 && parentId.equals("")) {
                    commentList.add(data.getComment_user().get(0));
                    displayList.add(data.getComment_user().get(0));
                    adapter.notifyDataSetChanged();
                    updateAfterAction(0);
                } else if (response.code == 200 && !parentId.equals("")) {
                    commentList.add(data.getComment_user().get(0));
                    displayList.add(data.getComment_user().get(0));
                    adapter.notifyDataSetChanged();
                    updateAfterAction(10);
                } else {
                    // A response with a code other than 200 shows the server message and changes
                    // no list.
                    ToastUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Holds the data string from the last successful like request. finishWithResult returns it
     * under "thumbs" when the like state changed.
     */
    private String thumbData;

    /**
     * thumb is the state being requested, and the local state is flipped only after the server
     * answers with code 200.
     */
    private void toggleThumb(String sayId, String thumb) {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_userThumb.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSayThumbParams(sayId, thumb))
                .execute(new DialogCallback<LzyResponse<String>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<String> response, Call call, Response response2) {
                ToastUtils.showToast(response.msg);
                if (response.code == 200) {
                    thumbData = response.data;
                    // When the state was "0", the icon becomes btn_2_01_zan, updateAfterAction(2)
                    // runs and the state becomes "1". The reverse path uses icon_zan, action 1 and
                    // "0". updateAfterAction runs before thumbState is reassigned.
                    if (thumbState.equals("0")) {
                        ivZanNum.setBackgroundResource(R.drawable.btn_2_01_zan);
                        updateAfterAction(2);
                        thumbState = "1";
                    } else {
                        ivZanNum.setBackgroundResource(R.drawable.icon_zan);
                        updateAfterAction(1);
                        thumbState = "0";
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Starts empty and is filled by showDetail. Sharing before the detail arrives passes an empty
     * target URL.
     */
    private String shareUrl = "";

    /**
     * 分享
     */
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {
        @Override
        public void onShare(SHARE_MEDIA shareMedia) {
            // The share image is the stored "head" preference, which falls back to BASE_IMAGE_URL
            // when unset. The launcher icon serves as its thumbnail.
            UMImage image = new UMImage(CareAboutDetailsActivity.this, PreferenceUtils.getValue("head", BaseUrl.BASE_IMAGE_URL));
            image.setThumb(new UMImage(CareAboutDetailsActivity.this, R.drawable.ic_launcher));
            // The title is built from the stored nickname, the text is the post content from
            // showDetail, and results are reported to umShareListener.
            new ShareAction(CareAboutDetailsActivity.this)
                    .setPlatform(shareMedia)
                    .withTitle(PreferenceUtils.getValue("nickname", "") + "刚在趣友圈上发表了说说,快去看看哟!")
                    .withText(sayContent)
                    .withMedia(image)
                    .withTargetUrl(shareUrl.equals("") ? "" : shareUrl)
                    .setCallback(umShareListener).share();
        }
    };

    /**
     * Each outcome of a share (done, failed or cancelled) shows a toast with the platform name.
     * Only an error with a Throwable also writes a log line.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            ToastUtils.showToast(platform + "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(platform + "");
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(platform + "");
        }
    };

    /**
     * Called by the adapter when a row's reply action is used.
     */
    private CommentAdapter2.OnReplyListener adapterListener = new CommentAdapter2.OnReplyListener() {
        @Override
        public void onReply(final String sayId, final String parentId) {
            // This overwrites the activity's sayId with the value from the adapter, so later like,
            // collect and comment requests use that ID.
            CareAboutDetailsActivity.this.sayId = sayId;
            replyId = parentId;

            commentWindow = new PopWindComment(CareAboutDetailsActivity.this, false,
                    commentListener);
            commentWindow.showAtLocation(title, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    /**
     * 更新说说的评论数或点赞数
     */
    public void updateAfterAction(int action) {
        // Action 0 is a new top-level comment, 1 adds one like, 2 removes one like and 10 is a
        // reply. Any other value only logs.
        Log.i("size_num", "position:" + action);
        switch (action) {
            case 0:
                commentAdded = true;
                // For example, a count of 4 becomes 5, and the label is rebuilt from the comment,
                // left-parenthesis and right-parenthesis string resources.
                commentNum++;
                rgComment.setText(getString(R.string.comment) + getString(R.string.parenthesis_left)
                        + commentNum + getString(R.string.parenthesis_right));
                if (commentWindow != null && commentWindow.isShowing()) {
                    commentWindow.dismiss();
                }
                break;
            case 1:
                thumbCount++;
                Log.i("size_num", "thumb_num:" + thumbCount);
                rgLink.setText("" + thumbCount + ")");
                tvZanNum.setText(String.valueOf(thumbCount));

                // The new liker row is built from the stored nickname, head and uid preferences
                // and is appended at the end of thumbList.
                CareComBean bean = new CareComBean();
                bean.setNickname(PreferenceUtils.getValue("nickname", ""));
                bean.setHead(PreferenceUtils.getValue("head", ""));
                bean.setUid(PreferenceUtils.getValue("uid", ""));
                thumbList.add(bean);
                // The visible list is refilled only on the thumbs tab, and the adapter is told
                // that a row was inserted at its last position.
                if (tabIndex == MODE_THUMBS) {
                    displayList.clear();
                    displayList.addAll(thumbList);
                    adapter.notifyItemInserted(displayList.size() - 1);
                }
                break;
            case 2:
                thumbCount--;
                Log.i("size_num", "thumb_num:" + thumbCount);
                rgLink.setText("" + thumbCount + ")");
                tvZanNum.setText(String.valueOf(thumbCount));

                // Removes the rows whose uid matches the stored "uid" preference, from thumbList
                // and, on the thumbs tab, from the displayed list at the same index.
                for (int i = 0; i < thumbList.size(); i++) {
                    if (thumbList.get(i).getUid().equals(PreferenceUtils.getValue("uid", ""))) {
                        thumbList.remove(i);
                        if (tabIndex == MODE_THUMBS) {
                            displayList.remove(i);
                            adapter.notifyItemRemoved(i);
                        }
                    }
                }
                break;
            // A reply leaves commentNum as it is, but it still marks comments as added and closes
            // the input window.
            case 10:    // 回复评论
                commentAdded = true;
                if (commentWindow != null && commentWindow.isShowing()) {
                    commentWindow.dismiss();
                }
                break;
        }
    }

    /**
     * collectState is "0" or "1" once showDetail has run, and it is flipped after each successful
     * collect request. themeId is sent along with it.
     */
    private String collectState;
    private String themeId;

    /**
     * 切换该说说的收藏状态
     */
    public void toggleCollect(String theme, String say, final String collect) {
        // The collect request carries the theme ID, the post ID and the current collect state.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods
                .Collect_index.getUrlPath()).tag(this)
                .params("data", ApiParams.buildCollectParams(theme, say, collect))
                .execute(new DialogCallback<LzyResponse<String>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<String> response, Call call, Response response1) {
                if (response.code == 200) {
                    ToastUtils.showToast(response.data);
                    // A missing state is treated as "1", so the first successful request switches
                    // it to "0" and shows the title_like icon.
                    collectState = collectState == null ? "1" : collectState;
                    if (collectState.equals("0")) {
                        title.setRightCollectionImg(R.drawable.topbar_like);
                        collectState = "1";
                    } else {
                        title.setRightCollectionImg(R.drawable.title_like);
                        collectState = "0";
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Both counters start from the detail response and are then kept in step locally by
     * updateAfterAction, without a new request to the server.
     */
    private int commentNum;
    private int thumbCount;

    /**
     * These values are passed to adapter.setMode and compared with tabIndex to decide which source
     * list is on screen.
     */
    private static final int MODE_COMMENT = 0;
    private static final int MODE_THUMBS = 1;

    /**
     * Stays null until the first detail response arrives, which finishWithResult relies on.
     */
    private String initialThumbState;
    private String thumbState = "";            // 详情到达前为空，点赞不动作

    /**
     * Results are first forwarded to UMShareAPI so the share SDK can finish its own flows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the login started with request code 201 that returns 200 causes the detail to be
        // reloaded.
        if (requestCode == 201 && resultCode == 200) {
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Cancels every request tagged with this activity, which includes the detail, comment,
        // like and collect requests, so their callbacks do not run against the destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}
