/*
 * Edits one profile value and hands it back to the caller. start packs a tag, a label and the
 * current value into an intent and opens this screen for a result; onCreate picks the length limit
 * and the panel from the tag, and a text watcher on each editor keeps to the limit and updates its
 * counter. Leaving by the back icon or the back key runs submit, which returns the trimmed text
 * with result code 200, or asks before closing with no result when the text is blank.
 */
package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.utils.DeviceUtils;

public class UpDataUserActivity extends BaseActivity {
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.et_introduce)
    EditText etIntroduce;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @Bind(R.id.ll_introduce)
    FrameLayout llIntroduce;

    /**
     * Set from the caller's intent and sent back unchanged in the result, so the caller can tell
     * which field the value belongs to.
     */
    int tag;

    public static void start(Context context, int tag, String key, String value) {
        Intent intent = new Intent(context, UpDataUserActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("key", key);
        intent.putExtra("value", value);
        // startActivityForResult is called on the Activity that scanForActivity returns for this
        // context, so the result, request code 200, goes back to that Activity.
        NineGridViewClickAdapter.scanForActivity(context).startActivityForResult(intent, 200);
    }

    /**
     * Character limit shared by both watchers; it stays 30 for tag 6 and for any tag the switch
     * does not list.
     */
    int maxLength = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_updata);
        ButterKnife.bind(this);
        tvText.setText(getIntent().getStringExtra("key"));
        tag = getIntent().getIntExtra("tag", 0);
        // Tags 0, 3 and 5 show rlIntroduce, counted by tvNum, with limits 6, 12 and 16; tags 6 and
        // -1 show llIntroduce, counted by tvNumber, with 30 and 15. Tag 3, for example, shows
        // "12/12".
        switch (tag) {
            case 0:
                maxLength = 6;
                tvNum.setText(maxLength + "/" + maxLength);
                tvNum.setEms(maxLength);
                rlIntroduce.setVisibility(View.VISIBLE);
                break;
            case 3:
                maxLength = 12;
                tvNum.setText(maxLength + "/" + maxLength);
                tvNum.setEms(maxLength);
                rlIntroduce.setVisibility(View.VISIBLE);
                break;
            case 5:
                maxLength = 16;
                tvNum.setText(maxLength + "/" + maxLength);
                tvNum.setEms(maxLength);
                rlIntroduce.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvNumber.setText(maxLength + "/" + maxLength);
                tvNumber.setEms(maxLength);
                llIntroduce.setVisibility(View.VISIBLE);
                break;
            case -1:
                maxLength = 15;
                tvNumber.setText(maxLength + "/" + maxLength);
                tvNumber.setEms(maxLength);
                llIntroduce.setVisibility(View.VISIBLE);
                break;
        }
        (tag == 6 || tag == -1 ? etIntroduce : etText).setText(getIntent().getStringExtra("value"));

        etText.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the characters left: with maxLength 12 and 5 characters typed
                // it reads "7/12".
                int num = maxLength - s.length();
                tvNum.setText(num + "/" + maxLength);
                selectionStart = etText.getSelectionStart();
                selectionEnd = etText.getSelectionEnd();
                // text holds the sequence from the last onTextChanged call; once it is longer than
                // the limit, the character just before the cursor is removed, the text is written
                // back and the cursor is put back at its earlier position.
                if (text.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etText.setText(s);
                    etText.setSelection(tempSelection);
                }
            }
        });
        etIntroduce.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counting as the first watcher, but shown in tvNumber; with tag -1 and 4
                // characters it reads "11/15".
                int num = maxLength - s.length();
                tvNumber.setText(num + "/" + maxLength);
                selectionStart = etIntroduce.getSelectionStart();
                selectionEnd = etIntroduce.getSelectionEnd();
                if (text.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    etIntroduce.setText(s);
                    etIntroduce.setSelection(tempSelection);
                }
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon does not simply close: it goes through submit, so a blank value
                // asks first.
                submit();
                break;
        }
    }

    /**
     * 显示Dialog
     */
    private void showExitDialog() {
        // Confirming closes without setResult, so the caller gets RESULT_CANCELED and no extras.
        new SweetAlertDialog(this, 0)
                .setTitleText("小猫提示")
                .setContentText("不再考虑考虑了吗？")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Returns the tag with the value under result code 200, the same number start uses as its
     * request code.
     */
    private void finishWithResult(String value) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.putExtra("value", value);
        setResult(200, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same submit as the back icon, and is consumed so
        // that the exit dialog stays up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            submit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void submit() {
        // The text is trimmed before the empty check and before it is returned, so input of only
        // spaces counts as blank and surrounding spaces never reach the caller.
        if (tag == 6 || tag == -1) {
            if (TextUtils.isEmpty(etIntroduce.getText().toString().trim())) {
                showExitDialog();
            } else {
                finishWithResult(etIntroduce.getText().toString().trim());
            }
        } else {
            if (TextUtils.isEmpty(etText.getText().toString().trim())) {
                showExitDialog();
            } else {
                finishWithResult(etText.getText().toString().trim());
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "修改");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "修改");
    }
}
