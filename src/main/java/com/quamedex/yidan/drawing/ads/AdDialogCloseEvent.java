/*
 * Empty EventBus marker, posted when an interstitial request is refused before any load starts.
 */
package com.quamedex.yidan.drawing.ads;

public class AdDialogCloseEvent {
}
