/*
 * Shows a consent dialog until the user agrees. showPrivacy reads an "agreed" flag from the
 * private "privacy" preferences. If the flag is unset, it builds a dialog that can't be cancelled,
 * wires its two buttons and shows it. Only the yes button stores the flag, so declining brings the
 * dialog back on the next call.
 */
package com.quamedex.yidan.drawing.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import mqmh.xin.sjiawe.R;

/**
 * 首次启动的隐私政策弹窗，同意后不再显示
 */
public class PrivacyDialog extends Dialog {

    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();
    }

    /**
     * 未同意过时显示弹窗，返回是否显示了弹窗
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Returns false without calling the listener, so the caller must go on by itself when
        // consent was already stored.
        if (sp.getBoolean("agreed", false)) {
            return false;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps can't close it, so one of the two buttons has to be used.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // The flag is written before the callback runs, so a showPrivacy call made from
            // onYesClick already sees it and returns false.
            sp.edit().putBoolean("agreed", true).apply();
            dialog.dismiss();
            listener.onYesClick();
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNoClick();
        });
        dialog.show();
        return true;
    }

    private PrivacyDialog(Context context) {
        super(context);
    }
}
