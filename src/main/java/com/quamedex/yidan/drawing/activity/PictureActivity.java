/*
 * Base for screens that work on one picture string passed in the launching intent under the
 * "Picture" extra. A subclass calls loadPictureOrFinish first, which stores the string in picture,
 * or finishes the screen when the extra is missing or empty. loadBitmap later decodes the same
 * string through Glide into a Bitmap and hands it to a success or fail callback while a loading
 * indicator shows. registerSaveResult fills saveLauncher so that a screen it starts which returns
 * RESULT_OK also closes this one, and createPictureIntent builds an intent that carries a picture
 * under the same key.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class PictureActivity extends AdBaseActivity {

    protected String picture;

    /**
     * 启动器：保存图片
     */
    protected ActivityResultLauncher<Intent> saveLauncher;

    protected final String getPicture() {
        return picture;
    }

    /**
     * Null until registerSaveResult has run, so launching through it needs that call first.
     */
    protected final ActivityResultLauncher<Intent> getSaveLauncher() {
        return saveLauncher;
    }

    /**
     * 获取图片
     */
    protected final boolean loadPictureOrFinish() {
        // A missing extra is treated like an empty one, so picture is never null after this call.
        String stringExtra = getIntent().getStringExtra("Picture");
        if (stringExtra == null) {
            stringExtra = "";
        }
        picture = stringExtra;
        // Returns true when the screen is finishing, so the caller should stop setting up at once.
        // An intent without the extra finishes and yields true, and any non-empty value yields
        // false.
        if (stringExtra.length() == 0) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * 注册回调
     */
    protected final void registerSaveResult() {
        // AndroidX only allows registerForActivityResult before the activity is started and throws
        // IllegalStateException later, so call this from onCreate.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                // A cancelled or other result leaves this screen open.
                if (result.getResultCode() == RESULT_OK) {
                    finish();
                }
            }
        });
        saveLauncher = registerForActivityResult;
    }

    /**
     * 生成Bitmap
     */
    protected final void loadBitmap(Function1<? super Bitmap, Unit> success, Function0<Unit> fail) {
        // The indicator is hidden again in onResourceReady before success runs, or in onLoadFailed
        // before fail runs.
        showLoading();
        //获取Bitmap
        RequestBuilder<Bitmap> loadPicture = Glide.with(context).asBitmap();
        loadPicture.load(picture);
        // A CustomTarget built without a size asks Glide for the image at its original size.
        loadPicture.into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                hideLoading();
                success.invoke(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                hideLoading();
                fail.invoke();
            }
        });
    }

    /**
     * 创建一个只包含图片的Intent
     */
    protected final Intent createPictureIntent(String picture) {
        // The key matches the one loadPictureOrFinish reads, so a screen started with this intent
        // can read the value back the same way.
        Intent intent = new Intent();
        intent.putExtra("Picture", picture);
        return intent;
    }
}
