/*
 * Shows a three-column grid of image content for one category, chosen from a horizontal row of six
 * category chips. It also has five shortcut buttons, a keyword search box and a popup tool menu.
 * Choosing a chip reloads the grid: the repository is read on a new thread and the adapter is
 * updated on the UI thread. Every navigation is deferred: a tap sets pendingPath or pendingAction
 * and calls showExitAd. onAdClosed then posts launchPending, which previews the image or starts
 * the screen for that code.
 */
package com.quamedex.yidan.drawing.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import com.quamedex.yidan.drawing.activity.DrawImage1Activity;
import com.quamedex.yidan.drawing.activity.SearchActivity;
import com.quamedex.yidan.drawing.adapter.IconListAdapter;
import com.quamedex.yidan.drawing.adapter.Image2Adapter;
import com.quamedex.yidan.drawing.adapter.StringSelectAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseFragment;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.quamedex.yidan.drawing.util.DataRepository;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class Image1Fragment extends AdBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private Image2Adapter imageAdapter;


    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.search)
    EditText search;
    private StringSelectAdapter funAdapter;
    private QMUIPopup popup;
    @BindView(R.id.qib_tool)
    QMUIAlphaImageButton qibTool;


    @BindView(R.id.qib1)
    TextView qib1;
    @BindView(R.id.qib2)
    TextView qib2;
    @BindView(R.id.qib3)
    TextView qib3;
    @BindView(R.id.qib4)
    TextView qib4;
    @BindView(R.id.qib5)
    TextView qib5;

    /**
     * The chip adapter is built from this array, so chip positions follow its order.
     */
    private String[] categories = {"伤感", "创意", "卡通", "姓氏", "唯美", "励志"};

    /**
     * Captured from the search box when a search is accepted. launchPending passes it to
     * SearchActivity with 5.
     */
    private String keyword;

    /**
     * -1 means nothing pending. 0 opens the drawing screen, values 1 to 5 start SearchActivity with 7
     * to 11, 6 searches the keyword.
     */
    private int pendingAction = -1;




    // 广告任务执行后真正要打开的目标
    private String pendingPath;

    /**
     * A pending preview wins over an action. pendingPath is cleared only in its own branch, but
     * pendingAction is reset on every call, so a preview also discards any action set at the same
     * time.
     */
    private void launchPending() {
        if (pendingPath != null) {

            // The preview is configured with the context and path just before start, with both the
            // close button and tap-to-close enabled.
            ImagePreview preview = ImagePreview.getInstance();
            preview.setContext(requireContext());
            preview.setImage(pendingPath);
            preview.setShowCloseButton(true);
            preview.setEnableClickClose(true);
            preview.start();

            pendingPath = null;
        } else if (pendingAction != -1) {
            switch (pendingAction) {
                case 0:
                    DrawImage1Activity.Companion.start(context, "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fblog%2F202103%2F09%2F20210309144717_2055f.thumb.400_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1722690798&t=5998bbd5278648557350d88a268e64af");
                    break;
                case 1:
                    SearchActivity.start(context, 7);
                    break;
                case 2:
                    SearchActivity.start(context, 8);
                    break;
                case 3:
                    SearchActivity.start(context, 9);
                    break;
                case 4:
                    SearchActivity.start(context, 10);
                    break;
                case 5:
                    SearchActivity.start(context, 11);
                    break;
                case 6:
                    SearchActivity.startWithTitle(context, keyword, 5);
                    break;
                default:
                    break;
            }
        }
        pendingAction = -1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image1;
    }

    @Override
    protected void initViews() {


        // Each shortcut only records its code, 1 to 5. The screen itself opens in launchPending.
        qib1.setOnClickListener(view -> {

            pendingAction = 1;

            showExitAd();

        });
        qib2.setOnClickListener(view -> {

            pendingAction = 2;
            showExitAd();

        });

        qib3.setOnClickListener(view -> {

            pendingAction = 3;
            showExitAd();

        });


        qib4.setOnClickListener(view -> {

            pendingAction = 4;
            showExitAd();

        });
        qib5.setOnClickListener(view -> {

            pendingAction = 5;
            showExitAd();

        });


        qibSearch.setOnClickListener(view -> {
            // The keyboard is hidden whether or not the input is empty. Empty input gives a toast
            // instead of a search.
            keyword = search.getText().toString();

            QMUIKeyboardHelper.hideKeyboard(search);

            if (TextUtils.isEmpty(keyword)) {
                showToast("未输入关键词");
            } else {

                pendingAction = 6;
                showExitAd();

            }

        });
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on key down keeps the matching key up from starting a second search.
                // Returning false leaves the event unconsumed for the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    keyword = search.getText().toString();

                    QMUIKeyboardHelper.hideKeyboard(search);

                    if (TextUtils.isEmpty(keyword)) {
                        showToast("未输入关键词");
                    } else {

                        pendingAction = 6;
                        showExitAd();


                    }

                }
                return false;
            }
        });


        funList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        funAdapter = new StringSelectAdapter(Arrays.asList(categories));
        funList.setAdapter(funAdapter);

        funAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The selection is set first so that loadCategories reads the newly chosen category.
            funAdapter.setSelectedPosition(position);
            loadCategories();


        });


        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns, with 15 dp and 12 dp spacing values converted to pixels.
        rv.addItemDecoration(new SpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 12)));
        imageAdapter = new Image2Adapter();
        rv.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Grid items are the models' content strings, so the tapped item is used directly as
            // the preview path.
            pendingPath = imageAdapter.getItem(position);

            showExitAd();


        });

        // The first load happens at setup, before any chip is tapped.
        loadCategories();


    }



    private void createPopup() {
        // Two icon rows, so the listener below receives position 0 or 1.
        Integer[] data = new Integer[]{R.mipmap.zd1_6,
                R.mipmap.zd1_7};

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The popup position becomes the pending action, as in ImageFragment: position 0
                // opens the drawing screen (case 0), position 1 runs case 1 (SearchActivity with 7).
                pendingAction = position;
                showExitAd();

                if (popup != null) {

                    popup.dismiss();
                }


            }
        };
        // Width and height are given in dp and converted to pixels.
        QMUIPopup popView = QMUIPopups.listPopup(context,
                QMUIDisplayHelper.dpToPx(120),
                QMUIDisplayHelper.dpToPx(150),
                new IconListAdapter(context, Arrays.asList(data)),
                onItemClickListener);
        popView.bgColor(Color.WHITE);
        popView.radius(QMUIDisplayHelper.dpToPx(8));
        popView.shadow(true);
        popView.offsetYIfTop(QMUIDisplayHelper.dpToPx(15));
        popView.offsetYIfBottom(QMUIDisplayHelper.dpToPx(15));
        popView.edgeProtection(QMUIDisplayHelper.dpToPx(16));
        // Stored so that onClick can reuse the popup and the item listener can dismiss it.
        popup = popView;

    }


    private void loadCategories() {
        // The chosen chip's category is read on the main thread; the repository on a new thread, and
        // the adapter is updated back on the main thread.
        String category = funAdapter.getSelectedItem();
        new Thread(() -> {
            List<String> items = new ArrayList<>();
            for (DataModel model : DataRepository.getByCategory(category)) {
                // Only each model's content string is kept for the grid.
                items.add(model.content);
            }

            activity.runOnUiThread(() -> {
                showImages(items);

            });

        }).start();
    }

    private void showImages(List items) {
        imageAdapter.setList(items);
    }


    @Override
    protected void onAdClosed() {
        // Posted on a bound view so that launchPending runs on the UI thread after the close
        // callback.
        qib1.post(() -> launchPending());
    }

    @OnClick({R.id.qib_tool})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_tool:


                // Built on the first press and reused for every later press.
                if (popup == null) {
                    createPopup();
                }

                popup.show(qibTool);

                break;


        }
    }

}
