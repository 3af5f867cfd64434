/*
 * Has no fields or methods, so instances differ only by identity and type.
 */
package com.quamedex.yidan.drawing.entity;

public final class RefreshMainEvent {
}
