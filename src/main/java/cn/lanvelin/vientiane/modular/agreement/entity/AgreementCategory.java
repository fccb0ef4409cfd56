/*
 * Carries a category's id, name path and name as plain strings, read and written through accessors
 * named in uppercase style.
 */
package cn.lanvelin.vientiane.modular.agreement.entity;

public class AgreementCategory {

    private String categoryId;

    private String categoryNamePath;

    private String categoryName;

    /**
     * By JavaBeans naming rules these accessors define properties named CATEGORY_ID,
     * CATEGORY_NAME_PATH and CATEGORY_NAME, not names taken from the fields.
     */
    public String getCATEGORY_ID() {
        return categoryId;
    }

    public void setCATEGORY_ID(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCATEGORY_NAME_PATH() {
        return categoryNamePath;
    }

    public void setCATEGORY_NAME_PATH(String categoryNamePath) {
        this.categoryNamePath = categoryNamePath;
    }

    public String getCATEGORY_NAME() {
        return categoryName;
    }

    public void setCATEGORY_NAME(String categoryName) {
        this.categoryName = categoryName;
    }
}
