/*
 * Photo-editing hub: it loads the chosen picture into the preview and shows a horizontal row of
 * ten tool icons. Tapping a tool's button opens that editor on the same picture path. Adjust,
 * blur, vignette and light are opened for a result through editLauncher, and a RESULT_OK result
 * carrying an edited picture path is forwarded to PsSaveActivity. The other editors are started
 * without waiting for a result.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.adapter.PsAdapter
import mqmh.xin.sjiawe.R

/**
 * 修图：显示图片和一排修图工具，每个工具在这张图片上打开它的编辑器
 */
class PsActivity : PictureActivity() {

    companion object {
        /**
         * The picture is passed under the "Picture" extra. A null context starts nothing.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity(Intent(context, PsActivity::class.java).putExtra("Picture", picture))
        }
    }

    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val img by lazy { findViewById<ImageView>(R.id.img) }
    private val rv by lazy { findViewById<RecyclerView>(R.id.rv) }

    override fun getLayoutId() = R.layout.activity_ps

    override fun initViews() {
        // Everything set up below this line uses picture, so it is skipped when this returns true.
        if (loadPictureOrFinish()) return
        topBar.setTitle("修图")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        loadBitmap({ img.setImageBitmap(it) }, { showTip(topBar, "图片错误") })

        // 调节、滤镜、裁剪、模糊、暗角、光效、画板、文字、贴纸、马赛克
        val adapter = PsAdapter(listOf(R.mipmap.ic_ps_btn01, R.mipmap.ic_ps_btn02, R.mipmap.ic_ps_btn03,
                R.mipmap.ic_ps_btn04, R.mipmap.ic_ps_btn05, R.mipmap.ic_ps_btn06, R.mipmap.ic_ps_btn07,
                R.mipmap.ic_ps_btn08, R.mipmap.ic_ps_btn09, R.mipmap.ic_ps_btn10))
        // Only taps on each item's qib_item view are reported. The adapter position then picks the
        // tool in openTool.
        adapter.addChildClickViewIds(R.id.qib_item)
        adapter.setOnItemChildClickListener { _, _, position -> openTool(position) }
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        adapter.initInterval(10)
    }

    /**
     * 调节、模糊、暗角、光效把改好的图片作为结果返回，交给保存页
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) PsSaveActivity.start(this, it.data?.getStringExtra("Picture"))
    }

    /**
     * 位置对应的编辑器（PsAdjustActivity … PsMosaicActivity）进入构建后在这里打开，见 README
     */
    private fun openTool(position: Int) {
        // Positions follow the icon list order in initViews, from 0 to 9. Any other position does
        // nothing, so a new tool needs both an icon and a branch here.
        when (position) {
            0 -> editLauncher.launch(PsAdjustActivity.LAUNCHER.createIntent(this, picture))
            1 -> PsFilterActivity.start(this, picture)
            2 -> PsCropActivity.Companion.start(this, picture)
            3 -> editLauncher.launch(PsBlurActivity.Companion.createIntent(this, picture))
            4 -> editLauncher.launch(PsVignetteActivity.createIntent(this, picture))
            5 -> editLauncher.launch(PsLightActivity.createIntent(this, picture))
            6 -> PsGraffitiActivity.start(this, picture)
            7 -> PsTxtActivity.start(this, picture)
            8 -> PsStickerActivity.start(this, picture)
            9 -> PsMosaicActivity.start(this, picture)
        }
    }
}
