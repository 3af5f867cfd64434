/*
 * Shows the saved photo folders in a three-column grid, newest first, with one button to add a
 * folder and one to open PhotoActivity. Each tap only records its intent in pendingAction or
 * selectedFolder and calls showExitAd. When onAdClosed is called, it posts handlePendingAction,
 * which runs one of three things: the add dialog, PhotoActivity, or AlbumPhotoActivity for the
 * folder. It then resets both fields. A long press deletes a folder after confirmation, and the
 * grid reloads from LitePal at setup, on each resume and after the add dialog returns.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.activity.AlbumPhotoActivity;
import com.quamedex.yidan.drawing.activity.PhotoActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.FolderAdapter;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.util.TimeUtil;
import com.quamedex.yidan.drawing.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class Dz1Fragment extends AdBaseFragment {
    /**
     * These are the values of pendingAction, and -1 means nothing is pending.
     */
    private static final int ACTION_OPEN_CAMERA = 1;
    private static final int ACTION_ADD_FOLDER = 0;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.qib1)
    ImageView qib1;

    private FolderAdapter folderAdapter;
    private List<FolderModel> folders = new ArrayList<>();
    private FolderModel selectedFolder;
    private Intent folderIntent;
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz1;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        qibAdd.setOnClickListener(this::onAddClick);
        qib1.setOnClickListener(this::onPhotoClick);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Spacing is given in dp and converted to pixels for this device. SpaceItemDecoration gets
        // the column count 3, which matches the grid.
        int space = QMUIDisplayHelper.dp2px(requireContext(), 13);
        int top = QMUIDisplayHelper.dp2px(requireContext(), 9);
        rv.addItemDecoration(new SpaceItemDecoration(3, space, top));

        folderAdapter = new FolderAdapter();
        rv.setAdapter(folderAdapter);
        folderAdapter.setOnItemLongClickListener(this::onFolderLongClick);
        folderAdapter.setOnItemClickListener(this::onFolderClick);
        // BaseQuickAdapter shows this layout in place of the grid when the list is empty.
        folderAdapter.setEmptyView(R.layout.empty_view);
        refreshFolders();
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(this::handlePendingAction);
    }

    private void onAddClick(View view) {
        pendingAction = ACTION_ADD_FOLDER;
        showExitAd();
    }

    private void onPhotoClick(View view) {
        pendingAction = ACTION_OPEN_CAMERA;
        showExitAd();
    }

    private boolean onFolderLongClick(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示信息：")//设置标题
                .setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？")//设置文本
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "删除", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // position is the one captured when the long press happened. The row is
                        // removed from the database and from the adapter, without a reload from
                        // the database.
                        FolderModel data = folderAdapter.getItem(position);
                        LitePal.delete(FolderModel.class, data.getId());
                        folderAdapter.remove(data);
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .show();//显示
        // Consumed, so the press does not also open the folder as a click.
        return true;
    }

    private void onFolderClick(BaseQuickAdapter adapter, View view, int position) {
        selectedFolder = folderAdapter.getItem(position);
        showExitAd();
    }

    private void refreshFolders() {
        LitePal.findAll(FolderModel.class);
        // Sorting by id descending puts the most recently saved folder first, so with ids 1, 2 and
        // 3 the grid shows 3, 2, 1.
        List<FolderModel> lists = LitePal.order("id desc").find(FolderModel.class);
        folderAdapter.setList(lists);
    }

    private void handlePendingAction() {
        // The checks run in order, so a pending add or camera action wins over a selected folder.
        // Both fields are reset afterwards, so a later ad close does nothing.
        if (pendingAction == ACTION_ADD_FOLDER) {
            new DialogAdd(context).setImgListener(new DialogAdd.ImgListener() {
                @Override
                public void onClick(String content) {
                    // A name that already exists as a folderName is refused with a toast and
                    // nothing is saved. The grid is refreshed in both cases.
                    if (LitePal.where("folderName=?", content).find(FolderModel.class).size() > 0) {
                        showToast("相册已存在");
                    } else {
                        FolderModel fd = new FolderModel();
                        fd.setFolderName(content);
                        fd.setTime(TimeUtil.getCurrentTime());
                        fd.save();
                    }
                    refreshFolders();
                }
            }).show();
        } else if (pendingAction == ACTION_OPEN_CAMERA) {
            Intent intent = new Intent(context, PhotoActivity.class);
            startActivity(intent);
        } else if (selectedFolder != null) {
            folderIntent = new Intent(context, AlbumPhotoActivity.class);
            // Only the folder name is passed to AlbumPhotoActivity, under the "title" extra.
            folderIntent.putExtra("title", selectedFolder.getFolderName());
            startActivity(folderIntent);
        }
        pendingAction = -1;
        selectedFolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so the grid matches the database each time the fragment resumes.
        refreshFolders();
    }
}
