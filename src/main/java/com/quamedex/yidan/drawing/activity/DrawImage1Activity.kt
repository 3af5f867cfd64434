/*
 * Edits an image passed by path: it loads the bitmap into a zoomable view, lets the user add
 * freehand graffiti or a text sticker on overlay views, and saves the result after an ad closes.
 * mBitmap is the current image, and every change goes through setSourceBitmap, usually with a push
 * to the redo/undo controller. Each merge copies mBitmap on a worker thread and maps the overlay
 * into bitmap pixels using the inverse of the view's image matrix. It then returns to the UI
 * thread to commit the result and close the panel. modeIndex records the open panel and drives
 * back-button handling; initViews must run before anything reads mBitmap or the controller.
 */
package com.quamedex.yidan.drawing.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.adapter.ColorAdapter
import com.quamedex.yidan.drawing.adapter.EditImageTabAdapter
import com.quamedex.yidan.drawing.adapter.GraffitiColorAdapter
import com.quamedex.yidan.drawing.adapter.TypefaceNameAdapter
import com.quamedex.yidan.drawing.entity.WorkModel
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.util.RedoUndoController
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.util.PermissionUtils
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

@SuppressLint("InflateParams") class DrawImage1Activity : AdBaseActivity() {
    /**
     * Open edit panel: 0 means none, 1 graffiti, 2 text; hidePanel resets it to 0 and
     * doOnBackPressed branches on it.
     */
    private var modeIndex = 0
    /**
     * Source image path, taken from the intent and replaced by the picker result.
     */
    private var filePath = ""
    /**
     * Registered in initViews; the safe call in showToolPanel means a launch before registration
     * does nothing.
     */
    private var pickMediaLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Current committed image, assigned only in setSourceBitmap once a load or merge finishes;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBitmap: Bitmap
    /**
     * Output of the last merge; written on the worker thread and read inside the runOnUiThread
     * block that follows.
     */
    private var resultBitmap: Bitmap? = null
    private lateinit var mRedoUndoController: RedoUndoController
    companion object {
        /**
         * Passes the path under the "file_path" extra that initViews reads; a null context makes
         * this a no-op.
         */
        fun start(context: Context?, path: String) {
            context?.startActivity<DrawImage1Activity>(
                "file_path" to path
            )
        }
    }


    override fun getLayoutId(): Int = mqmh.xin.sjiawe.R.layout.activity_draw_image1

    /**
     * The controller is built before the empty-path check, so onDestroy can still call release
     * after the early finish without hitting an uninitialized lateinit.
     */
    override fun initViews() {
        val path = intent.getStringExtra("file_path")
        mRedoUndoController = RedoUndoController(this, findViewById(ResIds.layoutRedoUndo))
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        filePath = path
        setupTopBar()
        loadBitmapFromPath()
        setupTabs()
        // Only a picked result with request code 1 is accepted, matching the code set in
        // showToolPanel; the new image is loaded and also becomes a history entry.
        pickMediaLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked && result.requestCode == 1) {
                // The picker is limited to one picture, so only the first result item is used.
                filePath = result.resultData[0].path
                loadBitmapFromPath()
            }
        }
    }

    private fun setupTopBar() {
        findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("绘画")
        findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftBackImageButton().setOnClickListener { onBackPressed() }
        val completeButton = findViewById<QMUITopBarLayout>(ResIds.topBar).addRightImageButton(
            mqmh.xin.sjiawe.R.mipmap.draw_complete,
            mqmh.xin.sjiawe.R.id.top_bar_right_image
        )
        completeButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Asks for storage write permission first; once granted, the exit ad is shown, and the
        // save itself runs in onAdClosed.
        completeButton.setOnClickListener {
            PermissionUtils.requestPermission(
                activity,
                "绘画",
                object : PermissionUtils.PermissionListener {
                    override fun onGranted() {
                        showExitAd()
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Glide decodes the file asynchronously and delivers the bitmap in onResourceReady. The image
     * becomes the source, and is then recorded so the loaded picture is the base entry for undo.
     */
    private fun loadBitmapFromPath() {
        if (filePath.isNullOrEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(filePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setSourceBitmap(resource)
                        mRedoUndoController.addBitmap(mBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            Glide.with(this)
                .asBitmap()
                .load(filePath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setSourceBitmap(resource)
                        mRedoUndoController.addBitmap(mBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * The tab list holds two icons, and position p opens mode p + 1, so the first icon is graffiti
     * and the second is text.
     */
    private fun setupTabs() {
        val adapter = EditImageTabAdapter(
            arrayListOf(
                mqmh.xin.sjiawe.R.mipmap.draw_edit_image_graffiti,
                mqmh.xin.sjiawe.R.mipmap.draw_edit_image_text
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            modeIndex = position + 1
            showToolPanel(modeIndex)
        }
        findViewById<RecyclerView>(ResIds.recyclerEditImageTab).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(ResIds.recyclerEditImageTab).adapter = adapter
        // Panels are wired before any mode can open them.
        setupEditPanels()
        // An optional "mode_index" extra can open a panel at start; 0 or a missing extra opens
        // nothing.
        modeIndex = intent.getIntExtra("mode_index", 0)
        // Deferred with post so the panel opens after the current initialization pass rather than
        // during it.
        findViewById<ImageViewTouch>(ResIds.imageEdit).post { showToolPanel(modeIndex) }
        // Mode 3 is not a panel; it only launches the image picker.
        findViewById<QMUIAlphaImageButton>(ResIds.qibPickImage).setOnClickListener { showToolPanel(3) }
    }

    private fun setupEditPanels() {
        setupGraffitiPanel()
        setupTextPanel()
    }

    /**
     * The slider maps to a stroke width with a +10 offset, for example progress 0 gives width 10
     * and progress 20 gives width 30. The width is applied only when the finger lifts, to
     * whichever tool, pen or eraser, is active.
     */
    private fun setupGraffitiPanel() {
        findViewById<SeekBar>(ResIds.seekbarGraffiti).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (findViewById<PaintView>(ResIds.paintPanel).isEraser) {
                    findViewById<PaintView>(ResIds.paintPanel).setEraserWidth((findViewById<SeekBar>(ResIds.seekbarGraffiti).progress + 10).toFloat())
                } else {
                    findViewById<PaintView>(ResIds.paintPanel).setPaintWidth((findViewById<SeekBar>(ResIds.seekbarGraffiti).progress + 10).toFloat())
                }
            }
        })
        val graffitiColorAdapter = GraffitiColorAdapter()
        // A color reaches the paint view only when the adapter's setSelectedPosition returns true.
        graffitiColorAdapter.setOnItemClickListener { _, _, position ->
            if (graffitiColorAdapter.setSelectedPosition(position)) findViewById<PaintView>(ResIds.paintPanel).setColor(graffitiColorAdapter.getItem(position))
        }
        findViewById<RecyclerView>(ResIds.recyclerGraffitiColor).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ResIds.recyclerGraffitiColor).adapter = graffitiColorAdapter
        (findViewById<RecyclerView>(ResIds.recyclerGraffitiColor).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The pen button starts out selected.
        findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setSelected(true)
        // Pen and eraser act as a two-way toggle; tapping the already selected one is ignored.
        findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setOnClickListener {
            if (!findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).isSelected) {
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setSelected(true)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setImageResource(mqmh.xin.sjiawe.R.mipmap.draw_graffiti_p_s)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).setSelected(false)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).setImageResource(mqmh.xin.sjiawe.R.mipmap.draw_graffiti_e)
                findViewById<PaintView>(ResIds.paintPanel).setEraser(false)
                // The slider is moved back to the pen's own width using the inverse of the +10
                // offset, for example width 25 gives progress 15.
                findViewById<SeekBar>(ResIds.seekbarGraffiti).progress = findViewById<PaintView>(ResIds.paintPanel).getPaintWidth().toInt() - 10
            }
        }
        findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).setOnClickListener {
            if (!findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).isSelected) {
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setSelected(false)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiP).setImageResource(mqmh.xin.sjiawe.R.mipmap.draw_graffiti_p)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).setSelected(true)
                findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiE).setImageResource(mqmh.xin.sjiawe.R.mipmap.draw_graffiti_e_s)
                findViewById<PaintView>(ResIds.paintPanel).setEraser(true)
                // The same inverse offset applies to the eraser width, so each tool keeps its own
                // slider position.
                findViewById<SeekBar>(ResIds.seekbarGraffiti).progress = findViewById<PaintView>(ResIds.paintPanel).getEraserWidth().toInt() - 10
            }
        }
        // Cancelling discards the strokes by hiding and resetting the paint view; mBitmap is left
        // untouched.
        findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiCancel).setOnClickListener {
            findViewById<PaintView>(ResIds.paintPanel).visibility = View.GONE
            findViewById<PaintView>(ResIds.paintPanel).reset()
            hidePanel(findViewById(ResIds.clGraffiti))
        }
        findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiConfirm).setOnClickListener { mergeGraffiti() }
    }

    private fun setupTextPanel() {
        val typefaceNames = ArrayList<String>()
        typefaceNames.add("默认字体")
        val fileNames: Array<String>? = assets.list("typeface")
        if (fileNames != null) {
            for (i in fileNames.indices) {
                typefaceNames.add("typeface/%s".format(fileNames[i]))
            }
        }
        val typefaceAdapter = TypefaceNameAdapter(typefaceNames)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.setSelectedPosition(position)) findViewById<TextStickerView>(ResIds.textStickerPanel).setTypeface(typefaceAdapter.getTypeface(position))
        }
        findViewById<RecyclerView>(ResIds.recyclerTextTypeface).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResIds.recyclerTextTypeface).adapter = typefaceAdapter
        (findViewById<RecyclerView>(ResIds.recyclerTextTypeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setSelectedPosition(position)) findViewById<TextStickerView>(ResIds.textStickerPanel).setTextColor(colorAdapter.getItem(position))
        }
        // Text colors are shown in an eight-column grid.
        findViewById<RecyclerView>(ResIds.recyclerTextColor).layoutManager = GridLayoutManager(this, 8)
        findViewById<RecyclerView>(ResIds.recyclerTextColor).adapter = colorAdapter
        (findViewById<RecyclerView>(ResIds.recyclerTextColor).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The typeface tab starts selected, and its gradient is applied at once.
        findViewById<QMUIAlphaTextView>(ResIds.qtvTextTypeface).setSelected(true)
        updateTabGradient(findViewById(ResIds.qtvTextTypeface))
        // Both tab gradients are refreshed on each switch. INVISIBLE, not GONE, keeps the hidden
        // list's space, so the panel does not change size.
        findViewById<QMUIAlphaTextView>(ResIds.qtvTextTypeface).setOnClickListener {
            if (!findViewById<QMUIAlphaTextView>(ResIds.qtvTextTypeface).isSelected) {
                findViewById<QMUIAlphaTextView>(ResIds.qtvTextTypeface).setSelected(true)
                findViewById<QMUIAlphaTextView>(ResIds.qtvTextColor).setSelected(false)
                updateTabGradient(findViewById(ResIds.qtvTextTypeface))
                updateTabGradient(findViewById(ResIds.qtvTextColor))
                findViewById<RecyclerView>(ResIds.recyclerTextTypeface).visibility = View.VISIBLE
                findViewById<RecyclerView>(ResIds.recyclerTextColor).visibility = View.INVISIBLE
            }
        }
        findViewById<QMUIAlphaTextView>(ResIds.qtvTextColor).setOnClickListener {
            if (!findViewById<QMUIAlphaTextView>(ResIds.qtvTextColor).isSelected) {
                findViewById<QMUIAlphaTextView>(ResIds.qtvTextTypeface).setSelected(false)
                findViewById<QMUIAlphaTextView>(ResIds.qtvTextColor).setSelected(true)
                updateTabGradient(findViewById(ResIds.qtvTextTypeface))
                updateTabGradient(findViewById(ResIds.qtvTextColor))
                findViewById<RecyclerView>(ResIds.recyclerTextTypeface).visibility = View.INVISIBLE
                findViewById<RecyclerView>(ResIds.recyclerTextColor).visibility = View.VISIBLE
            }
        }
        // resetTextSticker closes the panel and clears the sticker; the view is then reset to the
        // committed bitmap.
        findViewById<QMUIAlphaImageButton>(ResIds.qibTextCancel).setOnClickListener {
            resetTextSticker()
            findViewById<ImageViewTouch>(ResIds.imageEdit).setImageBitmap(mBitmap)
        }
        findViewById<QMUIAlphaImageButton>(ResIds.qibTextConfirm).setOnClickListener { mergeTextSticker() }
        // Every edit to the field is mirrored into the sticker text once it is complete.
        findViewById<EditText>(ResIds.etContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextStickerView>(ResIds.textStickerPanel).setText(findViewById<EditText>(ResIds.etContent).getText().toString())
            }
        })
        // The sticker starts with placeholder text, and setEditText links it to the input field.
        findViewById<TextStickerView>(ResIds.textStickerPanel).setText("输入文字")
        findViewById<TextStickerView>(ResIds.textStickerPanel).setEditText(findViewById(ResIds.etContent))
    }

    private fun updateTabGradient(textView: TextView) {
        // The selected tab gets a vertical purple-to-pink text gradient over its current height.
        // The unselected tab gets opaque white at both stops.
        val shader = if (textView.isSelected) LinearGradient(
            0f, 0f, 0f, textView.height.toFloat(),
            intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        ) else LinearGradient(
            0f, 0f, 0f, textView.height.toFloat(),
            intArrayOf(Color.WHITE, Color.WHITE),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // The shader is set on the view's own text paint, so it stays in effect for later draws
        // until the next call replaces it.
        textView.paint.shader = shader
    }

    /**
     * Mode 1 opens the graffiti panel with the paint overlay, and mode 2 opens the text panel with
     * the sticker overlay. Mode 3 launches a single-picture picker with request code 1, which
     * matches the filter in initViews. Any other value, including 0, does nothing.
     */
    private fun showToolPanel(index: Int) {
        val panelView: View
        val targetView: View = when (index) {
            1 -> {
                panelView = findViewById(ResIds.clGraffiti)
                findViewById<PaintView>(ResIds.paintPanel)
            }
            2 -> {
                panelView = findViewById(ResIds.clText)
                findViewById<TextStickerView>(ResIds.textStickerPanel)
            }
            3 -> {
                pickMediaLauncher?.launch(PickerMediaParameter().apply {
                    picture()
                    max(1)
                    requestCode(1)
                })
                return
            }
            else -> return
        }
        targetView.visibility = View.VISIBLE
        showPanel(panelView)
    }

    /**
     * The view is reset to mBitmap, and zoom is disabled so the image does not move under the
     * overlay while editing. Undo and redo are hidden, then the panel slides up over 200 ms.
     */
    private fun showPanel(panelView: View) {
        findViewById<ImageViewTouch>(ResIds.imageEdit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(ResIds.imageEdit).setScaleEnabled(false)
        mRedoUndoController.setVisible(false)
        QMUIViewHelper.slideIn(panelView, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * Reverses showPanel: zoom and undo/redo come back and the panel slides down.
     */
    private fun hidePanel(panelView: View) {
        // Resetting to 0 tells doOnBackPressed that no edit panel is open.
        modeIndex = 0
        findViewById<ImageViewTouch>(ResIds.imageEdit).visibility = View.VISIBLE
        findViewById<ImageViewTouch>(ResIds.imageEdit).setScaleEnabled(true)
        mRedoUndoController.setVisible(true)
        QMUIViewHelper.slideOut(panelView, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Runs on a worker thread. The canvas is translated and scaled by the inverse matrix's
     * translation (truncated to whole pixels) and scale entries. Example: with the image shown at
     * scale 0.5 and offset (100, 40), the inverse has scale 2 and translation (-200, -80). A
     * stroke at view point (150, 90) then lands on bitmap pixel (-200 + 2·150, -80 + 2·90) = (100,
     * 100).
     */
    private fun mergeGraffiti() {
        showLoading("正在创作...")
        thread { renderWithMatrix { canvas, matrix, resultBit ->
            val values = FloatArray(9)
            matrix.getValues(values)
            val translateX: Int = values[2].toInt()
            val translateY: Int = values[5].toInt()
            val scaleX: Float = values[0]
            val scaleY: Float = values[4]
            canvas.save()
            canvas.translate(translateX.toFloat(), translateY.toFloat())
            canvas.scale(scaleX, scaleY)
            // If the paint view has no stroke bitmap, nothing is drawn, and the copy is committed
            // unchanged.
            if (findViewById<PaintView>(ResIds.paintPanel).getPaintBit() != null)
                canvas.drawBitmap(findViewById<PaintView>(ResIds.paintPanel).getPaintBit(), 0f, 0f, null)
            canvas.restore()
            resultBitmap = resultBit
            // The view work and the commit run back on the UI thread. The commit records history,
            // then the overlay is hidden and cleared and the panel closes.
            runOnUiThread {
                hideLoading()
                setBitmapWithHistory(resultBitmap, true)
                findViewById<PaintView>(ResIds.paintPanel).visibility = View.GONE
                findViewById<PaintView>(ResIds.paintPanel).reset()
                hidePanel(findViewById(ResIds.clGraffiti))
            }
        } }
    }

    /**
     * Uses the same view-to-bitmap mapping as mergeGraffiti. The sticker redraws its text into the
     * mapped canvas using its own position, scale and rotation.
     */
    private fun mergeTextSticker() {
        showLoading("")
        thread { renderWithMatrix { canvas, matrix, resultBit ->
            val values = FloatArray(9)
            matrix.getValues(values)
            val translateX: Int = values[2].toInt()
            val translateY: Int = values[5].toInt()
            val scaleX: Float = values[0]
            val scaleY: Float = values[4]
            canvas.save()
            canvas.translate(translateX.toFloat(), translateY.toFloat())
            canvas.scale(scaleX, scaleY)
            findViewById<TextStickerView>(ResIds.textStickerPanel).drawText(
                canvas,
                findViewById<TextStickerView>(ResIds.textStickerPanel).layoutX,
                findViewById<TextStickerView>(ResIds.textStickerPanel).layoutY,
                findViewById<TextStickerView>(ResIds.textStickerPanel).scale,
                findViewById<TextStickerView>(ResIds.textStickerPanel).rotateAngle
            )
            canvas.restore()
            resultBitmap = resultBit
            runOnUiThread {
                hideLoading()
                // The sticker is cleared before the commit, so the overlay text is gone when the
                // merged bitmap is shown.
                resetTextSticker()
                setBitmapWithHistory(resultBitmap, true)
            }
        } }
    }

    // Draws onto a mutable copy of the current bitmap, passing the inverse of the view's image matrix.
    private fun renderWithMatrix(block: (Canvas, Matrix, Bitmap) -> Unit) {
        val imageViewMatrix = findViewById<ImageViewTouch>(ResIds.imageEdit).imageViewMatrix
        // A Canvas needs a mutable bitmap, so the current image is copied as mutable ARGB_8888;
        // mBitmap itself is never drawn on.
        val bitmap = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val values = FloatArray(9)
        imageViewMatrix.getValues(values)
        // The view matrix maps bitmap pixels to screen, so its inverse maps overlay screen
        // coordinates back into bitmap pixels.
        val inverseMatrix = Matrix3(values).inverseMatrix()
        val matrix = Matrix()
        matrix.setValues(inverseMatrix.values)
        block(canvas, matrix, bitmap)
    }

    /**
     * hidePanel also resets modeIndex to 0. Setting the field's text re-fires the watcher, so the
     * sticker gets the placeholder back after clearTextContent. The sticker is then hidden.
     */
    private fun resetTextSticker() {
        hidePanel(findViewById(ResIds.clText))
        findViewById<TextStickerView>(ResIds.textStickerPanel).resetView()
        findViewById<TextStickerView>(ResIds.textStickerPanel).clearTextContent()
        findViewById<EditText>(ResIds.etContent).setText("输入文字")
        findViewById<TextStickerView>(ResIds.textStickerPanel).setVisibility(View.GONE)
    }

    /**
     * A null bitmap is ignored, and so is the current bitmap, which avoids a duplicate history
     * entry. With track false, the image is replaced without being recorded.
     */
    fun setBitmapWithHistory(bitmap: Bitmap?, track: Boolean) {
        if (bitmap == null) {
            return
        }
        if (mBitmap != bitmap) {
            if (track) {
                mRedoUndoController.addBitmap(bitmap)
            }
            setSourceBitmap(bitmap)
        }
    }

    /**
     * The stored bitmap is made with Bitmap.createBitmap from the input. FIT_TO_SCREEN re-fits the
     * view, so any earlier zoom is dropped.
     */
    private fun setSourceBitmap(bitmap: Bitmap) {
        mBitmap = Bitmap.createBitmap(bitmap)
        findViewById<ImageViewTouch>(ResIds.imageEdit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(ResIds.imageEdit).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    }

    /**
     * The controller is released before the superclass teardown.
     */
    override fun onDestroy() {
        mRedoUndoController.release()
        super.onDestroy()
    }

    /**
     * Posting defers the save onto the UI thread's queue. The bitmap is written on a worker
     * thread, then a WorkModel with the saved path is stored and the activity finishes.
     */
    override fun onAdClosed() {
        super.onAdClosed()
        findViewById<QMUITopBarLayout>(ResIds.topBar).post {
            showLoading("正在保存...")
            thread {
                val imgPath: String = ImageUtils.saveBitmap(this, mBitmap)
                runOnUiThread {
                    hideLoading()
                    val workRecordModel = WorkModel()
                    workRecordModel.setPath(imgPath)
                    workRecordModel.save()
                    showToast("保存成功！可在系统相册查看~")
                    finish()
                }
            }
        }
    }

    /**
     * In an open panel, back acts as that panel's cancel button. With no panel open, a visible
     * undo or redo button triggers a confirmation dialog before leaving; otherwise the default
     * back handling runs. Any other modeIndex value leaves the press unhandled.
     */
    override fun doOnBackPressed() {
        when (modeIndex) {
            1 -> findViewById<QMUIAlphaImageButton>(ResIds.qibGraffitiCancel).performClick()
            2 -> findViewById<QMUIAlphaImageButton>(ResIds.qibTextCancel).performClick()
            0 -> if (findViewById<QMUIAlphaImageButton>(ResIds.undoBtn)
                    .visibility == View.VISIBLE || findViewById<QMUIAlphaImageButton>(
                    ResIds.redoBtn
                ).visibility == View.VISIBLE
            ) {
                QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("绘画作品还未保存,确认退出吗？")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        // Calls the base class back handling from inside the dialog action, which
                        // leaves the screen only after confirmation.
                        super.doOnBackPressed()
                    }
                    .show()
            } else {
                super.doOnBackPressed()
            }
        }
    }
}
