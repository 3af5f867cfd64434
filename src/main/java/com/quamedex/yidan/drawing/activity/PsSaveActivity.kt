/*
 * Final page after an edit: it adds the saved picture to the works table unless a row with the
 * same path already exists, then shows the image. On Done it sets RESULT_OK and closes.
 */
package com.quamedex.yidan.drawing.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.entity.WorkModel
import mqmh.xin.sjiawe.R
import org.litepal.LitePal

/**
 * 保存完成：显示存好的图片并记入作品；“完成”以 RESULT_OK 结束，为结果打开它的编辑器随之关闭
 */
class PsSaveActivity : PictureActivity() {

    companion object {
        /**
         * Kept separate from start so the intent can also be handed to an activity-result
         * launcher.
         */
        fun createIntent(context: Context?, picture: String?): Intent =
                Intent(context, PsSaveActivity::class.java).putExtra("Picture", picture)

        fun start(context: Context?, picture: String?) {
            context?.startActivity(createIntent(context, picture))
        }
    }

    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val img by lazy { findViewById<ImageView>(R.id.img) }
    private val btnDone by lazy { findViewById<Button>(R.id.btn_done) }

    override fun getLayoutId() = R.layout.activity_ps_save

    override fun initViews() {
        if (loadPictureOrFinish()) return
        // Checking by path first means that opening this page again for the same file adds no
        // duplicate work entry.
        if (LitePal.where("path = ?", picture).find(WorkModel::class.java).isEmpty()) {
            WorkModel().apply {
                path = picture
                save()
            }
        }
        topBar.setTitle("保存成功")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        loadBitmap({ img.setImageBitmap(it) }, { showTip(topBar, "图片错误") })
        btnDone.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
