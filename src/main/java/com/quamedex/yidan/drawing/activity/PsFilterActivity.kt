/*
 * Filter screen for one picture passed in the "Picture" extra. The bitmap is shown twice at the
 * same fitted size, once in a MagicImageView that takes the filter and once in a plain ImageView.
 * Picking one of the first four filters applies it at once; later ones are applied only after an
 * exit ad closes. Saving runs the filter on a worker thread and writes the bitmap to the app's
 * save path. The path then goes back as a result when a caller asked for one; otherwise it opens
 * PsSaveActivity.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.adapter.FilterAdapter
import com.quamedex.yidan.drawing.util.ImageUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.widget.MagicImageView
import kotlin.concurrent.thread
import lib.magic.show.core.filter.type.FilterType
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity

class PsFilterActivity : PictureActivity() {

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?, picture: String) {
            if (context != null) {
                context.startActivity<PsFilterActivity>("Picture" to picture)
            }
        }

        /**
         * Used by callers that start this screen for a result, which is what makes callingActivity
         * non-null on save.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsFilterActivity::class.java)
            intent.putExtra("Picture", picture)
            return intent
        }
    }

    private lateinit var mFilterAdapter: FilterAdapter
    /**
     * Adapter position of the filter to apply; onAdClosed reads it whether it was called directly
     * or after an ad.
     */
    private var selectedFilter = -1;

    private fun applyFilterAndSave() {
        val imageView = findViewById<MagicImageView>(ResIds.magic_image)
        // With no filter chosen the screen just closes; nothing is saved and no result is set.
        if (imageView.filterType == FilterType.NONE) {
            finish()
            return
        }

        showLoading()
        // The filter and file write run off the UI thread, and every view and navigation change
        // after them goes back through runOnUiThread.
        thread {
            findViewById<MagicImageView>(ResIds.magic_image).runFilter()
            Thread.sleep(1000)
            val picture = ImageUtils.saveBitmap(context,
                    findViewById<MagicImageView>(ResIds.magic_image).bitmap,
                    App.getContext().savePath)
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

    private fun displayBitmap(b: Bitmap) {
        findViewById<MagicImageView>(ResIds.magic_image).setZOrderOnTop(false)

        // Posted so the container has been laid out and its width and height are no longer zero.
        findViewById<FrameLayout>(ResIds.fl_picture).post {

            val lp = findViewById<MagicImageView>(ResIds.magic_image).layoutParams
            // Fits the bitmap inside the container. For a 2000×1000 bitmap (ratio 2.0) in a
            // 1080×1200 container (ratio 0.9), width wins and the view is 1080×540. For a
            // 1000×2000 bitmap (0.5) it is 600×1200.
            val ratio = b.width/b.height.toFloat()
            val containerRatio = findViewById<FrameLayout>(ResIds.fl_picture).width / findViewById<FrameLayout>(ResIds.fl_picture).height.toFloat()

            if (ratio > containerRatio) {
                lp.width = findViewById<FrameLayout>(ResIds.fl_picture).width
                lp.height = (findViewById<FrameLayout>(ResIds.fl_picture).width/ratio).toInt()
            } else {
                lp.width = (findViewById<FrameLayout>(ResIds.fl_picture).height * ratio).toInt()
                lp.height = findViewById<FrameLayout>(ResIds.fl_picture).height
            }

            findViewById<MagicImageView>(ResIds.magic_image).setLayoutParams(lp)
            findViewById<MagicImageView>(ResIds.magic_image).setImageBitmap(b)
            // The original view gets the same size and bitmap, so it lines up with the filtered
            // one.
            val lpEdit = findViewById<ImageView>(ResIds.image_original).layoutParams
            lpEdit.width = lp.width
            lpEdit.height = lp.height
            findViewById<ImageView>(ResIds.image_original).setLayoutParams(lpEdit)
            findViewById<ImageView>(ResIds.image_original).setImageBitmap(b)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_filter
    }

    override fun initViews() {
        // A true return skips all further setup.
        if (loadPictureOrFinish()) {
            return
        }
        findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("滤镜")
        findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(ResIds.topBar).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener {
            applyFilterAndSave()
        }

        loadBitmap({
            displayBitmap(it)
        }, {
            showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "图片错误")
        })

        mFilterAdapter = FilterAdapter().apply {
            setOnItemClickListener { _, _, i ->
                if (selectedPosition == i) {
                    return@setOnItemClickListener
                }
                selectedFilter = i
                // Positions 0 to 3 bypass the ad by calling onAdClosed directly; position 4 and
                // later wait for the exit ad to close.
                if (selectedFilter < 4) {
                    onAdClosed()
                } else {
                    showExitAd()
                }
            }
        }


        findViewById<RecyclerView>(ResIds.recycler_filter).apply {
            layoutManager = LinearLayoutManager(this@PsFilterActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mFilterAdapter
        }

        //显示广告
        showAdOnLaunch(
                findViewById<FrameLayout>(ResIds.fl_lower_container_a),
                findViewById<FrameLayout>(ResIds.fl_lower_container_b)
        )

    }

    /**
     * Shared path for direct and post-ad selection; it highlights the chosen position and sets
     * that adapter item as the view's filter.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        findViewById<QMUITopBarLayout>(ResIds.topBar).post {
            mFilterAdapter.setSelectedPosition(selectedFilter)
            findViewById<MagicImageView>(ResIds.magic_image).setFilter(mFilterAdapter.getItem(selectedFilter))
        }
    }
}
