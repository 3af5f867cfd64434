package com.quamedex.yidan.drawing.activity

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hw.photomovie.render.b
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.adapter.MusicSelectAdapter
import com.quamedex.yidan.drawing.adapter.PicAdapter
import com.quamedex.yidan.drawing.adapter.TurnAdapter
import com.quamedex.yidan.drawing.adapter.VideoFilterAdapter
import com.quamedex.yidan.drawing.entity.FilterModel
import com.quamedex.yidan.drawing.entity.TurnModel
import com.quamedex.yidan.drawing.entity.WorkModel
import com.quamedex.yidan.drawing.util.FileUtils
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.util.PermissionUtils
import h.j.a.p.e_2
import h.j.a.p.n_2
import java.io.File
import kotlinx.android.synthetic.main.activity_make_album.*
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity

class MakeAlbumActivity : AdBaseActivity(), h.h.a.k.a.a_2 {
    override fun getLayoutId(): Int = R.layout.activity_make_album

    private var renderer: b? = null
    private var moviePlayer: h.h.a.c_2? = null
    private var mediaSource: h.h.a.a<Any>? = null
    private val mediaItems: ArrayList<h.h.a.e.b> = arrayListOf()
    private var transitionType: h.h.a.b.b_2 = h.h.a.b.b_2.HORIZONTAL_TRANS
    private var picAdapter: PicAdapter? = null
    private var musicAdapter: MusicSelectAdapter? = null
    private lateinit var currentview: View
    private var musicPath: String? = null
    private var musicList: ArrayList<MediaModel> = arrayListOf()
    private var launcher: ActivityResultLauncher<PickerMediaParameter>? = null
    private var skip = false

    override fun initViews() {
        qtb_top.v("电子相册制作")
        qtb_top.h().setOnClickListener {
            finish()
        }
        launcher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked) {
                when (result.requestCode) {
                    R.id.qib_add -> {
                        // Picked photos are added to the existing list, not put in its place. D()
                        // is only called when the list already has items.
                        if (!mediaItems.isEmpty())
                            moviePlayer?.D()
                        result.resultData.forEach {
                            mediaItems.add(h.h.a.e.e_2(this, it.path, 2))
                        }
                        prepareMovie();
                    }
                    R.id.qib_music -> {
                        // Only the first picked file is used.
                        musicPath = result.resultData[0].path
                        moviePlayer?.z(musicPath)
                        // p() is only called when there are photos to play.
                        if (!mediaItems.isEmpty())
                            moviePlayer?.p();
                    }
                }
            }
        }

        initMoviePlayer()
        bindClickListeners()
        initRecyclers()
        loadIntentMedia()
    }

    private fun initRecyclers() {
        // 1. 初始化原图适配器
        picAdapter = PicAdapter(null)
        pic_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        pic_list.adapter = picAdapter
        picAdapter?.W { _, _, position ->
            val item = picAdapter!!.getItem(position) as h.h.a.e.b
            com.qmuiteam.qmui.widget.dialog.b.c_2(mActivity)
                .u("提示信息：")
                .B("确定要移除这张照片吗？")
                .c("取消", { dialog, _ -> dialog.dismiss() })
                .b(0, "确定", 2) { dialog, _ ->
                    if (mediaItems.size > 1) {
                        picAdapter!!.M(item)
                        picAdapter!!.notifyDataSetChanged()
                        mediaItems.remove(item)
                        prepareMovie()
                        Toast.makeText(mActivity, "移除成功", Toast.LENGTH_SHORT).show()
                    } else showToast("已经是最后一张")
                    dialog.dismiss()
                }
                .v()
        }

        // 2. 初始化音乐选择适配器
        musicAdapter = MusicSelectAdapter(null)
        MediaUtils.loadAudio(mActivity, object : MediaUtils.LoadListener {
            override fun onLoaded(list: ArrayList<MediaModel>?) {
                list?.let {
                    musicAdapter!!.f(it)
                    musicList = it
                }
            }
        })
        recycler_music.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_music.adapter = musicAdapter
        musicAdapter!!.setOnMusicSelectListener(object : MusicSelectAdapter.OnMusicSelectListener {
            override fun onMusicSelect(media: MediaModel?) {
                // Choosing a track here only stores the path. It is set on the player at the next
                // prepareMovie or updateTransition, and the recorder picks it up when saving.
                media?.let { musicPath = it.path }
            }
        })

        // 3. 初始化滤镜适配器
        val filterAdapter = VideoFilterAdapter(FilterModel.getAlbumModel())
        filterAdapter.W { _, _, position ->
            if (filterAdapter.select(position)) {
                // The filter is only applied when select(position) returns true.
                renderer?.s(FilterModel.initFilter((filterAdapter.getItem(position) as FilterModel).icon))
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = filterAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val turnAdapter = TurnAdapter()
        turnAdapter.W { _, _, position ->
            if (turnAdapter.select(position)) {
                transitionType = (turnAdapter.getItem(position) as TurnModel).type
                // With no photos there is no source to rebuild, so only the type is stored.
                if (!mediaItems.isEmpty()) updateTransition()
            }
        }
        recycler_turn.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_turn.adapter = turnAdapter
        (recycler_turn.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    // 从Intent中将从上一页传来的图片填充进去
    private fun loadIntentMedia() {
        // This key matches the one used by start().
        val list = intent.getParcelableArrayListExtra<MediaModel>("medias")
        if (list != null) {
            for (item in list) {
                mediaItems.add(h.h.a.e.e_2(this, item.path, 2))
                skip = true
            }
        }
        prepareMovie()
    }

    private fun bindClickListeners() {
        // 点击切换栏时，对当前显示的滤镜或转场栏目执行滑入动画
        qll_btn.setOnClickListener {
            // Only the filter and transition panels slide. If the music panel is showing, nothing
            // happens.
            if (recycler_filter.visibility == View.VISIBLE
                || recycler_turn.visibility == View.VISIBLE) {
                slideInView(if (recycler_filter.visibility == View.VISIBLE) {
                    recycler_filter
                } else recycler_turn)
            }
        }

        // By default the filter panel is shown and selected. currentview has to be set before any
        // tab click reads it.
        recycler_filter.visibility = View.VISIBLE

        qib_filter.isSelected = true
        currentview = qib_filter

        qib_filter.setOnClickListener {
            // The previous tab is deselected first, so only one tab stays selected.
            currentview.isSelected = false
            qib_filter.isSelected = true
            currentview = qib_filter
            showOnlyPanel(recycler_filter)
        }

        qib_turn.setOnClickListener {
            currentview.isSelected = false
            qib_turn.isSelected = true
            currentview = qib_turn
            showOnlyPanel(recycler_turn)
        }

        qib_music.setOnClickListener {
            currentview.isSelected = false
            qib_music.isSelected = true
            currentview = qib_music
            showOnlyPanel(recycler_music)
        }

        addPhotoIcon.setOnClickListener {
            skip = true
            launcher?.launch(PickerMediaParameter().apply {
                image()
                // The limit of 20 applies to each pick. Because picks are added to the list, the
                // total can go past 20.
                max(20)
                requestCode(R.id.qib_add)
            })
        }

        // Saving needs at least one photo. Once permission is granted, showExitAd runs, and
        // recording starts in onAdClosed.
        qib_folder.setOnClickListener {
            if (mediaItems.isNotEmpty()) {
                PermissionUtils.requestPermission(mActivity, App.getContext().getString(R.string.permission_storage),
                    object : PermissionUtils.PermissionListener {
                        override fun onGranted() {
                            showExitAd()
                        }

                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else showTipOn(qtb_top, "未选择图片")
        }
    }

    // 统一管理相册制作中心3个栏目的切换
    private fun showOnlyPanel(targetRecycler: View) {
        recycler_filter.visibility = View.GONE
        recycler_turn.visibility = View.GONE
        recycler_music.visibility = View.GONE
        targetRecycler.visibility = View.VISIBLE
    }

    private fun slideInView(view: View) {
        n_2.j(view, 200, null, true, e_2.TOP_TO_BOTTOM)
    }

    override fun onResume() {
        super.onResume()
        // The strip is refreshed from mediaItems on every resume, so it reflects picks made while
        // the screen was away.
        picAdapter?.R(mediaItems)
        picAdapter?.notifyDataSetChanged()
        // This is paired with gl_texture.l() in onPause.
        gl_texture.m();
        // The skip flag is set when photos came with the intent or the picker was just opened. In
        // those cases prepareMovie already calls p(), so this resume does not call it a second
        // time.
        if (mediaItems.isNotEmpty() && !skip) {
            if (moviePlayer != null && !moviePlayer!!.l()) {
                Log.i("8989", "onResume: ")
                moviePlayer?.p();
            }
        }
        // The flag is cleared on every resume, so only the one resume straight after loading or
        // picking is skipped.
        skip = false
    }

    override fun b() {
    }

    override fun c() {
    }

    override fun k() {
    }

    override fun h() {
    }

    override fun f(currentPosition: Int) {
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // 在视图的消息队列中开始录制视频
        qtb_top.post {
            moviePlayer?.o()

            showStatusText("正在保存...")
            val mediaRecorder = h.h.a.i.b(this)
            val file = FileUtils.createFile(App.getContext().getSavePath() + "/video_" + FileUtils.generateName() + ".mp4")
            // Resolutions over 1,500,000 pixels get 8,000,000 and the rest get 4,000,000. For
            // example, 1080×1920 is 2,073,600 pixels and gets 8,000,000, while 720×1280 is 921,600
            // pixels and gets 4,000,000.
            val bitrate = if (gl_texture.width * gl_texture.height > 1500000) 8000000 else 4000000
            mediaRecorder.b(
                gl_texture.width, gl_texture.height, bitrate, 30, 1, file.absolutePath
            )

            // This builds a new source from f() with the current transitionType for recording.
            // mediaSource is never null here because loadIntentMedia always calls prepareMovie.
            val recordSource = mediaSource!!.run { h.h.a.b.c(f(), transitionType) }
            // Recording uses its own renderer built from the on-screen one.
            val recordRenderer = b(renderer)
            recordRenderer.k(recordSource)
            if (!TextUtils.isEmpty(musicPath)) {
                mediaRecorder.k(musicPath)
            }
            mediaRecorder.j(recordRenderer)
            mediaRecorder.l(
                object : h.h.a.i.b.c_2 {
                    override fun a(current: Int, max: Int) {
                        // For example, current 45 of max 180 gives 25.
                        val progress = (current.toFloat() / max * 100).toInt()
                        println("onRecordProgress: $progress")
                    }

                    override fun b(success: Boolean) {
                        hideProgress()
                        // A non-null f() counts as a failure even when success is true, and it
                        // returns before anything is saved.
                        if (mediaRecorder.f() != null) {
                            showTipOn(qtb_top, "视频创建失败")
                            return
                        }
                        if (success) {
                            Toast.makeText(this@MakeAlbumActivity, "电子相册已保存" , Toast.LENGTH_SHORT).show()
                            //更新相册
                            MediaUtils.refreshSystemMedia(mContext, file.absolutePath)
                            WorkModel().apply {
                                // The title comes from the "name" extra, which start() always
                                // supplies.
                                title = intent.getStringExtra("name")
                                path = file.absolutePath
                                save()
                            }
                            // The screen only closes after a successful save. On failure it stays
                            // open with a tip.
                            finish()
                        } else showTipOn(qtb_top, "视频创建失败")
                    }
                }
            )
        }
    }

    private fun prepareMovie() {
        mediaSource = h.h.a.b.c(h.h.a.e.d_2(mediaItems), transitionType)
        moviePlayer?.v(mediaSource)
        //设置音乐
        if (!musicPath.isNullOrEmpty() && File(musicPath).exists())
            moviePlayer?.z(musicPath)
        //准备播放
        moviePlayer?.p();
    }

    private fun initMoviePlayer() {
        renderer = com.hw.photomovie.render.c_2(gl_texture)

        moviePlayer = h.h.a.c_2(App.getContext()).apply {
            y(renderer)
            x(this@MakeAlbumActivity)
            w(true)
            A(object : h.h.a.c_2.f_2 {
                override fun a(player: h.h.a.c_2, width: Int, height: Int) {
                    // The C() call is posted to the main thread, whichever thread delivers this
                    // callback.
                    runOnUiThread {
                        moviePlayer?.C()
                    }
                }

                override fun b(player: h.h.a.c_2) {
                }

                override fun c(player: h.h.a.c_2, progress: Float) {
                }
            })
        }
        Log.i("8989", "initMoviePlayer: ")
    }

    private fun updateTransition() {
        moviePlayer?.D()
        // The source is rebuilt from f() so that the new transitionType takes effect.
        mediaSource = mediaSource!!.run { h.h.a.b.c(f(), transitionType) }
        moviePlayer?.v(mediaSource)
        //设置音乐
        if (!musicPath.isNullOrEmpty() && File(musicPath).exists())
            moviePlayer?.z(musicPath)
        //准备播放
        moviePlayer?.p();
    }


    override fun onDestroy() {
        super.onDestroy()
        mediaItems.clear()
    }

    override fun onPause() {
        super.onPause()
        gl_texture.l()
    }

    companion object {
        fun start(context: Context, photos: ArrayList<MediaModel>, title: String) {
            context.startActivity<MakeAlbumActivity>("medias" to photos, "name" to title)
        }
    }
}
