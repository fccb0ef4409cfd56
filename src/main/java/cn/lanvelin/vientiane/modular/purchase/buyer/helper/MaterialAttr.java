/*
 * Carries one material attribute between screens as a Parcelable: its ID, name, entered value,
 * sort number and public-attribute flag. Equality and hashing use the name alone, so a set or a
 * duplicate check treats two attributes with the same name as one whatever their values. getName
 * and getAttrValueName are aliases that return attrName and attrValue.
 */
package cn.lanvelin.vientiane.modular.purchase.buyer.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 物料属性（界面模型）：属性名和填写的属性值，在添加自定义物料和属性搜索页面间传递
 */
public class MaterialAttr implements Parcelable {

    private Long attrId;
    private String attrName;
    private String attrValue;
    private Integer sortNum;
    /**
     * 是否分类的公共属性
     */
    private boolean publicAttr;

    public MaterialAttr() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. readValue is used for the boxed
     * Long and Integer so that a null written by writeValue comes back as null.
     */
    protected MaterialAttr(Parcel in) {
        attrId = (Long) in.readValue(Long.class.getClassLoader());
        attrName = in.readString();
        attrValue = in.readString();
        sortNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // The boolean travels as one byte: 1 for true, 0 for false.
        publicAttr = in.readByte() != 0;
    }

    public static final Creator<MaterialAttr> CREATOR = new Creator<MaterialAttr>() {
        @Override
        public MaterialAttr createFromParcel(Parcel in) {
            return new MaterialAttr(in);
        }

        @Override
        public MaterialAttr[] newArray(int size) {
            return new MaterialAttr[size];
        }
    };

    /**
     * 两个属性同名时视为选中
     */
    public static boolean isSelected(MaterialAttr selected, MaterialAttr attr) {
        // A null selected is never selected. Otherwise only names are compared, so an attribute 颜色
        // with value 红 counts as selecting an attribute 颜色 with value 蓝.
        return selected != null && selected.equals(attr);
    }

    public Long getAttrId() {
        return attrId;
    }

    public void setAttrId(Long attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * 列表显示用的名称，即属性名
     */
    public String getName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    /**
     * 提交时的属性值名称，即填写的属性值
     */
    public String getAttrValueName() {
        return attrValue;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public void setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isPublicAttr() {
        return publicAttr;
    }

    public void setPublicAttr(boolean publicAttr) {
        this.publicAttr = publicAttr;
    }

    /**
     * 属性按名称判断是否相同，用于查重
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaterialAttr)) {
            return false;
        }
        // TextUtils.equals treats two null names as equal, so two unnamed attributes match each
        // other.
        return TextUtils.equals(attrName, ((MaterialAttr) o).attrName);
    }

    @Override
    public int hashCode() {
        // Hashes only the name, which keeps hashing consistent with equals; a null name hashes to
        // 0.
        return attrName == null ? 0 : attrName.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attrId);
        dest.writeString(attrName);
        dest.writeString(attrValue);
        dest.writeValue(sortNum);
        dest.writeByte((byte) (publicAttr ? 1 : 0));
    }
}
