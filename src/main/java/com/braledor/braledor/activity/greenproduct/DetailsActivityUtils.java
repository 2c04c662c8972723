/*
 * Helpers for a detail screen: they set the collect icon, open a comment popup, post a comment,
 * redraw the comment list and configure a WebView. showCommentPopup stores the context, url, key,
 * id, list and container in static fields, because sendCallBack and postComment read them later
 * when the user sends text. A successful post prepends a locally built comment to that shared list
 * and re-renders the container through showComments, which also works on its own.
 */
package com.braledor.braledor.activity.greenproduct;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.home.MoreCommentActivity;
import com.braledor.braledor.adapter.com_holder.CommentAdapter;
import com.braledor.braledor.adapter.com_holder.CommentViewFiller;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.callback.ViewHolderBinder;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.ConfigParameter;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.LayoutInflaterUtils;
import com.braledor.braledor.utils.SPUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.PopWindComment;
import com.braledor.braledor.view.TitleView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DetailsActivityUtils {
    /**
     * These statics hold the state of the most recent showCommentPopup call. A second call
     * overwrites them, so only one popup's state is kept at a time.
     */
    static String commentUrl;
    static String key;
    static String id;
    static Context mContext;
    static List<CommentBean> mCommentBeanList;
    static LinearLayout mLayComment;
    static PopWindComment popWindComment;
    static String IS_COLLECT;

    /**
     * The icon depends on login first. A logged-out user always sees topbar_like, whatever
     * is_collect says.
     */
    static public void setCollect(String is_collect, TitleView view) {
        if (SPUtils.isLogin()) {
            // A null flag is treated as "1", so a missing value shows the same icon as the
            // logged-out case.
            if (is_collect == null) {
                is_collect = "1";
            }
            if (is_collect.equals("0")) {  //0收藏 1未收藏
                view.setRightCollectionImg(R.drawable.title_like);
            } else if (is_collect.equals("1")) {
                view.setRightCollectionImg(R.drawable.topbar_like);
            }
        } else {
            view.setRightCollectionImg(R.drawable.topbar_like);
        }
    }

    /**
     * Must be called before the user sends text, since sendCallBack reads the fields set here
     * rather than its own arguments.
     */
    static public void showCommentPopup(Context context, View view, String url, String key, String id,
                                        List<CommentBean> commentBeanList, LinearLayout mLayComment) {
        commentUrl = url;
        DetailsActivityUtils.key = key;
        DetailsActivityUtils.id = id;
        mContext = context;
        DetailsActivityUtils.mLayComment = mLayComment;
        mCommentBeanList = commentBeanList;
        // true and sendCallBack make this popup report the typed text back through onSend.
        popWindComment = new PopWindComment(context, true, sendCallBack);
        popWindComment.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * onSend forwards only the message; the url, list and context come from the fields stored by
     * showCommentPopup.
     */
    static public PopWindComment.TextCommentListener sendCallBack = new PopWindComment.TextCommentListener() {
        @Override
        public void onSend(String msg) {
            postComment(mContext, commentUrl, mCommentBeanList, msg);
        }
    };

    // Posts the comment and, on success, prepends it locally and redraws the list
    public static void postComment(final Context context, String url, final List<CommentBean> commentBeanList, final String msg) {
        // Null or empty text sends no request and leaves the popup open.
        if (!TextUtils.isEmpty(msg)) {
            OkGo.post(BaseUrl.BASE_URL + url)//
                    .tag(context)//
                    .params("data", ConfigParameter.Comment_(key, id, msg), new boolean[0])//
                    .execute(new DialogCallback<LzyResponse<CommentBean>>(NineGridViewClickAdapter.scanForActivity(context), "发布评论中...") {
                        @Override
                        public void onSuccess(LzyResponse<CommentBean> lzyResponse, Call call, okhttp3.Response response) {
                            // The new entry is built from the sent text, the stored nickname and
                            // head, and the current time, not from the response body.
                            CommentBean commentBean = new CommentBean();
                            commentBean.setComment_content(msg);
                            commentBean.setCname(SPUtils.get("nickname", ""));
                            commentBean.setTime(DateUtils.getDataDefaule());
                            commentBean.setHead(SPUtils.get("head", ""));
                            // Inserting at index 0 puts the newest comment first when showComments
                            // redraws the list.
                            commentBeanList.add(0, commentBean);
                            if (popWindComment != null) {
                                popWindComment.dismiss();
                            }
                            // The container is the static mLayComment, so it must already have
                            // been set by showCommentPopup.
                            showComments(context, mLayComment, commentBeanList);
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(context, e.getMessage());
                        }

                    });
        }
    }

    static public void moreComment(Context context, String theme_id, String key, String id) {
        MoreCommentActivity.start(context, theme_id, key, id);
    }

    static public void showComments(Context context, LinearLayout mLayComment, List<CommentBean> commentBeanList) {
        // A non-empty list replaces all child views with the comments. An empty list shows the
        // empty placeholder layout instead.
        if (commentBeanList.size() > 0) {
            mLayComment.removeAllViews();
            CommentViewFiller<CommentBean> commentView =
                    new CommentViewFiller<>();
            commentView.addComments(new CommentAdapter<CommentBean>(context,
                    commentBeanList, new ViewHolderBinder<CommentBean>() {
                @Override
                public void bindViewHolder(Context context,
                                      final int position, List<CommentBean> mCommentBeans,
                                      CommentAdapter.ViewHolder viewHolder) {
                    viewHolder.tvName.setText(mCommentBeans.get(position).getCname());
                    viewHolder.tvContent.setText(mCommentBeans.get(position).getComment_content());
                    // The time must match yyyy-MM-dd HH:mm:ss. Comments added locally use
                    // DateUtils.getDataDefaule(), so that string has to follow the same pattern to
                    // parse.
                    long dataTime = Long.valueOf(DateUtils.parseDateToMillis(mCommentBeans.get(position).getTime(), "yyyy-MM-dd HH:mm:ss"));

                    viewHolder.tvTime.setText(DateUtils.describeRelativeTime(dataTime));
                    // A head that starts with http is used as is; otherwise BASE_IMAGE_URL is
                    // prefixed, so "a.png" becomes BASE_IMAGE_URL + "a.png". The image is loaded
                    // at 50dp square with user_profile as the fallback.
                    ImageLoaderUtils.loadImage(context, viewHolder.imgPhoto, mCommentBeans.get(position).getHead().startsWith("http") ? mCommentBeans.get(position).getHead() : BaseUrl.BASE_IMAGE_URL + mCommentBeans.get(position).getHead(), DimensionUtils.dpToPx(context, 50), DimensionUtils.dpToPx(context, 50), 0, R.drawable.user_profile);
                }
            }), mLayComment, commentBeanList);
        } else {
            mLayComment.removeAllViews();
            View view = LayoutInflaterUtils.getView(context, R.layout.layout_emty_comment);
            mLayComment.addView(view);
        }
    }


    static public void initWeb(WebView mWebView, ImageView pc) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pc.getLayoutParams();
        // Integer division runs first: a 1080-pixel width gives 1080 / 4 = 270, then 270 * 3 =
        // 810. Any width from 1080 to 1083 also gives 810.
        params.height = BaseApplication.getScreenWidth() / 4 * 3;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // From KITKAT on, images load at once. Below it they are held back until the page
        // finishes, and onPageFinished then turns loading back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true stops the system from
                // handling the URL elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

}
