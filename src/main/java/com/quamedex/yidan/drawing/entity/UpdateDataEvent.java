package com.quamedex.yidan.drawing.entity;

/**
 * 作品列表需要重新读取
 */
public class UpdateDataEvent {
}
