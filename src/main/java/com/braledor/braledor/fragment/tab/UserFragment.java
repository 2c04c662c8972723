/*
 * Shows the user tab: a profile header filled from saved preferences and a menu list whose rows
 * open account screens. refreshUserInfo switches the header between a logged-in layout and a login
 * prompt. It reruns when a screen started with request code 200 returns result 200, and on resume
 * once onHiddenChanged has marked the tab shown. Login, profile editing and settings are started
 * with request code 200. When no user is logged in, menu taps and edit taps go through openLogin.
 * Tapping the avatar opens a full-screen preview of it.
 */
package com.braledor.braledor.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.activity.me.ApplyActivity;
import com.braledor.braledor.activity.me.CollectionActivity;
import com.braledor.braledor.activity.me.MsgActivity;
import com.braledor.braledor.activity.me.OrderActivity;
import com.braledor.braledor.activity.me.PersonalInformationActivity;
import com.braledor.braledor.activity.me.SettingActivity;
import com.braledor.braledor.activity.me.TalkAboutActivity;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ScreenUtils;
import com.braledor.braledor.utils.TestDataProvider;
import com.braledor.braledor.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment {

    @Bind(R.id.iv_login)
    ImageView ivLogin;

    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cv_img)
    CircularImageView cvImg;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    UserMenuAdapter adapter;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * Filled on each createView from TestDataProvider. A row's position in this list decides which
     * screen a tap opens.
     */
    private List<ResultItem> menuItems = new ArrayList<>();
    @Bind(R.id.iv_sex)
    ImageView ivSex;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected void initData() {
        refreshUserInfo();
        menuItems.addAll(TestDataProvider.getMineMenuItems());
        initRecyclerView();
    }

    private void refreshUserInfo() {
        // When logged in, the avatar, sex and edit icons are shown and the login icon is hidden.
        // When logged out, this is reversed and both texts are cleared.
        if (PreferenceUtils.isLoggedIn()) {
            cvImg.setVisibility(View.VISIBLE);
            ivSex.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            ivLogin.setVisibility(View.GONE);
            // A placeholder string is shown when the saved nickname is empty, and likewise for the
            // saved personal introduction.
            tvTitle.setText(PreferenceUtils.getNickname().equals("") ? "用户昵称" : PreferenceUtils.getNickname());
            tvIntroduce.setText(PreferenceUtils.getValue("personal", "").equals("") ? "一句话介绍自己,不超过30个字" : PreferenceUtils.getValue("personal", ""));

            // A saved head value starting with "http" (which includes https) is used unchanged.
            // Any other value, such as "a.png", is appended to BASE_IMAGE_URL. The image is
            // requested at 50 dp by 50 dp.
            ImageLoaderUtils.loadImage(getActivity(), cvImg,
                    PreferenceUtils.getValue("head", "").startsWith("http") ? PreferenceUtils.getValue("head", "") : BaseUrl.BASE_IMAGE_URL + PreferenceUtils.getValue("head", "")
                    , DimensionUtils.dpToPx(getActivity(), 50.0F)
                    , DimensionUtils.dpToPx(getActivity(), 50.0F)
                    , 0.0F
                    , R.drawable.user_profile
            );


            // An empty saved sex counts as 0 and selects icon_nan_small_selector. Any other parsed
            // number, for example "1" giving 1, selects icon_femal_selector.
            int sex = PreferenceUtils.getValue("sex", "").equals("") ? 0 : Integer.valueOf(PreferenceUtils.getValue("sex", ""));
            if (sex == 0)
                ivSex.setImageResource(R.drawable.icon_nan_small_selector);
            else
                ivSex.setImageResource(R.drawable.icon_femal_selector);

        } else {
            cvImg.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            ivLogin.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            tvIntroduce.setText("");
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on menuItems, and setNewData below receives that same list.
        adapter = new UserMenuAdapter(menuItems);
        mRecyclerView.setAdapter(adapter);

        adapter.setNewData(menuItems);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When logged out, every row opens the login screen. When logged in, positions 0
                // to 5 each open one screen, and any higher position does nothing.
                if (PreferenceUtils.isLoggedIn()) {
                    switch (position) {
                        case 0:
                            MsgActivity.start(getActivity());
                            break;
                        case 1:
                            TalkAboutActivity.start(getActivity());
                            break;
                        case 2:
                            ApplyActivity.start(getActivity());
                            break;
                        case 3:
                            OrderActivity.start(getActivity());
                            break;
                        case 4:
                            CollectionActivity.start(getActivity());
                            break;
                        case 5:
                            // Settings is the only row started for a result. It uses code 200 like
                            // login and profile editing, so a 200 result from it also refreshes
                            // the header.
                            startActivityForResult(new Intent(getActivity(), SettingActivity.class), 200);
                            break;
                    }
                } else {
                    openLogin();
                }
            }
        });

    }

    @OnClick({R.id.iv_login, R.id.iv_edit, R.id.cv_img})
    public void onClick(View view) {
        // Handles the three views wired in the view binder. iv_edit needs a login first; iv_login
        // always opens login.
        switch (view.getId()) {
            case R.id.iv_edit: {
                if (PreferenceUtils.isLoggedIn()) {
                    startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class), 200);
                } else {
                    openLogin();
                }
                break;
            }
            case R.id.iv_login: {
                openLogin();
                break;
            }
            case R.id.cv_img:

                // Builds a one-item list for the preview screen; CURRENT_ITEM 0 points at that
                // item.
                final ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                ImageInfo info = new ImageInfo();

                info.setThumbnailUrl(PreferenceUtils.getValue("head", "").startsWith("http") ? PreferenceUtils.getValue("head", "") : BaseUrl.BASE_IMAGE_URL + PreferenceUtils.getValue("head", ""));
                info.setBigImageUrl(PreferenceUtils.getValue("head", "").startsWith("http") ? PreferenceUtils.getValue("head", "") : BaseUrl.BASE_IMAGE_URL + PreferenceUtils.getValue("head", ""));
                // info is added before its position fields are set. The list holds the same
                // object, so the later assignments still reach the preview.
                imageInfo.add(info);
                //初始化图片控件的位置
                info.imageViewWidth = cvImg.getWidth();
                info.imageViewHeight = cvImg.getHeight();
                int[] points = new int[2];
                cvImg.getLocationInWindow(points);
                info.imageViewX = points[0];
                // Window coordinates are shifted up by the status bar height. For example, an
                // avatar at window y 300 with a 60 px status bar gives imageViewY 240.
                info.imageViewY = points[1] - ScreenUtils.getStatusBarHeight(getActivity());

                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfo);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Passing 0 and 0 turns off the default activity transition animation.
                NineGridViewClickAdapter.scanForActivity(getActivity()).overridePendingTransition(0, 0);
                break;
        }
    }


    private void openLogin() {
        // Request code 200 ties the login result to onActivityResult.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // Only result code 200 refreshes the header. Any other result, such as a cancelled
                // screen, leaves it unchanged.
                if (resultCode == 200)
                    refreshUserInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Binds each ResultItem row: its "name" string goes to tv_txt and its "icon" int is set as the
     * image resource on icon.
     */
    class UserMenuAdapter extends BaseQuickAdapter<ResultItem, BaseViewHolder> {

        public UserMenuAdapter(List<ResultItem> data) {
            super(R.layout.item_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResultItem item) {
            helper.setText(R.id.tv_txt, item.getString("name"));
            ImageView imageView = helper.getView(R.id.icon);
            imageView.setImageResource(item.getIntValue("icon"));
        }

    }

    /**
     * Starts false and is set only by onHiddenChanged, so onResume refreshes only after the tab
     * has been shown through a hide/show change.
     */
    private boolean shown;


    @Override
    public void onResume() {
        super.onResume();
        // Rereads preferences when a shown tab resumes, picking up a login or profile change made
        // on another screen.
        if (shown)
            refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides the fragment, not when it is
        // first created.
        if (!hidden) {
            shown = true;
        } else {
            shown = false;
        }
    }


}
