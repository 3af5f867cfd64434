/*
 * Shows a two-column grid of audio clips for a category number passed in the launch intent, and
 * opens SelectVideoActivity with the tapped clip's url. start() stores the category under "type".
 * initViews() reads it back, picks the title and list, wires the click listener, and only then
 * hands the list to the adapter.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.adapter.AudioAdapter;
import com.quamedex.yidan.drawing.decoration.SpaceItemDecoration;
import com.quamedex.yidan.drawing.entity.AudioModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class AudioActivity extends AdBaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private AudioAdapter adapter;
    /**
     * Starts as an empty list, so a category with no case below leaves the grid empty instead of
     * null.
     */
    private List<AudioModel> audioList = new ArrayList<>();


    private void onBackClick(View view) {
        finish();
    }
    /**
     * The adapter parameter shadows the field, so the clip is read through this.adapter. The
     * position indexes the list passed to setList in initViews().
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AudioModel model = this.adapter.getItem(position);

        Intent intent = new Intent(context, SelectVideoActivity.class);
        // The clip url travels as "yinping", alongside flag 13 and a title that
        // SelectVideoActivity receives unchanged.
        intent.putExtra("yinping", model.url);
        intent.putExtra("flag", 13);
        intent.putExtra("title", "动漫配音");
        startActivity(intent);

    }

    public static void start(Context context, int classifyType) {
        Intent starter = new Intent(context, AudioActivity.class);
        starter.putExtra("type", classifyType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        rv.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns to match the grid, with 10 dp converted to pixels for both spacings.
        rv.addItemDecoration(new SpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        // A missing extra yields 0, which falls to default like any value other than 4, 5 or 6.
        // The title then stays unset and audioList stays empty.
        int type = getIntent().getIntExtra("type", 0);
        // Created with null data, because the real list is supplied by setList at the end of this
        // method.
        adapter = new AudioAdapter(null);
        rv.setAdapter(adapter);

        switch (type) {
            case 6:
                topBar.setTitle("动漫配音");
                audioList = AudioModel.getAudio2();
                break;
            case 5:
                topBar.setTitle("生活");
                audioList = AudioModel.getAudio4();
                break;
            case 4:
                topBar.setTitle("自然");
                audioList = AudioModel.getAudio3();
                break;
            default:
                break;
        }

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setList(audioList);
    }
}
