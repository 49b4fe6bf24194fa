// Stand-in for the plate recogniser's result: the plate read, its colour and confidence.
package com.zeusee.main.lpr.jni;

public class PlateResult {
    public String[] color = {"蓝", "黄", "白", "黑", "绿"};
    private final String plateName;
    private final float confidence;
    private final int plateType, errorCode;

    PlateResult(String plateName, float confidence) {
        this.plateName = plateName;
        this.confidence = confidence;
        plateType = plateName.length() == 8 ? 4 : 0;
        errorCode = plateName.isEmpty() ? 0 : -1;
    }

    public String getPlateName() {
        return plateName;
    }

    public float getConfidence() {
        return confidence;
    }

    public int getPlateType() {
        return plateType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
