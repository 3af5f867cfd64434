/*
 * Shows one category of images in a three-column grid and opens an image preview when an item is
 * tapped. initViews sets up the list and reads the category from the intent, then posts loadData
 * to run after layout. loadData fetches the items and hands them to the adapter another 500 ms
 * later. A tap checks the storage permission first; without it, a dialog explains the need and, on
 * confirmation, sends the user to grant it, without opening the preview afterward.
 */
package com.quamedex.yidan.drawing.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.adapter.ImageAdapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class ImageActivity extends AdBaseActivity {

    // 关联顶部导航
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv1)
    RecyclerView rv1;

    private ImageAdapter adapter;
    /**
     * Starts empty and is replaced as a whole by loadData, so the grid shows nothing until
     * updateAdapter runs.
     */
    private List<DataModel> dataList = new ArrayList<>();
    /**
     * Null when the intent has no "type" extra; it is passed unchanged to the repository lookup.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initViews() {


        // 设置点击事件监听
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(context, 3);
        //设置分割线
        rv1.setLayoutManager(gridLayoutManager1);
        // The span count given to the decoration matches the grid's 3 columns, and 20 dp is
        // converted to pixels for both gaps.
        rv1.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 20)));


        // 从Intent中获取类型参数
        type = getIntent().getStringExtra("type");

        // 初始化适配器
        adapter = new ImageAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        // 布局完成后加载数据
        rv1.post(() -> loadData());
    }

    private void loadData() {
        topBar.setTitle("更多");
        dataList = DataRepository.getByCategory(type);
        rv1.postDelayed(() -> updateAdapter(), 500);
    }

    private void updateAdapter() {
        adapter.setList(dataList);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 检查存储权限
        if (XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 已有权限，打开图片
            ImagePreview picker = ImagePreview.getInstance();
            picker.setContext(context);
            // Reads the item from the activity's own adapter field, and that item's content value
            // is what gets previewed.
            picker.setImage(this.adapter.getItem(position).content);
            picker.setShowCloseButton(true);
            picker.setEnableClickClose(true);
            picker.start();
        } else {
            // 显示权限说明对话框
            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(activity);
            dialogBuilder.setTitle("使用该功能需要以下权限：");
            dialogBuilder.setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");

            // 添加取消按钮
            dialogBuilder.addAction("否", (dialog, which) -> {
                dialog.dismiss();
            });

            // 添加确认按钮
            dialogBuilder.addAction("是", (dialog, which) -> {
                // 用户确认后申请存储权限
                onPermissionConfirm(dialog, which);
            });

            // 显示对话框
            dialogBuilder.show();
        }
    }

    private void onPermissionConfirm(QMUIDialog dialog, int which) {
        // Only starts the permission flow and nothing here reacts to its result, so the user has
        // to tap the image again once the permission is granted.
        XXPermissions.startPermissionActivity(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }
}
