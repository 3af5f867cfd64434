package lib.magic.show.common.callback;

import android.graphics.Bitmap;

/** Stand-in for MagicShow's camera callback (not served): the picture the camera took. */
public interface TakePhotoListener {

    void onTakePhoto(Bitmap bitmap);
}
