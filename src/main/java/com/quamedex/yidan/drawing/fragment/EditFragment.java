/*
 * Lists the saved photo albums from the LitePal database in a two-column grid, newest first.
 * Buttons add an album, open the camera, or pick an image for an editor. Every tap stores a
 * request in requestType or selectedFolder and calls showExitAd. onAdClosed posts
 * handlePendingAction, which carries out the request and resets both fields. Picked images come
 * back through the launcher registered in onAttach, whose request code chooses the editor, and the
 * album list is reloaded at setup, on resume and after an add.
 */
package com.quamedex.yidan.drawing.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.quamedex.yidan.drawing.activity.AlbumPhotoActivity;
import com.quamedex.yidan.drawing.activity.CameraActivity;
import com.quamedex.yidan.drawing.activity.PsActivity;
import com.quamedex.yidan.drawing.activity.PsAdjustActivity;
import com.quamedex.yidan.drawing.activity.PsGraffitiActivity;
import com.quamedex.yidan.drawing.activity.PsMosaicActivity;
import com.quamedex.yidan.drawing.activity.PsTxtActivity;
import com.quamedex.yidan.drawing.adapter.FolderAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.FolderModel;
import com.quamedex.yidan.drawing.util.TimeUtil;
import com.quamedex.yidan.drawing.view.DialogAdd;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import mqmh.xin.sjiawe.R;

import org.litepal.LitePal;

public class EditFragment extends AdBaseFragment {


    private FolderAdapter folderAdapter;

    /**
     * -1 means no button request. 0 adds an album and 2 opens the camera. 1, 3 and 4 launch the
     * picker with that value as its request code.
     */
    private int requestType = -1;

    private Intent intent;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;



    /**
     * Registered in onAttach because an activity-result registration must happen before the
     * fragment is started.
     */
    private ActivityResultLauncher<MediaPickerParameter> mediaLauncher;

    // 广告任务执行后真正要打开的目标
    private FolderModel selectedFolder;

    /**
     * Ordering by id descending puts the most recently saved album at position 0.
     */
    private void reloadFolders() {

        LitePal.findAll(FolderModel.class);

        List<FolderModel> folderModels = LitePal.order("id desc").find(FolderModel.class);
        folderAdapter.setList(folderModels);
    }

    /**
     * A button request takes precedence over an album tap. Both are cleared at the end, so each ad
     * close acts on a request at most once.
     */
    private void handlePendingAction() {
        if (requestType != -1) {
            if (requestType == 0) {
                DialogAdd add = new DialogAdd(context);
                add.setImgListener(new DialogAdd.ImgListener() {


                    @Override
                    public void onClick(String content) {


                        // Album names are kept unique by querying for the typed name first. A
                        // match shows a toast and saves nothing.
                        if (LitePal.where("folderName=?", content).find(FolderModel.class).size() > 0) {

                            showToast("相册已存在");
                        } else {
                            FolderModel folderModel = new FolderModel();
                            folderModel.setFolderName(content);
                            folderModel.setTime(TimeUtil.getCurrentTime());
                            folderModel.save();
                        }

                        // Runs in both branches, so the grid matches the database whether or not a
                        // row was added.
                        reloadFolders();


                    }

                }).show();
            } else if (requestType == 2) {
                startActivity(new Intent(context, CameraActivity.class));
            } else {
                // Covers codes 1, 3 and 4. The picker returns requestType as its request code, so
                // 1 reaches PsActivity, 3 reaches PsAdjustActivity and 4 reaches
                // PsGraffitiActivity.
                mediaLauncher.launch(new MediaPickerParameter().image().requestCode(requestType));

            }
        } else {
            if (selectedFolder != null) {
                intent = new Intent(context, AlbumPhotoActivity.class);
                // The album is identified to the next screen only by its name, under the "title"
                // extra.
                intent.putExtra("title", selectedFolder.getFolderName());
                startActivity(intent);
            }
        }
        requestType = -1;
        selectedFolder = null;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews() {


        showNativeBanner(flFeed);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns, with both spacing values set to 15 dp and converted to pixels for this
        // device.
        rv.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(requireContext(), 15), QMUIDisplayHelper.dp2px(requireContext(), 15)));


        folderAdapter = new FolderAdapter();
        rv.setAdapter(folderAdapter);

        folderAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());

            builder.setTitle("提示信息：");
            builder.setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？");
            builder.addAction("取消", (dialog, index) -> {

                dialog.dismiss();

            });
            builder.addAction(0, "删除", 2, new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {

                    FolderModel folderModel = folderAdapter.getItem(position);
                    // Deletes the row by id, then removes the same object from the adapter, so the
                    // grid updates without a reload.
                    LitePal.delete(FolderModel.class, folderModel.getId());

                    folderAdapter.remove(folderModel);

                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();

                    dialog.dismiss();

                }
            });
            builder.show();

            // Consumed, so the press does not also open the album as a click.
            return true;
        });

        folderAdapter.setOnItemClickListener((adapter, view, position) -> {



            // The tap only records the album. AlbumPhotoActivity opens later from
            // handlePendingAction.
            selectedFolder = folderAdapter.getItem(position);
            showExitAd();


        });



        // The adapter shows this layout whenever the album list is empty.
        folderAdapter.setEmptyView(R.layout.empty_view);



        reloadFolders();

    }



    @Override
    protected void onAdClosed() {
        // Posting to the feed container runs the action on the UI thread after the close callback
        // finishes.
        flFeed.post(() -> handlePendingAction());
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib_add, R.id.qib4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                requestType = 1;
                break;
            case R.id.qib2:
                requestType = 2;

                break;
            case R.id.qib3:
                requestType = 3;

                break;

            case R.id.qib4:
                requestType = 4;

                break;

            case R.id.qib_add:
                requestType = 0;

                break;
        }
        showExitAd();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading here picks up album changes made while another screen was in front.
        reloadFolders();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mediaLauncher = registerForActivityResult(new MediaPickerContract(),
                result -> {
                    if (result.isPicker()) {
                        switch (result.getRequestCode()) {
                            case 1:
                                PsActivity.Companion.start(activity, result.getFirstPath());
                                break;
                            case 2:
                                PsMosaicActivity.Companion.start(activity, result.getFirstPath());
                                break;
                            case 3:
                                PsAdjustActivity.LAUNCHER.start(activity, result.getFirstPath());
                                break;
                            case 4:

                                PsGraffitiActivity.Companion.start(activity, result.getFirstPath());

                                break;
                            case 5:

                                PsTxtActivity.Companion.start(activity, result.getFirstPath());

                                break;
                        }
                    }
                });
    }



}
