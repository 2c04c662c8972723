/*
 * Lists the user's collected posts of collect type 3 vertically and handles like, comment and
 * share actions on each row. careListener receives the adapter's row actions. A like tap posts the
 * flipped flag to the thumb endpoint and patches that one item in careBeans. A comment tap opens
 * the details screen for a result with request code 200. A share tap stores the text and URL, then
 * shows a share popup whose choice drives a share action. currentPosition is the shared state: a
 * tap sets it, and onActivityResult later writes the returned counts to that item. onDestroyView
 * unbinds views and cancels requests tagged with this fragment.
 */
package com.braledor.braledor.activity.me.fragment_collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.careabout.CareAboutDetailsActivity;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.fragment.adapter.CareBeanAdapter;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.PopWindShare;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentTalkAbout extends BaseFragment {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Handed to the adapter and to setNewData; the like and result handlers change items in place
     * by row position and then redraw that single row.
     */
    private List<CareBean> careBeans = new ArrayList<>();
    private CareBeanAdapter adapter;
    private int page = 0;

    private boolean hasLoaded = false;

    private PopWindShare shareWindow;
    /**
     * shareText and shareUrl are set by onShareClick and read only when a platform is picked in
     * the popup, so a share uses the most recently tapped item.
     */
    private String shareText;
    private String shareUrl = "http://www.app.example";

    public static FragmentTalkAbout newInstance(Context context, Bundle args) {
        FragmentTalkAbout instance = new FragmentTalkAbout();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.comm_lay_recyclerview20, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setupAdapter();
        loadData();
    }


    private void setupAdapter() {
        // careListener is a field initializer, so it already exists when init reaches this call.
        adapter = new CareBeanAdapter(careBeans,careListener);
        mRecyclerView.setAdapter(adapter);
    }



    private void loadData() {
        // Collect type 3 is sent as the single "data" form field to the same collect endpoint the
        // other two fragments use with types 1 and 2.
        String data = ApiParams.buildCollectTypeParams(3);
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_collect.getUrlPath())
                .tag(this)
                .params("data", data)
                .execute(new DialogCallback<LzyResponse<List<CareBean>>>(getActivity(), null) {
                    @Override
                    public void onSuccess(LzyResponse<List<CareBean>> listLzyResponse, Call call, Response response) {
                        List<CareBean> data = listLzyResponse.data;
                        // Code 200 with rows replaces the list, code 200 with no rows shows the
                        // empty view, and any other code shows the error view.
                        if (listLzyResponse.code == 200) {
                            if (data.size() != 0) {
                                // Clearing first makes a reload replace the rows rather than
                                // append to them.
                                careBeans.clear();
                                careBeans.addAll(data);
                                adapter.setNewData(careBeans);
                            }else {
                                adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                            }
                        }else {
                            adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows only the message as a toast; the list and its
                        // empty view stay as they were.
                        ToastUtils.showToast(getActivity(), e.getMessage());

                    }

                });
    }


    /**
     * Posts the new like flag for one post and, on code 200, stores that flag, the response data
     * as thumbs and an adjusted count on the item at position, then redraws only that row.
     * thumbFlag is the opposite of the item's current is_thumb, as chosen in onThumbClick.
     */
    private void setThumb(final int position, String id, final String thumbFlag) {
        String data = ApiParams.buildSayThumbParams(id, thumbFlag);
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Care_userThumb.getUrlPath())
                .tag(this)
                .params("data", data)
                .execute(new DialogCallback<LzyResponse<String>>(FragmentTalkAbout.this.getActivity(), null) {
                    @Override
                    public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                        // The server message is shown for every response that reaches onSuccess,
                        // including a non-200 code, which leaves the item untouched.
                        ToastUtils.showToast(getActivity(), stringLzyResponse.msg);
                        if (stringLzyResponse.code == 200) {
                            // The count is kept as a string; Integer.valueOf throws
                            // NumberFormatException if it is not a plain integer.
                            int thumbUpOk = Integer.valueOf(careBeans.get(position).getThumb_up_ok());
                            careBeans.get(position).setIs_thumb(thumbFlag);
                            careBeans.get(position).setThumbs(stringLzyResponse.data);
                            if (thumbFlag.equals("1")) {
                                careBeans.get(position).setThumb_up_ok(String.valueOf(thumbUpOk - 1));
                            }else if (thumbFlag.equals("0")){
                                careBeans.get(position).setThumb_up_ok(String.valueOf(thumbUpOk + 1));
                            }

                            // Redraws only this row, so position must still match the item's index
                            // in careBeans.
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

    //点赞、评论监听
    private CareBeanAdapter.CareActionListener careListener =  new CareBeanAdapter.CareActionListener() {
        @Override
        public void onThumbClick(int position, String id, String isThumb) {
            Log.i("onCareCallBack", "onCareCallBack----:");
            // setThumb receives the position as a final argument, so a later tap that moves
            // currentPosition does not redirect this request's update.
            currentPosition = position;
            // Sends the opposite of the current flag, "1" becoming "0" and "0" becoming "1"; any
            // other value sends no request.
            switch (isThumb) {
                case "1":
                    setThumb(currentPosition, id, "0");
                    break;
                case "0":
                    setThumb(currentPosition, id, "1");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCommentClick(int itemViewType, int position, String sayId) {
            // Must be set before the details screen opens, because onActivityResult writes its
            // results to careBeans at this index.
            currentPosition = position;
            // Only view types 0 and -1 open details; other types do nothing beyond updating
            // currentPosition.
            switch (itemViewType) {
                case 0:
                case -1:
                    Bundle bundle = new Bundle();
                    bundle.putString("say_id", sayId);
                    Intent intent = new Intent(getActivity(), CareAboutDetailsActivity.class);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    // Request code 200 is the one onActivityResult checks, together with a result
                    // code of 200.
                    startActivityForResult(intent, 200);
                    break;
            }
        }
//分享
        @Override
        public void onShareClick(int itemViewType, String text, String url) {
            // The text and URL are kept in fields because the popup's listener reads them later,
            // when a platform is chosen.
            shareText = text;
            shareUrl = url;
            shareWindow = new PopWindShare(getActivity(),shareListener);
            // Shown centred over the list; the chosen platform comes back through shareListener.
            shareWindow.showAtLocation(mRecyclerView,Gravity.CENTER,0,0);
        }
    };

    /**
     * Stays -1 until the first like or comment tap sets a real row index.
     */
    int currentPosition = -1;


    //分享
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {
        @Override
        public void onShare(SHARE_MEDIA share_media) {
            // The image comes from the stored "head" value, with BASE_IMAGE_URL as the fallback
            // argument, and the launcher icon is its thumbnail.
            String head = PreferenceUtils.getValue("head", BaseUrl.BASE_IMAGE_URL);
            UMImage umImage = new UMImage(getActivity(),head);
            UMImage thumb =  new UMImage(getActivity(), R.drawable.ic_launcher);
            umImage.setThumb(thumb);

            // The title joins the stored nickname with a fixed sentence, an empty shareUrl falls
            // back to the default address, and the outcome is reported to umShareListener.
            new ShareAction(getActivity())
                    .setPlatform(share_media)
                    .withTitle(PreferenceUtils.getValue("nickname","")+"刚在星河上发表了说说,快去看看哟!")
                    .withText(shareText)
                    .withMedia(umImage)
                    .withTargetUrl(shareUrl.equals("") ? "http://www.app.example" : shareUrl)
                    .setCallback(umShareListener)
                    .share();
        }
    };


    //分享监听
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);

            // Each outcome, success, failure or cancel, shows a toast that starts with the
            // platform name.
            ToastUtils.showToast(getActivity(), platform + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getActivity(), platform + " 分享失败");
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(getActivity(), platform + " 分享取消了");
        }
    };
//修改列表中对应的 点赞 评论 数目
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share API first so a share started from this fragment can
        // complete, then the details screen's result is handled.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200; the extras are applied to the item at currentPosition, the row
        // last tapped.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                // thumb_b and common_b are checked separately, so one result can update likes,
                // comments, both or neither, and the row is redrawn in every case once data is
                // present.
                if (data.getBooleanExtra("thumb_b", false)) {
                    // Both strings are stored as given; a missing extra comes back as null.
                    String Thumb_up_ok = data.getStringExtra("Thumb_up_ok");
                    String thumbs = data.getStringExtra("thumbs");
                    careBeans.get(currentPosition).setThumb_up_ok(Thumb_up_ok);
                    careBeans.get(currentPosition).setThumbs(thumbs);
                    // Extra 10/11 sets is_thumb to "1" and 20/21 sets "0". Any other value keeps
                    // the flag, while both counts still update.
                    switch (data.getIntExtra("thumb", 0)) {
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
                if (data.getBooleanExtra("common_b",false)) {
                    // A missing comment_num falls back to 0.
                    int comment_num = data.getIntExtra("comment_num", 0);
                    careBeans.get(currentPosition).setComment_num(comment_num);
                    // When comment_change is true, the comment list is also replaced from the
                    // "data" extra.
                    if (data.getBooleanExtra("comment_change",false)) {
                        // The extra is cast to a raw List, so its element type is not checked at
                        // this point.
                        careBeans.get(currentPosition).setComment((List) data.getSerializableExtra("data"));
                    }
                }
                adapter.notifyItemChanged(currentPosition);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels any request still tagged from loadData or setThumb.
        OkGo.getInstance().cancelTag(this);

    }

}
