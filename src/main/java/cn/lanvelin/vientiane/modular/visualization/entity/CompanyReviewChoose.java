/*
 * Holds one selectable company row: its name, its type text, and a choose flag that starts false
 * and changes only through setChoose.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * @Description:发起评价 选择评价单位实体类
 */

public class CompanyReviewChoose {
    private String companyName; //单位名称
    private String companyType; //A B C类型
    private boolean choose = false; //是否选择

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Plain assignment; nothing here clears the flags of other rows, so single or multiple
     * selection is up to the caller.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
