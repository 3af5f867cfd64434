package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import mqmh.xin.sjiawe.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private View qibToolView;

    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.funList = c_2.c(source, R.id.funList, "field 'funList'", RecyclerView.class);
        // The one qib_tool view serves both the qibTool field and the onClick listener, and it is
        // kept in qibToolView.
        View view = c_2.b(source, R.id.qib_tool, "field 'qibTool' and method 'onClick'");
        target.qibTool = c_2.a(view, R.id.qib_tool, "field 'qibTool'", QMUIAlphaImageButton.class);
        this.qibToolView = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search = c_2.c(source, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = c_2.c(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        target.qib1 = c_2.c(source, R.id.qib1, "field 'qib1'", TextView.class);
        target.qib2 = c_2.c(source, R.id.qib2, "field 'qib2'", TextView.class);
        target.qib3 = c_2.c(source, R.id.qib3, "field 'qib3'", TextView.class);
        target.qib4 = c_2.c(source, R.id.qib4, "field 'qib4'", TextView.class);
        target.qib5 = c_2.c(source, R.id.qib5, "field 'qib5'", TextView.class);
        target.img1 = c_2.c(source, R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
        target.tv1 = c_2.c(source, R.id.tv1, "field 'tv1'", TextView.class);
    }
}
