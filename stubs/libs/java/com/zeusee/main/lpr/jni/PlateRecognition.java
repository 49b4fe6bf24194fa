// Stand-in for the native plate recogniser: reads the plate that a frame carries as text after "LPR:" (or, for any frame, the setting lpr.plate).
package com.zeusee.main.lpr.jni;

import java.nio.charset.StandardCharsets;

public class PlateRecognition {
    private static final PlateRecognition INSTANCE = new PlateRecognition();
    private String modelDir;
    private PlateResult result = new PlateResult("", 0f);

    public static PlateRecognition getInstance() {
        return INSTANCE;
    }

    public void init(String modelDir) {
        this.modelDir = modelDir;
    }

    public void recognize(byte[] nv21, int height, int width, float minConfidence, int minPlateWidth, int maxPlateWidth, int mode) {
        String frame = nv21 == null ? "" : new String(nv21, StandardCharsets.UTF_8);
        int at = frame.indexOf("LPR:");
        String plate = "";
        if (modelDir != null) {
            if (at >= 0) plate = frame.substring(at + 4).split("[\\x00\\n]", 2)[0].trim();
            else plate = System.getProperty("lpr.plate", "");
        }
        result = new PlateResult(plate, plate.isEmpty() ? 0f : 1f);
    }

    public PlateResult getResult() {
        return result;
    }
}
