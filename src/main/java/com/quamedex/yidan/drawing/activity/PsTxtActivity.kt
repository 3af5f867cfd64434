/*
 * Hosts a text-sticker editor over one picture: the path arrives in the "Picture" extra, the
 * bitmap is loaded and sized to fit its frame, and a StickerView of the same size on top holds the
 * text stickers. The bottom controls (typeface list, two colour pickers and an alpha seek bar, one
 * panel visible at a time) keep textColor, the adapter selection and the seek bar position. These
 * both restyle the checked TextSticker and give the defaults for new ones. Saving goes through the
 * exit ad, and saveEditedPicture runs from onAdClosed. It draws the stickers onto the original
 * bitmap off the UI thread, then hands the file back to the caller or on to PsSaveActivity.
 */
package com.quamedex.yidan.drawing.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.adapter.TypefaceAdapter
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.view.ColorPickerView
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsTxtActivity : PictureActivity() {

    companion object {
        /**
         * A null context is ignored, so no activity starts.
         */
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsTxtActivity>("Picture" to picture)
        }

        /**
         * This uses the same "Picture" extra key as start.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsTxtActivity::class.java)
            intent.putExtra("Picture", picture)
            return intent
        }
    }

    private lateinit var mTypefaceAdapter: TypefaceAdapter
    /**
     * Starts as cyan and holds the colour for stickers added later. Either picker changes it, even
     * when no text sticker is checked.
     */
    private var textColor: Int = Color.rgb(0, 255, 255)
    /**
     * Each view is looked up on first access, so none of these may be read before the layout from
     * getLayoutId is in place.
     */
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val image by lazy { findViewById<ImageView>(R.id.image) }
    private val sticker by lazy { findViewById<StickerView>(R.id.sticker) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val recycler_typeface by lazy { findViewById<RecyclerView>(R.id.recycler_typeface) }
    private val color_picker by lazy { findViewById<ColorPickerView>(R.id.color_picker) }
    private val color_list by lazy { findViewById<ColorPickerView>(R.id.color_list) }
    private val sb_alpha by lazy { findViewById<SeekBar>(R.id.sb_alpha) }
    private val tv_alpha by lazy { findViewById<TextView>(R.id.tv_alpha) }
    private val qib_add by lazy { findViewById<View>(R.id.qib_add) }
    private val rg_txt by lazy { findViewById<RadioGroup>(R.id.rg_txt) }
    private val ll_txt by lazy { findViewById<LinearLayout>(R.id.ll_txt) }
    private val ad_container1 by lazy { findViewById<FrameLayout>(R.id.ad_container1) }
    private val ad_container2 by lazy { findViewById<FrameLayout>(R.id.ad_container2) }

    override fun getLayoutId(): Int = R.layout.activity_ps_txt
    override fun initViews() {
        // When this returns true the activity is finishing, so no view or listener below is set
        // up.
        if (loadPictureOrFinish()) return
        topBar.setTitle("文字")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // With no stickers there is nothing to save and the screen just closes. Otherwise
        // showExitAd is called, and the save itself waits for onAdClosed.
        topBar.addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_image).setOnClickListener {
            if (sticker.isEmpty) {
                finish()
            } else {
                showExitAd()
            }
        }
        // The bitmap is only shown through fitImageToBitmap. On failure a tip is shown and the
        // image stays empty.
        loadBitmap({ bitmap ->
            fitImageToBitmap(bitmap)
        }, {
            showTip(topBar, "图片错误")
        })
        initControls()

        showAdOnLaunch(ad_container1, ad_container2)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Posting to the top bar runs the save on the UI thread after the current callbacks have
        // finished.
        topBar.post{ saveEditedPicture() }
    }

    private fun loadTypefaces() {
        // Font files are read on a worker thread. Only the finished list is handed to the adapter,
        // on the UI thread.
        thread {
            val typefaces = ArrayList<Typeface>()
            // The default typeface is always position 0, so the list is never empty, even when the
            // asset folder has no fonts.
            typefaces.add(Typeface.DEFAULT)
            // A null listing adds no fonts, and each file name is loaded from the same folder
            // path.
            assets.list("typeface")?.forEach {
                val typeface = Typeface.createFromAsset(assets, "typeface/$it")
                typefaces.add(typeface)
            }
            runOnUiThread { mTypefaceAdapter.setList(typefaces) }
        }
    }

    private fun initControls() {
        mTypefaceAdapter = TypefaceAdapter()
        // The checked sticker is changed only when setSelectedPosition returns true. Its layout is
        // rebuilt because a new typeface changes the text size.
        mTypefaceAdapter.setOnItemClickListener { _, _, position ->
            if (mTypefaceAdapter.setSelectedPosition(position)) {
                val currentSticker = sticker.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTypeface(mTypefaceAdapter.getItem(position))
                    currentSticker.updateTextLayout()
                    sticker.invalidate()
                }
            }
        }
        // Turning off change animations on the default SimpleItemAnimator keeps rows from flashing
        // when the selection changes and rows rebind.
        recycler_typeface.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (recycler_typeface.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_typeface.adapter = mTypefaceAdapter

        color_picker.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(colorPicker: ColorPickerView) {
            }

            override fun onColorChanged(colorPicker: ColorPickerView, color: Int) {
                // The list becomes a black to picked colour to white range, and the text colour is
                // read back from the list's current position, not taken straight from the picker.
                color_list.setColors(Color.BLACK, color, Color.WHITE)
                textColor = color_list.color
                val currentSticker = sticker.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(textColor)
                    sticker.invalidate()
                }
            }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView) {
            }
        })

        // The list's range must be set before the first pick, so it starts around the initial
        // cyan.
        color_list.setColors(Color.BLACK, textColor, Color.WHITE)
        color_list.setOnColorPickerChangeListener(object : ColorPickerView.OnColorPickerChangeListener {
            override fun onStartTrackingTouch(colorPicker: ColorPickerView) {
            }

            override fun onColorChanged(colorPicker: ColorPickerView, color: Int) {
                // Choosing from the list changes only the colour. The list's range stays as it
                // was.
                textColor = color
                val currentSticker = sticker.currentSticker
                if (currentSticker is TextSticker) {
                    currentSticker.setTextColor(textColor)
                    sticker.invalidate()
                }
            }

            override fun onStopTrackingTouch(colorPicker: ColorPickerView) {
            }
        })

        sb_alpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows every move, but the sticker only changes when the drag ends.
                tv_alpha.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val currentSticker = sticker.currentSticker
                if (currentSticker is TextSticker) {
                    // Progress is mapped to 55 + 2 × progress, so 0 gives 55 and 100 gives 255.
                    // With this mapping a sticker never becomes fully transparent.
                    currentSticker.setStickerAlpha(sb_alpha.progress * 2 + 55)
                    sticker.invalidate()
                }
            }
        })
        sticker.setOnCheckStickerListener { checkedSticker ->
            if (checkedSticker is TextSticker) {
                mTypefaceAdapter.setSelectedItem(checkedSticker.typeface)
                // This reverses the alpha mapping with integer division: alpha 200 gives progress
                // 72, which would map back to 199, not 200.
                sb_alpha.progress = (checkedSticker.stickerAlpha - 55) / 2
            }
        }
        qib_add.setOnClickListener {
            showTextInputDialog()
        }
        // Each of the three tabs shows its own panel and hides the other two. An unknown id
        // changes nothing.
        rg_txt.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_txt1 -> {
                    recycler_typeface.setVisibility(View.VISIBLE)
                    tv_alpha.setVisibility(View.GONE)
                    sb_alpha.setVisibility(View.GONE)
                    ll_txt.setVisibility(View.GONE)
                }
                R.id.rb_txt2 -> {
                    recycler_typeface.setVisibility(View.GONE)
                    tv_alpha.setVisibility(View.GONE)
                    sb_alpha.setVisibility(View.GONE)
                    ll_txt.setVisibility(View.VISIBLE)
                }
                R.id.rb_txt3 -> {
                    recycler_typeface.setVisibility(View.GONE)
                    ll_txt.setVisibility(View.GONE)
                    tv_alpha.setVisibility(View.VISIBLE)
                    sb_alpha.setVisibility(View.VISIBLE)
                }
            }
        }
        loadTypefaces()
    }

    private fun showTextInputDialog() {
        val dialogBuilder = TextInputDialog(this)
        dialogBuilder.setOnConfirmListener(object : TextInputDialog.OnConfirmListener {
            override fun onConfirm(dialog: TextInputDialog) {
                val text = dialog.inputText
                // Empty input leaves the dialog open and shows a toast, so the user can type
                // again.
                if (text.isNullOrEmpty()) {
                    val toast = Toast.makeText(this@PsTxtActivity, "请输入文字！", Toast.LENGTH_SHORT)
                    toast.show()
                } else {
                    dialog.dismiss()
                    // A new sticker takes the current colour, the selected typeface and the same
                    // alpha mapping as the seek bar.
                    StickerUtils.addTextSticker(sticker, text, textColor, mTypefaceAdapter.selectedItem, sb_alpha.progress * 2 + 55)
                }
            }
        })
        dialogBuilder.show()
    }

    private fun fitImageToBitmap(bitmap: Bitmap) {
        // Posting waits until the frame has been laid out, so its width and height are real values
        // and not zero.
        fl_picture.post {
            val params = image.layoutParams
            val bitmapRatio: Float = bitmap.width.toFloat() / bitmap.height.toFloat()
            val layoutRatio: Float = fl_picture.width.toFloat() / fl_picture.height.toFloat()
            // The picture is fitted on its longer side. For example, a 4000×3000 bitmap (ratio
            // 1.33) in a 1080×1200 frame (ratio 0.9) becomes 1080×810. A 3000×4000 bitmap (ratio
            // 0.75) fills the height and becomes 900×1200.
            if (bitmapRatio > layoutRatio) {
                params.width = fl_picture.width
                params.height = (fl_picture.width / bitmapRatio).toInt()
            } else {
                params.width = (fl_picture.height * bitmapRatio).toInt()
                params.height = fl_picture.height
            }
            image.layoutParams = params
            image.setImageBitmap(bitmap)
            // the sticker layer covers exactly the displayed image
            val stickerParams = sticker.layoutParams
            stickerParams.width = params.width
            stickerParams.height = params.height
            sticker.layoutParams = stickerParams
        }
    }

    private fun saveEditedPicture() {
        val stickerView = sticker
        // Locking the view stops the stickers from being moved or edited while they are being
        // drawn.
        stickerView.isLocked = true

        showLoading()
        thread {
            // This is the bitmap set in fitImageToBitmap, at its full resolution and not at the
            // displayed size.
            val originBitmap = (image.drawable as BitmapDrawable).bitmap
            val stickerMatrix = stickerView.getStickerMatrix()
            // The sticker matrix maps the stickers from view coordinates onto the full-size
            // bitmap.
            val saveBitmap = ImageUtils.drawStickers(originBitmap, stickerMatrix)
            val savePicture = ImageUtils.saveBitmap(context, saveBitmap, App.getContext().savePath)
            runOnUiThread {
                hideLoading()
                // Opened for a result (the mask and space editors): the saved picture goes back as a new step
                if (callingActivity != null) {
                    setResult(RESULT_OK, Intent().putExtra("Picture", savePicture))
                } else {
                    PsSaveActivity.start(activity, savePicture)
                }
                finish()
            }
        }
    }
}
