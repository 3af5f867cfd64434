/*
 * Shows a grid of puzzle layouts. Once the user picks one and taps next, it asks the media picker
 * for exactly as many images as the layout has areas, then opens JigsawActivity with the layout's
 * type, area count, theme and the picked media. The local variables type, count and theme are set
 * in the next button's handler and read later in the picker's result callback, so that handler
 * always fills them before the picker is launched.
 */
package com.quamedex.yidan.drawing.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.adapter.PuzzleLayoutAdapter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import mqmh.xin.sjiawe.R

class JigsawModelActivity : AdBaseActivity() {
    override fun getLayoutId() = R.layout.activity_jigsaw_model
    override fun initViews() {
        findViewById<QMUITopBarLayout>(ResIds.top_bar_layouts).apply {
            this.setTitle("拼图")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }

        }
        var type = -1
        var count = -1
        var theme = -1
        // Registered during initViews, since the activity result API needs registration before the
        // activity is started; a cancelled pick leaves this screen open.
        val launcher =
            registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
                if (result.isPicker) {
                    JigsawActivity.start(this@JigsawModelActivity, type, count, theme, result.data)
                    finish()
                }
            }
        findViewById<QMUITopBarLayout>(ResIds.top_bar_layouts).apply {
            addRightTextButton("下一步", R.id.top_bar_right_text).setOnClickListener {
                val layout = adapter.selectedItem
                if (layout == null) {
                    showTip(this@JigsawModelActivity.findViewById(ResIds.top_bar_layouts), "请先选择模板")
                    return@setOnClickListener
                }
                // Only the numbered layouts carry a theme; any other layout leaves theme at -1.
                if (layout is NumberSlantLayout) {
                    theme = layout.theme
                } else if (layout is NumberStraightLayout) {
                    theme = layout.theme
                }
                // Type 0 marks a slant layout and 1 marks every other kind.
                type = if (layout is SlantPuzzleLayout) 0 else 1
                count = layout.areaCount
                // Setting min and max to the area count makes the picker require exactly one image
                // per area.
                launcher.launch(MediaPickerParameter().min(count).max(count))
            }
        }
        findViewById<RecyclerView>(ResIds.recycler_jigsaw).post {
            adapter = PuzzleLayoutAdapter()
            adapter.setOnItemClickListener { _, _, position ->
                adapter.setSelectedPosition(position)
            }
            findViewById<RecyclerView>(ResIds.recycler_jigsaw).apply {
                // Three columns of layout previews; change animations are turned off so that
                // changing the selection does not run the change animation.
                this.layoutManager = GridLayoutManager(this@JigsawModelActivity, 3)
                (this.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
                this.adapter = this@JigsawModelActivity.adapter
            }
        }
        showAdOnLaunch(findViewById(ResIds.banner_ad_container), findViewById(ResIds.extra_ad_container))
    }

    private lateinit var adapter: PuzzleLayoutAdapter
}
