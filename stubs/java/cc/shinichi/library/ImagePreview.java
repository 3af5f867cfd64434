package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * Stand-in for the image preview library (the code names it f.a.a.a): set up once, then start()
 * shows the picture (a path or an address) in its own full-screen page.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String image;
    private boolean showCloseButton;
    private boolean enableClickClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** A 关闭 button on the page. */
    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    /** A tap on the picture closes the page. */
    public ImagePreview setEnableClickClose(boolean enable) {
        enableClickClose = enable;
        return this;
    }

    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.IMAGE, image)
                .putExtra(ImagePreviewActivity.CLOSE_BUTTON, showCloseButton)
                .putExtra(ImagePreviewActivity.CLICK_CLOSE, enableClickClose));
        context = null;
    }
}
