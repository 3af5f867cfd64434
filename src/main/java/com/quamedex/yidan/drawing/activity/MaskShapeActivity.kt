package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.a.a.a
import com.chad.library.a.a.c.d_2
import com.quamedex.yidan.drawing.adapter.MaskShapeAdapter
import com.quamedex.yidan.drawing.entity.ParamsModel
import kotlinx.android.synthetic.main.activity_mask_shape.*
import mqmh.xin.sjiawe.R

class MaskShapeActivity : PictureActivity() {
    private lateinit var adapter: MaskShapeAdapter
    private lateinit var model: ParamsModel

    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("Model", model)
        // Callers must check for result code 1, which differs from RESULT_OK.
        setResult(1, intent)
        finish()
    }

    private fun fitMaskToPicture(b: Bitmap) {
        // Posting waits for fl_picture to be laid out; before that its width and height read as
        // zero.
        fl_picture.post {
            val params = mask_shape.layoutParams
            val bw = b.width
            val bh = b.height
            // The mask view takes the picture's aspect ratio inside the frame. For a 2000x1000
            // bitmap (ratio 2) in a 1000x1000 frame, the wider picture fills the width: 1000x500.
            if (bw.toFloat() / bh > fl_picture.width.toFloat() / fl_picture.height) {
                params.width = fl_picture.width
                params.height = (fl_picture.width / (bw.toFloat() / bh)).toInt()
            } else {
                params.width = ((bw.toFloat() / bh) * fl_picture.height).toInt()
                params.height = fl_picture.height
            }
            mask_shape.layoutParams = params
            mask_shape.setImageBitmap(b)

            // The second post lets mask_shape take its new size before the saved mask is put back
            // on it.
            mask_shape.post {
                // 恢复蒙版
                if (model.maskPosition != -1) {
                    adapter.selectedPosition = model.maskPosition
                    mask_shape.setMaskShape(BitmapFactory.decodeResource(resources, model.mask))
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mask_shape
    }

    override fun initView() {
        if (loadPictureOrFinish()) {
            return
        }

        val paramsModel = intent.getParcelableExtra<ParamsModel?>("Model")
        // model is lateinit and used by every click, so without it the screen closes.
        if (paramsModel == null) {
            finish()
            return
        }

        model = paramsModel

        topBar.v("图形")
        topBar.h().setOnClickListener {
            finish()
        }

        topBar.t(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener {
            returnResult()
        }

        loadBitmap({
            fitMaskToPicture(it)
        }, {
            showError(topBar, "图片错误")
        })

        adapter = MaskShapeAdapter()
        adapter.W(object : d_2 {
            override fun b(baseAdapter: a<*, *>, view: View, position: Int) {
                // Tapping the selected item again clears the mask; -1 marks no mask in both the
                // model and the adapter.
                if (adapter.selectedPosition == position) {
                    model.mask = -1
                    model.maskPosition = -1
                    adapter.selectedPosition = -1
                    mask_shape.setMaskShape(null)
                } else {
                    model.mask = adapter.z(position).checkIcon
                    model.maskPosition = position
                    adapter.selectedPosition = model.maskPosition
                    mask_shape.setMaskShape(BitmapFactory.decodeResource(resources, model.mask))
                }
            }
        })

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
        fun createIntent(context: Context?, picture: String, model: ParamsModel): Intent {
            val intent = Intent(context, MaskShapeActivity::class.java)
            intent.putExtra("Picture", picture)
            intent.putExtra("Model", model)
            return intent
        }
    }
}
