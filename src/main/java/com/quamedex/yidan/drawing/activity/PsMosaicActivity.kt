/*
 * Mosaic editor: the picture is sized to fit its frame, and a MosaicView of the same size is laid
 * over it, where finger strokes become mosaic. The seek bar sets the brush width and the undo
 * button removes strokes. The confirm button either closes the page at once when nothing was
 * drawn, or shows an exit ad. Saving starts only when that ad closes: the picture and the mosaic
 * layer are merged off the main thread, written to the app's pictures folder, and the result opens
 * PsSaveActivity.
 */
package com.quamedex.yidan.drawing.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.view.MosaicView
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

/**
 * 马赛克：手指划过的地方打上马赛克，合成后保存
 */
class PsMosaicActivity : PictureActivity() {
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val mosaic by lazy { findViewById<MosaicView>(R.id.mosaic) }
    private val sb_size by lazy { findViewById<SeekBar>(R.id.sb_size) }
    private val tv_size by lazy { findViewById<TextView>(R.id.tv_size) }
    private val qib_mosaic by lazy { findViewById<View>(R.id.qib_mosaic) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val top_bar by lazy { findViewById<QMUITopBarLayout>(R.id.top_bar) }
    private val fl_ad1 by lazy { findViewById<FrameLayout>(R.id.fl_ad1) }
    private val fl_ad2 by lazy { findViewById<FrameLayout>(R.id.fl_ad2) }

    override fun getLayoutId(): Int = R.layout.activity_ps_mosaic

    override fun initViews() {
        if (loadPictureOrFinish()) return
        top_bar.setTitle("马赛克")
        top_bar.addLeftBackImageButton().setOnClickListener { finish() }
        // With no strokes there is nothing to merge, so the page closes without saving and without
        // showing the ad.
        top_bar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            if (mosaic.hasStrokes()) {
                showExitAd()
            } else {
                finish()
            }
        }
        loadBitmap({
            fitImageToFrame(it)
        }, {
            showTip(top_bar, "图片错误")
        })
        // 笔宽是进度加 5，布局里的进度 25 即笔宽 30
        sb_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tv_size.text = "${5 + progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The width reaches the MosaicView only when the finger lifts, while the label follows
            // every move. For example, progress 10 gives width 15.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mosaic.brushWidth = sb_size.progress + 5f
            }
        })
        qib_mosaic.setOnClickListener { mosaic.undo() }
        showAdOnLaunch(fl_ad1, fl_ad2)
    }

    private fun fitImageToFrame(bmp: Bitmap) {
        // 等布局量好后按图片比例放进画框，马赛克图层与图片同大
        fl_picture.post {
            val ratio = bmp.width / bmp.height.toFloat()
            image.layoutParams = image.layoutParams.apply {
                // A picture wider than the frame fills the frame's width. A 1000x500 bitmap (ratio
                // 2) in an 800x800 frame gets 800x400. A 500x1000 bitmap (ratio 0.5) takes the
                // else branch and gets 400x800.
                if (ratio > fl_picture.width / fl_picture.height.toFloat()) {
                    width = fl_picture.width
                    height = (fl_picture.width / ratio).toInt()
                } else {
                    width = (fl_picture.height * ratio).toInt()
                    height = fl_picture.height
                }
            }
            image.setImageBitmap(bmp)
            // The mosaic layer copies the image's final size, so both layers cover the same area
            // on screen.
            mosaic.layoutParams = mosaic.layoutParams.apply {
                width = image.layoutParams.width
                height = image.layoutParams.height
            }
            mosaic.setBitmap(bmp)
        }
    }

    private fun saveMosaic() {
        showLoading()
        // Merging and writing the file run on a worker thread. Changes to views and the activity
        // go back through runOnUiThread.
        thread {
            val bmp = (image.drawable as BitmapDrawable).bitmap
            val newBmp = ImageUtils.mergeBitmap(bmp, mosaic.mosaicBit)
            // The returned path is what PsSaveActivity shows and records as a work.
            val picture = ImageUtils.saveBitmap(context, newBmp, App.getContext().savePath)
            runOnUiThread {
                hideLoading()
                PsSaveActivity.start(activity, picture)
                // Finishing here means that going back from the save page returns to the hub, not
                // to this editor.
                finish()
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // 广告关闭后再保存
        top_bar.post { saveMosaic() }
    }

    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsMosaicActivity>("Picture" to picture)
        }
    }
}
