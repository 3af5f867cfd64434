/*
 * Lets the user set a picture inside a padded frame with a chosen background, mask colour and
 * aspect ratio, then save the framed result. A list of image paths and a current index form the
 * edit history. Tool screens opened from the icon row return either a new image path, which is
 * pushed onto that history, or a ParamsModel, whose changed fields are applied to the frame views.
 * The seek bar sets the padding directly, and the compare button shows the first image while held.
 * Saving goes through the exit ad; once it closes, the frame is rendered to a bitmap, written to
 * disk on a worker thread and passed to the save screen.
 */
package com.quamedex.yidan.drawing.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.adapter.PsIconAdapter
import com.quamedex.yidan.drawing.entity.ParamsModel
import com.quamedex.yidan.drawing.util.GlideOptions
import com.quamedex.yidan.drawing.util.ImageUtils
import mqmh.xin.sjiawe.R
import kotlin.concurrent.thread

/**
 * 方形留白
 */
class SpaceActivity : PictureActivity() {

    private lateinit var mAdapter: PsIconAdapter


    private lateinit var mToolLauncher: ActivityResultLauncher<Intent>

    /**
     * Index into mRecordPath of the image shown in image_update; the history buttons disable
     * themselves at either end, which keeps it between 0 and size - 1.
     */
    private var mCurrentPosition = 0     //记录当前操作图片的位置
    /**
     * Entry 0 is the opened picture; each later entry is a path returned by a tool.
     */
    private val mRecordPath = ArrayList<String>()

    /**
     * Current frame settings, passed to the canvas and ratio tools and compared field by field in
     * applyParams.
     */
    private var params = ParamsModel()
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val iv_bg by lazy { findViewById<ImageView>(R.id.iv_bg) }
    private val v_mask by lazy { findViewById<View>(R.id.v_mask) }
    private val image_original by lazy { findViewById<ImageView>(R.id.image_original) }
    private val image_update by lazy { findViewById<ImageView>(R.id.image_update) }
    private val qib_redo by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_redo) }
    private val qib_undo by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_undo) }
    private val btn_compare by lazy { findViewById<View>(R.id.btn_compare) }
    private val seek_bar by lazy { findViewById<SeekBar>(R.id.seek_bar) }
    private val tv_position by lazy { findViewById<TextView>(R.id.tv_position) }
    private val recycler_space by lazy { findViewById<RecyclerView>(R.id.recycler_space) }
    private val fl_ad by lazy { findViewById<FrameLayout>(R.id.fl_ad) }
    private val fl_ad_blank by lazy { findViewById<FrameLayout>(R.id.fl_ad_blank) }


    override fun initViews() {
        // When the picture cannot be loaded the activity finishes, so none of the setup below
        // runs.
        if (loadPictureOrFinish()) return
        registerSaveResult()

        //设置标题栏
        topBar.setTitle("方形留白")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        topBar.addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener {
            showExitAd()
        }

        mRecordPath.add(picture)
        // Both views get the same first bitmap, but only image_update is reloaded later, so
        // image_original keeps the first image for the compare button.
        loadBitmap({
            image_original.setImageBitmap(it)
            image_update.setImageBitmap(it)
        }, { showTip(topBar, "图片错误") })


        // The icon order fixes which index maps to which tool in onToolSelected.
        mAdapter = PsIconAdapter(getButtonIcons())
        mAdapter.addChildClickViewIds(R.id.qib_item)
        mAdapter.setOnItemChildClickListener { _, _, position -> onToolSelected(position) }
        recycler_space.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_space.adapter = mAdapter
        mAdapter.addSpacing(20)

        setupControls()

        showAdOnLaunch(fl_ad, fl_ad_blank)
    }

    private fun getButtonIcons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_space_btn01,
            R.mipmap.ic_space_btn02, R.mipmap.ic_space_btn03,
            R.mipmap.ic_space_btn04, R.mipmap.ic_space_btn05, R.mipmap.ic_space_btn06
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupControls() {

        //禁用还原和撤销按钮
        qib_redo.isEnabled = false
        // With one history entry there is nothing to step to in either direction.
        qib_undo.isEnabled = false
        // Steps back one entry and disables itself on reaching entry 0.
        qib_redo.setOnClickListener {
            mCurrentPosition--
            if (mCurrentPosition == 0) qib_redo.isEnabled = false
            qib_undo.isEnabled = true
            reloadCurrentImage()
        }
        // Steps forward one entry; with 3 entries at index 1, a press moves to 2 and disables this
        // button.
        qib_undo.setOnClickListener {
            mCurrentPosition++
            if (mCurrentPosition == mRecordPath.size - 1) qib_undo.isEnabled = false
            qib_redo.isEnabled = true
            reloadCurrentImage()
        }

        //添加长按对比效果
        btn_compare.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // While the finger is down the first image replaces the edited one, with the same
                // padding.
                image_original.visibility = View.VISIBLE
                image_update.visibility = View.GONE
            } else if (event.action == MotionEvent.ACTION_UP) {
                image_original.visibility = View.GONE
                image_update.visibility = View.VISIBLE
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            false
        }

        //根据进度计算图片四周的留白间距
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tv_position.text = progress.toString()
                params.paddingPercentage = progress
                // Higher progress means less padding: a 600 px shorter side at progress 40 gives
                // 600 / 600 * 60 = 60 px on every side, and progress 100 gives 0. Before layout
                // the width is 0, so the padding is 0.
                params.paddingV = (minOf(fl_picture.width, fl_picture.height) / 600f * (100 - params.paddingPercentage)).toInt()
                params.paddingH = params.paddingV
                image_update.setPadding(params.paddingH, params.paddingV, params.paddingH, params.paddingV)
                image_original.setPadding(params.paddingH, params.paddingV, params.paddingH, params.paddingV)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        mToolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // RESULT_OK carries a new image path for the history, while result code 1 carries
            // frame settings. Both are checked on their own.
            if (it.resultCode == Activity.RESULT_OK) pushRecord(it.data?.getStringExtra("Picture"))
            if (it.resultCode == 1) applyParams(it.data?.getParcelableExtra<ParamsModel>("Model"))
        }
    }

    //重新加载当前显示的图片
    private fun reloadCurrentImage() {
        // The current drawable serves as placeholder, so the old image stays visible until the new
        // one loads.
        Glide.with(context).load(mRecordPath[mCurrentPosition]).apply(GlideOptions.DEFAULT_OPTIONS)
            .placeholder(image_update.drawable).into(image_update)
    }

    //工具按钮被点击
    private fun onToolSelected(index: Int) {
        // Tools always edit the entry being shown, which may be earlier than the newest one.
        val path = mRecordPath[mCurrentPosition]
        when (index) {
            0 -> mToolLauncher.launch(PsFilterActivity.createIntent(context, path))
            // The canvas and ratio tools also get params, so they start from the current frame
            // settings.
            1 -> mToolLauncher.launch(SpaceCanvasActivity.createIntent(context, path, params))
            2 -> mToolLauncher.launch(PsBlurActivity.Companion.createIntent(context, path))
            3 -> mToolLauncher.launch(PsTxtActivity.createIntent(context, path))
            4 -> mToolLauncher.launch(PsStickerActivity.createIntent(context, path))
            5 -> mToolLauncher.launch(SpaceRatioActivity.createIntent(context, path, params))
        }
    }

    //为留白图片应用参数
    private fun applyParams(model: ParamsModel?) {
        model ?: return
        // Each field is applied only when it differs, so an unchanged background is not loaded and
        // blurred again.
        if (params.maskColor != model.maskColor) {
            params.maskColor = model.maskColor
            v_mask.setBackgroundColor(params.maskColor)
        }
        if (params.bg != model.bg) {
            params.bg = model.bg
            // With no background the mask is fully opaque, so its colour alone fills the frame.
            if (params.bg.isNullOrEmpty()) {
                iv_bg.visibility = View.GONE
                v_mask.alpha = 1f
            } else {
                val target: CustomTarget<Bitmap> =
                    object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        // The blurred background shows through a mask at 0.3 alpha.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            iv_bg.visibility = View.VISIBLE
                            iv_bg.setImageBitmap(ImageUtils.blurBitmap(context, resource))
                            v_mask.alpha = 0.3f
                        }
                    }
                Glide.with(this).asBitmap().load(params.bg).into(target)
            }
        }
        if (params.ratio != model.ratio) {
            params.ratio = model.ratio
            // The cast requires fl_picture to sit in a ConstraintLayout; the ratio string is used
            // as its dimensionRatio.
            fl_picture.layoutParams = (fl_picture.layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = params.ratio }
        }
        // Padding from a tool replaces the value last set by the seek bar.
        if (params.paddingV != model.paddingV || params.paddingH != model.paddingH) {
            params.paddingV = model.paddingV
            params.paddingH = model.paddingH
            image_update.setPadding(params.paddingH, params.paddingV, params.paddingH, params.paddingV)
            image_original.setPadding(params.paddingH, params.paddingV, params.paddingH, params.paddingV)
        }
    }

    private fun pushRecord(newPath: String?) {
        if (newPath.isNullOrEmpty()) return
        if (mCurrentPosition < mRecordPath.size - 1)
            // Opening a tool from an earlier entry discards the entries after it: at index 1 of 4,
            // entries 2 and 3 are removed before the new path is appended.
            mRecordPath.removeAll(mRecordPath.subList(mCurrentPosition + 1, mRecordPath.size))
        mRecordPath.add(newPath)
        mCurrentPosition = mRecordPath.size - 1
        // After a push the index is at least 1, so stepping back is possible and nothing lies
        // ahead.
        qib_redo.isEnabled = true
        qib_undo.isEnabled = false
        reloadCurrentImage()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting defers the work to the UI thread's message queue, so the loading view can be
        // shown from there.
        topBar.post {
            showLoading()
            thread {
                // The snapshot takes everything fl_picture draws, including background, mask and
                // padded image, not only the edited bitmap.
                val picture = ImageUtils.saveBitmap(context, ImageUtils.viewToBitmap(fl_picture), App.getContext().getSavePath())
                // The path from saveBitmap is passed on as the picture for the save screen.
                runOnUiThread {
                    hideLoading()
                    saveLauncher.launch(PsSaveActivity.createIntent(context, picture))
                }
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_space
}
