/*
 * Displays one DataModel passed in through the intent: start packs it as a Serializable "model"
 * extra, and initViews reads it back, sets the bar title and hands it to bindData to fill the
 * labels and load the image.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class ArDetailActivity extends AdBaseActivity {



    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_directors)
    TextView tv_directors;
    @BindView(R.id.tv_actors)
    TextView tv_actors;
    @BindView(R.id.tv_content)
    TextView tv_content;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_show;
    }


    @Override
    protected void initViews() {


        topBar.addLeftBackImageButton().setOnClickListener(view ->onBackClick(view));

        // Callers are expected to use start; launching without the "model" extra leaves bean null
        // and the next line throws.
        DataModel bean = (DataModel) getIntent().getSerializableExtra("model");

        topBar.setTitle(bean.title);

        bindData(bean);
    }


    private void bindData(DataModel bean){

        tv_title.setText(bean.title);
        // Type, author and content get fixed Chinese labels prepended; rating and description are
        // shown as stored.
        tv_locationName.setText("类型："+bean.movieType);
        tv_rating.setText(bean.renqi);
        tv_directors.setText("作者："+bean.author);
        tv_actors.setText(bean.miaoshu);




        String content =  bean.getContent();
        // Every literal two-character "/n" is removed, not turned into a line break; for example
        // "a/nb" becomes "ab".
        if (content.contains("/n")){
            content = content.replace("/n","");
        }

        tv_content.setText("剧情介绍："+content);

        // Glide shows the launcher icon while the image at bean.getImg() loads.
        Glide.with(context)
                .load(bean.getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into(img);
    }


    private void onBackClick(View view){
        finish();
    }

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

}
