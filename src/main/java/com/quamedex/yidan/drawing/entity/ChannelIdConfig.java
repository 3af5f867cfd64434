/*
 * Returns the channel string resource through the App instance, so it works only after
 * App.onCreate has run.
 */
package com.quamedex.yidan.drawing.entity;

import com.quamedex.yidan.drawing.App;

import mqmh.xin.sjiawe.R;

/**
 * 渠道号，取自设置 channel
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
