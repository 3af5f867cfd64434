/*
 * Fills the view fields of an ArDetailActivity from an inflated layout. The constructor looks up
 * each id under the given root view and casts the result to the field's type, so topBar, the six
 * text views and img are usable once this binding is built. unbind() clears nothing, so the fields
 * keep their references afterwards.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class ArDetailActivity_ViewBinding implements Unbinder {
    public ArDetailActivity_ViewBinding(ArDetailActivity arDetailActivity, View view) {
        // findRequiredViewAsType fails with the quoted field description if the id is absent from
        // the layout or the view has another type. Every field below follows the same rule.
        arDetailActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        arDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        arDetailActivity.tv_locationName = Utils.findRequiredViewAsType(view, R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
        arDetailActivity.tv_rating = Utils.findRequiredViewAsType(view, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        arDetailActivity.tv_directors = Utils.findRequiredViewAsType(view, R.id.tv_directors, "field 'tv_directors'", TextView.class);
        arDetailActivity.tv_actors = Utils.findRequiredViewAsType(view, R.id.tv_actors, "field 'tv_actors'", TextView.class);
        arDetailActivity.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        arDetailActivity.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
