/*
 * Lets the user draw over a loaded picture and save the combined image. Once initViews loads the
 * picture, fitImageToFrame sizes the image view to the frame while keeping its aspect ratio, and
 * gives the PaintView overlay the same size so strokes line up with the picture. The colour
 * pickers, size bar, mode radio group and undo button feed colour, width, eraser mode and undo
 * into the PaintView. When the ad closes, saveGraffiti merges the picture with the overlay bitmap,
 * saves it, opens PsSaveActivity and finishes.
 */
package com.quamedex.yidan.drawing.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.view.ColorPickerView
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsGraffitiActivity : PictureActivity() {
    /**
     * The PaintView's first colour and the middle colour of the colour list both come from this
     * value, so they start out matching.
     */
    private val defaultColor = Color.rgb(0, 255, 255)
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val graffiti by lazy { findViewById<PaintView>(R.id.graffiti) }
    private val color_picker by lazy { findViewById<ColorPickerView>(R.id.color_picker) }
    private val color_list by lazy { findViewById<ColorPickerView>(R.id.color_list) }
    private val sb_size by lazy { findViewById<SeekBar>(R.id.sb_size) }
    private val tv_size by lazy { findViewById<TextView>(R.id.tv_size) }
    private val qib_graffiti by lazy { findViewById<View>(R.id.qib_graffiti) }
    private val rg_graffiti by lazy { findViewById<RadioGroup>(R.id.rg_graffiti) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val top_bar by lazy { findViewById<QMUITopBarLayout>(R.id.top_bar) }
    private val fl_ad1 by lazy { findViewById<FrameLayout>(R.id.fl_ad1) }
    private val fl_ad2 by lazy { findViewById<FrameLayout>(R.id.fl_ad2) }

    /**
     * The image view must already hold a bitmap, or the BitmapDrawable cast fails. Merging and
     * saving run on a worker thread, and the UI steps go back to the main thread. The activity
     * finishes after PsSaveActivity starts, so pressing back from the save screen skips this
     * editor.
     */
    private fun saveGraffiti() {
        showLoading()
        thread {
            val bmp = (image.drawable as BitmapDrawable).bitmap
            val graffitiBitmap = graffiti.paintBit
            val newBmp = ImageUtils.mergeBitmap(bmp, graffitiBitmap)
            val picture = ImageUtils.saveBitmap(context, newBmp, App.getContext().savePath)
            runOnUiThread {
                hideLoading()
                PsSaveActivity.start(activity, picture)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_graffiti

    private fun initControls() {
        color_picker.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                // The list is rebuilt as a black, picked colour and white range. The pen then
                // takes the list's current selection, not the raw picked colour.
                color_list.setColors(Color.BLACK, color, Color.WHITE)
                graffiti.setColor(color_list.color)
            }

            override fun onStartTrackingTouch(picker: ColorPickerView) {

            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {

            }
        })
        // This seeds the list with defaultColor to match the pen colour that fitImageToFrame sets.
        color_list.setColors(Color.BLACK, defaultColor, Color.WHITE)
        color_list.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                graffiti.setColor(color)
            }

            override fun onStartTrackingTouch(picker: ColorPickerView) {

            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {

            }
        })
        // The bar shows the width less 5: the layout's progress 5 is the pen's starting width 10
        sb_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tv_size.text = "${5 + progress}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The width is applied only when the drag ends, and only to the active tool. The pen
            // and the eraser each keep their own width, but the label updates on every move.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (graffiti.isEraser) {
                    graffiti.eraserWidth = sb_size.progress + 5f
                } else {
                    graffiti.paintWidth = sb_size.progress + 5f
                }
            }
        })
        qib_graffiti.setOnClickListener { graffiti.undo() }
        // Switching modes sets the bar to that tool's stored width less 5. For example, an eraser
        // width of 20 gives progress 15. Setting the progress fires onProgressChanged, so the
        // label follows, but it does not fire onStopTrackingTouch, so the width is not written
        // back. INVISIBLE keeps the pickers' space in the layout. Any other id is ignored.
        rg_graffiti.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_graffiti1 -> {
                    color_picker.visibility = View.VISIBLE
                    color_list.visibility = View.VISIBLE
                    graffiti.setEraser(false)
                    sb_size.progress = graffiti.paintWidth.toInt() - 5
                }
                R.id.rb_graffiti2 -> {
                    color_picker.visibility = View.INVISIBLE
                    color_list.visibility = View.INVISIBLE
                    graffiti.setEraser(true)
                    sb_size.progress = graffiti.eraserWidth.toInt() - 5
                }
                else -> {
                }
            }
        }
    }

    private fun fitImageToFrame(bmp: Bitmap) {
        // The work is posted so that fl_picture has its measured size. The image fills whichever
        // side limits it. For example, a 2000x1000 bitmap (ratio 2) in a 1000x1500 frame (ratio
        // 0.67) is wider, so it gets width 1000 and height 1000 / 2 = 500.
        fl_picture.post {
            image.apply {
                layoutParams = layoutParams.apply {
                    if (bmp.width / bmp.height.toFloat() > fl_picture.width / fl_picture.height.toFloat()) {
                        width = fl_picture.width
                        height = (fl_picture.width / (bmp.width / bmp.height.toFloat())).toInt()
                    } else {
                        width = (fl_picture.height * (bmp.width / bmp.height.toFloat())).toInt()
                        height = fl_picture.height
                    }
                }
            }
            image.setImageBitmap(bmp)
            // The overlay copies the image's size, so its coordinates match the displayed picture.
            // It becomes visible only now.
            graffiti.run {
                layoutParams = layoutParams.apply {
                    width = image.layoutParams.width
                    height = image.layoutParams.height
                }
                visibility = View.VISIBLE
                setColor(defaultColor)
            }
        }
    }

    override fun initViews() {
        // Setup stops here when loadPictureOrFinish returns true.
        if (loadPictureOrFinish()) return
        top_bar.setTitle("画板")
        top_bar.addLeftBackImageButton().setOnClickListener { finish() }
        top_bar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // Confirming with no strokes just closes the screen and saves nothing.
            if (graffiti.hasStrokes()) {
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
        initControls()
        showAdOnLaunch(fl_ad1, fl_ad2)
    }

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsGraffitiActivity>("Picture" to picture)
        }

        /**
         * The extra key must stay "Picture", matching start().
         */
        fun createIntent(context: Context?, picture: String): Intent = Intent(context, PsGraffitiActivity::class.java)
                .apply { putExtra("Picture", picture) }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Saving is queued on the top bar, so it begins after this callback returns.
        top_bar.post { saveGraffiti() }
    }
}
