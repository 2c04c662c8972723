/*
 * A full-screen popup with a translucent background where the user fills in a name and phone
 * number, picks a registration form and a headcount, sees the computed price and submits the
 * registration. The constructor inflates and binds the layout, then immediately asks the server
 * for the available forms and headcounts. The success callback fills both tag layouts and installs
 * tag listeners that record the chosen ids and show the price. The registration button validates
 * the input and then posts it. The server's reply opens the payment screen with the returned order
 * id and total. formList and personList are written by the load callback and read by the tag
 * listeners. formId, personSid and the user fields are written by clicks and read by submitSign.
 */
package com.braledor.braledor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.activity.pay.PayActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.PayBean;
import com.braledor.braledor.mode.SignFromBean;
import com.braledor.braledor.utils.PhoneUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件描述：填写报名信息的popupwindow 高度占屏幕的3/4
 */
public class PopWindApply extends PopupWindow {

    /**
     * The inflated layout. It serves as the window's content and as the root for view binding.
     */
    private View rootView;
    /**
     * Used for inflating, toasts and finding the hosting Activity. submitSign casts it straight to
     * Activity, so it must be one.
     */
    private Context context;

    //界面
    @Bind(R.id.et_name)
    EditText etName;
    /**
     * Prefilled from stored preferences in initView, then read and trimmed when the user submits.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    /**
     * Shows the price for the chosen headcount. Its text is sent as the amount in submitSign.
     */
    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * The content panel. initView sets its height to three quarters of the screen.
     */
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    @Bind(R.id.mTagFlowLayoutForm)
    TagFlowLayout mTagFlowLayoutForm;//报名的形式
    @Bind(R.id.mTagFlowLayoutNum)
    TagFlowLayout mTagFlowLayoutNum;//报名的人数

    //用户信息
    private String userName;
    private String userPhone;
    /**
     * Per-person price as a string. It is parsed with Double.valueOf on every headcount tap, so it
     * must be numeric.
     */
    private String travel_money;

    /**
     * Sent with both the form request and the submit request.
     */
    private String signId;
    //选择的报名形式id
    private String formId;
    //选择的报名人数id
    private String personSid;

    private String formName;
    private String personNumber;
    private StringBuilder formBuilder;
    private StringBuilder personBuilder;


    //报名形式list
    private List<SignFromBean.FormBean> formList;
    //可报名的人数list
    private List<SignFromBean.PersonBean> personList;


    /**
     * The order matters: initView must bind the views before loadSignForm's callback can fill the
     * tag layouts.
     */
    public PopWindApply(Context context, String travel_money, String signId) {
        this.context = context;
        this.travel_money = travel_money;
        this.signId = signId;
        initView();
        //加载数据
        loadSignForm();

    }


    /**
     * 初始化界面
     */
    private void initView() {
        // The layout must be bound before any @Bind field is used below.
        rootView = ViewUtils.inflateView(context, R.layout.layout_registration_information);
        ButterKnife.bind(this, rootView);

        //设置布局相关
        setContentView(rootView);
        //允许点击外部取消
        setOutsideTouchable(true);
        //设置可获得焦点
        setFocusable(true);
        //设置窗口大小
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the translucent background covers the whole screen
        // and the visible panel comes from llLayout's own height.
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //实例化一个ColorDrawable颜色为半透明
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置动画效果
        setAnimationStyle(R.style.AnimBottom);

        // The division is integer and happens before the multiply. For a 1920 px screen, 1920/4 =
        // 480 and 480*3 = 1440. A 1922 px screen also gives 480*3 = 1440.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llLayout.getLayoutParams();
        linearParams.height = BaseApplication.getScreenHeight() / 4 * 3;//屏幕高度的 3/4

        //设置用户信息
        etName.setText(PreferenceUtils.getValue("nickname", ""));
        // Each field falls back to the given default when nothing is stored under its key.
        etPhone.setText(PreferenceUtils.getValue("phone", ""));
    }


    /**
     * 加载报名表数据
     */
    public void loadSignForm() {

        // Tagging the request with this popup lets OkGo cancel it by that tag.
        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Sign_farm.getUrlPath())
                .tag(this);
        // The "data" parameter carries signId. The first two builder arguments are passed empty.
        postRequest.params("data", ApiParams.buildSignInfoParams("", "", signId))
                .execute(new DialogCallback<LzyResponse<SignFromBean>>(NineGridViewClickAdapter.scanForActivity(context), null) {
                    @Override
                    public void onSuccess(LzyResponse<SignFromBean> result, Call call, Response response) {
                        SignFromBean signFromBean = result.data;
                        // Both lists are kept in fields because the tag listeners index into them
                        // by the tapped position.
                        formList = signFromBean.getForm();
                        personList = signFromBean.getPerson();
                        //设置form数据
                        mTagFlowLayoutForm
                                .setAdapter(new TagAdapter<SignFromBean.FormBean>(formList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, SignFromBean.FormBean formBean) {
                                        // Each tag is inflated from item_tag and cast straight to
                                        // TextView, so that layout's root must be a TextView.
                                        TextView tv = (TextView) ViewUtils.inflateView(context, R.layout.item_tag);
                                        tv.setText(formBean.getForm());
                                        return tv;
                                    }
                                });
                        //设置报名人数数据
                        mTagFlowLayoutNum
                                .setAdapter(new TagAdapter<SignFromBean.PersonBean>(personList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, SignFromBean.PersonBean personBean) {
                                        TextView tv = (TextView) ViewUtils.inflateView(context, R.layout.item_tag);
                                        // The + "" turns the number into text for display.
                                        tv.setText(personBean.getNumber() + "");
                                        return tv;
                                    }
                                });
                        mTagFlowLayoutForm.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Records the id of whichever form tag was tapped last. Whether
                                // anything is selected is checked separately through
                                // getSelectedList in onClick.
                                formId = formList.get(position).getFid();
                                return true;
                            }
                        });
                        mTagFlowLayoutNum.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                personSid = personList.get(position).getSid();
                                // The price is headcount times the per-person price, shown as a
                                // double. For a number of 3 and travel_money "120", this gives 3 *
                                // 120.0 = 360.0, displayed as "360.0".
                                tvMoney.setText(Integer.valueOf(personList.get(position).getNumber()).intValue()
                                        * Double.valueOf(travel_money).doubleValue() + "");
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback runs its own error handling first. Then the exception
                        // message is shown.
                        super.onError(call, response, e);
                        ToastUtils.showToast(context, e.getMessage());
                    }
                });
    }

    /**
     * ll_layout is bound here too, but it has no case in the switch, so clicks on the panel do
     * nothing.
     */
    @OnClick({R.id.bt_registration, R.id.ll_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_registration:
                // Trimming makes input that is only whitespace count as empty.
                userName = etName.getText().toString().trim();
                userPhone = etPhone.getText().toString().trim();
                // The checks run in order: name, phone present, phone format, a form selected, a
                // headcount selected. The first one that fails shows its toast and stops. The
                // request is sent only when all of them pass.
                if (userName.length() == 0) {
                    ToastUtils.showToast(context, "姓名不能为空");
                } else if (userPhone.length() == 0) {
                    ToastUtils.showToast(context, "喵，请输入手机号");
                } else if (!PhoneUtils.isMobileNumber(userPhone)) {
                    ToastUtils.showToast(context, "");
                } else if (mTagFlowLayoutForm.getSelectedList().size() < 1) {
                    ToastUtils.showToast(context, "");
                } else if (mTagFlowLayoutNum.getSelectedList().size() < 1) {
                    ToastUtils.showToast(context, "至少选择一个报名人数");
                } else {
                    submitSign();
                }

                break;
        }
    }

    /**
     * 提交报名表
     */
    public void submitSign() {

        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Sign_submitSign.getUrlPath())
                .tag(this);
        // formId and personSid come from the most recent tag taps. The amount sent is whatever
        // tvMoney currently shows.
        postRequest.params("data", ApiParams.buildSubmitSignParams(personSid, formId, userName, userPhone, tvMoney.getText().toString(), signId))
                .execute(new DialogCallback<LzyResponse<PayBean>>((Activity) context, null) {
                    @Override
                    public void onSuccess(LzyResponse<PayBean> result, Call call, Response response) {
                        PayBean payBean = result.data;
                        //订单id
                        String orderId = payBean.getSign_id();
                        //跳转到支付界面
                        String money = payBean.getTravel_total_price();
                        // The payment screen gets the total returned by the server, not the
                        // locally displayed price.
                        PayActivity.start(context, money, orderId);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(context, e.getMessage());
                    }
                });
    }


}
