package Jni;

/**
 * Stand-in for EpMedia's Jni.VideoUitls (not served): measures a media file with the machine's
 * ffprobe (Debian's ffmpeg package).
 */
public class VideoUitls {

    /** The file's length in microseconds, or 0 when ffprobe can't read it. */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String seconds = new String(process.getInputStream().readAllBytes()).trim();
            return process.waitFor() == 0 ? (long) (Double.parseDouble(seconds) * 1_000_000) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
