/*
 * Shows the user's saved works from LitePal in a three-column grid, newest first, with an extra
 * "add" placeholder at the end. A tap on any cell only stores the position and item and shows an
 * exit ad; the real action runs in onAdClosed. The placeholder opens DialogAdd for a title, then
 * the picker for up to 10 pictures, whose result goes with that title to MakeAlbumActivity. Any
 * other cell plays its path in VideoPlayer. The list is rebuilt on every resume and 500 ms after
 * an UpdateDataEvent.
 */
package com.quamedex.yidan.drawing.activity

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.adapter.PhotoAdapter
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration
import com.quamedex.yidan.drawing.entity.UpdateDataEvent
import com.quamedex.yidan.drawing.entity.WorkModel
import com.quamedex.yidan.drawing.view.DialogAdd
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import mqmh.xin.sjiawe.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class PhotoActivity : AdBaseActivity() {

    private var workList = arrayListOf<WorkModel>()

    /**
     * -1 means no cell has been tapped yet, so an ad closing before any tap does nothing.
     */
    private var selectedIndex = -1;

    private lateinit var pickerMedia: ActivityResultLauncher<PickerMediaParameter>

    private lateinit var photoAdapter: PhotoAdapter

    /**
     * Set only by a tap and read later in onAdClosed, so reading it before any tap would throw.
     */
    private lateinit var model: WorkModel;

    /**
     * Holds the title typed in DialogAdd until the picker returns, because the picker callback has
     * no other way to get it.
     */
    private lateinit var title: String

    override fun getLayoutId(): Int {
        return R.layout.activity_photo
    }

    private fun loadWorkList() {
        // Replaces the list each call instead of appending, so repeated reloads never duplicate
        // entries; the cast relies on find returning an ArrayList.
        workList = LitePal.order("id desc")
                .find(WorkModel::class.java) as ArrayList<WorkModel>
        // the last entry is the "add" placeholder
        workList.add(WorkModel().apply { path = "0" })
        // With 2 saved works the adapter gets 3 items, and index 2 is the placeholder.
        photoAdapter.setList(workList)
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ResIds.top_bar).setTitle("电子相册")
        findViewById<QMUITopBarLayout>(ResIds.top_bar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // Registered in initViews, during setup, and launched only later from the dialog listener.
        pickerMedia = registerForActivityResult(PickerMediaContract()) {
            if (it.isPicked()) {
                val localMedia = it.resultData
                MakeAlbumActivity.start(this@PhotoActivity, localMedia,title)
            }
        }

        photoAdapter = PhotoAdapter().apply {
            setOnItemClickListener { _, _, position ->
                selectedIndex = position;
                model = this.getItem(position)!!
                showExitAd()
            }
        }

        findViewById<RecyclerView>(ResIds.recycler_home).apply {
            layoutManager = GridLayoutManager(this@PhotoActivity, 3)
            addItemDecoration(SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context,18), QMUIDisplayHelper.dp2px(context,17)))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = photoAdapter
        }

        photoAdapter.setEmptyView(R.layout.empty_view)

        loadWorkList()


    }

    override fun onAdClosed() {
        findViewById<RecyclerView>(ResIds.recycler_home).post {
            if (selectedIndex == -1) {
                return@post
            }

            // The placeholder is always last: with 3 items, index 2 opens the dialog and indexes 0
            // and 1 play their videos.
            if (selectedIndex == workList.size - 1) {
                DialogAdd(activity).setImgListener {
                    this@PhotoActivity.title = it;
                    pickerMedia.launch(PickerMediaParameter().apply {
                       picture()
                       max(10)
                    })
                }.show()
            } else {
                VideoPlayer.start(this@PhotoActivity, model.title, model.path)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs after initViews on first start too, and picks up works saved in other screens when
        // the user returns here.
        this.loadWorkList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toUpdate(event: UpdateDataEvent?) {
        if (event == null) {
            return
        }

        findViewById<RecyclerView>(ResIds.recycler_home).postDelayed({
            this.loadWorkList()
        }, 500L)
    }
}
