/** Stand-in for the Pangle ad SDK (not served): never shows an ad; init fails and every load reports an error. */
package com.bytedance.sdk.openadsdk;

/** Every load reports an error to its listener, synchronously. */
final class NoAdNative implements TTAdNative {
    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG));
    }
}
