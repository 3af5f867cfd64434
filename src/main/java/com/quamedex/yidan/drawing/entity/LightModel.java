/*
 * Builds lists of LightModel entries, each holding three Android resource IDs looked up by name at
 * runtime through Resources.getIdentifier with the context from App.getContext(). That context
 * must be available before either list is built. The static getters delegate to the single
 * Companion instance, which assembles names with zero-padded numbers and resolves them in the
 * app's own package. getIdentifier returns 0 when no resource has the given name, so a missing
 * image yields a zero ID in the model rather than an exception.
 */
package com.quamedex.yidan.drawing.entity;

import com.quamedex.yidan.drawing.App;

import java.util.ArrayList;

public final class LightModel {
    /**
     * The Companion constructor is private, so this field is the only Companion instance.
     */
    public static final Companion Companion = new Companion();
    private final int icon;
    private final int checkIcon;
    private final int bigIcon;

    public LightModel(int icon, int checkIcon, int bigIcon) {
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.bigIcon = bigIcon;
    }

    public static final ArrayList<LightModel> getFrameModel() {
        return Companion.getFrameModel();
    }

    public static final ArrayList<LightModel> getLightModel() {
        return Companion.getLightModel();
    }

    public final int getIcon() {
        return icon;
    }

    public final int getCheckIcon() {
        return checkIcon;
    }

    public final int getBigIcon() {
        return bigIcon;
    }

    public static final class Companion {
        private Companion(){}

        public final ArrayList<LightModel> getLightModel(){
            ArrayList<LightModel> list = new ArrayList<>();
            for (int i = 1; i <= 17; i++) {
                // The %02d pattern pads to two digits: i = 7 gives "gsxiao07", the checked name
                // "gsxiao07_1" and the big name "gsda07".
                String format = String.format("gsxiao%02d", i);
                int id = App.getContext().getResources().getIdentifier(format, "mipmap", App.getContext().getPackageName());
                int check = App.getContext().getResources().getIdentifier(format + "_1", "mipmap", App.getContext().getPackageName());
                String bigP = String.format("gsda%02d", i);
                int big = App.getContext().getResources().getIdentifier(bigP, "mipmap", App.getContext().getPackageName());
                list.add(new LightModel(id, check, big));
            }

            return list;
        }

        public final ArrayList<LightModel> getFrameModel(){
            ArrayList<LightModel> list = new ArrayList<>();
            // frame 14 has no resources and is skipped
            for (int i = 1; i <= 25; i++) {
                // Skipping 14 leaves 24 entries, and positions after 13 shift down by one: list
                // index 13 holds frame 15.
                if (i != 14) {
                    String format = String.format("wxxkxiao%02d", i);
                    int id = App.getContext().getResources().getIdentifier(format, "mipmap", App.getContext().getPackageName());

                    String formatCheck = String.format("xzxkxiao%02d", i);
                    int check = App.getContext().getResources().getIdentifier(formatCheck, "mipmap", App.getContext().getPackageName());

                    String bigP = String.format("xkda%02d", i);
                    // The big ID is looked up in the raw type rather than mipmap, unlike the other
                    // two IDs.
                    int big = App.getContext().getResources().getIdentifier(bigP, "raw", App.getContext().getPackageName());
                    list.add(new LightModel(id, check, big));
                }
            }
            return list;
        }
    }
}
