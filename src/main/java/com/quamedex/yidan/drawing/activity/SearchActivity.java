/*
 * Grid of pictures or comics from DataRepository. A title extra means a keyword search and also
 * becomes the header. Otherwise the type extra is turned into a category, which titles the page
 * and selects the items. Items show three to a row with 20 dp gaps. Tapping an item that has an
 * author opens ArDetailActivity; any other item opens a full-screen preview of its content as an
 * image address.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.adapter.ImageAdapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

/**
 * 按类型（分类）或关键词列出图片；点图片预览，点漫画看详情
 */
public class SearchActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    private ImageAdapter adapter;

    /**
     * Lists one category. Only the types handled in getCategory give a non-null category.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The title wins over the type for both the header and the data, so the type passed here does
     * not change which items load.
     */
    public static void startWithTitle(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        String title = getIntent().getStringExtra("title");
        // A missing type extra reads as -1, which maps to null like every unlisted type.
        String category = getCategory(getIntent().getIntExtra("type", -1));
        topBar.setTitle(title != null ? title : category);

        rv1.setLayoutManager(new GridLayoutManager(context, 3));
        // For example, with 20 dp gaps on a device of density 3, the decoration gets 60 px between
        // columns and between rows.
        rv1.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 20)));
        adapter = new ImageAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(adapter.getItem(position)));
        adapter.setList(title != null ? DataRepository.search(title) : DataRepository.getByCategory(category));
    }

    /**
     * 类型 3 是壁纸的风景，7 到 11 是头像的分类；带关键词的类型（5、12）按关键词搜索
     */
    private static String getCategory(int type) {
        switch (type) {
            case 3:
                return "风景";
            case 7:
                return "伤感";
            case 8:
                return "创意";
            case 9:
                return "姓氏";
            case 10:
                return "唯美";
            case 11:
                return "励志";
            default:
                return null;
        }
    }

    private void onItemClick(DataModel model) {
        // 漫画有作者，打开详情；图片预览大图
        if (model.author != null) {
            ArDetailActivity.start(context, model);
            return;
        }
        // Every setting the preview uses is set again on each click, so nothing carries over from
        // an earlier preview.
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(context);
        preview.setImage(model.content);
        preview.setShowCloseButton(true);
        preview.setEnableClickClose(true);
        preview.start();
    }
}
