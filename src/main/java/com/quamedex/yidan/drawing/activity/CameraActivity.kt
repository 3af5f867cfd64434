/*
 * Runs a camera screen. initViews sets up the ad slots, restores the saved aspect ratio,
 * countdown, lens and filter from one SpUtils store, builds the horizontal filter list and wires
 * the buttons, then either opens the camera or shows a permission prompt. openCamera builds a
 * MagicCameraView2 only after fl_camera_container has been laid out, so the engine ratio comes
 * from measured view sizes. A capture, taken at once or after the countdown, arrives in the
 * TakePhotoListener and is saved through ImageUtils. Its path then goes to PsActivity and this
 * screen finishes. cameraView stays null until openCamera runs, which is why every engine call is
 * null-safe.
 */
package com.quamedex.yidan.drawing.activity

import android.Manifest.permission
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.adapter.CameraFilterAdapter
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.entity.RefreshMainEvent
import com.quamedex.yidan.drawing.util.ImageUtils
import com.quamedex.yidan.drawing.util.SpUtils
import com.quexin.pickmedialib.util.PermissionUtils
import com.zero.magicshow.core.widget.CameraFocusView
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.widget.CountdownView
import lib.camera.core.render.gl.filter.FilterType
import lib.magic.show.common.callback.InitFilterListener
import lib.magic.show.common.callback.TakePhotoListener
import mqmh.xin.sjiawe.R
import org.greenrobot.eventbus.EventBus

@SuppressLint("all")
class CameraActivity : AdBaseActivity() {

    /**
     * Countdown length in seconds. toggleCountDown only ever stores 0 or 3, and any value above 0
     * sends takePhoto through the CountdownView instead of capturing at once.
     */
    private var countDownSeconds = 0
    /**
     * Null until the block posted by openCamera runs. Every access uses ?., so taps before then do
     * nothing on the engine.
     */
    private var cameraView: MagicCameraView2? = null
    /**
     * Selected aspect ratio: 0 is the 9:16 portrait layout, 2 is 3:4 and 3 is 1:1, matching the
     * cases in initCameraState and openSizeMenu.
     */
    private var ratioMode = 0
    private lateinit var filterAdapter: CameraFilterAdapter

    /**
     * Created in initCameraState, which must run before initFilterList and before any handler that
     * reads or writes settings.
     */
    private lateinit var spUtils: SpUtils
    /**
     * All four keys below are kept in this one preferences store.
     */
    private val spName = "sp_camear"
    private val sizeKey = "camera_size"
    private val backKey = "camera_is_back"
    private val filterKey = "camera_filter"
    private val countDownKey = "camera_count_down"

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    override fun initViews() {
        showAdOnLaunch(
            findViewById<FrameLayout>(ResIds.fl_top),
            findViewById<FrameLayout>(ResIds.fl_bottom)
        )
        // The order matters: initCameraState creates spUtils, which initFilterList reads. The
        // camera is requested last, so filterAdapter already exists when onInitFilter calls
        // getItem.
        initCameraState()
        initFilterList()
        bindClickListeners()
        requestCameraAccess()
    }

    private fun initCameraState() {
        spUtils = SpUtils(this, spName)

        // The fallback is the current value 0, which has no branch in the when, so the layout
        // keeps its own sizing and icon.
        ratioMode = spUtils.getInt(sizeKey, ratioMode)
        when (ratioMode) {
            // cameraView is still null here, so only the container constraints and the size icon
            // change. openCamera later sets the engine ratio from fl_camera's measured size.
            3 -> applyCameraRatio(1, 1, R.mipmap.ic_camera_size3)
            2 -> applyCameraRatio(3, 4, R.mipmap.ic_camera_size2)
        }

        // Only 3 restores a label, matching the only non-zero value toggleCountDown stores.
        countDownSeconds = spUtils.getInt(countDownKey, countDownSeconds)
        if (countDownSeconds == 3) {
            findViewById<CountdownView>(ResIds.countdown_view).setSecond(countDownSeconds.toString())
        }

        // Each press first hides the filter panel, then starts focusing at the touch point if the
        // camera exists.
        findViewById<FrameLayout>(ResIds.fl_camera).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setFilterPanelVisible(false)
                cameraView?.let { view ->
                    findViewById<CameraFocusView>(ResIds.camera_focus_view).startFocus(event.x, event.y)
                    // Passes the focus view's size together with the touch coordinates. The
                    // trailing lambda, when the engine invokes it, marks the focus ring as
                    // successful.
                    view.cameraEngine2?.focusOnTouch(
                        findViewById<CameraFocusView>(ResIds.camera_focus_view).width,
                        findViewById<CameraFocusView>(ResIds.camera_focus_view).height,
                        event.x,
                        event.y
                    ) {
                        findViewById<CameraFocusView>(ResIds.camera_focus_view).focusSuccess()
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        }
    }

    private fun bindClickListeners() {
        findViewById<QMUIAlphaImageButton>(ResIds.qib_size).setOnClickListener {
            openSizeMenu()
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_count_down).setOnClickListener {
            toggleCountDown()
        }

        // The countdown view calls this listener, which triggers the same capture an instant shot
        // uses.
        findViewById<CountdownView>(ResIds.countdown_view).setListener {
            cameraView?.cameraEngine2?.takePhoto()
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).setOnClickListener {
            toggleFlash()
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_switch_camera).setOnClickListener {
            switchCamera()
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_back).setOnClickListener {
            doOnBackPressed()
        }

        // A picked image skips the camera: its first path opens PsActivity and this screen closes.
        // A cancelled pick changes nothing.
        val albumLauncher = registerForActivityResult(MediaPickerContract()) { result ->
            if (result.isPicker) {
                PsActivity.start(this, result.firstPath)
                finish()
            }
        }
        findViewById<QMUIAlphaImageButton>(ResIds.qib_album).setOnClickListener {
            setFilterPanelVisible(false)
            val parameter = MediaPickerParameter()
                .statusThemeDark()
                .pageColor(ContextCompat.getColor(context, R.color.topBar))
            albumLauncher.launch(parameter)
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_take_photo).setOnClickListener {
            takePhoto()
        }

        findViewById<QMUIAlphaImageButton>(ResIds.qib_filter).setOnClickListener {
            // Toggles by reading the current visibility, so a panel that is INVISIBLE also counts
            // as hidden and is opened.
            setFilterPanelVisible(findViewById<ViewGroup>(ResIds.cl_filter).visibility != View.VISIBLE)
        }

        findViewById<QMUIAlphaTextView>(ResIds.qtv_grid).setOnClickListener {
            val grid = findViewById<ImageView>(ResIds.iv_wg)
            // Only GONE counts as hidden here, so a grid that is VISIBLE or INVISIBLE is set to
            // GONE on the first tap.
            grid.visibility = if (grid.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    private fun initFilterList() {
        // -1 means the original, unfiltered image. Any other value is an adapter position saved by
        // the click listener below.
        val defaultFilterIndex = spUtils.getInt(filterKey, -1)
        filterAdapter = CameraFilterAdapter(defaultFilterIndex)
        filterAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is applied, the original-check hidden and the position saved only
                // when setSelectedPosition returns true.
                if (filterAdapter.setSelectedPosition(position)) {
                    cameraView?.setFilter(filterAdapter.getItem(position))
                    findViewById<QMUIRadiusImageView2>(ResIds.qiv2_filter_original_check).visibility = View.GONE
                    spUtils.putInt(filterKey, position)
                }
            }
        })
        findViewById<RecyclerView>(ResIds.recycler_camera_filter).let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            (it.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            it.adapter = filterAdapter
        }

        // A saved filter means the original thumbnail must not look selected.
        if (defaultFilterIndex != -1) {
            findViewById<QMUIRadiusImageView2>(ResIds.qiv2_filter_original_check).visibility = View.GONE
        }

        // Resets to no filter: it shows the check, clears the adapter selection with -1, and
        // stores -1 so the next launch starts unfiltered.
        findViewById<QMUIRadiusImageView2>(ResIds.qiv2_filter_original).setOnClickListener {
            findViewById<QMUIRadiusImageView2>(ResIds.qiv2_filter_original_check).visibility = View.VISIBLE
            filterAdapter.setSelectedPosition(-1)
            cameraView?.setFilter(FilterType.NONE)
            spUtils.putInt(filterKey, -1)
        }
    }

    private fun requestCameraAccess() {
        // Opens the camera directly when XXPermissions.isGranted passes for CAMERA and WRITE_EXTERNAL_STORAGE.
        // Otherwise the empty view offers a button that requests both.
        if (XXPermissions.isGranted(this, permission.CAMERA) && XXPermissions.isGranted(this, permission.WRITE_EXTERNAL_STORAGE)) {
            openCamera()
        } else {
            // show(false, ...) hides the loading spinner. Only onGranted is overridden, so a
            // refusal leaves this prompt on screen.
            findViewById<QMUIEmptyView>(ResIds.empty_view).show(
                false,
                "未授予储存权限及相机权限，无法使用",
                "",
                "去授权",
                View.OnClickListener {
                    PermissionUtils.requestPermission(
                        activity,
                        App.getContext().getString(R.string.permission_camera_storage),
                        object : PermissionUtils.PermissionListener {
                            override fun onGranted() {
                                openCamera()
                            }
                        },
                        permission.CAMERA,
                        permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            )
        }
    }

    /**
     * The engine takes height over width, while ConstraintLayout takes width:height. For example,
     * applyCameraRatio(3, 4, ...) gives the engine 4/3 ≈ 1.33 and sets dimensionRatio to "3:4".
     * Height 0 (match constraint) lets the ratio derive the height from the width.
     */
    private fun applyCameraRatio(ratioWidth: Int, ratioHeight: Int, iconRes: Int) {
        cameraView?.setRatio(ratioHeight.toFloat() / ratioWidth.toFloat())
        findViewById<QMUIAlphaImageButton>(ResIds.qib_size).setImageResource(iconRes)
        val params = findViewById<FrameLayout>(ResIds.fl_camera_container).layoutParams as ConstraintLayout.LayoutParams
        // Constraining both top and bottom to the parent centres the container vertically.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.dimensionRatio = "$ratioWidth:$ratioHeight"
        params.height = 0
        // Reassigning layoutParams requests a new layout, so the constraint changes take effect.
        findViewById<FrameLayout>(ResIds.fl_camera_container).layoutParams = params
    }

    private fun applyPortraitRatio() {
        // 16/9 ≈ 1.78 is height over width, matching the "9:16" dimensionRatio below.
        cameraView?.setRatio(16f / 9f)
        findViewById<QMUIAlphaImageButton>(ResIds.qib_size).setImageResource(R.mipmap.ic_camera_size1)
        val params = findViewById<FrameLayout>(ResIds.fl_camera_container).layoutParams as ConstraintLayout.LayoutParams
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // UNSET leaves the bottom unconstrained, so the 9:16 preview is pinned to the top only.
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        params.dimensionRatio = "9:16"
        params.height = 0
        findViewById<FrameLayout>(ResIds.fl_camera_container).layoutParams = params
    }

    private fun switchCamera() {
        // If the flash is on, performClick runs toggleFlash, which turns the flash off and also
        // hides the filter panel. Otherwise the panel is hidden directly.
        if (findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).isSelected) {
            findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).performClick()
        } else {
            setFilterPanelVisible(false)
        }
        // Stores the negation of switchCamera(). With no camera view this stores true, because
        // !(false) is true.
        spUtils.putBoolean(backKey, !(cameraView?.switchCamera() ?: false))
    }

    private fun setFilterPanelVisible(visible: Boolean) {
        findViewById<ViewGroup>(ResIds.cl_filter).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun toggleFlash() {
        setFilterPanelVisible(false)
        // The button state follows the value setFlash() returns, not the requested state. It falls
        // back to false when there is no engine.
        findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).isSelected = cameraView?.cameraEngine2?.setFlash(
            !findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).isSelected
        ) ?: false
        // The icon follows the final selected state, so a refused request or a missing engine
        // shows the off icon.
        if (findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).isSelected) {
            findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).setImageResource(R.mipmap.camera_flash)
        } else {
            findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).setImageResource(R.mipmap.camera_flash_f)
        }
    }

    private fun takePhoto() {
        setFilterPanelVisible(false)
        // Stays unclickable until onTakePhoto sets it back, so further taps start no new countdown
        // or capture meanwhile.
        findViewById<QMUIAlphaImageButton>(ResIds.qib_take_photo).isClickable = false
        if (countDownSeconds > 0) {
            // The countdown's listener fires cameraEngine2.takePhoto(), so both branches end in the
            // same capture call.
            findViewById<CountdownView>(ResIds.countdown_view).start(countDownSeconds)
        } else {
            cameraView?.cameraEngine2?.takePhoto()
        }
    }

    private fun toggleCountDown() {
        setFilterPanelVisible(false)
        // Switches only between 0 and 3. An empty string clears the countdown label.
        if (countDownSeconds == 0) {
            countDownSeconds = 3
            findViewById<CountdownView>(ResIds.countdown_view).setSecond("3")
        } else {
            countDownSeconds = 0
            findViewById<CountdownView>(ResIds.countdown_view).setSecond("")
        }
        // Saved at once, so initCameraState restores the same choice next time.
        spUtils.putInt(countDownKey, countDownSeconds)
    }

    private fun openSizeMenu() {
        setFilterPanelVisible(false)
        // Each popup item is 60 by 70 dp, converted to pixels for the screen density.
        val builder = QMUIPopups.quickAction(context, QMUIDisplayHelper.dp2px(context, 60), QMUIDisplayHelper.dp2px(context, 70))
        builder.bgColor(Color.WHITE)
        builder.borderColor(Color.WHITE)
        builder.radius(QMUIDisplayHelper.dp2px(context, 5))
        builder.skinManager(QMUISkinManager.defaultInstance(context))
        builder.shadow(false)

        val portraitAction = QMUIQuickAction.Action()
        portraitAction.icon(R.mipmap.ic_camera_size1)
        portraitAction.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, imageItem: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                // Choosing the current ratio again only dismisses the popup, with no save or
                // relayout. The other two actions use the same guard for modes 2 and 3.
                if (ratioMode == 0) {
                    return
                }
                ratioMode = 0
                spUtils.putInt(sizeKey, ratioMode)
                applyPortraitRatio()
            }
        })
        builder.addAction(portraitAction)

        val fourThreeAction = QMUIQuickAction.Action()
        fourThreeAction.icon(R.mipmap.ic_camera_size2)
        fourThreeAction.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, imageItem: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                if (ratioMode == 2) {
                    return
                }
                ratioMode = 2
                spUtils.putInt(sizeKey, ratioMode)
                applyCameraRatio(3, 4, R.mipmap.ic_camera_size2)
            }
        })
        builder.addAction(fourThreeAction)

        val squareAction = QMUIQuickAction.Action()
        squareAction.icon(R.mipmap.ic_camera_size3)
        squareAction.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(action: QMUIQuickAction, imageItem: QMUIQuickAction.Action, position: Int) {
                action.dismiss()
                if (ratioMode == 3) {
                    return
                }
                ratioMode = 3
                spUtils.putInt(sizeKey, ratioMode)
                applyCameraRatio(1, 1, R.mipmap.ic_camera_size3)
            }
        })
        builder.addAction(squareAction)

        // Anchors the popup to the size button.
        builder.show(findViewById<QMUIAlphaImageButton>(ResIds.qib_size))
    }

    private fun openCamera() {
        findViewById<QMUIEmptyView>(ResIds.empty_view).hide()
        // Posted so that fl_camera has been laid out under the current ratio before its size is
        // read; before layout both sizes are 0. A 1080 by 1440 px frame gives 1440 / 1080 ≈ 1.33,
        // the same as 3:4.
        findViewById<FrameLayout>(ResIds.fl_camera_container).post {
            // Clears any earlier camera view, so repeated calls leave only the new one in the
            // frame.
            findViewById<FrameLayout>(ResIds.fl_camera).removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)
            cameraView?.setRatio(
                findViewById<FrameLayout>(ResIds.fl_camera).height.toFloat() /
                    findViewById<FrameLayout>(ResIds.fl_camera).width.toFloat()
            )
            // Defaults to the back lens when nothing has been saved.
            cameraView?.setIsBackCamera(spUtils.getBoolean(backKey, true))
            cameraView?.setInitFilterListener(object : InitFilterListener {
                override fun onInitFilter() {
                    // Reapplies the saved filter index once the engine reports its filters are
                    // ready. -1 leaves the preview unfiltered.
                    val i = spUtils.getInt(filterKey, -1)
                    if (i != -1) {
                        cameraView?.setFilter(filterAdapter.getItem(i))
                    }
                }
            })
            cameraView?.setTakePhotoListener(object : TakePhotoListener {
                override fun onTakePhoto(bitmap: Bitmap) {
                    // Views are touched only inside runOnUiThread. saveBitmap runs between the two
                    // blocks, on whatever thread delivers the photo.
                    runOnUiThread {
                        // Shows the flash as off after each capture.
                        findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).isSelected = false
                        findViewById<QMUIAlphaImageButton>(ResIds.qib_flash).setImageResource(R.mipmap.camera_flash_f)
                    }
                    val savePath = ImageUtils.saveBitmap(this@CameraActivity, bitmap)
                    runOnUiThread {
                        findViewById<QMUIAlphaImageButton>(ResIds.qib_take_photo).isClickable = true
                        // Restores the countdown label after a timed shot.
                        if (countDownSeconds > 0) {
                            findViewById<CountdownView>(ResIds.countdown_view).setSecond(countDownSeconds.toString())
                        }
                        // The saved path goes to PsActivity, the main screen is told to refresh
                        // through EventBus, and this activity finishes.
                        PsActivity.start(this@CameraActivity, savePath)
                        EventBus.getDefault().post(RefreshMainEvent())
                        finish()
                    }
                }
            })
            findViewById<FrameLayout>(ResIds.fl_camera).addView(cameraView)
        }
    }

    private fun onPermissionGranted() {
        // Checks CAMERA and MANAGE_EXTERNAL_STORAGE together and opens the camera only if both are
        // granted.
        if (XXPermissions.isGranted(this, permission.CAMERA, permission.MANAGE_EXTERNAL_STORAGE)) {
            openCamera()
        }
    }

    override fun doOnBackPressed() {
        // Back, from the system or from qib_back, first closes an open filter panel. Only when the
        // panel is hidden does the base activity handle it.
        if (findViewById<ViewGroup>(ResIds.cl_filter).visibility == View.VISIBLE) {
            setFilterPanelVisible(false)
        } else {
            super.doOnBackPressed()
        }
    }
}
