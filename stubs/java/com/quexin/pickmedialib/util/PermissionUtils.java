package com.quexin.pickmedialib.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stand-in for the quexin media picker's permission helper (com.quexin.pickmedialib.util.PermissionUtils,
 * the code's x.g): asks the system for the permissions and calls back once all are granted.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    /** title names the feature that needs the permissions, in the message shown when one is refused. */
    @SuppressWarnings("unchecked")
    public static void requestPermission(Activity activity, String title, Callback callback, String... permissions) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission:" + title,
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher[0].unregister();
                    if (granted.isEmpty() || granted.containsValue(false)) {
                        Toast.makeText(activity, "未获得权限，无法使用" + title, Toast.LENGTH_SHORT).show();
                    } else {
                        callback.onGranted();
                    }
                });
        launcher[0].launch(permissions);
    }
}
