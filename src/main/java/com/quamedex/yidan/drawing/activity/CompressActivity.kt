/*
 * Converts a set of picked images into new files, using one of three modes: recompression at a
 * chosen quality, proportional scaling, or a fixed width and height. The picked images live in
 * pictureAdapter. The media picker result fills it, per-row delete taps shrink it, and
 * updateSelectedCount refreshes the count label after each change. The format popup sets both the
 * extension label tvFormat and compressFormat, and compressPictures reads the two together when it
 * names and encodes each output. Conversion starts once the storage permission is granted, runs on
 * a worker thread, and closes the screen on the UI thread when every image is written.
 */
package com.quamedex.yidan.drawing.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.doris.media.picker.model.MediaModel
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.adapter.FormatAdapter
import com.quamedex.yidan.drawing.adapter.MediaPickerAdapter
import com.quamedex.yidan.drawing.util.FileUtils
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.util.PermissionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlin.concurrent.thread
import mqmh.xin.sjiawe.R

class CompressActivity : AdBaseActivity() {

    /**
     * Holds the current selection. Its data is handed back to the picker as the preselection and
     * is iterated by compressPictures.
     */
    private var pictureAdapter: MediaPickerAdapter? = null

    private var popupWindow: QMUIPopup? = null
    /**
     * Encoder used for every output. It stays JPEG until the popup's third entry is chosen.
     */
    private var compressFormat = Bitmap.CompressFormat.JPEG

    /**
     * Assigned in initPictureList, which initViews runs before bindListeners, so the picker click
     * handler finds it set.
     */
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_compress
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("格式转换")
        findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        showAdOnLaunch(findViewById<FrameLayout>(ResIds.adContainer1), findViewById<FrameLayout>(ResIds.adContainer2))

        initPictureList()
        bindListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        // Shows only the settings panel for the checked mode. compressPictures later checks
        // rbType1 and rbType2 to decide which mode actually runs.
        findViewById<RadioGroup>(ResIds.rgType).setOnCheckedChangeListener { group: RadioGroup?, type: Int ->
            when (type) {
                R.id.rb_type1 -> {
                    findViewById<ConstraintLayout>(ResIds.clType1).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(ResIds.clType2).visibility = View.GONE
                    findViewById<ConstraintLayout>(ResIds.clType3).visibility = View.GONE
                }

                R.id.rb_type2 -> {
                    findViewById<ConstraintLayout>(ResIds.clType1).visibility = View.GONE
                    findViewById<ConstraintLayout>(ResIds.clType2).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(ResIds.clType3).visibility = View.GONE
                }

                R.id.rb_type3 -> {
                    findViewById<ConstraintLayout>(ResIds.clType1).visibility = View.GONE
                    findViewById<ConstraintLayout>(ResIds.clType2).visibility = View.GONE
                    findViewById<ConstraintLayout>(ResIds.clType3).visibility = View.VISIBLE
                }
            }
        }

        findViewById<SeekBar>(ResIds.sbQuality).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label is offset by 10, so progress 0 shows 10 and progress 40 shows 50. This
                // matches the quality value compressPictures computes.
                findViewById<TextView>(ResIds.tvQuality).text = (progress + 10).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        findViewById<SeekBar>(ResIds.sbProportion).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Uses the same offset as the quality bar: progress 40 reads "50%", which
                // compressPictures turns into a scale of 0.5.
                findViewById<TextView>(ResIds.tvProportion).text = "${progress + 10}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        findViewById<LinearLayout>(ResIds.llPicker).setOnClickListener {
            // Passes the current list as preselected data, so reopening the picker keeps earlier
            // choices, with a limit of 100 images.
            pickerLauncher?.launch(
                MediaPickerParameter().image().max(100)
                    .pickerData(pictureAdapter?.data as ArrayList<MediaModel>)
            )
        }

        findViewById<LinearLayout>(ResIds.llFormat).setOnClickListener {
            // The popup is built on the first tap and reused on later taps.
            if (popupWindow == null) createPopupWindow()
            popupWindow?.show(findViewById<TextView>(ResIds.tvFormat))
        }

        findViewById<TextView>(ResIds.tvConvert).setOnClickListener {
            // A null adapter counts as zero items, so the tip is shown instead of starting a
            // conversion.
            if (pictureAdapter?.itemCount ?: 0 > 0) {
                // Width and height are required only in fixed-size mode, because the other two
                // modes take their values from the seek bars.
                if (findViewById<RadioButton>(ResIds.rbType2).isChecked) {
                    if (findViewById<EditText>(ResIds.etWidth).text.toString().isEmpty()) {
                        showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "请输入压缩宽")
                        return@setOnClickListener
                    } else if (findViewById<EditText>(ResIds.etHeight).text.toString().isEmpty()) {
                        showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "请输入压缩高")
                        return@setOnClickListener
                    }
                }
                // Conversion starts only from onGranted, and nothing else in this class calls
                // compressPictures.
                PermissionUtils.requestPermission(
                    activity,
                    "格式转换",
                    object : PermissionUtils.PermissionListener {
                        override fun onGranted() {
                            compressPictures()
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                showTip(findViewById<QMUITopBarLayout>(ResIds.topBar), "请选择图片")
            }
        }
    }

    private fun compressPictures() {
        showLoading("正在转换...")
        // Encoding runs off the main thread. Each output is written and announced to the media
        // store in turn before the UI is released.
        thread {
            if (findViewById<RadioButton>(ResIds.rbType2).isChecked) {
                pictureAdapter?.data?.forEach {
                    // Each file gets a fresh name from FileUtils.newFileName. Its extension comes
                    // from the format label, not from compressFormat directly.
                    val saveFilePath = App.getContext().savePath +
                            "/" + FileUtils.newFileName() + "." + findViewById<TextView>(ResIds.tvFormat).text
                    // Width and height are parsed from the text fields as floats, and the same
                    // pair is applied to every image.
                    ImageUtils.resize(
                        it.path,
                        findViewById<EditText>(ResIds.etWidth).text.toString().toFloat(),
                        findViewById<EditText>(ResIds.etHeight).text.toString().toFloat(),
                        compressFormat,
                        saveFilePath
                    )
                    MediaUtils.refreshSystemMedia(this, saveFilePath)
                }
            } else {
                val scale: Float
                val quality: Int
                // In quality mode the image keeps its size (scale 1) and only the encoder quality
                // changes. For example, progress 40 gives quality 50.
                if (findViewById<RadioButton>(ResIds.rbType1).isChecked) {
                    scale = 1f
                    quality = 10 + findViewById<SeekBar>(ResIds.sbQuality).progress
                } else {
                    // the label shows progress + 10 percent
                    scale = (findViewById<SeekBar>(ResIds.sbProportion).progress + 10) / 100f
                    // Proportion mode fixes quality at 90 and changes only the scale: progress 0
                    // gives 0.1, and progress 90 gives 1.0.
                    quality = 90
                }
                pictureAdapter?.data?.forEach {
                    val saveFilePath = App.getContext().savePath +
                            "/" + FileUtils.newFileName() + "." + findViewById<TextView>(ResIds.tvFormat).text
                    ImageUtils.compress(it.path, scale, compressFormat, quality, saveFilePath)
                    // Registers the new file with the system media store so gallery apps can list
                    // it.
                    MediaUtils.refreshSystemMedia(this, saveFilePath)
                }
            }
            // Hiding the loader, the toast and finish all touch the UI, so they are posted back to
            // the main thread after the last image is done.
            runOnUiThread {
                hideLoading()
                Toast.makeText(context, "转换完成", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun initPictureList() {
        // The callback replaces the whole list only when result.isPicker is true. Any other result
        // leaves the current selection unchanged.
        pickerLauncher = registerForActivityResult(MediaPickerContract()) { result: MediaPickerResult ->
            if (result.isPicker) {
                pictureAdapter?.setList(result.data)
                updateSelectedCount()
            }
        }

        pictureAdapter = MediaPickerAdapter()
        // Only taps on iv_item2 inside a row reach the child-click listener below, which removes
        // that row and recounts.
        pictureAdapter?.addChildClickViewIds(R.id.iv_item2)
        pictureAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                pictureAdapter?.removeAt(position)
                updateSelectedCount()
            }
        })
        // Lays the selected thumbnails out as a horizontal strip.
        findViewById<RecyclerView>(ResIds.recyclerPicture).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ResIds.recyclerPicture).adapter = pictureAdapter
        (findViewById<RecyclerView>(ResIds.recyclerPicture).itemAnimator as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
    }

    private fun createPopupWindow() {
        // Entry order matters, because the click handler maps index 2 to WEBP and both other
        // entries to JPEG.
        val formatAdapter = FormatAdapter(this, listOf("jpg", "jpeg", "webp"))
        val onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, index: Int, _: Long ->
            findViewById<TextView>(ResIds.tvFormat).text = formatAdapter.getItem(index)
            // Index 0 ("jpg") and index 1 ("jpeg") both encode as JPEG. Only the file extension
            // differs between them.
            compressFormat = if (index == 2) Bitmap.CompressFormat.WEBP else Bitmap.CompressFormat.JPEG
            if (popupWindow != null) popupWindow?.dismiss()
        }
        // Builds a 97dp by 100dp list popup with a rounded white background and shadow. The format
        // click handler anchors it to tvFormat.
        popupWindow = QMUIPopups.listPopup(
            this, QMUIDisplayHelper.dpToPx(97), QMUIDisplayHelper.dpToPx(100),
            formatAdapter, onItemClickListener
        )
            .bgColor(Color.WHITE)
            .radius(QMUIDisplayHelper.dpToPx(8))
            .shadow(true)
            .offsetYIfTop(QMUIDisplayHelper.dpToPx(15))
            .offsetYIfBottom(QMUIDisplayHelper.dpToPx(15))
            .edgeProtection(QMUIDisplayHelper.dpToPx(16))
    }

    private fun updateSelectedCount() {
        val count = pictureAdapter?.itemCount ?: 0
        // An empty selection clears the label instead of showing a count of zero.
        findViewById<TextView>(ResIds.tvPickerSize).text = if (count > 0) "已选择" + count + "张图片" else ""
    }
}
