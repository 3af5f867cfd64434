package io.microshow.rxffmpeg;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (not served): runs the command with the machine's ffmpeg
 * (Debian's package) on an io thread, reading progress from its output.
 */
public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Emits progress while ffmpeg runs and completes when it exits with 0; any other exit fails
     * with ffmpeg's exit code and last line. Cancelling stops the process.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            process.getOutputStream().close();
            long duration = 0;
            String line = "";
            Scanner output = new Scanner(process.getInputStream()).useDelimiter("[\r\n]+");
            while (output.hasNext()) {
                line = output.next();
                Matcher m = DURATION.matcher(line);
                if (m.find()) {
                    duration = Math.max(duration, micros(m));
                }
                m = TIME.matcher(line);
                if (m.find() && duration > 0) {
                    long time = micros(m);
                    emitter.onNext(new RxFFmpegProgress((int) Math.min(100, time * 100 / duration), time));
                }
            }
            int code = process.waitFor();
            if (code == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException("ffmpeg exit " + code + ": " + line.trim()));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    private static long micros(Matcher m) {
        return (long) (((Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                + Double.parseDouble(m.group(3))) * 1_000_000);
    }
}
