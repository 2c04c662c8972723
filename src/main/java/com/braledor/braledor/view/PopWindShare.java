/*
 * Shows a full-screen share popup in which each of five labels maps to one SHARE_MEDIA platform,
 * passed to a ShareListener supplied at construction. The constructor inflates the layout, binds
 * the click handler, and sets the size, a dimmed background and a bottom animation. Every label
 * click dismisses the popup, whether or not a listener is present.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braledor.braledor.R;
import com.braledor.braledor.utils.ViewUtils;

/**
 * 分享弹窗
 */
public class PopWindShare extends PopupWindow {

    private View contentView;
    private Context context;
    private ShareListener shareListener;

    public PopWindShare(Context context, ShareListener shareListener) {
        this.context = context;
        this.shareListener = shareListener;
        initView();
    }

    private void initView() {
        contentView = ViewUtils.inflateView(context, R.layout.layout_share);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Touches outside the content close the popup, and focus lets it take key input such as
        // back.
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));//半透明背景
        setAnimationStyle(R.style.AnimBottom);//进入退出的动画
    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_friends, R.id.tv_share_qq, R.id.tv_share_qqzone, R.id.tv_share_sina})
    public void onClick(View v) {
        // A null listener only means nothing is shared; the popup is still dismissed below.
        switch (v.getId()) {
            case R.id.tv_share_wechat://微信好友
                if (shareListener != null)
                    shareListener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_friends://微信朋友圈
                if (shareListener != null)
                    shareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq://QQ
                if (shareListener != null)
                    shareListener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qqzone://QQ空间
                if (shareListener != null)
                    shareListener.onShare(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_share_sina://新浪
                if (shareListener != null)
                    shareListener.onShare(SHARE_MEDIA.SINA);
                break;
        }
        dismiss();
    }

    /**
     * Receives the chosen platform; the popup closes right after this call returns.
     */
    public interface ShareListener {
        void onShare(SHARE_MEDIA media);
    }
}
