/*
 * Lets the user choose a 1:1, 4:3 or 4:5 aspect ratio for a picture frame and sends the edited
 * ParamsModel back to the caller. createIntent packs the picture and model as extras. initViews
 * reads them, returning early when loadPictureOrFinish reports failure or the model is absent,
 * then applies the stored ratio, padding, optional blurred background and mask colour. Radio
 * changes rewrite model.ratio and recompute padding from the resized frame. The confirm button
 * shows an exit ad, and onAdClosed returns the model with result code 1.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.entity.ParamsModel
import com.quamedex.yidan.drawing.util.ImageUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import kotlin.math.min

import mqmh.xin.sjiawe.R

class SpaceRatioActivity : PictureActivity() {

    companion object IntentFactory {
        /**
         * The "Picture" and "Model" keys must match the keys read in initViews and written in
         * onAdClosed.
         */
        fun createIntent(context: Context?, picture: String, model: ParamsModel): Intent {
            return Intent(context, SpaceRatioActivity::class.java).apply {
                putExtra("Picture", picture)
                putExtra("Model", model)
            }
        }
    }

    private lateinit var model: ParamsModel

    override fun getLayoutId(): Int {
        return R.layout.activity_space_ratio
    }

    override fun initViews() {
        if(loadPictureOrFinish()) return
        // Without a model the activity finishes and initViews returns before any view setup.
        model = (intent.getParcelableExtra("Model") as ParamsModel?) ?: let {
            finish()
            return
        }
        findViewById<QMUITopBarLayout>(ResIds.top_bar).run {
            setTitle("比例")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
                showExitAd()
            }
        }
        loadBitmap({
            findViewById<ImageView>(ResIds.iv_picture).setImageBitmap(it)
        }, {
            showTip(findViewById<QMUITopBarLayout>(ResIds.top_bar), "图片错误")
        })

        // Only non-1:1 ratios rewrite the frame's dimensionRatio here. Assigning layoutParams back
        // to the view requests a relayout so the new ratio takes effect.
        if(model.ratio != "1:1"){
            findViewById<FrameLayout>(ResIds.fl_picture).run {
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = model.ratio
                layoutParams = layoutParams
            }
        }

        // This runs before the listener below is attached, so preselecting a button does not
        // recompute padding. For 1:1 or any unrecognised ratio, no button is checked here.
        when(model.ratio){
            "4:3" -> findViewById<RadioButton>(ResIds.rb_ratio2).isChecked = true
            "4:5" -> findViewById<RadioButton>(ResIds.rb_ratio3).isChecked = true
        }

        // An unrecognised checked ID returns from the lambda, leaving model.ratio and the padding
        // unchanged.
        findViewById<RadioGroup>(ResIds.rg_ratio).setOnCheckedChangeListener { _, checkedId ->
            model.ratio = when(checkedId) {
                R.id.rb_ratio1 -> "1:1"
                R.id.rb_ratio2 -> "4:3"
                R.id.rb_ratio3 -> "4:5"
                else -> return@setOnCheckedChangeListener
            }
            applyRatioToLayout()
        }
        // Padding from the model is applied only when at least one of paddingV or paddingH is
        // positive.
        if(!(model.paddingV <= 0 && model.paddingH <= 0)) {
            findViewById<ImageView>(ResIds.iv_picture).setPadding(model.paddingH, model.paddingV, model.paddingH, model.paddingV)
        }
        model.bg?.let {
            if(it.isNotEmpty()) {
                Glide.with(this).asBitmap()
                    .load(model.bg)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        // The loaded background is shown blurred, and the mask is set to 30%
                        // opacity over it.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            findViewById<ImageView>(ResIds.iv_bg).run {
                                visibility = View.VISIBLE
                                setImageBitmap(ImageUtils.blurBitmap(context, resource))
                            }
                            findViewById<View>(ResIds.v_mask).run {
                                alpha = 0.3f
                            }
                        }
                    })
            }
        }
        findViewById<View>(ResIds.v_mask).run {
            setBackgroundColor(model.maskColor)
        }
        showAdOnLaunch(findViewById(ResIds.ad_container), findViewById(ResIds.banner_container))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting defers the result until the current UI work completes. The caller receives
        // result code 1 with the possibly changed model.
        findViewById<QMUITopBarLayout>(ResIds.top_bar).post {
            val intent = Intent()
            intent.putExtra("Model", model)
            setResult(1, intent)
            finish()
        }
    }

    private fun applyRatioToLayout(){
        findViewById<FrameLayout>(ResIds.fl_picture).run {
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = model.ratio
            layoutParams = layoutParams
        }
        // Padding follows the shorter side of the resized frame once it has been laid out
        findViewById<FrameLayout>(ResIds.fl_picture).post {
            // Posting waits for the relayout, so width and height reflect the new ratio. For
            // example, a 1080×810 frame with paddingPercentage 80 gives 810 / 600 × 20 = 27 px.
            model.paddingV = (min(findViewById<FrameLayout>(ResIds.fl_picture).width, findViewById<FrameLayout>(ResIds.fl_picture).height) / 600f * (100 - model.paddingPercentage)).toInt()
            // Horizontal padding copies the vertical value, so the picture is inset equally on all
            // four sides.
            model.paddingH = model.paddingV
            findViewById<ImageView>(ResIds.iv_picture).setPadding(model.paddingH, model.paddingV, model.paddingH, model.paddingV)
        }
    }
}
