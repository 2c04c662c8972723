/*
 * Lists the user's collected travels of collect type 2 vertically with dividers and opens a travel
 * or farm details screen when a row is tapped. createView binds mRecyclerView, which init then
 * configures before attaching the click handler and adapter and loading. Both details screens open
 * for a result with request code 200. A matching result code of 200 triggers a full reload through
 * loadData. The travels list is shared by the click handler, the adapter and the load callback,
 * which replaces its contents on each load, so a reload does not duplicate rows.
 */
package com.braledor.braledor.activity.me.fragment_collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.adapter.TravelThemeAdapter;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.TravelBean;
import com.braledor.braledor.utils.RecyclerViewUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentTheme extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Read by the click handler by position, passed to the adapter and refilled by each load.
     */
    private List<TravelBean> travels = new ArrayList<>();
    private TravelThemeAdapter adapter;
    private int page = 0;
    private int currentPosition;

    public static FragmentTheme newInstance(Context context, Bundle args) {
        FragmentTheme instance = new FragmentTheme();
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
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                currentPosition = i;
                // Theme "1" and "2" open the travel by travel_id and "3" opens the farm by
                // farm_id. Any other theme id does nothing.
                String theme_id = travels.get(i).getTheme_id();
                if (theme_id.equals("1")) {
                    openDetails(travels.get(i).getTravel_id());
                }else if (theme_id.equals("2")) {
                    openDetails(travels.get(i).getTravel_id());
                }else if (theme_id.equals("3")) {
                    // The farm screen gets farm_id under the key "ID", the same key openDetails
                    // uses for travel_id.
                    startActivityForResult(new Intent(getActivity(), FarmDetailsActivity.class).putExtra("ID", travels.get(i).getFarm_id()), 200);
                }
            }
        });
        setupAdapter();
        loadData();
    }


    /**
     * Puts null under "OBJ" and the travel id under "ID", and uses request code 200 so the result
     * reaches the reload check in onActivityResult.
     */
    private void openDetails(String travel_id) {
        Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OBJ",null);
        bundle.putString("ID",travel_id);
        intent.putExtras(bundle);
        startActivityForResult(intent,200);
    }

    private void setupAdapter() {
        adapter = new TravelThemeAdapter(travels);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // Collect type 2 on the same collect endpoint the other collection fragments use.
        String data = ApiParams.buildCollectTypeParams(2);
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_collect.getUrlPath())
                .tag(this)
                .params("data", data)
                .execute(new DialogCallback<LzyResponse<List<TravelBean>>>(getActivity(), null) {
                    @Override
                    public void onSuccess(LzyResponse<List<TravelBean>> listLzyResponse, Call call, Response response) {
                        List<TravelBean> data = listLzyResponse.data;
                        // Clearing before adding makes each load, including the reload after a
                        // details screen returns, a full replacement.
                        travels.clear();
                        travels.addAll(data);
                        adapter.notifyDataSetChanged();
                        // page is never changed from 0, so an empty response always shows the
                        // empty view.
                        if (travels.size() == 0 && page == 0) {
                            adapter.setEmptyView(RecyclerViewUtils.createEmptyView(mRecyclerView));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getActivity(), e.getMessage());
                        // On failure the rows from any earlier load stay in travels while the
                        // error view is set.
                        adapter.setEmptyView(RecyclerViewUtils.createErrorView(mRecyclerView));

                    }

                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels requests tagged in loadData, including a reload still in flight.
        OkGo.getInstance().cancelTag(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "requestCode" + requestCode + "----resultCode-----" + resultCode);

        // Only the 200/200 pair reloads; a result with any other code, such as the back button's
        // cancel, leaves the list as it was.
        if (requestCode == 200 && resultCode == 200) {
            loadData();
        }
    }
}
