/*
 * Survey methods, each with its server code and display name.
 */
package cn.lanvelin.vientiane.modular.service.helper;

/**
 * 勘测方式：code 为接口的 surveyType，也是列表筛选 surveyTypeList 的取值。
 */
public enum SurveyEnum {

    HANDWORK(1, "手工勘测"),
    DEVICE(2, "设备勘测"),
    /**
     * Code 3 covers both methods, and SeProjectInfoDetailEntity also falls back to it for unknown
     * codes.
     */
    ALL(3, "手工+设备勘测");

    private int code;
    private String displayName;

    SurveyEnum(int code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
