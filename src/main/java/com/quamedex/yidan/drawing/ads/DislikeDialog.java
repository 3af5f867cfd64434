/*
 * Custom dislike dialog for the ad SDK that lists an ad's dislike reasons as plain rows and
 * reports the one tapped. The constructor flattens the reason tree, so nested second-level options
 * appear as rows in place of their parent. FilterWordAdapter serves that flat list to the
 * TTDislikeListView in the custom layout. A tap dismisses the dialog first and then passes the
 * chosen FilterWord to the listener set with setItemListener, which AdManager uses to empty the ad
 * container.
 */
package com.quamedex.yidan.drawing.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import mqmh.xin.sjiawe.R;

/**
 * 自定义dislike弹窗，用户选择不喜欢原因后，移除广告view
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;

    final List<FilterWord> filterWords;

    private FilterWordListener itemListener;

    /**
     * dislikeInfo must be non-null. A null filter-word list from it yields an empty row list.
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
    }

    /**
     * Flattens depth first, replacing a parent that has options with its leaves. For example, [A,
     * B{B1, B2}, C] becomes [A, B1, B2, C]. A null list at any level adds nothing.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        List<FilterWord> result = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                // 如果当前有二级选项，递归解析并添加子选项
                if (word.hasSecondOptions()) {
                    result.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    result.add(word);  // 没有二级选项，直接添加当前选项
                }
            }
        }
        return result;
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public void setItemListener(FilterWordListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    //此处用于通过代码控制dialog的高宽
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Must name the TTDislikeListView inside the layout returned by getLayoutId.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, and with no listener set a tap
                // only closes it.
                dismiss();
                if (itemListener != null) {
                    // If the lookup throws, filterWord stays null and the listener is still called
                    // with null, so listeners must accept null.
                    FilterWord filterWord = null;
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                        //按理说不会发生，除非传递进来的itemAdapter内的getItem出现错误
                    }
                    itemListener.onFilterWordSelected(filterWord);
                }
            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count equals the flattened list size, so a parent with sub-options gets no
            // row of its own.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int i) {
            return filterWords == null ? null : filterWords.get(i);
        }

        @Override
        public long getItemId(int i) {
            // A row's position is used as its ID.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            //这里使用最简单TextView，可以应用安装包的layout

            FilterWord filterWord = (FilterWord) getItem(i);

            // The recycled view argument is ignored, so each call builds a new centred black
            // TextView with 40 px of padding on every side.
            TextView textView = new TextView(getContext());
            textView.setPadding(40,40,40,40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }
}
