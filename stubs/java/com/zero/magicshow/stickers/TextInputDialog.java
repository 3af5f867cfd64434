package com.zero.magicshow.stickers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for MagicShow's text input dialog (not served): a text field (android.R.id.edit) and a
 * confirm button (android.R.id.button1) that calls the listener; the listener decides whether to
 * dismiss.
 */
public class TextInputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(TextInputDialog dialog);
    }

    private final EditText editText;
    private OnConfirmListener onConfirmListener;

    public TextInputDialog(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setHint("请输入文字");
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(this);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(confirm);
        setContentView(layout);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public String getInputText() {
        return editText.getText().toString();
    }
}
