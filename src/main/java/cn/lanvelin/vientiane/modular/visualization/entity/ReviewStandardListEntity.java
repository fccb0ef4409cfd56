/*
 * Pairs a list of VisibleProjectConstructEntity procedure configurations with a sub-status code.
 * Both fields start null and are read and replaced whole through their accessors.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.List;

/**
 * 描述：合理性评审
 */
public class ReviewStandardListEntity {
    /**
     * 工序配置信息
     */
    private List<VisibleProjectConstructEntity> procedureList;

    /**
     * 子工序状态编码
     */
    private String processSubStatusCode;

    /**
     * Returns the live list, or null if never set.
     */
    public List<VisibleProjectConstructEntity> getProcedureList() {
        return procedureList;
    }

    public void setProcedureList(List<VisibleProjectConstructEntity> procedureList) {
        this.procedureList = procedureList;
    }

    public String getProcessSubStatusCode() {
        return processSubStatusCode;
    }

    /**
     * Plain text with no check.
     */
    public void setProcessSubStatusCode(String processSubStatusCode) {
        this.processSubStatusCode = processSubStatusCode;
    }
}
