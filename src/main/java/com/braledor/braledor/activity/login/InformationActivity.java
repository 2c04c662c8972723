/*
 * Collects a nickname, sex and head image as one step of registration. When opened with type
 * "weixin", fillWeixinInfo pre-fills the head URL, nickname and sex from the intent. Tapping the
 * head image opens PhotoPickDialog; its listener asks TakePhoto for a cropped camera or gallery
 * image written to photoUri, and takeSuccess stores the compressed path as headUrl and shows it.
 * onClick keeps the two sex options exclusive and records sex as 0 or 1. bt_nextUp checks the
 * nickname length, then passes nickname, sex and head, plus the type, phone and password extras it
 * was given, on to InterestActivity.
 */
package com.braledor.braledor.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.widget.PhotoPickDialog;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InformationActivity extends TakePhotoActivity {

    @Bind(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.til_pwd)
    TextInputLayout tilPwd;
    @Bind(R.id.rb_nan)
    CheckedTextView rbNan;
    @Bind(R.id.rb_nv)
    CheckedTextView rbNv;

    private String nickname;
    /**
     * Stays null unless the intent supplies a head URL or a photo is taken. It is forwarded as-is,
     * so InterestActivity may receive null.
     */
    private String headUrl = null;
    /**
     * The default of 0 matches rbNan being the checked option.
     */
    private int sex = 0;

    private CompressConfig compressConfig;   //压缩配置
    private TakePhoto takePhoto;             //拍照对象
    /**
     * Fixed once in initTakePhoto, so every pick made in this activity writes to the same file.
     */
    private Uri photoUri;                   //照片保存位置


    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists.
     */
    static InformationActivity instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);

        instance = this;
        // Must run before any photo pick, because pickerListener uses takePhoto and photoUri.
        initTakePhoto();
        fillWeixinInfo();
    }


    /**
     * 填充微信情报
     */
    private void fillWeixinInfo() {
        String type = getIntent().getStringExtra("type");

        if ("weixin".equals(type)) {
            headUrl = getIntent().getStringExtra("head");
            nickname = getIntent().getStringExtra("nickname");
            // Falls back to 0 when the extra is missing.
            sex = getIntent().getIntExtra("sex", 0);
            ImageLoaderUtils.loadTransformedImage(this, ivHeadPortrait, headUrl, DimensionUtils.dpToPx(this, 70.0F), DimensionUtils.dpToPx(this, 70.0F));
            etName.setText(nickname);
            // Any non-zero value checks rbNv. For example, a sex of 2 checks rbNv, but sex keeps
            // the value 2 and is forwarded unless the user taps an option.
            if (sex == 0) {
                rbNan.setChecked(true);
            } else {
                rbNv.setChecked(true);
            }
        }
    }

    /***
     * 图片选择监听器
     */
    private PhotoPickDialog.PhotoPickListener pickerListener = new PhotoPickDialog.PhotoPickListener() {

        @Override
        public void onCamera(Dialog dialog) {
            // The capture is cropped to buildCropOptions and then written to photoUri.
            takePhoto.onPickFromCaptureWithCrop(photoUri, buildCropOptions());
            dialog.dismiss();
        }

        @Override
        public void onAlbum(Dialog dialog) {
            takePhoto.onPickFromGalleryWithCrop(photoUri, buildCropOptions());
            dialog.dismiss();
        }

        @Override
        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }
    };

    /**
     * 初始化 TakePhoto
     */
    private void initTakePhoto() {
        // The file is named by the current time in milliseconds, under a temp folder on external
        // storage. The folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        photoUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();

        //设置压缩规则
        compressConfig = new CompressConfig.Builder().setMaxSize(2048000).setMaxPixel(BaseApplication.getMaxPixel()).create();

        takePhoto.onEnableCompress(compressConfig, false);
    }

    /**
     * 设置裁剪
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Output is square, with getMaxPixel pixels on each side.
        builder.setOutputX(BaseApplication.getMaxPixel()).setOutputY(BaseApplication.getMaxPixel());
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, InformationActivity.class);
        // The bundle is optional; null simply starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first returned image is used, and its compressed path becomes the head value
        // that gets forwarded.
        headUrl = result.getImages().get(0).getCompressPath();
        ImageLoaderUtils.loadTransformedImage(this, ivHeadPortrait, result.getImages().get(0).getCompressPath(), DimensionUtils.dpToPx(this, 70.0F), DimensionUtils.dpToPx(this, 70.0F));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick({R.id.iv_head_portrait, R.id.rb_nan, R.id.rb_nv, R.id.bt_nextUp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                PhotoPickDialog photoPickDialog = new PhotoPickDialog(this);
                photoPickDialog.setPhotoPickListener(pickerListener);
                photoPickDialog.show();
                break;
            case R.id.rb_nan:
                rbNan.setChecked(true);
                rbNv.setChecked(false);
                sex = 0;
                break;
            case R.id.rb_nv:
                rbNan.setChecked(false);
                rbNv.setChecked(true);
                sex = 1;
                break;
            case R.id.bt_nextUp:
                nickname = etName.getText().toString().trim();
                if (nickname.length() == 0) {
                    ToastUtils.showToast(this, "主人，您的昵称还没输入呢");
                    return;
                }
                // The length is measured after trimming and must be 4 to 6 characters. For
                // example, "ab cd" (5) passes, while a 2-character name is rejected here.
                if (nickname.length() < 4) {
                    ToastUtils.showToast(this, "主人，昵称长度不能少于4位");
                    return;
                }
                if (nickname.length() > 6) {
                    ToastUtils.showToast(this, "主人，昵称长度不能大于6位");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("nickname", nickname);
                bundle.putInt("sex", sex);
                bundle.putString("head", headUrl);
                // type, phone and password are copied straight from this activity's own intent, so
                // they are null if the caller did not supply them.
                bundle.putString("type", getIntent().getStringExtra("type"));
                bundle.putString("phone", getIntent().getStringExtra("phone"));
                bundle.putString("password", getIntent().getStringExtra("password"));
                InterestActivity.start(this, bundle);
                break;
        }
    }

    /**
     * 注入 Calligraphy 字体
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clears the static reference once the activity is gone.
        instance = null;
    }

    /**
     * 页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reported under the same page name as onPagePause, so the two calls pair up.
        DeviceUtils.onPageResume(this, "注册填写资料");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "注册填写资料");
    }
}
