/*
 * Lets the user place drawable stickers over a loaded picture and save the combined image.
 * initViews loads the picture and sizes the image and the StickerView overlay to the same
 * aspect-fit box. It then builds a horizontal category row and a 5-column sticker grid, which
 * slide in as a panel. The save button calls showExitAd, and saving runs from onAdClosed.
 * saveSticker merges the picture and sticker layer off the main thread, then either returns the
 * file path to a caller that asked for a result or opens PsSaveActivity.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.adapter.StickerAdapter
import com.quamedex.yidan.drawing.adapter.StickerTypeAdapter
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.util.DataUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsStickerActivity : PictureActivity() {
    
    /**
     * Both helpers put the picture under the "Picture" extra. An intent from createIntent started
     * for a result makes callingActivity non-null, so saveSticker returns the path instead of
     * opening PsSaveActivity.
     */
    companion object {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsStickerActivity>("Picture" to picture)
        }
        
        fun createIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsStickerActivity::class.java).apply {
                putExtra("Picture", picture)
            }
        }
    }
    
    /**
     * Assigned only in setupViews, which initViews reaches only after the picture loads.
     */
    private lateinit var mStickerTypeAdapter: StickerTypeAdapter
    private lateinit var mStickerAdapter: StickerAdapter
    /**
     * Each view is looked up on first use, after the layout from getLayoutId has been set.
     */
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val sticker by lazy { findViewById<StickerView>(R.id.sticker) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val fl_sticker by lazy { findViewById<FrameLayout>(R.id.fl_sticker) }
    private val recycler_sticker_type by lazy { findViewById<RecyclerView>(R.id.recycler_sticker_type) }
    private val recycler_sticker by lazy { findViewById<RecyclerView>(R.id.recycler_sticker) }
    private val ib_close_sticker by lazy { findViewById<View>(R.id.ib_close_sticker) }
    private val bannerView by lazy { findViewById<FrameLayout>(R.id.bannerView) }
    private val bannerView2 by lazy { findViewById<FrameLayout>(R.id.bannerView2) }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_ps_sticker
    }
    
    override fun initViews() {
        // A true result skips every later step, including adapter setup.
        if (loadPictureOrFinish()) return
        
        topBar.setTitle("贴纸")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.addRightImageButton(R.mipmap.ic_ps_save, 
            R.id.top_bar_right_image)
            .setOnClickListener {
                showExitAd()
            }
        
        loadBitmap({ bitmap ->
            fitPictureToLayout(bitmap)
        }, {
            showTip(topBar, "图片错误")
        })
        
        setupViews()
        
        showAdOnLaunch(bannerView, bannerView2)
    }
    
    /**
     * Posted so saving starts from the main thread's queue once the current callback has returned.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        topBar.post {
            saveSticker()
        }
    }
    
    private fun saveSticker() {
        // With no sticker placed, the activity closes without writing a file.
        if (sticker.isEmpty) {
            finish()
            return
        }
        // Locking the StickerView stops further edits while its bitmap is being merged.
        sticker.setLocked(true)
        showLoading()
        // The merge and file write run on a worker thread, and views are touched again only inside
        // runOnUiThread.
        thread {
            // Relies on fitPictureToLayout having set a bitmap with setImageBitmap.
            val draw = image.drawable as BitmapDrawable
            val mark = ImageUtils.mergeBitmap(draw.bitmap, sticker.stickerBitmap)
            val picture = ImageUtils.saveBitmap(context, mark, App.getContext().savePath)
            Log.d("TAG", "path:" + picture)
            runOnUiThread {
                hideLoading()
                // Opened for a result (the mask and space editors): the saved picture goes back as a new step
                if (callingActivity != null) {
                    setResult(RESULT_OK, Intent().putExtra("Picture", picture))
                } else {
                    PsSaveActivity.start(activity, picture)
                }
                finish()
            }

        }
    }
    
    /**
     * The first back press only closes an open sticker panel; base handling runs only when the
     * panel is already hidden.
     */
    override fun doOnBackPressed() {
        if (hideStickerPanel()) {
            super.doOnBackPressed()
        }
    }
    
    /**
     * Fits the bitmap inside fl_picture keeping its ratio. For example, a 2000x1000 bitmap (2.0)
     * in a 1000x1500 frame (0.667) takes the full width, giving 1000x500. A 1000x2000 bitmap (0.5)
     * takes the full height, giving 750x1500.
     */
    private fun fitPictureToLayout(b: Bitmap) {
        // Posted so fl_picture has been measured; before layout its width and height are zero.
        fl_picture.post {
            val lp = image.layoutParams
            val bmPcScale = b.width.toFloat() / b.height
            val layoutScale = fl_picture.width.toFloat() / fl_picture.height
            if (bmPcScale > layoutScale) {
                lp.width = fl_picture.width
                lp.height = (fl_picture.width / bmPcScale).toInt()
            } else {
                lp.width = (bmPcScale * fl_picture.height).toInt()
                lp.height = fl_picture.height
            }
            
            image.setLayoutParams(lp)
            image.setImageBitmap(b)
            
            // The overlay gets the image's exact size, so stickers are placed over the picture
            // area only.
            sticker.getLayoutParams().run {
                width = lp.width
                height = lp.height
                sticker.setLayoutParams(this)
            }
        }
    }

    // Returns true when the sticker panel was already hidden, otherwise hides it.
    private fun hideStickerPanel(): Boolean {
        if (fl_sticker.visibility == View.VISIBLE) {
            // Clearing the selection means the next tap on the same category opens the panel again
            // instead of closing it.
            mStickerTypeAdapter.setSelectedPosition(-1)
            QMUIViewHelper.slideOut(fl_sticker, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
            return false
        }
        return true
    }
    
    private fun setupViews() {
        mStickerTypeAdapter = StickerTypeAdapter()
        mStickerTypeAdapter.setOnItemClickListener { _, _, position ->
            if (mStickerTypeAdapter.getSelectedPosition() == position) {
                hideStickerPanel()
                return@setOnItemClickListener
            }
            mStickerTypeAdapter.setSelectedPosition(position)
            // Only category 0 loads a list; other positions leave the grid's current items
            // unchanged.
            if (position == 0) {
                mStickerAdapter.setList(DataUtils.getStickerList())
            }
            if (fl_sticker.visibility != View.VISIBLE) {
                QMUIViewHelper.slideIn(fl_sticker, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
            }
        }
        recycler_sticker_type.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        (recycler_sticker_type.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recycler_sticker_type.setAdapter(mStickerTypeAdapter)
        
        mStickerAdapter = StickerAdapter()
        // Each tap adds a new sticker, so the same item can be placed more than once.
        mStickerAdapter.setOnItemClickListener { _, _, position ->
            StickerUtils.addDrawableSticker(sticker, mStickerAdapter.getItem(position))
        }
        // The grid's 5 columns match the span count given to SpaceItemDecoration, which adds 2dp
        // spacing.
        recycler_sticker.setLayoutManager(GridLayoutManager(this, 5))
        recycler_sticker.addItemDecoration(SpaceItemDecoration(5, QMUIDisplayHelper.dp2px(context, 2), QMUIDisplayHelper.dp2px(context, 2)))
        recycler_sticker.setAdapter(mStickerAdapter)
        
        ib_close_sticker.setOnClickListener {
            hideStickerPanel()
        }
    }
}
