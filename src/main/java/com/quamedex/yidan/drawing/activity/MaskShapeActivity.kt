/*
 * Lets the user pick a mask shape from a horizontal list, previews it over the loaded picture, and
 * hands the choice back in a ParamsModel. initViews reads the model from the intent, wires the top
 * bar, starts the bitmap load and builds the list. The load callback sizes the preview to the
 * picture and restores any earlier selection. The click handler and the restore step share the
 * model's mask and maskPosition, where -1 means no mask.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.adapter.MaskShapeAdapter
import com.quamedex.yidan.drawing.entity.ParamsModel
import com.zero.magicshow.widget.MaskShapeView
import mqmh.xin.sjiawe.R

class MaskShapeActivity : PictureActivity() {
    private lateinit var adapter: MaskShapeAdapter
    private lateinit var model: ParamsModel
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val mask_shape by lazy { findViewById<MaskShapeView>(R.id.mask_shape) }
    private val recycler_mask_shape by lazy { findViewById<RecyclerView>(R.id.recycler_mask_shape) }
    private val bannerView by lazy { findViewById<FrameLayout>(R.id.bannerView) }
    private val bannerView2 by lazy { findViewById<FrameLayout>(R.id.bannerView2) }

    /**
     * Returns the edited model under the "Model" key with result code 1. The back button calls
     * finish directly instead, so leaving that way returns no model.
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("Model", model)
        setResult(1, intent)
        finish()
    }

    /**
     * Sizes the preview view to the bitmap's aspect ratio so the whole picture fits inside
     * fl_picture.
     */
    private fun fitMaskToPicture(b: Bitmap) {
        // Posted so that fl_picture has been measured, because its width and height read as zero
        // before layout.
        fl_picture.post {
            val params = mask_shape.layoutParams
            val bw = b.width
            val bh = b.height
            // A picture that is wider than the frame fills the frame's width, otherwise its
            // height. Example: a 1000x500 bitmap has ratio 2, which is above the 1 of an 800x800
            // frame, giving 800x400. A 500x1000 bitmap in the same frame gives 400x800.
            if (bw.toFloat() / bh > fl_picture.width.toFloat() / fl_picture.height) {
                params.width = fl_picture.width
                params.height = (fl_picture.width / (bw.toFloat() / bh)).toInt()
            } else {
                params.width = ((bw.toFloat() / bh) * fl_picture.height).toInt()
                params.height = fl_picture.height
            }
            mask_shape.layoutParams = params
            mask_shape.setImageBitmap(b)

            // Posted again so the mask is restored after the new layout params have been applied.
            // model.mask is decoded as a drawable resource id, and maskPosition is re-highlighted
            // in the list.
            mask_shape.post {
                // 恢复蒙版
                if (model.maskPosition != -1) {
                    adapter.setSelectedPosition(model.maskPosition)
                    mask_shape.setMaskShape(BitmapFactory.decodeResource(resources, model.mask))
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mask_shape
    }

    override fun initViews() {
        if (loadPictureOrFinish()) {
            return
        }

        // If the model is missing, the screen closes here, so the lateinit model is always set
        // before anything later reads it.
        val paramsModel = intent.getParcelableExtra<ParamsModel?>("Model")
        if (paramsModel == null) {
            finish()
            return
        }

        model = paramsModel

        topBar.setTitle("图形")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        topBar.addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener {
            returnResult()
        }

        // On success the preview is fitted to the loaded bitmap. On failure only a tip is shown
        // and the screen stays open.
        loadBitmap({
            fitMaskToPicture(it)
        }, {
            showTip(topBar, "图片错误")
        })

        adapter = MaskShapeAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the already-selected shape clears the mask: both model fields become -1
                // and the view gets a null shape. Any other tap stores that item's checkIcon as
                // the resource id, together with its position.
                if (adapter.selectedPosition == position) {
                    model.mask = -1
                    model.maskPosition = -1
                    adapter.setSelectedPosition(-1)
                    mask_shape.setMaskShape(null)
                } else {
                    model.mask = adapter.getItem(position).checkIcon
                    model.maskPosition = position
                    adapter.setSelectedPosition(model.maskPosition)
                    mask_shape.setMaskShape(BitmapFactory.decodeResource(resources, model.mask))
                }
            }
        })

        // The list is a horizontal strip. Change animations are switched off below so that moving
        // the highlight does not make items flash.
        recycler_mask_shape.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

        (recycler_mask_shape.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_mask_shape.adapter = adapter

        showAdOnLaunch(bannerView, bannerView2)
    }

    companion object {
        /**
         * Packs the picture path under "Picture" and the model under "Model"; initViews reads
         * "Model".
         */
        fun createIntent(context: Context?, picture: String, model: ParamsModel): Intent {
            val intent = Intent(context, MaskShapeActivity::class.java)
            intent.putExtra("Picture", picture)
            intent.putExtra("Model", model)
            return intent
        }
    }
}
