/*
 * Holds one selectable status option: a display name, a code and a checked flag, all set through
 * plain setters with no validation. checked starts false, and name and code start null.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

/**
 * 询价项目状态
 */

public class ProjectStatus {
    /**
     * 状态名
     */
    private String name;
    /**
     * 状态码
     */
    private String code;
    /**
     * 是否选中
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
