package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for EpMedia's VideoHandle.EpEditor (not served): runs an ffmpeg command line with the
 * machine's ffmpeg (Debian's package) on a thread of its own.
 */
public class EpEditor {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    /**
     * cmd holds ffmpeg's arguments split by spaces; duration (microseconds) is the length that
     * progress is measured against. The listener is called on the run's thread.
     */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(cmd.trim().split("\\s+")));
        new Thread(() -> {
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                Scanner output = new Scanner(process.getInputStream()).useDelimiter("[\r\n]+");
                while (output.hasNext()) {
                    Matcher m = TIME.matcher(output.next());
                    if (m.find() && duration > 0) {
                        double time = (Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60
                                + Double.parseDouble(m.group(3));
                        listener.onProgress((float) Math.min(1, time * 1_000_000 / duration));
                    }
                }
                if (process.waitFor() == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            } catch (Exception e) {
                listener.onFailure();
            }
        }).start();
    }
}
