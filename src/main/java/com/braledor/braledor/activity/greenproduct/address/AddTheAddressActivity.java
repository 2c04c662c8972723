/*
 * Form for creating a new delivery address or editing an existing one. Callers open it with
 * startNew or startEdit, each expecting a result for request 200. In edit mode onCreate prefills
 * the fields from the AddressBean. Province, city and area are chosen one level at a time in
 * SelectRecordsActivity, and each result arrives in onActivityResult. A choice at a higher level
 * clears the levels below it. The confirm button checks the fields in order, then posts either an
 * update (when addressId is set) or a new address. After success the confirm dialog returns result
 * 200 and closes the screen.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.AddressBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加新地址
 */
public class AddTheAddressActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.et_address)
    EditText etAddress;

    /**
     * These fields hold the values sent to the server. The ids come from the edit bean or from
     * picker results. The name, phone and detail text are re-read from the inputs on confirm.
     */
    private String mobile;
    private String addressId;
    private String provinceId;
    private String cityId;
    private String areaId;
    private String detailAddress;

    private String provinceName;
    private String cityName;
    private String areaName;
    private String consignee;

    /**
     * Holds 0 when the checkbox marks this address as the default and 1 otherwise. A new address
     * starts as not default.
     */
    private AddressBean addressBean;
    //0:默认 1否
    private int defaultFlag = 1;

    /**
     * 开启地址在编辑模式下
     *
     * @param context
     * @param addressBean
     */
    public static void startEdit(Context context, AddressBean addressBean) {
        // Finds the hosting Activity behind the context so startActivityForResult can be called.
        // That Activity then receives result 200 when the address is saved.
        Activity activity = NineGridViewClickAdapter.scanForActivity(context);
        Intent intent = new Intent(context, AddTheAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addressBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 200);
    }

    public static void startNew(Context context) {
        Activity activity = NineGridViewClickAdapter.scanForActivity(context);
        Intent intent = new Intent(context, AddTheAddressActivity.class);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // A "data" extra means edit mode. Setting addressId here is what later makes confirm call
        // the update endpoint rather than the add endpoint.
        if (getIntent().getSerializableExtra("data") != null) {
            addressBean = (AddressBean) getIntent().getSerializableExtra("data");
            mobile = addressBean.getMobile();
            etPhone.setText(mobile);
            addressId = addressBean.getAddress_id();
            provinceId = addressBean.getPid();
            cityId = addressBean.getCid();
            areaId = addressBean.getDid();
            detailAddress = addressBean.getAddress();
            etAddress.setText(detailAddress);
            provinceName = addressBean.getProvince();
            cityName = addressBean.getCity();
            areaName = addressBean.getDistrict();
            consignee = addressBean.getConsignee();
            etName.setText(consignee);
            tvProvince.setText(provinceName);
            tvCity.setText(cityName);
            // ButterKnife.bind has already attached the checkbox listener. Checking the box here
            // therefore also sets defaultFlag to 0 for a default address. Leaving it unchecked
            // keeps the initial 1.
            tvArea.setText(areaName);
            ((CompoundButton) findViewById(R.id.cb_default)).setChecked("0".equals(addressBean.getIs_address()));
        }
    }


    /**
     * "是否默认，无限制:0 是 1:否"
     *
     * @param checked
     */
    @OnCheckedChanged(R.id.cb_default)
    public void OnCheckedChanged(boolean checked) {
        if (checked) {
            defaultFlag = 0;
        } else {
            defaultFlag = 1;
        }
    }

    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_area, R.id.bt_config})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                // Level 0 lists provinces and needs no parent. City (level 1) and area (level 2)
                // each pass the selected parent's id and name, and are refused until that parent
                // is chosen.
                SelectRecordsActivity.start(this, 0, "", "");
                break;
            case R.id.tv_city:
                if (!TextUtils.isEmpty(provinceId)) {
                    SelectRecordsActivity.start(this, 1, provinceId, provinceName);
                } else {
                    ToastUtils.showToast(AddTheAddressActivity.this, "");
                }
                break;
            case R.id.tv_area:
                if (!TextUtils.isEmpty(cityId)) {
                    SelectRecordsActivity.start(this, 2, cityId, cityName);
                } else {
                    ToastUtils.showToast(AddTheAddressActivity.this, "");
                }
                break;
            case R.id.bt_config:
                // The inputs are trimmed before validation, so input of only spaces counts as
                // empty.
                consignee = etName.getText().toString().trim();
                mobile = etPhone.getText().toString().trim();
                detailAddress = etAddress.getText().toString().trim();
                // The checks run in order: name, phone, province, city, area, then detail. The
                // first failure shows a toast and breaks out of the switch without sending
                // anything.
                if (TextUtils.isEmpty(consignee)) {
                    ToastUtils.showToast(this, "请输入收货人姓名");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(provinceId)) {
                    ToastUtils.showToast(this, "");
                    break;
                }
                if (TextUtils.isEmpty(cityId)) {
                    ToastUtils.showToast(this, "");
                    break;
                }
                if (TextUtils.isEmpty(areaId)) {
                    ToastUtils.showToast(this, "");
                    break;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showToast(this, "请完善详细地址");
                    break;
                }
                // A non-null addressId (edit mode) sends the update parameters, which include that
                // id. Otherwise the add parameters are sent without an id. Both carry defaultFlag.
                if (addressId != null) {
                    submitAddress(UrlMethods.Good_amendAddress.getUrlPath(),
                            ApiParams.buildSaveAddressParams(addressId, consignee, mobile, provinceId, cityId, areaId, detailAddress, defaultFlag));
                } else {
                    submitAddress(UrlMethods.Good_addAddress.getUrlPath(),
                            ApiParams.buildAddAddressParams(consignee, mobile, provinceId, cityId, areaId, detailAddress, defaultFlag));
                }
                break;
        }

    }

    /**
     * Posts the built parameters under "data", tagged with this activity so onDestroy can cancel
     * the request. Errors show the exception message in a toast.
     */
    public void submitAddress(String url, String params) {
        OkGo.post(BaseUrl.BASE_URL + url)
                .tag(this)
                .params("data", params)
                .execute(new DialogCallback<LzyResponse<Object>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {
                        if (addressId != null) {
                            showSuccessDialog("");
                        } else {
                            showSuccessDialog("");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(AddTheAddressActivity.this, e.getMessage());
                    }
                });
    }

    private void showSuccessDialog(String msg) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("")
                .setContentText(msg)
                .setConfirmText("")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Result 200 is the value the caller checks for to know an address was
                        // saved. finish() then closes the form.
                        setResult(200);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with both request and result code 200 are applied. The "type" extra picks
        // the level, and a missing "type" defaults to 0, so it is treated as a province.
        if (requestCode == 200 && resultCode == 200) {
            if (data != null && data.getIntExtra("type", 0) == 0) {//省
                provinceId = data.getStringExtra("");
                provinceName = data.getStringExtra("title");
                // A new province invalidates the earlier city and area, so their ids and labels
                // are cleared. Confirm will then refuse to submit until both are chosen again.
                cityId = null;
                areaId = null;
                tvProvince.setText(provinceName);
                tvCity.setText("");
                tvArea.setText("");
            } else if (data != null && data.getIntExtra("type", 0) == 1) {//市
                cityId = data.getStringExtra("");
                cityName = data.getStringExtra("title");
                // A new city likewise clears the earlier area choice.
                areaId = null;
                tvCity.setText(cityName);
                tvArea.setText("");
            } else if (data != null && data.getIntExtra("type", 0) == 2) {//区
                areaId = data.getStringExtra("");
                areaName = data.getStringExtra("title");
                tvArea.setText(areaName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views and cancels this screen's pending requests, so a late response does
        // not update a closed form.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }
}
