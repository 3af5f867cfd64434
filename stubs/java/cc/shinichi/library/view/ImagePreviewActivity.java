package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the image preview library's page: the picture on black, fitted to the screen.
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
            TextView close = new TextView(this);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setTextSize(16);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(v -> finish());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        Glide.with(this).load(getIntent().getStringExtra(IMAGE)).into(image);
    }
}
