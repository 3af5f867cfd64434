/*
 * A name-input dialog: cancel closes it, and confirm trims the text and either marks the field
 * with an error and stays open, or closes and passes the name to the listener.
 */
package com.quamedex.yidan.drawing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import mqmh.xin.sjiawe.R;

/**
 * 输入名称的弹窗（新建相册、电子相册的名称），确定后把名称交给 ImgListener
 */
public class DialogAdd extends Dialog {

    public interface ImgListener {
        void onClick(String content);
    }

    private ImgListener listener;

    public DialogAdd(Context context) {
        super(context);
        setContentView(R.layout.dialog_add);
        EditText name = findViewById(R.id.et_name);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String content = name.getText().toString().trim();
            // Empty or whitespace-only input is refused and the dialog stays open.
            if (TextUtils.isEmpty(content)) {
                name.setError("请输入名称");
                return;
            }
            // The dialog closes even when no listener is set.
            dismiss();
            if (listener != null) listener.onClick(content);
        });
    }

    /**
     * Returns this so setting the listener can chain with other calls.
     */
    public DialogAdd setImgListener(ImgListener listener) {
        this.listener = listener;
        return this;
    }
}
