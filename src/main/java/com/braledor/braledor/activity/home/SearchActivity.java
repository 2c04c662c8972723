/*
 * Shows a search screen: on creation it requests recommendations and lists them, and submitting a
 * keyword from the keyboard or the label button posts a search and shows the results instead.
 * displayItems is the adapter's backing list and is refilled in place from either recommendItems
 * or searchItems. The tvCancel label doubles as a mode switch: its text "搜索" or "取消" decides
 * whether a tap searches or restores the cached recommendations. Requests are tagged with the
 * activity and cancelled in onDestroy.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.SerachBean;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.tv_cancal)
    TextView tvCancel;
    @Bind(R.id.tv_txt)
    TextView tvTet;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Handed to the adapter as its list; it is only cleared and refilled, never reassigned, so
     * notifyDataSetChanged reflects each change.
     */
    private List<SerachBean> displayItems = new ArrayList<>();
    /**
     * Last recommendation response, kept so leaving search results can restore it without a new
     * request.
     */
    private List<SerachBean> recommendItems = new ArrayList<>();
    /**
     * Last keyword search response, copied into displayItems in the same callback that fills it.
     */
    private List<SerachBean> searchItems = new ArrayList<>();
    private SearchAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before initView and initAdapter, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        // Where a response is stored depends on the interface it was sent to: keyword searches are
        // search results, the rest recommendations.
        requestHttp(UrlMethods.Search_recommend.getUrlPath(), ApiParams.buildSingleParam("recommend", "1"));
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes displayItems, the same list the adapter draws. Theme ids "1"
                // and "2" both open travel details, "3" opens a farm and "0" a green product; any
                // other id does nothing.
                switch (displayItems.get(position).getTheme_id()) {
                    case "1":
                        TravelDetailsActivity.start(SearchActivity.this, null, displayItems.get(position).getTravel_id());
                        break;
                    case "2":
                        TravelDetailsActivity.start(SearchActivity.this, null, displayItems.get(position).getTravel_id());
                        break;
                    case "3":
                        FarmDetailsActivity.start(SearchActivity.this, null, displayItems.get(position).getFarm_id());
                        break;
                    case "0":
                        GreenProductDetailsActivity.start(SearchActivity.this, displayItems.get(position).getGid());
                        break;
                }
            }
        });
        //Edittext的事件
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Matches the keyboard's send action or an Enter key event; keyEvent can be null
                // for editor actions, hence the null check.
                if (id == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String msg = etMsg.getText().toString();
                    if (msg.length() > 0) {
                        // Set before the request so the header reads search results.
                        tvCancel.setText("取消");
                        tvTet.setText("搜索结果");
                        requestHttp(UrlMethods.Search_index.getUrlPath(), ApiParams.buildSingleParam("keyword", msg));
                    }
                    // The event is consumed even when the text is empty, so an empty send does
                    // nothing.
                    return true;
                }
                return false;
            }
        });
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit switches the label back to "搜索".
                if (s.length() > 0) {
                    // Non-empty text turns the label into a search button; clearing the field
                    // turns it back to "取消".
                    tvCancel.setText("搜索");
                } else {
                    tvCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initAdapter() {
        adapter = new SearchAdapter(displayItems);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_cancal)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancal:
                // "搜索" means a tap searches the current text if there is any. Any other label
                // leaves results mode: the label becomes "搜索", the header "推荐", and cached
                // recommendations are shown again.
                if (tvCancel.getText().equals("搜索")) {
                    if (etMsg.getText().toString().length() != 0) {
                        tvCancel.setText("取消");
                        tvTet.setText("搜索结果");
                        requestHttp(UrlMethods.Search_index.getUrlPath(), ApiParams.buildSingleParam("keyword", etMsg.getText().toString()));
                    }
                } else {
                    tvCancel.setText("搜索");
                    tvTet.setText("推荐");
                    // If no recommendations have arrived yet, the list keeps showing whatever it
                    // had.
                    if (recommendItems.size() != 0) {
                        displayItems.clear();
                        displayItems.addAll(recommendItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Posts the params as one "data" form field to BASE_URL plus the path, tagged with this
     * activity. interfacePath is final so the callback can compare it with the search path to
     * decide where the response is stored.
     */
    private void requestHttp(final String interfacePath, String params) {
        OkGo.post(BaseUrl.BASE_URL + interfacePath)
                .tag(this)
                .params("data", params).execute(new DialogCallback<LzyResponse<List<SerachBean>>>(this, null) {

            @Override
            public void onSuccess(LzyResponse<List<SerachBean>> listLzyResponse, Call call, Response response) {
                List<SerachBean> items = listLzyResponse.data;
                // Cleared first so the list holds only this response, whichever cache it is copied
                // from.
                displayItems.clear();
                // A keyword search's response is search results; otherwise these are recommendations
                if (interfacePath.equals(UrlMethods.Search_index.getUrlPath())) {
                    searchItems.clear();
                    searchItems.addAll(items);
                    displayItems.addAll(searchItems);
                } else {
                    recommendItems.clear();
                    recommendItems.addAll(items);
                    displayItems.addAll(recommendItems);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The user sees the exception's message as a toast.
                ToastUtils.showToast(SearchActivity.this, e.getMessage());
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any request still tagged with this activity, so no callback reaches the views
        // just unbound.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name "搜索" is reported on resume and again on pause, as a matched pair.
        DeviceUtils.onPageResume(SearchActivity.this, "搜索");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(SearchActivity.this, "搜索");
    }

    /**
     * Renders each item's title into the row's tv_txt. It is built over displayItems itself, so
     * refills show after notifyDataSetChanged.
     */
    public class SearchAdapter extends BaseQuickAdapter<SerachBean, BaseViewHolder> {
        public SearchAdapter(List<SerachBean> items) {
            super(R.layout.item_search, items);
        }

        @Override
        protected void convert(BaseViewHolder holder, SerachBean item) {
            holder.setText(R.id.tv_txt, item.getTitle());
        }
    }
}
