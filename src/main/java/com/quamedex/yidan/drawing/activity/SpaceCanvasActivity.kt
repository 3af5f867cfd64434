/*
 * Shows a picked picture on a canvas whose aspect ratio, padding, blurred background, frame and
 * mask color come from a ParamsModel passed in the intent. initViews returns early if
 * loadPictureOrFinish reports true, and finishes if the model is missing. Otherwise it applies
 * each model setting to the views. The two color pickers and the background button edit that same
 * model in place. The top-bar confirm button sends the edited model back as the result.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.entity.ParamsModel
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.view.ColorPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import mqmh.xin.sjiawe.R

/*
 * class: 画布
 */

class SpaceCanvasActivity : PictureActivity() {

  companion object {

    /**
     * Stores the path under "Picture" and the model under "Model". initViews reads "Model" back by
     * that key, so the keys must match.
     */
    fun createIntent(context: Context?, picture: String, model: ParamsModel): Intent {
      val intent = Intent(context, SpaceCanvasActivity::class.java)
      intent.putExtra("Picture", picture)
      intent.putExtra("Model", model)
      return intent
    }
  }

  /**
   * Middle color of the colorList gradient (black, this, white) until the colorPicker sets a new
   * one.
   */
  private val defaultColor = Color.rgb(0, 255, 255)

  /**
   * Assigned once in initViews. Every listener below reads and writes this one instance, so the
   * returned model carries all edits.
   */
  private lateinit var model: ParamsModel

  /*
   * 保存结果并finish(退出)
   */
  private fun saveResultAndFinish() {
    val data = Intent()
    data.putExtra("Model", model)
    // Result code 1 is not Activity.RESULT_OK (-1), so the caller has to compare against 1 to
    // accept the model.
    setResult(1, data)
    finish()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_space_canvas
  }

  override fun initViews() {

    // 读图
    if (loadPictureOrFinish()) return

    // Without a model, finish is called and initViews returns before any view is configured.
    model = intent.getParcelableExtra<ParamsModel>("Model") ?: kotlin.run {
      finish()
      return
    }

    // 标题栏
    findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("画布")
    findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftBackImageButton().setOnClickListener { finish() }
    findViewById<QMUITopBarLayout>(ResIds.topBar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener { saveResultAndFinish() }

    // 载入主图
    loadBitmap({ bitmap ->

      // 成功
      // 设置约束比例
      findViewById<FrameLayout>(ResIds.flPicture).post {
        // 设置宽高
        val lp = findViewById<FrameLayout>(ResIds.flPicture).layoutParams
        // Runs inside post so flPicture already has its measured size. Example: a 2000x1000 bitmap
        // gives ratioP 2.0. In a 1000x1000 frame ratioV is 1.0, so the width stays 1000 and the
        // height becomes 500.
        val ratioP = bitmap.width.toFloat() / bitmap.height.toFloat()
        val ratioV = findViewById<FrameLayout>(ResIds.flPicture).width / findViewById<FrameLayout>(ResIds.flPicture).height.toFloat()
        if (ratioP > ratioV) {
          lp.width = findViewById<FrameLayout>(ResIds.flPicture).width
          lp.height = (findViewById<FrameLayout>(ResIds.flPicture).width.toFloat() / ratioP).toInt()
        } else {
          lp.width = (ratioP * findViewById<FrameLayout>(ResIds.flPicture).height).toInt()
          lp.height = findViewById<FrameLayout>(ResIds.flPicture).height
        }
        findViewById<FrameLayout>(ResIds.flPicture).layoutParams = lp

        // 将原图设置给ImageView
        findViewById<ImageView>(ResIds.ivPicture).setImageBitmap(bitmap)
      }
    }, {

      // 失败
      showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "图片错误")
    })

    // 设置比例
    if (model.ratio != "1:1") {
      // Any ratio other than "1:1" is written as the ConstraintLayout dimensionRatio. With "1:1"
      // the container keeps its layout params unchanged.
      val containerParams = findViewById<FrameLayout>(ResIds.flContainer).layoutParams as ConstraintLayout.LayoutParams
      containerParams.dimensionRatio = model.ratio
      findViewById<FrameLayout>(ResIds.flContainer).layoutParams = containerParams
    }

    // 添加Padding
    if (model.paddingV > 0 || model.paddingH > 0) {
      // Horizontal padding goes on both left and right, and vertical padding on both top and
      // bottom. It is only set when either value is positive.
      findViewById<FrameLayout>(ResIds.flPicture).setPadding(model.paddingH, model.paddingV, model.paddingH, model.paddingV)
    }

    // 载入背景图
    fun loadBackground() {
      // A local function so the picker callback can reuse it after model.bg changes. Once loaded,
      // the image is blurred and the mask alpha drops to 0.3 so the background shows through.
      // onLoadCleared does nothing.
      Glide.with(this)
          .asBitmap()
          .load(model.bg)
          .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
              findViewById<ImageView>(ResIds.ivBg).apply {
                visibility = View.VISIBLE
                setImageBitmap(ImageUtils.blurBitmap(context, bitmap))
              }
              findViewById<View>(ResIds.vMask).alpha = 0.3f
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
          })
    }

    // 背景图
    model.bg?.let { bg -> if (bg.isNotEmpty()) loadBackground() }

    // 框
    if (model.framePosition != -1) {
      // A framePosition of -1 means no frame. Otherwise model.frame is used as a drawable resource
      // id.
      findViewById<ImageView>(ResIds.frame)
          .apply {
            visibility = View.VISIBLE
            setImageResource(model.frame)
          }
    }

    // 设置遮罩色
    findViewById<View>(ResIds.vMask).setBackgroundColor(model.maskColor)

    // 初始化取色盘
    findViewById<ColorPickerView>(ResIds.colorPicker).setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
      override fun onColorChanged(picker: ColorPickerView?, color: Int) {
        // The colorList gradient is rebuilt as black, picked color, white. The mask then takes
        // colorList's current color, so it follows the position already chosen on that gradient.
        findViewById<ColorPickerView>(ResIds.colorList).setColors(Color.BLACK, color, Color.WHITE)
        model.maskColor = findViewById<ColorPickerView>(ResIds.colorList).getColor()
        findViewById<View>(ResIds.vMask).setBackgroundColor(model.maskColor)
      }

      override fun onStartTrackingTouch(picker: ColorPickerView?) {}

      override fun onStopTrackingTouch(picker: ColorPickerView?) {}
    })

    // 初始化色彩色域色谱
    findViewById<ColorPickerView>(ResIds.colorList).setColors(Color.BLACK, defaultColor, Color.WHITE)
    findViewById<ColorPickerView>(ResIds.colorList).setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
      override fun onColorChanged(picker: ColorPickerView?, color: Int) {
        // Picking on the gradient sets the mask color directly, with no change to the colorPicker.
        model.maskColor = color
        findViewById<View>(ResIds.vMask).setBackgroundColor(model.maskColor)
      }

      override fun onStartTrackingTouch(picker: ColorPickerView?) {}

      override fun onStopTrackingTouch(picker: ColorPickerView?) {}
    })

    // 选择背景图
    // 选图
    val backgroundPicker = registerForActivityResult(MediaPickerContract()) { result ->
      if (result.isPicker) {
        // Runs only when the picker reports a selection. The first path becomes the new background
        // and is loaded right away.
        model.bg = result.firstPath
        loadBackground()
      }
    }

    class BackgroundChoiceListener : DialogInterface.OnClickListener {
      override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Item 0 opens the picker again. Any other item removes the background: it clears
        // model.bg, hides ivBg and restores full mask alpha.
        if (which == 0) {

          // 添加
          backgroundPicker.launch(MediaPickerParameter())
        } else {

          // 移除
          model.bg = null
          findViewById<ImageView>(ResIds.ivBg).visibility = View.GONE
          findViewById<View>(ResIds.vMask).alpha = 1f
        }
      }
    }

    fun onBackgroundClick(view: View) {
      when {
        // With no background set, the picker opens directly. Otherwise a menu offers reselect or
        // remove.
        model.bg.isNullOrEmpty() -> backgroundPicker.launch(MediaPickerParameter())
        else -> QMUIDialog.MenuDialogBuilder(this)
            .addItems(arrayOf("重选画布背景", "移除当前背景"), BackgroundChoiceListener())
            .show()
      }
    }

    // Passes the local function as the click listener by reference.
    findViewById<QMUIAlphaImageButton>(ResIds.btnBackground).setOnClickListener(::onBackgroundClick)

    showAdOnLaunch(findViewById(ResIds.adContainerFirst), findViewById(ResIds.adContainerSecond))
  }
}
