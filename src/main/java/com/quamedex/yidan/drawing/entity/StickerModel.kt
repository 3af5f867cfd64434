package com.quamedex.yidan.drawing.entity

import mqmh.xin.sjiawe.R

/**
 * 贴纸类型：图标和选中时的图标
 */
class StickerModel(val icon: Int, val checkIcon: Int) {

    companion object {
        fun getStickerTypeModel(): List<StickerModel> = listOf(StickerModel(R.mipmap.ic_sticker_type, R.mipmap.ic_sticker_type_t))
    }
}
