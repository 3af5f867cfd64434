/*
 * Lists the device's videos so the user can pick one, then forwards the choice to DubActivity.
 * initViews reads the "flag" and "yinping" extras and sets up the adapter with this activity as
 * its selection listener. It loads videos at once if storage permission is already granted;
 * otherwise it shows an empty view that requests permission. Adapter callbacks store the choice in
 * selectedVideo. The top bar's next button needs that choice and calls goToDubbing, which uses
 * flag to decide whether to launch dubbing.
 */
package com.quamedex.yidan.drawing.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.quamedex.yidan.drawing.ResIds
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.adapter.SelectVideoAdapter
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.util.PermissionUtils

import com.hjq.permissions.XXPermissions

import mqmh.xin.sjiawe.R

class SelectVideoActivity : AdBaseActivity(), SelectVideoAdapter.OnVideoSelectListener {

    private lateinit var adapter: SelectVideoAdapter
    private var selectedVideo: MediaModel? = null
    /**
     * The launch mode comes from the "flag" extra and stays -1 when the extra is absent.
     */
    private var flag = -1
    /**
     * The music value comes from the "yinping" extra and is passed unchanged to DubActivity.
     */
    private var music:String? = ""

    override fun getLayoutId() = R.layout.activity_selet_video

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ResIds.topBar).setTitle("视频选择")
        findViewById<QMUITopBarLayout>(ResIds.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ResIds.topBar).addRightImageButton(R.mipmap.next_btn,R.id.top_bar_right_image).setOnClickListener {
            // The next button needs a selection; without one it shows a toast and nothing starts.
            if(selectedVideo!=null){
                goToDubbing(flag, title as String)
            }else{
                showToast("未选择视频")
            }
        }

        flag = intent.getIntExtra("flag", flag)
        intent.getStringExtra("title")
        music = intent.getStringExtra("yinping")

        adapter = SelectVideoAdapter(arrayListOf())
        adapter.setListener(this)
        findViewById<RecyclerView>(ResIds.recyclerPickerVideo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ResIds.recyclerPickerVideo).adapter = adapter
        (findViewById<RecyclerView>(ResIds.recyclerPickerVideo).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Videos load at once if either storage permission is granted. Otherwise the empty view
        // offers a button that requests the write permission and loads the videos once it is
        // granted.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")||XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadVideos()
        } else {
            findViewById<QMUIEmptyView>(ResIds.emptyView).show(
                false,
                "该功能需要存储权限来读取手机视频，\n用于让您来选择要编辑的视频", "", "点击申请权限"
            ) {
                PermissionUtils.requestPermission(
                    this,
                    "配音", { loadVideos() }, "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            }

        }
    }

    private fun loadVideos(){
        findViewById<QMUIEmptyView>(ResIds.emptyView).hide()
        MediaUtils.loadVideo(this, MediaUtils.LoadListener { list ->
            findViewById<QMUIEmptyView>(ResIds.emptyView).hide()
            adapter.setList(list)
            // The empty-state image shows only when the loaded list has no items.
            findViewById<ImageView>(ResIds.ivEmpty).visibility = if (adapter.getItemCount() > 0) View.GONE else View.VISIBLE
        })
    }

    private fun onRefresh() {
        if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadVideos()
        }
    }

    /**
     * The adapter calls this because initViews registered this activity as its listener.
     */
    override fun onSelect(selectedItem: MediaModel?) {
        // Each tap replaces the previous choice; a tap on the chosen row clears it (null).
        selectedVideo = selectedItem
    }

    private fun goToDubbing(flag:Int,title:String){
        // Only flag 13 opens DubActivity, passing the chosen video's path and the music extra, and
        // then closes this screen; any other flag does nothing.
        when(flag){
            13->{
                val intent = Intent(activity,DubActivity::class.java)
                intent.putExtra("path",selectedVideo!!.path)
                intent.putExtra("yinping",music)
                startActivity(intent)
                finish()
            }
        }
    }
}
