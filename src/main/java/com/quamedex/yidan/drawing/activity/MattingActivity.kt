/*
 * Cut-out editor that works on the shared bitmap in PictureHolder. The user picks a tool or a
 * brush size from a horizontal list, draws on MattingView, and can undo and redo. The save button
 * only starts the exit ad. onAdClosed then flattens the cut-out onto white, stores it back in
 * PictureHolder, writes it to disk on a worker thread and closes the screen. While there are
 * edits, back resets the view instead of leaving.
 */
package com.quamedex.yidan.drawing.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.util.PictureHolder
import image.matting.core.adapter.MattingAdapter
import image.matting.core.model.MattingModel
import image.matting.core.view.MattingView
import mqmh.xin.sjiawe.R
import kotlin.concurrent.thread

class MattingActivity : AdBaseActivity() {

    /**
     * Value of the last tapped list item: -2 means erase, -1 means matting, and anything else is a
     * brush size.
     */
    private var status: Int = 0
    private lateinit var mattingAdapter: MattingAdapter
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val matting_view by lazy { findViewById<MattingView>(R.id.matting_view) }
    private val recycler_picture_matting by lazy { findViewById<RecyclerView>(R.id.recycler_picture_matting) }
    private val qib_undo by lazy { findViewById<View>(R.id.qib_undo) }
    private val qib_redo by lazy { findViewById<View>(R.id.qib_redo) }
    private val bannerView by lazy { findViewById<FrameLayout>(R.id.bannerView) }
    private val bannerView2 by lazy { findViewById<FrameLayout>(R.id.bannerView2) }

    /**
     * Syncs the enabled state of undo and redo with the view's history. It is called after every
     * action that can change that history.
     */
    private fun updateButtons() {
        qib_undo.isEnabled = matting_view.canUndo()
        qib_redo.isEnabled = matting_view.canRedo()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_matting
    }

    override fun initViews() {
        // The screen needs PictureHolder.picture to be set by its caller, and closes when it is
        // null.
        if (PictureHolder.picture == null) {
            finish()
            return
        }

        topBar.setTitle("图片抠图")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        // The save button does not save directly. It calls showExitAd, and the actual save is in
        // onAdClosed.
        topBar.addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener {
            showExitAd()
        }

        mattingAdapter = MattingAdapter()
        mattingAdapter.setSelectedColor(Color.parseColor("#FFFFFF"))
        mattingAdapter.setNormalColor(Color.GRAY)
        mattingAdapter.setOnItemClickListener(object : MattingAdapter.OnItemClickListener {
            override fun onItemClick(item: MattingModel) {
                status = item.value
                // -2 switches to erase mode and -1 to matting mode. Any other value is passed on
                // as the paint size.
                when (item.value) {
                    -2 -> {
                        matting_view.setEraseMode()
                    }
                    -1 -> {
                        matting_view.setMattingMode()
                    }
                    else -> {
                        matting_view.setPaintSize(item.value)
                    }
                }
                updateButtons()
            }

        })

        recycler_picture_matting.layoutManager = LinearLayoutManager(
            this@MattingActivity,
            RecyclerView.HORIZONTAL,
            false
        )
        (recycler_picture_matting.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_picture_matting.adapter = mattingAdapter


        qib_undo.setOnClickListener {
            matting_view.undo()
            updateButtons()
        }

        qib_redo.setOnClickListener {
            matting_view.redo()
            updateButtons()
        }

        updateButtons()

        matting_view.setImage(PictureHolder.picture)
        // Every drawing action in the view refreshes the undo and redo buttons.
        matting_view.setOnActionListener { updateButtons() }

        showAdOnLaunch(bannerView, bannerView2)

        // After 500 ms a preset is applied from the "Type" extra. Type 0 highlights position 1 and
        // enters matting mode. Type 1 also applies the brush size of model index 2 and highlights
        // position 2. Any other type leaves the defaults.
        topBar.postDelayed({
            val type = intent.getIntExtra("Type", 0)
            if (type == 0) {
                mattingAdapter.setSelectedPosition(1)
                matting_view.setMattingMode()
            } else if (type == 1) {
                matting_view.setPaintSize(MattingModel.getModels()[2].value)
                mattingAdapter.setSelectedPosition(2)
                matting_view.setMattingMode()
            }
        }, 500)
    }

    override fun onAdClosed() {
        super.onAdClosed()

        // The save runs from the view's message queue on the UI thread.
        topBar.post {
            // If no area has been drawn, nothing is saved and a tip asks the user to draw one
            // first.
            if (matting_view.hasMattingArea()) {
                showLoading("正在保存...")

                val source = matting_view.getMattingImage()
                // Draw the cut-out onto a white background
                val dstBitmap =
                    Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                // The canvas is the same size as the cut-out. Filling it white before drawing the
                // source at the origin turns transparent pixels white in the saved file.
                val canvas = Canvas(dstBitmap)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(source, 0f, 0f, null)
                // The shared picture is replaced by the flattened result, so later readers of
                // PictureHolder see the saved version.
                PictureHolder.picture = dstBitmap

                // The file is written off the UI thread. Hiding the loader, the toast and finish
                // are sent back through runOnUiThread, and they happen only after saveBitmap
                // returns.
                thread {
                    ImageUtils.saveBitmap(this@MattingActivity, PictureHolder.picture, App.getContext().getSavePath())

                    runOnUiThread {
                        hideLoading()
                        val toast = Toast.makeText(this@MattingActivity, "保存成功~", Toast.LENGTH_SHORT)
                        toast.show()
                        finish()
                    }
                }
            } else {
                showTip(topBar, "请先绘制抠图区域")
            }
        }
    }

    /**
     * The view's resources are released before the base class tears the activity down.
     */
    override fun onDestroy() {
        matting_view.release()
        super.onDestroy()
    }

    /**
     * Back leaves only when the view reports no changes. Otherwise it clears the list selection,
     * resets the view and refreshes the buttons, and the next back press checks isUnchanged again.
     */
    override fun onBackPressed() {
        if (matting_view.isUnchanged()) {
            super.onBackPressed()
        } else {
            mattingAdapter.setSelectedPosition(-1)
            matting_view.reset()
            updateButtons()
        }
    }
}
