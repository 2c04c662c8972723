/*
 * Shows a full-screen popup that collects either a plain text comment or, in publish mode, a post
 * with up to nine images. In text mode, send hands the trimmed text to TextCommentListener. In
 * publish mode, send uploads the compressed images and the text as a multipart POST, shows live
 * progress, and on a code-200 reply closes the popup and passes the new item to CommentListener.
 * The image buttons only ask the host to pick images, and the picked images come back through
 * addImage or addImages. selectedImages and imageInfos are kept index-aligned so that a grid
 * position means the same image in both lists. The constructor must set publishMode before
 * initView runs.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.adapter.UploadManagerAdapter;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.JsonCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.KeyboardUtils;
import com.braledor.braledor.utils.ScreenUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.ViewUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评论弹窗
 */
public class PopWindComment extends PopupWindow {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.iv_talk)
    ImageView ivTalk;
    @Bind(R.id.iv_garlly)
    ImageView ivGarlly;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.downloadSize)
    TextView tvDownloadSize;
    @Bind(R.id.netSpeed)
    TextView tvNetSpeed;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    @Bind(R.id.re_txt)
    RelativeLayout reTxt;
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;

    //选择上传的图片
    private UploadManagerAdapter imageAdapter;
    /**
     * The images chosen so far. Its size enforces the nine-image cap in onClick and decides
     * whether a post may be sent.
     */
    private List<TImage> selectedImages = new ArrayList<>();
    /**
     * Both add methods rebuild this list from scratch, and onDeleteClick removes the same position
     * here as in selectedImages, which keeps the two lists aligned.
     */
    private ArrayList<ImageInfo> imageInfos = new ArrayList<>();//用于预览

    private Context context;
    private TextCommentListener textListener;
    private CommentListener commentListener;

    /**
     * Fixed at construction. When true, it shows the title, both image icons and the grid, and
     * makes send upload images instead of calling textListener.
     */
    private boolean publishMode = false;//发布模式,默认纯文字评论

    private UploadManagerAdapter.UploadItemListener imageAdapterListener = new UploadManagerAdapter.UploadItemListener() {
        @Override
        public void onItemClick(View view, int position) {
            //点击图片预览
            for (int i = 0; i < imageInfos.size(); i++) {
                // Each entry is given the clicked cell's width, height and window position. The
                // status bar height is subtracted from Y, so Y is measured from below the bar.
                ImageInfo imageInfo = imageInfos.get(i);
                // 图片的宽高信息
                imageInfo.imageViewWidth = view.getWidth();
                imageInfo.imageViewHeight = view.getHeight();
                int[] points = new int[2];
                view.getLocationInWindow(points);
                imageInfo.imageViewX = points[0];
                imageInfo.imageViewY = points[1] - ScreenUtils.getStatusBarHeight(NineGridViewClickAdapter.scanForActivity(context));
            }
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("IMAGE_INFO", imageInfos);
            // position is the grid index, which also indexes imageInfos because the two lists stay
            // aligned.
            bundle.putInt("CURRENT_ITEM", position);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // Passing 0, 0 turns off the default activity transition for the preview launch.
            NineGridViewClickAdapter.scanForActivity(context).overridePendingTransition(0, 0);
        }

        @Override
        public void onDeleteClick(View view, int position) {
            imageAdapter.notifyItemRemoved(position);
            selectedImages.remove(position);
            imageInfos.remove(position);
            // Hides the progress row and bar once the last image has been removed.
            if (selectedImages.size() == 0)
                setProgressVisible(false);
        }
    };

    /**
     * 纯文字评论弹窗
     */
    public PopWindComment(Context context, boolean isPublish, TextCommentListener textListener) {
        this.context = context;
        this.publishMode = isPublish;
        this.textListener = textListener;
        // initView runs last because it reads the publishMode and context set just above.
        initView();
    }

    /**
     * 发布图文混合文章弹窗
     */
    public PopWindComment(Context context, boolean isPublish, TextCommentListener textListener, CommentListener commentListener) {
        this.context = context;
        this.publishMode = isPublish;
        this.textListener = textListener;
        // commentListener receives the image-pick requests and, after a successful upload, the
        // posted item.
        this.commentListener = commentListener;
        initView();
    }

    private void initView() {
        View root = ViewUtils.inflateView(context, R.layout.layout_comment);
        // The bound fields stay null until this call, so every use of title, ivTalk and the other
        // fields must come after it.
        ButterKnife.bind(this, root);
        setContentView(root);
        //选择图片模式
        if (publishMode) {
            title.setText("发布");
            ivTalk.setVisibility(View.VISIBLE);
            ivGarlly.setVisibility(View.VISIBLE);
            //初始化图片选择
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            imageAdapter = new UploadManagerAdapter(selectedImages, imageAdapterListener);
            mRecyclerView.setAdapter(imageAdapter);
        }
        setOutsideTouchable(true);
        // Focusable together with INPUT_METHOD_NEEDED lets etMsg take soft-keyboard input inside
        // the popup; the keyboard is opened at the end of setup.
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘不会挡着popupwindow
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The full-screen size combined with a semi-transparent black background dims everything
        // behind the panel.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));//半透明背景
        setAnimationStyle(R.style.AnimBottom);//进入退出的动画
        KeyboardUtils.showKeyboard(context, etMsg);
    }


    @OnClick({R.id.iv_talk, R.id.iv_garlly, R.id.bt_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talk:
                // Both image buttons enforce the nine-image cap. The camera passes 0 as the count,
                // while the gallery passes the room left; for example, 4 already picked gives 9 -
                // 4 = 5.
                if (selectedImages.size() < 9) {
                    KeyboardUtils.hideKeyboard(context, etMsg);
                    commentListener.onPickImage(v, 0);
                } else {
                    ToastUtils.showToast("最多能选9张");
                }
                break;
            case R.id.iv_garlly://相册
                if (selectedImages.size() < 9) {
                    KeyboardUtils.hideKeyboard(context, etMsg);
                    commentListener.onPickImage(v, 9 - selectedImages.size());
                } else {
                    ToastUtils.showToast("最多能选9张");
                }
                break;
            case R.id.bt_send://发送评论
                // The text is trimmed, so input made only of spaces counts as empty in text mode.
                // In publish mode the text may be empty and only an image is required.
                String text = etMsg.getText().toString().trim();
                if (publishMode) {
                    if (selectedImages.size() == 0) {
                        ToastUtils.showToast("至少选择一张图片");
                        break;
                    }
                    //上传
                    List<File> files = new ArrayList<>();
                    for (TImage image : selectedImages) {
                        // Uploads the compressed file of each image, not the original.
                        files.add(new File(image.getCompressPath()));
                    }
                    uploadComment(files, text);
                } else {
                    //发送纯文字评论
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast("您还没输入评论内容哟");
                        break;
                    }
                    // The popup is not dismissed here after onSend.
                    textListener.onSend(text);
                }
                break;
        }
    }


    //添加图片集合
    public void addImages(ArrayList<TImage> images) {
        // Appends the batch, then rebuilds imageInfos from the whole list, using each compressed
        // path as the thumbnail and the original path as the large image. An empty batch leaves
        // both lists unchanged.
        if (images.size() != 0) {
            selectedImages.addAll(images);
            imageInfos.clear();
            //加入图片预览
            for (TImage selected : selectedImages) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(selected.getCompressPath());//小图就是压缩后的原图
                imageInfo.setBigImageUrl(selected.getOriginalPath());
                imageInfos.add(imageInfo);
            }
        }
        // imageAdapter is null in text mode, where no grid exists. In publish mode the grid gets
        // the list and the progress row is made visible.
        if (imageAdapter != null) {
            imageAdapter.setNewData(selectedImages);
            setProgressVisible(true);
        }
    }

    //添加单张图片
    public void addImage(TImage image) {
        // Same steps as addImages but for one image, so the preview list is again rebuilt from
        // every selected image.
        selectedImages.add(image);
        imageInfos.clear();
        //加入图片预览
        for (TImage selected : selectedImages) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(selected.getCompressPath());//小图就是压缩后的原图
            imageInfo.setBigImageUrl(selected.getOriginalPath());
            imageInfos.add(imageInfo);
        }
        if (imageAdapter != null) {
            imageAdapter.setNewData(selectedImages);
            setProgressVisible(true);
        }
    }

    //设置进度条
    private void setProgressVisible(boolean visible) {
        // Shows or hides the progress text row and the bar together.
        if (visible) {
            reTxt.setVisibility(View.VISIBLE);
            pbProgress.setVisibility(View.VISIBLE);
        } else {
            reTxt.setVisibility(View.GONE);
            pbProgress.setVisibility(View.GONE);
        }
    }

    //发送图文评论
    private void uploadComment(List<File> files, String content) {
        // Sends a multipart POST with the text as the data field built by ApiParams and every file
        // under the picture[] name. URLDecoder.decode throws a checked exception, which is the
        // reason for the try block; if it were thrown, nothing would be sent.
        String url = BaseUrl.BASE_URL + UrlMethods.Care_releaseSay.getUrlPath();
        try {
            OkGo.post(url)
                    .tag(this)
                    .params("data", ApiParams.buildReleaseSayParams(content))
                    .addFileParams(URLDecoder.decode("picture[]", "UTF-8"), files)
                    .execute(new JsonCallback<LzyResponse<CareBean>>() {

                        @Override
                        public void onSuccess(LzyResponse<CareBean> response, Call call, Response rawResponse) {
                            // A call to onSuccess only means a reply was parsed. The server's own
                            // code must be 200 before the popup closes and the listener gets the
                            // new item; otherwise the server's msg is shown and the popup stays
                            // open.
                            if (response.code == 200) {
                                PopWindComment.this.dismiss();
                                if (commentListener != null)
                                    commentListener.onCommentSent(response.data);
                            } else ToastUtils.showToast(response.msg);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Keeps the base callback's handling, then shows the exception message
                            // as a toast.
                            super.onError(call, response, e);
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Byte counts are formatted into readable sizes with the application
                            // context, giving text such as sent/total and speed per second.
                            String downloadLength = Formatter.formatFileSize(BaseApplication.getContext(), currentSize);
                            String totalLength = Formatter.formatFileSize(BaseApplication.getContext(), totalSize);
                            tvDownloadSize.setText(downloadLength + "/" + totalLength);

                            String netSpeed = Formatter.formatFileSize(BaseApplication.getContext(), networkSpeed);
                            tvNetSpeed.setText(netSpeed + "/S");

                            // Turns the 0–1 fraction into a percent with two decimals. For
                            // example, 0.12345 * 10000 = 1234.5, which rounds to 1235, and 1235 /
                            // 100 gives 12.35%.
                            tvProgress.setText(Math.round(progress * 10000) * 1.0f / 100 + "%");

                            // The bar uses a 0–100 scale and truncates, so the same 0.12345 shows
                            // 12 on the bar while the text shows 12.35%.
                            pbProgress.setMax(100);
                            pbProgress.setProgress((int) (progress * 100));
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文字评论回调
     */
    public interface TextCommentListener {
        /**
         * Receives the trimmed, non-empty text when send is pressed in text mode.
         */
        void onSend(String comment);
    }

    /**
     * 图文评论回调
     */
    public interface CommentListener {
        /**
         * count is the number of images still allowed from the gallery, or 0 from the camera
         * button. Picked images reach the grid only through addImage or addImages.
         */
        void onPickImage(View v, int count);

        /**
         * Called with the response data after a code-200 reply, once the popup has already been
         * dismissed.
         */
        void onCommentSent(CareBean userCare);
    }
}
