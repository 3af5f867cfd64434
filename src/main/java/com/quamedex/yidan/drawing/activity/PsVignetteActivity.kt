/*
 * Lets the user darken the edges of a picture by laying a resizable vignette image over it, then
 * saves the combined result. initViews fits the image view inside flPicture using the bitmap's
 * aspect ratio and gives the flVignette layer the same size. It then sizes ivVignette through
 * setVignetteScale, which the seek bar also drives. The confirm button shows an exit ad, and
 * onAdClosed then calls saveAndReturn. That method renders flVignette over the bitmap, saves the
 * result and returns the new path as the activity result.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.util.ImageUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity

import kotlin.concurrent.thread

class PsVignetteActivity : PictureActivity() {

    companion object {

        /**
         * Starts the activity with the picture under the "Picture" extra, the same key
         * createIntent uses; a null context starts nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsVignetteActivity>("Picture" to picture)
        }

        /**
         * Builds the same launch intent without starting it, so callers can start it themselves,
         * for example to get a result.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsVignetteActivity::class.java).also { intent ->
                intent.putExtra("Picture", picture)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_ps_vignette

    override fun initViews() {
        // Setup stops here whenever loadPictureOrFinish returns true, so nothing below runs.
        if(loadPictureOrFinish()) return
        findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("暗角")

        findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(ResIds.topBar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // Confirming does not save directly: saving happens in onAdClosed, after the exit ad
            // closes.
            showExitAd()
        }

        // loadBitmap gets a success callback with the decoded bitmap and an error callback that
        // shows a tip on the top bar.
        loadBitmap({ b ->
            findViewById<FrameLayout>(ResIds.flPicture).post {
                // 根据原始图片属性显示图片
                val param = findViewById<ImageView>(ResIds.image).layoutParams
                // The bitmap is fitted inside flPicture with its ratio kept: a bitmap relatively
                // wider than the frame fills the width, otherwise it fills the height. For
                // example, a 2000x1000 bitmap (rate 2.0) in a 1080x1440 frame (ratio 0.75) gets a
                // 1080x540 view.
                val rate = b.width.toFloat() / b.height
                param.apply {
                    if (rate > findViewById<FrameLayout>(ResIds.flPicture).width.toFloat() / findViewById<FrameLayout>(ResIds.flPicture).height) {
                        width = findViewById<FrameLayout>(ResIds.flPicture).width
                        height = (findViewById<FrameLayout>(ResIds.flPicture).width / rate).toInt()
                    } else {
                        width = (findViewById<FrameLayout>(ResIds.flPicture).height * rate).toInt()
                        height = findViewById<FrameLayout>(ResIds.flPicture).height
                    }
                }
                findViewById<ImageView>(ResIds.image).layoutParams = param
                findViewById<ImageView>(ResIds.image).setImageBitmap(b)
                // 暗角层取同样大小
                findViewById<FrameLayout>(ResIds.flVignette).run {
                    layoutParams = layoutParams.apply {
                        width = param.width
                        height = param.height
                    }
                    // Posted so the vignette frame is laid out with its new size before
                    // setVignetteScale reads its width and height; the overlay is made visible
                    // only after this first sizing.
                    post {
                        setVignetteScale(1.0f)
                        this@PsVignetteActivity.findViewById<ImageView>(ResIds.ivVignette).visibility = View.VISIBLE
                    }
                }
            }
        }, {
            showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "图片错误")
        })

        // 调节范围
        findViewById<SeekBar>(ResIds.sbSize).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The scale is applied only when the drag ends and falls as progress rises:
                // progress 30 gives scale 0.7.
                setVignetteScale(1f - (findViewById<SeekBar>(ResIds.sbSize).progress.toFloat() / 100f))
            }
        })

        showAdOnLaunch(findViewById<FrameLayout>(ResIds.firstAdContainer), findViewById<FrameLayout>(ResIds.secondAdContainer))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // The save is queued on the UI thread's message queue rather than run inside the ad
        // callback itself.
        findViewById<QMUITopBarLayout>(ResIds.topBar).post {
            saveAndReturn()
        }
    }

    /**
     * 设置暗角的缩放程度
     */
    private fun setVignetteScale(scale: Float) {
        // The overlay is sized to the frame times (1 + scale): a 1080x540 frame at scale 0.7 gives
        // 1836x918, and scale 0 makes it exactly the frame's size.
        val param = findViewById<ImageView>(ResIds.ivVignette).layoutParams
        param.apply {
            width = findViewById<FrameLayout>(ResIds.flVignette).width + (findViewById<FrameLayout>(ResIds.flVignette).width * scale).toInt()
            height = findViewById<FrameLayout>(ResIds.flVignette).height + (findViewById<FrameLayout>(ResIds.flVignette).height * scale).toInt()
        }
        findViewById<ImageView>(ResIds.ivVignette).layoutParams = param
    }

    private fun saveAndReturn() {
        showLoading()
        // Merging and saving run on a background thread, and the result is handed back on the UI
        // thread.
        thread {
            // 合成图片
            val bitmap = (findViewById<ImageView>(ResIds.image).drawable as BitmapDrawable).bitmap
            // The whole flVignette frame is rendered to a bitmap, which is merged with the
            // original image bitmap.
            val merged = ImageUtils.mergeBitmap(bitmap, ImageUtils.viewToBitmap(findViewById<FrameLayout>(ResIds.flVignette)))
            // 保存图片
            val picture = ImageUtils.saveBitmap(context, merged, App.getContext().getSavePath())
            // 更新UI
            runOnUiThread {
                hideLoading()
                // The saved path goes back to the caller through createPictureIntent, and the
                // activity then closes.
                setResult(RESULT_OK, createPictureIntent(picture))
                finish()
            }
        }
    }

}
