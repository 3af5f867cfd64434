/*
 * Empty EventBus marker, posted when a full-screen ad closes or is not shown.
 */
package com.quamedex.yidan.drawing.ads;

public class AdCloseEvent {
}
