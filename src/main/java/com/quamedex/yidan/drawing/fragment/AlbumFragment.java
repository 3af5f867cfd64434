/*
 * Shows the user's photo folders, stored with LitePal, in two places: a horizontal list of all
 * folders and a banner of at most five of the newest. A tap on a folder, a banner page or the add
 * button does not act at once. It records the choice in selectedFolder or pendingAction and calls
 * showExitAd. When onAdClosed is called, it posts handlePendingAction, which either opens the
 * add-folder dialog or starts AlbumPhotoActivity, then clears both fields. refreshFolders reloads
 * both views from the database at setup, on each resume, after a delete and after the add dialog
 * returns.
 */
package com.quamedex.yidan.drawing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.activity.AlbumPhotoActivity;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.adapter.FolderAdapter;
import com.quamedex.yidan.drawing.adapter.FolderBannerAdapter;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.util.TimeUtil;
import com.quamedex.yidan.drawing.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

@SuppressLint("all")
public class AlbumFragment extends AdBaseFragment {
    /**
     * This value is stored in pendingAction when the add button is pressed, and -1 means no action
     * is pending.
     */
    private static final int ACTION_ADD_FOLDER = 0;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.empty_ic)
    ImageView emptyIc;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds all folders as last read by refreshFolders, in findAll order, and is the list the
     * horizontal adapter shows.
     */
    private List<FolderModel> folders = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private Intent folderIntent;
    private FolderModel selectedFolder;
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initViews() {
        showNativeBanner(flFeed);
        // The banner starts with no data and gets its pages from refreshFolders at the end of
        // initViews. It advances every 4000 ms and passes each click, with that page's
        // FolderModel, to onBannerClick.
        banner.setAdapter(new FolderBannerAdapter(null))
                .setLoopTime(4000)
                .setIndicator(indicator, false)
                .setBannerGalleryEffect(10, 20)
                .setOnBannerListener(this::onBannerClick);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        folderAdapter = new FolderAdapter();
        rv.setAdapter(folderAdapter);
        folderAdapter.setOnItemLongClickListener(this::onFolderLongClick);
        folderAdapter.setOnItemClickListener(this::onFolderClick);
        // BaseQuickAdapter shows this layout in place of the rows whenever setList is given an
        // empty list.
        folderAdapter.setEmptyView(R.layout.empty_view);
        qibAdd.setOnClickListener(this::onAddClick);
        // This must run after the adapter is set, because refreshFolders writes into folderAdapter
        // and the banner.
        refreshFolders();
    }

    @Override
    protected void onAdClosed() {
        // Posting to rv queues the pending action on the UI thread instead of running it inside
        // the ad-close callback.
        rv.post(this::handlePendingAction);
    }

    private void onAddClick(View view) {
        // Only the request is recorded here, and the dialog opens from handlePendingAction after
        // onAdClosed.
        pendingAction = ACTION_ADD_FOLDER;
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
                        // position is the one captured on the long click. The row is removed from
                        // the database first, then from the list, and the banner is reloaded.
                        FolderModel data = folderAdapter.getItem(position);
                        LitePal.delete(FolderModel.class, data.getId());
                        folderAdapter.remove(data);
                        refreshFolders();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                })
                .show();//显示
        // Consumed, so the press does not also open the folder as a click.
        return true;
    }

    private void onFolderClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped folder is remembered and opened after the ad closes, not here.
        selectedFolder = folderAdapter.getItem(position);
        showExitAd();
    }

    private void refreshFolders() {
        folders = LitePal.findAll(FolderModel.class);
        List<FolderModel> lists = LitePal.order("id desc").find(FolderModel.class);
        folderAdapter.setList(folders);
        // The banner holds at most five folders, the newest. With 8 folders, ids are sorted in
        // descending order and the first 5 are shown. With none, the banner empties and the empty
        // icon shows.
        if (lists.size() > 5) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(lists.subList(0, 5));
        } else if (lists.size() > 0 && lists.size() < 6) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(lists);
        } else {
            emptyIc.setVisibility(View.VISIBLE);
            banner.setDatas(lists);
        }
    }

    private void handlePendingAction() {
        // Any value other than -1 opens the add dialog, and it wins over a selected folder if both
        // are set. Both fields are reset below either way, so a later ad close does nothing.
        if (pendingAction != -1) {
            new DialogAdd(context).setImgListener(new DialogAdd.ImgListener() {
                @Override
                public void onClick(String content) {
                    // A name that already exists as a folderName is refused with a toast and
                    // nothing is saved. The list and banner are refreshed in both cases.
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
        } else if (selectedFolder != null) {
            folderIntent = new Intent(context, AlbumPhotoActivity.class);
            // Only the folder's name is passed, under the "title" extra, and the duplicate check
            // above keeps names distinct for folders added here.
            folderIntent.putExtra("title", selectedFolder.getFolderName());
            startActivity(folderIntent);
        }
        pendingAction = -1;
        selectedFolder = null;
    }

    private void onBannerClick(Object data, int position) {
        // Banner pages are the FolderModel items that refreshFolders gave to setDatas, so the cast
        // matches them.
        selectedFolder = (FolderModel) data;
        showExitAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so that the list and banner match the database each time the fragment resumes.
        refreshFolders();
    }
}
