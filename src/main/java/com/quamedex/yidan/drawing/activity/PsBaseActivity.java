/*
 * Base for picture-editing screens that take an image location from the "Picture" extra, decode it
 * to a bitmap and pass a result back under the same key. A subclass calls loadPictureFromIntent
 * first, which fills mPicture, and then loadPictureBitmap, which reads that field.
 * registerSaveLauncher must run before getSaveTurnLauncher, which throws until the launcher
 * exists. The launcher closes this screen when the screen it started reports RESULT_OK.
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
import com.quamedex.yidan.drawing.ad.AdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PsBaseActivity extends AdActivity {

    protected String mPicture;
    protected ActivityResultLauncher<Intent> mSaveTurn;

    /**
     * Uses the same "Picture" key that loadPictureFromIntent reads, so a screen started with this
     * intent can read the value back the same way.
     */
    protected final Intent createPictureResult(String picture) {
        Intent intent = new Intent();
        intent.putExtra("Picture", picture);
        return intent;
    }

    /**
     * Returns true when the caller should stop. A missing or empty extra is stored as "" and the
     * activity is finished. Any non-empty value is kept, and false is returned.
     */
    protected final boolean loadPictureFromIntent() {
        String stringExtra = getIntent().getStringExtra("Picture");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.mPicture = stringExtra;
        if (stringExtra.length() != 0) {
            return false;
        }
        finish();
        return true;
    }

    /**
     * Shows the loading indicator, then has Glide decode mPicture in the background. success
     * receives the bitmap, or fail runs if the load fails, and each runs only after the indicator
     * is dismissed.
     */
    protected final void loadPictureBitmap(Function1<? super Bitmap, Unit> success, Function0<Unit> fail) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(fail, "fail");
        showLoading();
        RequestBuilder load = Glide.with(context).asBitmap().load(this.mPicture);
        load.into((new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Intrinsics.checkNotNullParameter(resource, "resource");
                PsBaseActivity.this.dismissLoading();
                success.invoke(resource);
            }

            // No view keeps the bitmap, so nothing has to be released when the load is cleared.
            public void onLoadCleared(Drawable placeholder) {
            }

            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                PsBaseActivity.this.dismissLoading();
                fail.invoke();
            }
        }));
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so call this
     * during creation. A result code of -1 is Activity.RESULT_OK.
     */
    protected final void registerSaveLauncher() {
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            public final void onActivityResult(ActivityResult it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.getResultCode() == -1) {
                    PsBaseActivity.this.finish();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…)\n            }\n        }");
        this.mSaveTurn = launcher;
    }

    /**
     * Throws only if mPicture was never assigned. After loadPictureFromIntent it is at least "".
     */
    protected final String getPicture() {
        String str = this.mPicture;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPicture");
        }
        return str;
    }

    protected final ActivityResultLauncher<Intent> getSaveTurnLauncher() {
        ActivityResultLauncher<Intent> launcher = this.mSaveTurn;
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSaveTurn");
        }
        return launcher;
    }
}
