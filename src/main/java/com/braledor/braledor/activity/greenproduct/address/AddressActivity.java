/*
 * Shows the addresses saved for the uid stored in preferences as a vertical list, and returns the
 * one the user picks to the screen that launched it. onCreate binds views, attaches an adapter
 * over the shared addresses list and calls loadAddresses. loadAddresses posts the uid and refills
 * that list with default addresses first. Picking an entry finishes with result code 200 and the
 * address id and text as extras. The edit action and the add button open AddTheAddressActivity,
 * and a result of 200 for request code 200 reloads the list. onDestroy unbinds views and cancels
 * requests tagged with this activity.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.AddressAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.AddressBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择地址
 */
public class AddressActivity extends BaseActivity {
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.bt_address)
    Button btAddress;
    private AddressAdapter addressAdapter;
    /**
     * Backing list shared with the adapter; reloads clear and refill it in place, so the adapter
     * keeps the same reference.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * True when the last load found at least one address whose is_address is "0"; the adapter uses
     * it to decide whether the default label shows.
     */
    private boolean hasDefault = false;
    /**
     * Position of the row whose edit action was last tapped.
     */
    int selectedPosition ;


    /**
     * Launches this screen for a result with request code 201, started from the activity found for
     * the given context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        Activity activity = NineGridViewClickAdapter.scanForActivity(context);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
        loadAddresses();
    }

    private void initAdapter() {
        // The adapter holds the same list instance that loadAddresses mutates, so
        // notifyDataSetChanged is enough to refresh it.
        addressAdapter = new AddressAdapter(addresses, addressListener);
        mRecyclerView.setAdapter(addressAdapter);
        addressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    }

    private AddressAdapter.AddressActionListener addressListener = new AddressAdapter.AddressActionListener() {

        @Override
        public void onEditClick(AddressBean addressBean, int position) {
            selectedPosition = position;
            AddTheAddressActivity.startEdit(AddressActivity.this, addressBean);
        }

        @Override
        public void onSelected(String address_id, String address) {
            Intent intent = new Intent();
            intent.putExtra("address_id",address_id);
            intent.putExtra("address",address);

            // 设置返回码和返回携带的数据
            AddressActivity.this.setResult(200, intent);
            AddressActivity.this.finish();
        }
    };

    public void loadAddresses() {
        // Posts the stored uid under the field "data"; tagging the request with this activity lets
        // onDestroy cancel it.
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_address.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildSingleParam("uid", PreferenceUtils.getValue("uid", "")));
        request.execute(new DialogCallback<LzyResponse<List<AddressBean>>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<List<AddressBean>> response, Call call, okhttp3.Response response1) {
                // 默认地址排在前面
                List<AddressBean> addressesTmp = new ArrayList<>();
                hasDefault = false;
                // Two passes move entries flagged "0" to the front while keeping server order
                // within each group; for example, flags 1, 0, 1, 0 give the order second, fourth,
                // first, third.
                for (AddressBean addressBean : response.data) {
                    if (addressBean.getIs_address().equals("0")) {
                        addressesTmp.add(addressBean);
                        hasDefault = true;
                    }
                }
                for (AddressBean addressBean : response.data) {
                    if(!addressBean.getIs_address().equals("0") ){
                        addressesTmp.add(addressBean);
                    }
                }
                // Contents are swapped only after both passes, so the adapter never sees a
                // half-built list.
                addresses.clear();
                addresses.addAll(addressesTmp);
                addressAdapter.setShowDefaultLabel(hasDefault);
                addressAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                // DialogCallback handles the error first, then the exception message is shown as a
                // toast.
                super.onError(call, response, e);
                ToastUtils.showToast(AddressActivity.this, e.getMessage());
            }
        });
    }


    @OnClick(R.id.bt_address)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_address:
                AddTheAddressActivity.startNew(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request code 200 triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == 200 && resultCode == 200) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        //移出当前页网络请求
        OkGo.getInstance().cancelTag(this);
    }

}
