/*
 * Sets up the product page's WebView and its comment section: it sizes the header image,
 * configures the WebView, shows a popup for writing a comment, posts that comment, and redraws the
 * comment list. showCommentPopup stores the caller's context, URL, key, value, list and layout in
 * static fields. submitListener later reads them back when the user sends text. postComment then
 * posts to the server and, on success, puts a locally built entry at the head of the same list and
 * re-renders it through showComments. Because this state is static, only the most recently opened
 * popup's values are kept.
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
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.ViewUtils;
import com.braledor.braledor.view.PopWindComment;
import com.braledor.braledor.view.TitleView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentHelper {
    /**
     * Shared state written by showCommentPopup and read by submitListener and postComment. key,
     * value, popup and commentLayout are read only from these fields, so showCommentPopup must run
     * before any postComment call.
     */
    static Context context;
    static LinearLayout commentLayout;
    static String commentUrl;
    static String key;
    static String value;
    static String farmId;
    static PopWindComment popup;
    static List<CommentBean> comments;
    /**
     * Makes the image's height three quarters of the screen width. The division happens first, so
     * a 1080 px screen gives 1080 / 4 * 3 = 810. It then enables JavaScript, DOM storage and
     * script-opened windows on the WebView.
     */
    public static void setupWebView(WebView wv, ImageView iv) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        lp.height = (BaseApplication.getScreenWidth()) / 4 * 3;
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // From KitKat on, images load with the page. On older versions image loading starts off
        // and is switched on once the page finishes, so the text can render first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this same WebView. Returning true tells the
                // WebView the URL has already been handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Completes the deferred image loading from the pre-KitKat branch. The check skips
                // the call when images were already enabled.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
    }

    /**
     * Saves all arguments into the static fields and then shows a new comment popup centred over
     * parent. The popup is kept in popup so a successful post can dismiss it.
     */
    public static void showCommentPopup(Context mContext, View parent, String commentUrl, String key
            , String value, List<CommentBean> comments, LinearLayout commentLayout) {
        CommentHelper.commentUrl = commentUrl;
        CommentHelper.key = key;
        CommentHelper.value = value;
        CommentHelper.context = mContext;
        CommentHelper.commentLayout = commentLayout;
        CommentHelper.comments = comments;
        popup = new PopWindComment(mContext, false, submitListener);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Popup callback. It passes the typed text to postComment together with the statically stored
     * context, URL and list, so it depends on an earlier showCommentPopup call.
     */
    public static PopWindComment.TextCommentListener submitListener = new PopWindComment.TextCommentListener() {

        @Override
        public void onSend(String comment) {
            //     业务提交
            postComment(context, commentUrl,comments, comment);
        }
    };

    /**
     * 提交留言
     * @param comment
     */
    public static void postComment(final Context mContext,final String commentUrl,final List<CommentBean> comments,final String comment) {
        // Blank or empty text sends no request. The request is tagged with mContext so the owning
        // screen can cancel it with OkGo.
        if(!TextUtils.isEmpty(comment)){
            OkGo.post(BaseUrl.BASE_URL + commentUrl)
                    .tag(mContext)
                    .params("data", ApiParams.buildCommentParams(key, value, comment))
                    .execute(new DialogCallback<LzyResponse<CommentBean>>(NineGridViewClickAdapter.scanForActivity(mContext), "") {
                        @Override
                        public void onSuccess(LzyResponse<CommentBean> response, Call call, Response response2) {
                            // The response body is not read. Instead the new entry is built on the
                            // device from the typed text, the nickname and head stored in
                            // preferences, and the current date.
                            CommentBean cc = new CommentBean();
                            cc.setComment_content(comment);
                            cc.setCname(PreferenceUtils.getValue("nickname", ""));
                            cc.setTime(DateUtils.getDataDefaule());
                            cc.setHead(PreferenceUtils.getValue("head",""));
                            // Inserting at index 0 puts the new comment first in the list that
                            // showComments renders, so it appears at the top.
                            comments.add(0, cc);
                            if(null != popup){
                             popup.dismiss();
                            }
                            showComments(mContext,commentLayout,comments);
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(mContext, e.getMessage());
                        }
                    });
        }
    }

    public static void openMoreComments(Context mContext,String theme, String key, String value) {
        MoreCommentActivity.start(mContext, theme, key, value);
    }

    /**
     * Both branches clear the layout first, so calling this again replaces the old rows instead of
     * adding to them. comments must not be null, because size() is called on it directly.
     */
    public static void showComments(final Context mContext, LinearLayout commentView, final List<CommentBean> comments) {
        if (comments.size() > 0) {
            commentView.removeAllViews();
            new CommentViewFiller<CommentBean>()
                    .addComments(new CommentAdapter<>(mContext, comments,
                            new ViewHolderBinder<CommentBean>() {
                                @Override
                                public void bindViewHolder(Context context, int position, List<CommentBean> items, CommentAdapter.ViewHolder holder) {
                                    holder.tvName.setText(items.get(position).getCname());
                                    holder.tvContent.setText(items.get(position).getComment_content());
                                    // Each comment's time string must match "yyyy-MM-dd HH:mm:ss".
                                    // It is turned into milliseconds and then shown as a relative
                                    // time.
                                    Long ll = Long.valueOf(DateUtils.parseDateToMillis(items.get(position).getTime(), "yyyy-MM-dd HH:mm:ss"));
                                    holder.tvTime.setText(DateUtils.describeRelativeTime(ll));
                                    String head_url = ImageUrlUtils.getImageUrl(
                                            items.get(position).getHead(),
                                            items.get(position).getToken_http());
                                    // The avatar URL is built from the head value and its token.
                                    // It loads at 50 dp square, with user_profile as the fallback
                                    // image.
                                    ImageLoaderUtils.loadImage(context, holder.imgPhoto, head_url, DimensionUtils.dpToPx(context, 50.0F)
                                            , DimensionUtils.dpToPx(context, 50.0F), 0, R.drawable.user_profile);
                                }
                            }), commentView, comments);
        } else {
            // An empty list shows a single empty-comment placeholder view in place of rows.
            commentView.removeAllViews();
            commentView.addView(ViewUtils.inflateView(mContext, R.layout.layout_emty_comment));
        }
    }

    /**
     * When logged in, "0" shows title_like and "1" shows topbar_like. Any other value, including
     * null (treated as ""), leaves the icon as it is. When logged out, topbar_like is always
     * shown, whatever iscollect holds.
     */
    public static void updateCollectionIcon(String iscollect, TitleView title) {
        if (PreferenceUtils.isLoggedIn()) {
            iscollect = iscollect == null ? "" : iscollect;
            if (iscollect.equals("0")) {
                title.setRightCollectionImg(R.drawable.title_like);
            } else if (iscollect.equals("1")) {
                title.setRightCollectionImg(R.drawable.topbar_like);
            }
        } else {
            title.setRightCollectionImg(R.drawable.topbar_like);
        }
    }
}
