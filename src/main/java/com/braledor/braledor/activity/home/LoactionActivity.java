/*
 * Farm location screen fed entirely by the Bundle given to start. onCreate reads the title, the
 * address text and the two coordinates from the intent extras and writes them into the title bar,
 * tv_location and the tv_map block.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.view.TitleView;

/**
 * 农场位置: the farm's name, address and coordinates. Stand-in: the map renderer is not on this
 * machine, so a plain block stands where the map would be and shows the coordinates.
 */
public class LoactionActivity extends BaseActivity {

    /**
     * bundle: "title" and "location" (String), "latitude" and "longitude" (double).
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoactionActivity.class);
        // The caller's bundle is copied into the extras as is, so its keys must match the ones
        // onCreate reads.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Expects the extras from start; an intent with no extras gives null here and the reads
        // below would throw.
        Bundle bundle = getIntent().getExtras();
        ((TitleView) findViewById(R.id.title)).setTitle(bundle.getString("title"));
        ((TextView) findViewById(R.id.tv_location)).setText(bundle.getString("location"));
        ((TextView) findViewById(R.id.tv_map)).setText("地图显示区域\n纬度: " + bundle.getDouble("latitude")
                + "\n经度: " + bundle.getDouble("longitude"));
    }
}
