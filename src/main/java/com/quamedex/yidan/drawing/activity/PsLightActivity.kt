/*
 * Lets the user lay a chosen light effect over a picture, set its strength with a slider and
 * return the merged image to the caller. initViews loads the bitmap, fills a horizontal effect
 * list whose selection swaps the image in the LightEffectView, and wires the slider to the
 * effect's alpha. Export runs only from onAdClosed: it merges the shown bitmap with a snapshot of
 * the effect view on a worker thread. layoutPreview gives both views the same size so the two
 * layers line up when merged.
 */
package com.quamedex.yidan.drawing.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.adapter.LightAdapter
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.view.LightEffectView

import kotlin.concurrent.thread

import mqmh.xin.sjiawe.R

class PsLightActivity : PictureActivity() {

    private lateinit var mLightAdapter: LightAdapter

    private val topbar by lazy { findViewById<QMUITopBarLayout>(R.id.topbar) }
    private val special_effects by lazy { findViewById<LightEffectView>(R.id.special_effects) }
    private val recycler_light by lazy { findViewById<RecyclerView>(R.id.recycler_light) }
    private val sb_light by lazy { findViewById<SeekBar>(R.id.sb_light) }
    private val tv_light by lazy { findViewById<TextView>(R.id.tv_light) }
    private val ad_banner by lazy { findViewById<FrameLayout>(R.id.ad_banner) }
    private val ad_container by lazy { findViewById<FrameLayout>(R.id.ad_container) }
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }

    override fun getLayoutId(): Int = R.layout.activity_ps_light

    override fun initViews() {
        // When this returns true nothing below runs, so mLightAdapter is never initialized and no
        // listeners are attached.
        if (loadPictureOrFinish()) return

        topbar.setTitle("光效")
        topbar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        topbar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // A position of -1 means no effect was chosen; finishing without setResult leaves the
            // caller with RESULT_CANCELED.
            if (mLightAdapter.selectedPosition == -1) {
                finish()
            } else {
                showExitAd()
            }
        }

        loadBitmap(::layoutPreview) {
            showTip(topbar, "图片错误")
        }

        mLightAdapter = LightAdapter()
        mLightAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the already selected item returns early, so the effect view is not
                // reset.
                if (mLightAdapter.selectedPosition == position) return
                mLightAdapter.setSelectedPosition(position)
                special_effects.setImageResource(mLightAdapter.getItem(position).bigIcon)
                special_effects.reset()
            }
        })
        recycler_light.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_light.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_light.adapter = mLightAdapter

        // 215 is the value the slider formula below gives at progress 20.
        special_effects.setEffectAlpha(215)

        sb_light.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows the thumb live, but the alpha is only applied when the drag
                // ends.
                tv_light.text = sb_light.progress.toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Higher progress gives a more transparent effect: progress 0 gives 255, fully
                // opaque, and progress 60 gives 135.
                special_effects.setEffectAlpha(255 - sb_light.progress * 2)
            }
        })

        showAdOnLaunch(ad_banner, ad_container)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting defers the export to a later turn of the UI loop, after the ad's close handling
        // has returned.
        topbar.post { exportPicture() }
    }

    // Renders the picture with the chosen light effect on a worker thread and returns it as the result
    private fun exportPicture() {
        showLoading()
        thread {
            // This relies on the drawable being the BitmapDrawable set in layoutPreview.
            val source = (image.drawable as BitmapDrawable).bitmap
            // The effect view has the image's size, so its snapshot lines up with the source
            // bitmap when merged.
            val effectLayer = ImageUtils.viewToBitmap(special_effects)
            val bitmap = ImageUtils.mergeBitmap(source, effectLayer)
            val picture = ImageUtils.saveBitmap(context, bitmap, App.getContext().savePath)
            runOnUiThread {
                hideLoading()
                setResult(Activity.RESULT_OK, createPictureIntent(picture))
                finish()
            }
        }
    }

    // Fits the preview and the effect layer into the picture frame, keeping the bitmap's aspect ratio
    private fun layoutPreview(bitmap: Bitmap) {
        // Posting waits until fl_picture has been laid out, so its width and height are no longer
        // zero.
        fl_picture.post {
            image.layoutParams.also {

                // Example: a 1000x500 bitmap (ratio 2) in an 800x800 frame (ratio 1) fills the
                // width, giving 800x400. A 500x1000 bitmap (ratio 0.5) fills the height, giving
                // 400x800.
                val barRatio = bitmap.width.toFloat() / bitmap.height
                val viewRatio = fl_picture.width.toFloat() / fl_picture.height

                if (barRatio > viewRatio) {
                    it.width = fl_picture.width
                    it.height = (fl_picture.width / barRatio).toInt()
                } else {
                    it.width = (barRatio * fl_picture.height).toInt()
                    it.height = fl_picture.height
                }

                image.layoutParams = it
            }

            image.setImageBitmap(bitmap)

            special_effects.layoutParams.also {
                // This copies the size just computed for the image, so the effect layer covers
                // exactly the picture and not the empty parts of the frame.
                it.width = image.layoutParams.width
                it.height = image.layoutParams.height
                special_effects.layoutParams = it
            }
        }
    }

    companion object {
        fun createIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsLightActivity::class.java)
            // The picture string travels under the "Picture" extra key.
            intent.putExtra("Picture", picture)
            return intent
        }
    }
}
