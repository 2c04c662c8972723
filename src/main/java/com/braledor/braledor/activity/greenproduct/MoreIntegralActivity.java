/*
 * Screen that lists image items in a ListView. In onCreate it inflates the layout, binds the
 * views, fills items from TestDataProvider.getImageItems() and wraps them in a
 * TemplateListAdapter. Tapping any row opens FarmDetailsActivity. onResume and onPause report the
 * page to DeviceUtils, and onDestroy unbinds the views and cancels this screen's tagged requests.
 */
package com.braledor.braledor.activity.greenproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.adapter.ItemClickListener;
import com.braledor.braledor.adapter.TemplateListAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.TestDataProvider;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多绿色优品
 */
public class MoreIntegralActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.mListView)
    ListView mListView;
    private TemplateListAdapter adapter;

    private List<ResultItem> items = new ArrayList<>();


    /**
     * Starts the screen with no extras, so it needs only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MoreIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_more);
        ButterKnife.bind(this);
        title.setTitle("");

        items.addAll(TestDataProvider.getImageItems());
        // Each item's "name" value is written into tv_txt of item_green_pic.
        adapter = new TemplateListAdapter(mListView, items, R.layout.item_green_pic, new String[]{"name"}, new int[]{R.id.tv_txt}, new ItemClickListener() {
            @Override
            public void onItemClick(View convertView, Object data, int position) {
                // When the adapter calls back with a row view, this sizes its iv_pc image to half
                // the width left after 60 dp, at a 4:3 ratio. For example, 1080 px with 60 dp =
                // 180 px gives (1080 − 180) / 2 = 450 wide and 450 / 4 * 3 = 336 tall, because
                // integer division truncates first.
                ImageView iv_pc = (ImageView) convertView.findViewById(R.id.iv_pc);
                ViewGroup.LayoutParams lp = iv_pc.getLayoutParams();
                lp.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(MoreIntegralActivity.this,60)) / 2;
                lp.height = (lp.width / 4) * 3;
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is ignored, so every row opens the same details screen with null
                // and "".
                FarmDetailsActivity.start(MoreIntegralActivity.this, null, "");
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPagePause below, so each visible period of this page is reported as one
        // start and one end.
        DeviceUtils.onPageResume(this, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "");
    }
}
