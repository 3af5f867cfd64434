package com.quexin.pickmedialib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.XXPermissions;

import java.util.Arrays;

/**
 * Stand-in for the quexin picker's permission helper (not served): asks for the permissions not
 * yet granted (all-files access through its settings page) and calls onGranted once all are;
 * when some stay refused it shows why they are needed.
 */
public class PermissionUtils {

    public interface PermissionListener {
        void onGranted();
    }

    private static int requests;

    public static void requestPermission(Activity activity, String reason, PermissionListener listener, String... permissions) {
        if (XXPermissions.isGranted(activity, permissions)) {
            listener.onGranted();
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        Runnable back = () -> {
            launcher[0].unregister();
            if (XXPermissions.isGranted(activity, permissions)) listener.onGranted();
            else Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        };
        String key = "permission_utils_" + ++requests;
        ComponentActivity host = (ComponentActivity) activity;
        if (Build.VERSION.SDK_INT >= 30 && Arrays.asList(permissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ActivityResultLauncher<Intent> settings = host.getActivityResultRegistry()
                    .register(key, new ActivityResultContracts.StartActivityForResult(), result -> back.run());
            launcher[0] = settings;
            settings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            ActivityResultLauncher<String[]> ask = host.getActivityResultRegistry()
                    .register(key, new ActivityResultContracts.RequestMultiplePermissions(), result -> back.run());
            launcher[0] = ask;
            ask.launch(permissions);
        }
    }
}
