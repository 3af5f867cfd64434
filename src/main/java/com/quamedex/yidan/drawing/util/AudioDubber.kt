/*
 * Downloads url to savePath through RxHttp and turns the observer callbacks into AudioDubListener
 * calls: each emitted value, the saved path, goes to onSuccess, and an error becomes onFailure.
 */
package com.quamedex.yidan.drawing.util

import androidx.appcompat.app.AppCompatActivity
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.observers.DefaultObserver
import rxhttp.wrapper.param.RxHttp

/**
 * 下载配音音频到 savePath，结果在主线程回调；页面关闭后不再回调
 */
object AudioDubber {

    fun download(activity: AppCompatActivity, url: String, savePath: String, listener: AudioDubListener) {
        RxHttp.get(url).asDownload(savePath).to(RxLife.toMain(activity))
            .subscribe(object : DefaultObserver<String>() {
                override fun onNext(path: String) = listener.onSuccess(path)

                // The Throwable is dropped, so the listener learns only that the download did not
                // finish.
                override fun onError(e: Throwable) = listener.onFailure()

                override fun onComplete() {}
            })
    }
}
