/*
 * Shows one picture full-screen on black from the extras that ImagePreview.start() puts in its
 * Intent, adds the optional close controls, and offers a download button that copies the picture
 * on a worker thread and reports the outcome in a toast.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the image preview library's page: the picture on black, fitted to the screen, with a
 * 下载 button that saves the picture (a path, a file:///android_asset/ page or an address) into the
 * app's folder of the device's Pictures (named by the app's label) and says so in a toast.
 */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE = "image";
    public static final String CLOSE_BUTTON = "closeButton";
    public static final String CLICK_CLOSE = "clickClose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        if (getIntent().getBooleanExtra(CLICK_CLOSE, false)) {
            image.setOnClickListener(v -> finish());
        }
        if (getIntent().getBooleanExtra(CLOSE_BUTTON, false)) {
            root.addView(button("关闭", v -> finish()), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        root.addView(button("下载", v -> new Thread(this::download).start()),
                new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        Glide.with(this).load(getIntent().getStringExtra(IMAGE)).into(image);
    }

    private TextView button(String word, View.OnClickListener click) {
        TextView button = new TextView(this);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }

    private void download() {
        String image = getIntent().getStringExtra(IMAGE);
        String asset = "file:///android_asset/";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getApplicationInfo().loadLabel(getPackageManager()).toString());
        String name = image.substring(image.lastIndexOf('/') + 1).replaceAll("[?#].*", "");
        File file = new File(dir, System.currentTimeMillis() + "_" + (name.contains(".") ? name : name + ".jpg"));
        dir.mkdirs();
        String message;
        try (InputStream in = image.startsWith(asset) ? getAssets().open(image.substring(asset.length()))
                : image.startsWith("http") ? new URL(image).openStream()
                : new FileInputStream(image.replaceFirst("^file://", ""));
             OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
            message = "已保存到 " + file.getPath();
        } catch (Exception e) {
            message = "保存失败";
        }
        String shown = message;
        runOnUiThread(() -> Toast.makeText(this, shown, Toast.LENGTH_SHORT).show());
    }
}
