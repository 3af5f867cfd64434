/*
 * Pairs a normal icon and a selected icon for sticker-picker entries. The sticker type list has
 * one entry with two different icons, while each mask shape uses the same icon for both states.
 */
package com.quamedex.yidan.drawing.entity

import mqmh.xin.sjiawe.R

/**
 * 贴纸类型：图标和选中时的图标
 */
class StickerModel(val icon: Int, val checkIcon: Int) {

    companion object {
        fun getStickerTypeModel(): List<StickerModel> = listOf(StickerModel(R.mipmap.ic_sticker_type, R.mipmap.ic_sticker_type_t))

        /** 遮罩形状：图标就是形状本身（不透明处留下图片） */
        fun getMaskShapeModel(): List<StickerModel> =
            listOf(R.mipmap.ic_mask_shape1, R.mipmap.ic_mask_shape2, R.mipmap.ic_mask_shape3).map { StickerModel(it, it) }
    }
}
