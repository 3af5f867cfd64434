/*
 * Shows the pictures stored for one named folder in a three-column grid and lets the user add
 * more. The folder name comes from the intent's "title" extra and is the key for both the LitePal
 * query and every new PictureModel row. Picked images are saved as one row each and the list is
 * then reread from the database; onResume rereads it too, and tapping a cell opens a full-screen
 * preview of that image's path.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.adapter.PictureAdapter;
import com.quamedex.yidan.drawing.entity.PictureModel;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import cc.shinichi.library.ImagePreview;

import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class AlbumPhotoActivity extends AdBaseActivity {



    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Last list read from the database for folderName; loadPictures replaces it on each reload.
     */
    private List<PictureModel> pictures;
    private String folderName;
    private PictureAdapter adapter;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        folderName = getIntent().getStringExtra("title");
        topBar.setTitle(folderName);
        topBar.addRightTextButton("添加图片", R.id.top_bar_right_image).setOnClickListener(view -> onAddPictureClick(view));
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // The 3 matches the grid's span count; the two 10 dp values are converted to pixels for
        // the item spacing.
        rv.addItemDecoration(new SpaceItemDecoration( 3, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));
        adapter = new PictureAdapter();
        rv.setAdapter(adapter);
        adapter.setList(pictures);
        // onAddPictureClick launches through this launcher, so registration must stay ahead of any
        // launch.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(result));

        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onItemClick(quickAdapter, itemView, position));

        // The empty layout shows whenever the folder has no saved pictures.
        adapter.setEmptyView(R.layout.empty_view);

        loadPictures();
    }

    private void onBackClick(View view){
        finish();
    }

    private void onAddPictureClick(View view){
        PickerMediaParameter pickRequest = new PickerMediaParameter();
        pickRequest.image();
        // The picker accepts between 1 and 20 images per request.
        pickRequest.max(20);
        pickRequest.min(1);
        pickMediaLauncher.launch(pickRequest);
    }

    private void onPickResult(PickerMediaResult result) {
        // A cancelled picker leaves the database and the list untouched. Example: picking three
        // images inserts three rows with this folderName, and one reload then shows them.
        if (result.isPicked()) {
            for (MediaModel mediaBean : result.getResultData()) {
                PictureModel pictureModel = new PictureModel();
                pictureModel.setFolderName(folderName);
                pictureModel.setPicPath(mediaBean.getPath());
                pictureModel.save();
            }
            loadPictures();
        }

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        ImagePreview viewer = ImagePreview.getInstance();
        viewer.setContext(context);
        // this.adapter is needed because the adapter parameter shadows the field; position indexes
        // the adapter's current list.
        viewer.setImage(this.adapter.getItem(position).getPicPath());
        viewer.setShowCloseButton(true);
        viewer.setEnableClickClose(false);
        viewer.start();
    }

    private void loadPictures() {
        pictures = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        adapter.setList(pictures);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPictures();
    }
}
