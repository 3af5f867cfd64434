package image.matting.core.model;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the matting library's MattingModel (not served): one tool of the matting bar. Its
 * value is a command (-2 erase, -1 matting) or a brush size in dp.
 */
public class MattingModel {

    private final String title;
    private final int value;

    public MattingModel(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public static List<MattingModel> getModels() {
        return Arrays.asList(new MattingModel("擦除", -2), new MattingModel("抠图", -1),
                new MattingModel("小画笔", 10), new MattingModel("中画笔", 20), new MattingModel("大画笔", 40));
    }
}
