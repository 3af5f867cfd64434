package com.quexin.pickmedialib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the quexin picker library's PermissionUtils (not served): asks for the permissions
 * not yet granted and goes on once all of them are; a refusal names the feature (title) in a toast.
 */
public class PermissionUtils {

    public interface PermissionListener {
        void onGranted();
    }

    public static void requestPermission(Context context, String title, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) context).getActivityResultRegistry().register("permission:" + title,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get(0).unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        listener.onGranted();
                    } else {
                        Toast.makeText(context, title + "：未获得所需权限", Toast.LENGTH_SHORT).show();
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
