/*
 * Shows the signed-in user's profile from stored preferences, lets the user edit each item and
 * posts the edits to the server. onCreate fills the text views and the working fields from
 * PreferenceUtils. onClick then opens the matching editor: a photo pick with crop, a sex popup, a
 * date picker, a taste list, or UpDataUserActivity for free text, whose reply comes back through
 * onActivityResult. Each editor updates both its text view and its working field, and save sends
 * those fields, adding the cropped photo as a file when one was taken. On success
 * handleSaveResponse writes the server's values back to preferences and closes with result 200.
 */
package com.braledor.braledor.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.UsersBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.CircularImageView;
import com.braledor.braledor.view.PopWindSex;
import com.braledor.braledor.view.TitleView;
import com.braledor.braledor.widget.PhotoPickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 个人信息
 *
 */
public class PersonalInformationActivity extends TakePhotoActivity {

    /**
     * These fields are null before ButterKnife.bind in onCreate and again after unbind in
     * onDestroy.
     */
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_photo)
    CircularImageView ivPhoto;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_zhiye)
    TextView tvZhiye;
    @Bind(R.id.tv_kouwei)
    TextView tvKouwei;
    @Bind(R.id.tv_xiaoqu)
    TextView tvXiaoqu;
    @Bind(R.id.tv_jieshao)
    TextView tvJieshao;

    /**
     * takePhoto and photoUri are set by initTakePhoto and read by photoListener, so they only hold
     * values once the head row has been clicked.
     */
    private TakePhoto takePhoto;
    private Uri photoUri;
    private CompressConfig compressConfig;
    /**
     * photoPath stays null until takeSuccess gets a picture, and tasteIndex stays null until a
     * taste is picked, because onCreate never loads it.
     */
    private String nickname, age, profession, tasteIndex, community, introduction, photoPath;
    /**
     * Holds 0 or 1; 0 is shown as 男 and 1 as 女 everywhere in this class.
     */
    private int sex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_personal_information);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);

        tvNickname.setText(PreferenceUtils.getValue("nickname", ""));
        // Any stored value other than "1", including an empty or missing one, becomes 0.
        sex = "1".equals(PreferenceUtils.getValue("sex", "")) ? 1 : 0;
        tvSex.setText(sex == 0 ? "男" : "女");
        tvXiaoqu.setText(PreferenceUtils.getValue("community", ""));
        tvZhiye.setText(PreferenceUtils.getValue("profess", ""));
        tvAge.setText(PreferenceUtils.getValue("age", ""));
        tvJieshao.setText(PreferenceUtils.getValue("personal", ""));
        tvKouwei.setText(PreferenceUtils.getValue("taste", ""));
        // Save sends the values shown; the editors replace them.
        nickname = tvNickname.getText().toString();
        age = tvAge.getText().toString();
        profession = tvZhiye.getText().toString();
        community = tvXiaoqu.getText().toString();
        introduction = tvJieshao.getText().toString();

        // A stored head that starts with "http" is used as it is; any other value is treated as a
        // path on the image server, so "a.jpg" loads BASE_IMAGE_URL + "a.jpg".
        ImageLoaderUtils.loadImage(this, ivPhoto, PreferenceUtils.getValue("head", "").startsWith("http") ? PreferenceUtils.getValue("head", "") : BaseUrl.BASE_IMAGE_URL + PreferenceUtils.getValue("head", ""), DimensionUtils.dpToPx(this, 30.0F), DimensionUtils.dpToPx(this, 30.0F), 0.0F, R.drawable.user_profile);


    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "我的信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "我的信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels a save still in flight, since both requests in saveUserInfo are tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * The option listener reads this list by index, so it must hold exactly the list the picker
     * was given.
     */
    ArrayList<String> tasteOptions = new ArrayList<>();

    @OnClick({R.id.ll_head, R.id.ll_nickname, R.id.ll_sex, R.id.ll_age, R.id.ll_zheye,
            R.id.ll_kouwei, R.id.ll_xiaoqu, R.id.ll_jieshao, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head://头像
                // Must run before the dialog, because photoListener uses takePhoto and photoUri.
                // Each call also picks a fresh file name, so a second pick does not write over the
                // last file.
                initTakePhoto();
                PhotoPickDialog photoDialog = new PhotoPickDialog(PersonalInformationActivity.this);
                photoDialog.setPhotoPickListener(photoListener);
                photoDialog.show();
                break;
            case R.id.ll_nickname://昵称
                // The second argument is the tag that handleActivityResultValue switches on (0, 3,
                // 5 or 6). The editor opens with the stored value, not with a value changed in
                // this screen but not yet saved.
                UpDataUserActivity.start(this, 0, "填写昵称", PreferenceUtils.getValue("nickname", ""));
                break;
            case R.id.ll_sex://性别
                PopWindSex popWindSex = new PopWindSex(this, sex, sexListener);
                popWindSex.showAtLocation(title, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_age://年龄
                TimePickerView timePickerView = new TimePickerView(PersonalInformationActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                // The picker opens at today's date, and the chosen date, formatted by
                // DateUtils.getTime, is what save sends as age.
                timePickerView.setTime(new Date());
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        age = DateUtils.getTime(date);
                        tvAge.setText(age);
                    }
                });
                timePickerView.show();
                break;
            case R.id.ll_zheye://职业
                UpDataUserActivity.start(this, 3, "填写职业", PreferenceUtils.getValue("profess", ""));
                break;
            case R.id.ll_kouwei://口味
                // 每次打开都重新填充，避免选项重复
                tasteOptions.clear();
                tasteOptions.add("清淡");
                tasteOptions.add("酸甜");
                tasteOptions.add("香甜");
                tasteOptions.add("香辣");
                tasteOptions.add("辛辣");
                tasteOptions.add("微辣");
                tasteOptions.add("麻辣");
                tasteOptions.add("特辣");
                OptionsPickerView optionsPickerView = new OptionsPickerView(this);
                optionsPickerView.setTitle("选择口味");
                optionsPickerView.setPicker(tasteOptions);
                optionsPickerView.setSelectOptions(18);
                optionsPickerView.setCyclic(false, false, false);
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tvKouwei.setText(tasteOptions.get(options1));
                        // Sends a 1-based index rather than the label, so picking 酸甜 at position 1
                        // gives "2"; the label only appears in tvKouwei.
                        tasteIndex = (options1 + 1) + "";
                    }

                });
                optionsPickerView.show();
                break;
            case R.id.ll_xiaoqu://小区
                UpDataUserActivity.start(this, 5, "填写小区", PreferenceUtils.getValue("community", ""));
                break;
            case R.id.ll_jieshao://介绍
                UpDataUserActivity.start(this, 6, "填写介绍", PreferenceUtils.getValue("personal", ""));
                break;
            case R.id.iv_save://保存
                // Sends the working fields instead of reading the text views back.
                saveUserInfo(photoPath, nickname, sex, age, profession, tasteIndex, community, introduction);
                break;
        }
    }

    /**
     * 更新个人信息
     */
    private void saveUserInfo(String photoPath, String nickname, int sex, String age, String profession, String tasteIndex, String community, String introduction) {
        // With no new photo, the request carries only the data field. With one, the file is also
        // sent as the head part and the progress dialog shows an upload message.
        if (photoPath == null) {
            OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_saveMeans.getUrlPath())
                    .tag(this)
                    .params("data", ApiParams.buildUpdateProfileParams(photoPath, nickname, sex, age, profession, tasteIndex, community, introduction))
                    .execute(new DialogCallback<LzyResponse<UsersBean>>(this, null) {
                        @Override
                        public void onSuccess(LzyResponse<UsersBean> usersBeanLzyResponse, Call call, Response response) {
                            handleSaveResponse(usersBeanLzyResponse);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // After the callback's own error handling, the exception message is
                            // shown as a toast.
                            ToastUtils.showToast(PersonalInformationActivity.this, e.getMessage());
                        }
                    });
        } else {
            OkGo.post(BaseUrl.BASE_URL + UrlMethods.My_saveMeans.getUrlPath())
                    .tag(this)
                    .params("data", ApiParams.buildUpdateProfileParams(photoPath, nickname, sex, age, profession, tasteIndex, community, introduction))
                    .params("head", new File(photoPath))
                    .execute(new DialogCallback<LzyResponse<UsersBean>>(this, "上传头像中...") {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void upProgress(long totalSize, long currentSize, float progress, long networkSpeed) {
                        }

                        @Override
                        public void onSuccess(LzyResponse<UsersBean> usersBeanLzyResponse, Call call, Response response) {
                            handleSaveResponse(usersBeanLzyResponse);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(PersonalInformationActivity.this, e.getMessage());
                        }
                    });
        }
    }

    /**
     * 保存用户信息之后处理结果
     */
    private void handleSaveResponse(LzyResponse<UsersBean> usersBeanLzyResponse) {
        // The server's reply, not what was sent, becomes the stored profile, so the next time this
        // screen opens it shows what the server returned.
        UsersBean usersBean = usersBeanLzyResponse.data;
        PreferenceUtils.saveValue("nickname", usersBean.getNickname() == null ? "" : usersBean.getNickname());
        // An empty head stores token_http as the head value. Otherwise a head starting with http:
        // or https: is kept as it is, and a bare path gets BASE_IMAGE_URL in front.
        if (usersBean.getHead().equals("")) {
            if (usersBean.getToken_http().equals("")) {
                PreferenceUtils.saveValue("head", usersBean.getToken_http());
            } else {
                PreferenceUtils.saveValue("head", usersBean.getToken_http());
            }
        } else {
            if (usersBean.getHead().startsWith("http:") || usersBean.getHead().startsWith("https:")) {
                PreferenceUtils.saveValue("head", usersBean.getHead());

            } else {
                PreferenceUtils.saveValue("head", BaseUrl.BASE_IMAGE_URL + usersBean.getHead());

            }

        }
        PreferenceUtils.saveValue("personal", usersBean.getPersonal() == null ? "" : usersBean.getPersonal());
        PreferenceUtils.saveValue("age", usersBean.getAge() == null ? "" : usersBean.getAge());
        // A missing sex is stored as "0", which onCreate reads as 男.
        PreferenceUtils.saveValue("sex", usersBean.getSex() == null ? "0" : usersBean.getSex());
        PreferenceUtils.saveValue("community", usersBean.getCommunity() == null ? "" : usersBean.getCommunity());
        PreferenceUtils.saveValue("profess", usersBean.getProfess() == null ? "" : usersBean.getProfess());
        PreferenceUtils.saveValue("taste", usersBean.getTaste() == null ? "" : usersBean.getTaste());
        new SweetAlertDialog(this, 0)
                .setTitleText("小猫提示")
                .setContentText("修改成功")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Result code 200 goes back to the caller, and the screen only closes once
                        // the user confirms the dialog.
                        setResult(200);
                        PersonalInformationActivity.this.finish();
                    }
                }).show();
    }

    /**
     * 初始化拍照
     */
    private void initTakePhoto() {
        // Each call gets a new file in temp on external storage, named by the current time in
        // milliseconds; the folder is created if it does not exist.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        photoUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();
        //压缩配置
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(2 * 1000 * 1024)
                .setMaxPixel(BaseApplication.getMaxPixel())
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
    }


    /**
     * 裁剪设置
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder cropOptionsBuilder = new CropOptions.Builder();
        // A 1:1 ratio makes the cropped head picture square.
        cropOptionsBuilder.setAspectX(1).setAspectY(1);//宽高的比例
        cropOptionsBuilder.setOutputX(BaseApplication.getMaxPixel()).setOutputY(BaseApplication.getMaxPixel());//输出的最大宽高
        cropOptionsBuilder.setWithOwnCrop(false);//是否使用自带的裁剪工具
        return cropOptionsBuilder.create();
    }

    private PhotoPickDialog.PhotoPickListener photoListener = new PhotoPickDialog.PhotoPickListener() {
        @Override
        public void onCamera(Dialog dialog) {//拍照
            // Both the camera and the gallery crop into photoUri, and the result arrives in
            // takeSuccess.
            takePhoto.onPickFromCaptureWithCrop(photoUri, buildCropOptions());
            dialog.dismiss();
        }

        @Override
        public void onAlbum(Dialog dialog) {//相册
            takePhoto.onPickFromGalleryWithCrop(photoUri, buildCropOptions());
            dialog.dismiss();
        }

        @Override
        public void onCancel(Dialog dialog) {//取消
            dialog.dismiss();
        }
    };
    private SexSelectListener sexListener = new SexSelectListener() {
        @Override
        public void onValuesChanged(String key, String value) {

        }

        @Override
        public void onSexSelected(int sex) {
            // Updates only the field and the label; nothing is stored until save.
            PersonalInformationActivity.this.sex = sex;
            tvSex.setText(PersonalInformationActivity.this.sex == 0 ? "男" : "女");
        }

    };

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used, and its compressed path is the file that save uploads as
        // head.
        photoPath = result.getImages().get(0).getCompressPath();
        ImageLoaderUtils.loadTransformedImage(this, ivPhoto, result.getImages().get(0).getCompressPath(), 70, 70);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 接收界面返回的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies with request code 200, result code 200 and a non-null intent are handled;
        // anything else changes nothing.
        if (requestCode == 200 && resultCode == 200 && data != null) {
            int tag = data.getIntExtra("tag", 0);
            handleActivityResultValue(tag, data);
        }
    }

    /**
     * 为当前界面填充数据
     *
     * @param tag  哪一个界面填充的数据
     * @param data 里面包含数据
     */
    private void handleActivityResultValue(int tag, Intent data) {
        // The tag numbers are the second argument given to UpDataUserActivity.start in onClick;
        // any other tag is ignored.
        switch (tag) {
            case 0://昵称
                nickname = data.getStringExtra("value");
                tvNickname.setText(nickname);
                break;
            case 6://介绍
                introduction = data.getStringExtra("value");
                tvJieshao.setText(introduction);
                break;
            case 5://小区
                community = data.getStringExtra("value");
                tvXiaoqu.setText(community);
                break;
            case 3://职业
                profession = data.getStringExtra("value");
                tvZhiye.setText(profession);
                break;
        }
    }

    public interface SexSelectListener {
        /**
         * The activity's own listener leaves this empty; only onSexSelected has an effect.
         */
        void onValuesChanged(String key, String value);

        void onSexSelected(int sex);
    }

    /**
     * 为界面套用自定义字体
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to the views this activity
        // inflates.
        super.attachBaseContext(new CalligraphyContextWrapper(newBase));
    }
}
