/*
 * Builds a photo slideshow video. Photos come from the intent or from the picker, are kept in
 * mediaItems, and are turned into a PhotoMovie with the chosen transition. That movie plays as a
 * looping preview on gl_texture. Filter picks go straight to the renderer, transition picks
 * rebuild the movie, and music picks only update musicPath for the next rebuild or recording.
 * Saving first asks for storage permission and shows an ad. onAdClosed then records the movie to
 * an mp4 through a separate renderer, stores it as a WorkModel and closes the screen.
 */
package com.quamedex.yidan.drawing.activity

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hw.photomovie.PhotoMovie
import com.hw.photomovie.PhotoMovieFactory
import com.hw.photomovie.PhotoMoviePlayer
import com.hw.photomovie.model.PhotoData
import com.hw.photomovie.model.PhotoSource
import com.hw.photomovie.model.SimplePhotoData
import com.hw.photomovie.record.GLMovieRecorder
import com.hw.photomovie.render.GLSurfaceMovieRenderer
import com.hw.photomovie.render.GLTextureMovieRender
import com.hw.photomovie.render.GLTextureView
import com.hw.photomovie.timer.IMovieTimer
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quamedex.yidan.drawing.App
import com.quamedex.yidan.drawing.adapter.MusicSelectAdapter
import com.quamedex.yidan.drawing.adapter.PicAdapter
import com.quamedex.yidan.drawing.adapter.TurnAdapter
import com.quamedex.yidan.drawing.adapter.VideoFilterAdapter
import com.quamedex.yidan.drawing.ads.AdBaseActivity
import com.quamedex.yidan.drawing.entity.FilterModel
import com.quamedex.yidan.drawing.entity.WorkModel
import com.quamedex.yidan.drawing.util.FileUtils
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.util.PermissionUtils
import java.io.File
import mqmh.xin.sjiawe.R
import org.jetbrains.anko.startActivity

/**
 * MovieListener is implemented so the player can report start, pause, resume, end and position
 * updates to this activity; the player is registered as a listener in initMoviePlayer.
 */
class MakeAlbumActivity : AdBaseActivity(), IMovieTimer.MovieListener {
    override fun getLayoutId(): Int = R.layout.activity_make_album

    private val qtb_top by lazy { findViewById<QMUITopBarLayout>(R.id.qtb_top) }
    private val gl_texture by lazy { findViewById<GLTextureView>(R.id.gl_texture) }
    private val pic_list by lazy { findViewById<RecyclerView>(R.id.pic_list) }
    private val addPhotoIcon by lazy { findViewById<ImageView>(R.id.addPhotoIcon) }
    private val qll_btn by lazy { findViewById<QMUILinearLayout>(R.id.qll_btn) }
    private val qib_filter by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_filter) }
    private val qib_turn by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_turn) }
    private val qib_music by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_music) }
    private val qib_folder by lazy { findViewById<QMUIAlphaImageButton>(R.id.qib_folder) }
    private val recycler_filter by lazy { findViewById<RecyclerView>(R.id.recycler_filter) }
    private val recycler_turn by lazy { findViewById<RecyclerView>(R.id.recycler_turn) }
    private val recycler_music by lazy { findViewById<RecyclerView>(R.id.recycler_music) }

    /**
     * Preview renderer bound to gl_texture; filter picks are applied to it, and the recording
     * renderer in onAdClosed is built from it.
     */
    private var renderer: GLSurfaceMovieRenderer? = null
    private var moviePlayer: PhotoMoviePlayer? = null
    /**
     * Last movie built from mediaItems; updateTransition and onAdClosed reuse its photoSource
     * instead of wrapping mediaItems again.
     */
    private var mediaSource: PhotoMovie<Any>? = null
    /**
     * Working photo list shared by the preview, the thumbnail strip (refreshed in onResume) and
     * recording; the remove dialog never takes it below one entry.
     */
    private val mediaItems: ArrayList<PhotoData> = arrayListOf()
    private var transitionType: PhotoMovieFactory.PhotoMovieType = PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS
    private var picAdapter: PicAdapter? = null
    private var musicAdapter: MusicSelectAdapter? = null
    /**
     * Tab button currently marked selected; each tab click clears it before selecting itself, so
     * only one of the three buttons is selected at a time.
     */
    private lateinit var currentview: View
    /**
     * Soundtrack path used by prepareMovie, updateTransition and the recorder; null or empty means
     * no music is set.
     */
    private var musicPath: String? = null
    private var musicList: ArrayList<MediaModel> = arrayListOf()
    private var launcher: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * Cleared at the end of every onResume, so it suppresses at most one resume.
     */
    private var skip = false

    override fun initViews() {
        qtb_top.setTitle("电子相册制作")
        qtb_top.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Both pickers return through this one launcher; requestCode tells a photo pick from a
        // music pick, and a pick with isPicked false changes nothing.
        launcher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked) {
                when (result.requestCode) {
                    R.id.qib_add -> {
                        // Picked photos are added to the existing list, not put in its place. stop()
                        // is only called when the list already has items.
                        if (!mediaItems.isEmpty())
                            moviePlayer?.stop()
                        result.resultData.forEach {
                            mediaItems.add(SimplePhotoData(this, it.path, 2))
                        }
                        prepareMovie();
                    }
                    R.id.qib_music -> {
                        // Only the first returned file is used as the soundtrack.
                        musicPath = result.resultData[0].path
                        moviePlayer?.setMusic(musicPath)
                        // prepare() is only called when there are photos to play.
                        if (!mediaItems.isEmpty())
                            moviePlayer?.prepare();
                    }
                }
            }
        }

        // initMoviePlayer must run before loadIntentMedia, which calls prepareMovie; otherwise
        // moviePlayer and renderer would still be null and the ?. calls would silently skip.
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
        // A tap asks for confirmation, then removes the photo from both the adapter and mediaItems
        // and rebuilds the movie. With one photo left it refuses instead, so this path never
        // empties the movie.
        picAdapter?.setOnItemClickListener { _, _, position ->
            val item = picAdapter!!.getItem(position)
            QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("提示信息：")
                .setMessage("确定要移除这张照片吗？")
                .addAction("取消", { dialog, _ -> dialog.dismiss() })
                .addAction(0, "确定", 2) { dialog, _ ->
                    if (mediaItems.size > 1) {
                        picAdapter!!.remove(item)
                        picAdapter!!.notifyDataSetChanged()
                        mediaItems.remove(item)
                        prepareMovie()
                        Toast.makeText(activity, "移除成功", Toast.LENGTH_SHORT).show()
                    } else showToast("已经是最后一张")
                    dialog.dismiss()
                }
                .show()
        }

        // 2. 初始化音乐选择适配器
        musicAdapter = MusicSelectAdapter(null)
        // Audio files are delivered through the listener; a null list leaves the music panel and
        // musicList unchanged.
        MediaUtils.loadAudio(activity, object : MediaUtils.LoadListener {
            override fun onLoaded(list: ArrayList<MediaModel>?) {
                list?.let {
                    musicAdapter!!.addData(it)
                    musicList = it
                }
            }
        })
        recycler_music.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_music.adapter = musicAdapter
        // Choosing a track only stores its path. The preview gets it at the next prepareMovie or
        // updateTransition, and the recorder reads it when saving.
        musicAdapter!!.setOnSelectListener(object : MusicSelectAdapter.OnMusicSelectListener {
            override fun onSelect(media: MediaModel?) {
                media?.let { musicPath = it.path }
            }
        })

        // 3. 初始化滤镜适配器
        val filterAdapter = VideoFilterAdapter(FilterModel.getAlbumModel())
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.setSelectedPosition(position)) {
                // The filter is only applied when setSelectedPosition(position) returns true.
                renderer?.setMovieFilter(FilterModel.initFilter(filterAdapter.getItem(position).icon))
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = filterAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        val turnAdapter = TurnAdapter()
        // A transition pick is kept even with no photos, so the next prepareMovie uses it; with
        // photos, the running movie is rebuilt at once.
        turnAdapter.setOnItemClickListener { _, _, position ->
            if (turnAdapter.setSelectedPosition(position)) {
                transitionType = turnAdapter.getItem(position).type
                if (!mediaItems.isEmpty()) updateTransition()
            }
        }
        recycler_turn.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_turn.adapter = turnAdapter
        (recycler_turn.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    // 从Intent中将从上一页传来的图片填充进去
    private fun loadIntentMedia() {
        // prepareMovie below runs whether or not a list was passed.
        val list = intent.getParcelableArrayListExtra<MediaModel>("medias")
        if (list != null) {
            for (item in list) {
                mediaItems.add(SimplePhotoData(this, item.path, 2))
                skip = true
            }
        }
        prepareMovie()
    }

    private fun bindClickListeners() {
        // 点击切换栏时，对当前显示的滤镜或转场栏目执行滑入动画
        qll_btn.setOnClickListener {
            // When the music panel is the visible one, the click does nothing.
            if (recycler_filter.visibility == View.VISIBLE
                || recycler_turn.visibility == View.VISIBLE) {
                slideInView(if (recycler_filter.visibility == View.VISIBLE) {
                    recycler_filter
                } else recycler_turn)
            }
        }

        // The filter panel and its button start as the visible, selected tab.
        recycler_filter.visibility = View.VISIBLE

        qib_filter.isSelected = true
        currentview = qib_filter

        qib_filter.setOnClickListener {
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
            // Up to 20 images per pick; because results are appended, the total can pass 20 over
            // several picks.
            launcher?.launch(PickerMediaParameter().apply {
                image()
                max(20)
                requestCode(R.id.qib_add)
            })
        }

        qib_folder.setOnClickListener {
            // Saving needs at least one photo; otherwise a tip is shown under the top bar.
            if (mediaItems.isNotEmpty()) {
                PermissionUtils.requestPermission(activity, App.getContext().getString(R.string.permission_storage),
                    object : PermissionUtils.PermissionListener {
                        override fun onGranted() {
                            // Recording is started from onAdClosed, the base activity hook
                            // overridden below.
                            showExitAd()
                        }

                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else showTip(qtb_top, "未选择图片")
        }
    }

    // 统一管理相册制作中心3个栏目的切换
    private fun showOnlyPanel(targetRecycler: View) {
        // All three panels are hidden first, so exactly one is visible afterwards, even if the
        // target was already showing.
        recycler_filter.visibility = View.GONE
        recycler_turn.visibility = View.GONE
        recycler_music.visibility = View.GONE
        targetRecycler.visibility = View.VISIBLE
    }

    private fun slideInView(view: View) {
        // Animates the panel sliding in from top to bottom, with no end listener.
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    override fun onResume() {
        super.onResume()
        // The thumbnail strip is refreshed from mediaItems here, not in the picker callback, so
        // photos added by the picker appear once the activity resumes.
        picAdapter?.setList(mediaItems)
        picAdapter?.notifyDataSetChanged()
        // This is paired with gl_texture.onPause() in onPause.
        gl_texture.onResume();
        // The skip flag is set when photos came with the intent or the picker was just opened. In
        // those cases prepareMovie already calls prepare(), so this resume does not call it a
        // second time.
        if (mediaItems.isNotEmpty() && !skip) {
            // Only a player that is not playing is prepared again; prepare leads to onPrepared,
            // which starts playback.
            if (moviePlayer != null && !moviePlayer!!.isPlaying()) {
                Log.i("8989", "onResume: ")
                moviePlayer?.prepare();
            }
        }
        skip = false
    }

    /**
     * This and the four callbacks below take no action.
     */
    override fun onMovieStarted() {
    }

    override fun onMoviePaused() {
    }

    override fun onMovieResumed() {
    }

    override fun onMovieEnded() {
    }

    override fun onMovieUpdate(currentPosition: Int) {
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // 在视图的消息队列中开始录制视频
        qtb_top.post {
            // The preview is paused while the recording is set up and rendered.
            moviePlayer?.pause()

            showLoading("正在保存...")
            val mediaRecorder = GLMovieRecorder(this)
            val file = FileUtils.createFile(App.getContext().getSavePath() + "/video_" + FileUtils.getTimeName() + ".mp4")
            // Larger surfaces get twice the bitrate: 1080×1920 is 2,073,600 pixels and gets
            // 8,000,000, while 720×1280 is 921,600 pixels and gets 4,000,000.
            val bitrate = if (gl_texture.width * gl_texture.height > 1500000) 8000000 else 4000000
            mediaRecorder.configOutput(
                gl_texture.width, gl_texture.height, bitrate, 30, 1, file.absolutePath
            )

            // This builds a new source from getPhotoSource() with the current transitionType for
            // recording. mediaSource is never null here because loadIntentMedia always calls
            // prepareMovie.
            val recordSource = mediaSource!!.run { PhotoMovieFactory.generatePhotoMovie(photoSource, transitionType) }
            // The recording source is drawn by its own renderer built from the preview renderer,
            // so the preview's movie object is not handed to the recorder.
            val recordRenderer = GLSurfaceMovieRenderer(renderer)
            recordRenderer.setPhotoMovie(recordSource)
            if (!TextUtils.isEmpty(musicPath)) {
                mediaRecorder.setMusic(musicPath)
            }
            mediaRecorder.setDataSource(recordRenderer)
            mediaRecorder.startRecord(
                object : GLMovieRecorder.OnRecordListener {
                    override fun onRecordProgress(current: Int, max: Int) {
                        // Example: current 45 of max 90 gives 50; the value is only printed.
                        val progress = (current.toFloat() / max * 100).toInt()
                        println("onRecordProgress: $progress")
                    }

                    override fun onRecordFinish(success: Boolean) {
                        hideLoading()
                        // A non-null audio error counts as a failure even when success is true,
                        // and it returns before anything is saved.
                        if (mediaRecorder.audioRecordException != null) {
                            showTip(qtb_top, "视频创建失败")
                            return
                        }
                        if (success) {
                            Toast.makeText(this@MakeAlbumActivity, "电子相册已保存" , Toast.LENGTH_SHORT).show()
                            //更新相册
                            MediaUtils.refreshSystemMedia(context, file.absolutePath)
                            // The saved work takes its title from the "name" extra and its path
                            // from the new file; finish() then closes the screen.
                            WorkModel().apply {
                                title = intent.getStringExtra("name")
                                path = file.absolutePath
                                save()
                            }
                            finish()
                        } else showTip(qtb_top, "视频创建失败")
                    }
                }
            )
        }
    }

    private fun prepareMovie() {
        // Each call builds a new movie over the whole current mediaItems list with the current
        // transitionType, so added and removed photos are picked up.
        mediaSource = PhotoMovieFactory.generatePhotoMovie(PhotoSource(mediaItems), transitionType)
        moviePlayer?.setDataSource(mediaSource)
        //设置音乐
        if (!musicPath.isNullOrEmpty() && File(musicPath).exists())
            moviePlayer?.setMusic(musicPath)
        //准备播放
        moviePlayer?.prepare();
    }

    private fun initMoviePlayer() {
        renderer = GLTextureMovieRender(gl_texture)

        moviePlayer = PhotoMoviePlayer(App.getContext()).apply {
            setMovieRenderer(renderer)
            setMovieListener(this@MakeAlbumActivity)
            // With looping on, the preview restarts after the last photo. Because onPrepared
            // starts playback, every finished prepare() begins playing.
            setLoop(true)
            setOnPreparedListener(object : PhotoMoviePlayer.OnPreparedListener {
                override fun onPrepared(player: PhotoMoviePlayer, width: Int, height: Int) {
                    // The start() call is posted to the main thread, whichever thread delivers
                    // this callback.
                    runOnUiThread {
                        moviePlayer?.start()
                    }
                }

                override fun onError(player: PhotoMoviePlayer) {
                }

                override fun onPreparing(player: PhotoMoviePlayer, progress: Float) {
                }
            })
        }
        Log.i("8989", "initMoviePlayer: ")
    }

    private fun updateTransition() {
        // The player is stopped before its data source is swapped, as in the photo-add branch.
        moviePlayer?.stop()
        // The source is rebuilt from getPhotoSource() so that the new transitionType takes effect.
        mediaSource = mediaSource!!.run { PhotoMovieFactory.generatePhotoMovie(photoSource, transitionType) }
        moviePlayer?.setDataSource(mediaSource)
        //设置音乐
        if (!musicPath.isNullOrEmpty() && File(musicPath).exists())
            moviePlayer?.setMusic(musicPath)
        //准备播放
        moviePlayer?.prepare();
    }


    override fun onDestroy() {
        super.onDestroy()
        // onPause only pauses the GL view; the player itself is released only here.
        moviePlayer?.release()
        mediaItems.clear()
    }

    override fun onPause() {
        super.onPause()
        gl_texture.onPause()
    }

    companion object {
        /**
         * Entry point: photos go in the "medias" extra read by loadIntentMedia, and the title goes
         * in "name", which becomes the saved WorkModel's title.
         */
        fun start(context: Context, photos: ArrayList<MediaModel>, title: String) {
            context.startActivity<MakeAlbumActivity>("medias" to photos, "name" to title)
        }
    }
}
