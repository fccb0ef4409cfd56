/*
 * Maps each server projectStatus code to a state and its display label.
 */
package cn.lanvelin.vientiane.modular.service.helper;

/**
 * 服务状态：code 为接口的 projectStatus（修改提交 3 = 待采纳，修改存草稿 8 = 待提交）。
 * 列表页按声明顺序建标签，最后一项（已失效）与已关闭合在一页。
 */
public enum ServiceState {

    WAITING_RECEIVING(1, "待接单"),
    RECEIVING(2, "已接单"),
    /**
     * Code 8 is declared third so its tab comes right after 已接单. Ordering by code would put it
     * last of all.
     */
    WAITING_SUBMIT(8, "待提交"),
    WAITING_ACCEPT(3, "待采纳"),
    REJECT(5, "已驳回"),
    ACCEPT(4, "已采纳"),
    CLOSED(6, "已关闭"),
    INVALID(7, "已失效");

    private int code;
    private String displayName;

    ServiceState(int code, String displayName) {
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
