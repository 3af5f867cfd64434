/*
 * Lets the user put a frame, margins and an optional blurred background around a picture, then
 * either save the result or hand the settings back to the caller. createIntent carries the picture
 * string and a ParamsModel. initViews reads both and loads the bitmap through the base class. It
 * then restores every setting the model already holds (padding, seek bar position, background,
 * mask color, selected frame) and wires listeners that write each change back into that same
 * model. The model and the loaded bitmap are the shared state: the seek bar and saveResult both
 * wait for the bitmap, and saveResult either renders a merged image or returns the model.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.adapter.FramePhotoAdapter
import com.quamedex.yidan.drawing.entity.ParamsModel
import com.quamedex.yidan.drawing.util.ImageUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import mqmh.xin.sjiawe.R

class FramePhotoActivity : PictureActivity() {
    companion object {
        private const val KEY_PICTURE = "Picture"
        private const val KEY_MODEL = "Model"
        /**
         * Packs the picture string and the model into extras under the keys above; initViews reads
         * them back with the same keys, so both sides must stay in step.
         */
        fun createIntent(context: Context?, picture: String, model: ParamsModel): Intent {
            val intent = Intent(context, FramePhotoActivity::class.java)
            intent.putExtra(KEY_PICTURE, picture)
            intent.putExtra(KEY_MODEL, model)
            return intent
        }

        /**
         * Starts the screen with a freshly constructed ParamsModel, so nothing chosen earlier is
         * restored; a null context starts nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity(createIntent(context, picture, ParamsModel()))
        }
    }

    override fun getLayoutId() = R.layout.activity_frame_photo

    private lateinit var model: ParamsModel
    private lateinit var bitmap: Bitmap
    override fun initViews() {
        // When the base class returns true here, setup stops and none of the views below are
        // wired.
        if (loadPictureOrFinish()) {
            return
        }
        // A missing model closes the screen and returns before any view is touched, so every later
        // use of model can assume it is set.
        model = intent.getParcelableExtra(KEY_MODEL) ?: kotlin.run {
            finish()
            return
        }
        registerSaveResult()
        findViewById<QMUITopBarLayout>(ResIds.top_bar_layouts).apply {
            this.setTitle("画框")
            this.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
                finish()
            }
            this.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
                saveResult()
            }
        }
        // The bitmap field is assigned only in this success callback; until it runs, the seek bar
        // skips recomputing margins and saving does nothing.
        loadBitmap(
            {
                bitmap = it
                fitPictureLayout(bitmap)
            },
            {
                showTip(findViewById(ResIds.top_bar_layouts), "图片错误")
            },
        )
        // Reapplies margins already stored in the model, so a screen reopened with earlier
        // settings shows the same padding before the seek bar is moved.
        if (model.paddingV > 0 || model.paddingH > 0) {
            findViewById<FrameLayout>(ResIds.fl_picture).apply {
                this.setPadding(model.paddingH, model.paddingV, model.paddingH, model.paddingV)
            }
        }
        findViewById<android.widget.SeekBar>(ResIds.sb_position).apply {
            this.progress = model.paddingPercentage
            this@FramePhotoActivity.findViewById<android.widget.TextView>(ResIds.tv_position).apply {
                this.text = model.paddingPercentage.toString()
            }
            this.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    this@FramePhotoActivity.findViewById<android.widget.TextView>(ResIds.tv_position).apply {
                        this.text = progress.toString()
                    }
                    model.paddingPercentage = progress
                    // The margins follow the picture's proportions, so they wait for its load.
                    if (!::bitmap.isInitialized) return
                    // 垂直边距随进度变化，水平边距按图片宽高比换算
                    model.paddingV = ((this@FramePhotoActivity.findViewById<FrameLayout>(ResIds.fl_picture).height / 600f) * (100 - model.paddingPercentage)).toInt()
                    // Scales the side margin by the picture's aspect ratio: with paddingV 60 and a
                    // 1000 x 500 bitmap, paddingH is 60 / 500 * 1000 = 120.
                    model.paddingH = ((model.paddingV * 1f / bitmap.height) * bitmap.width).toInt()
                    this@FramePhotoActivity.findViewById<FrameLayout>(ResIds.fl_picture).apply {
                        this.setPadding(model.paddingH, model.paddingV, model.paddingH, model.paddingV)
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                }
            })
        }

        // Only a non-empty bg starts the background load; otherwise only the mask color below is
        // applied.
        if (!model.bg.isNullOrEmpty()) {
            loadBackground()
        }
        findViewById<View>(ResIds.v_mask).apply {
            this.setBackgroundColor(model.maskColor)
        }
        adapter = FramePhotoAdapter()
        // Tapping the frame that is already selected clears it, storing -1 in both frame and
        // framePosition and hiding the overlay; tapping any other frame stores its bigIcon
        // resource and position and shows it.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectedPosition == position) {
                model.frame = -1
                model.framePosition = -1
                adapter.setSelectedPosition(-1)
                findViewById<ImageView>(ResIds.frame).apply {
                    this.visibility = View.GONE
                }
            } else {
                model.frame = adapter.getItem(position).bigIcon
                model.framePosition = position
                adapter.setSelectedPosition(position)
                findViewById<ImageView>(ResIds.frame).apply {
                    this.visibility = View.VISIBLE
                    this.setImageResource(model.frame)
                }
            }
        }
        findViewById<RecyclerView>(ResIds.recycler_frame_photo).apply {
            this.layoutManager = LinearLayoutManager(this@FramePhotoActivity, RecyclerView.HORIZONTAL, false)
            (this.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            this.adapter = this@FramePhotoActivity.adapter
        }
        // Restores a frame chosen earlier: framePosition -1 means none, and frame is expected to
        // hold the matching drawable resource.
        if (model.framePosition != -1) {
            adapter.setSelectedPosition(model.framePosition)
            findViewById<ImageView>(ResIds.frame).apply {
                this.visibility = View.VISIBLE
                this.setImageResource(model.frame)
            }
        }
        showAdOnLaunch(findViewById(ResIds.banner_ad_container), findViewById(ResIds.extra_ad_container))
    }

    private fun loadBackground() {
        Glide
            .with(this)
            .asBitmap()
            .load(model.bg)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // The background is shown blurred, and the mask view is set to 0.3 alpha once that
                // background is visible.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(ResIds.iv_bg).apply {
                        this.visibility = View.VISIBLE
                        this.setImageBitmap(ImageUtils.blurBitmap(this@FramePhotoActivity.context, resource))
                    }
                    findViewById<View>(ResIds.v_mask).apply {
                        this.alpha = 0.3f
                    }
                }
            })
    }

    private fun saveResult() {
        // Opened from the home tab, not for a result: the picture with its frame is saved and handed to the save screen
        if (callingActivity == null) {
            if (!::bitmap.isInitialized) return
            // model.frame holds a drawable resource id, or -1 when no frame is chosen, in which
            // case null is passed to the merge.
            val frame = if (model.frame == -1) null else BitmapFactory.decodeResource(resources, model.frame)
            saveLauncher.launch(PsSaveActivity.createIntent(context, ImageUtils.saveBitmap(context, ImageUtils.mergeBitmap(bitmap, frame))))
            return
        }
        // When a caller asked for a result, nothing is rendered: the updated model goes back under
        // KEY_MODEL with result code 1, and the caller applies it.
        val intent = Intent()
        intent.putExtra(KEY_MODEL, model)
        setResult(1, intent)
        finish()
    }

    private lateinit var adapter: FramePhotoAdapter
    /**
     * Resizes the picture container to the bitmap's aspect ratio within the container's current
     * size. The work is posted so that it runs after layout, when that size has been measured.
     */
    private fun fitPictureLayout(picture: Bitmap) {
        val adjustedPhotoFrameLayout = findViewById<FrameLayout>(ResIds.fl_picture)
        adjustedPhotoFrameLayout.post {
            val param = adjustedPhotoFrameLayout.layoutParams
            // Example: a 1000 x 500 picture (ratio 2) in a 1080 x 1200 container (ratio 0.9) takes
            // the width branch and becomes 1080 x 540.
            if (picture.width.toFloat() / picture.height > adjustedPhotoFrameLayout.width.toFloat() / adjustedPhotoFrameLayout.height) {
                // 图片比例比较大  以宽计算
                param.width = adjustedPhotoFrameLayout.width
                param.height = (adjustedPhotoFrameLayout.width / (picture.width.toFloat() / picture.height)).toInt()
            } else {
                // 以高度为主
                param.width = ((picture.width.toFloat() / picture.height) * adjustedPhotoFrameLayout.height).toInt()
                param.height = adjustedPhotoFrameLayout.height
            }
            adjustedPhotoFrameLayout.layoutParams = param
            findViewById<ImageView>(ResIds.iv_cropped).apply {
                this.setImageBitmap(picture)
            }
        }
    }
}
