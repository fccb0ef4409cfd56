/*
 * Serializable row for one goods attribute when goods are added to a comparison. It holds the
 * value text and short form, prefix and suffix, label and group name, selectable options and input
 * settings, all as public fields.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;
import java.util.List;

public class EnquiryCompareAddGoodsModel implements Serializable {
    public String attrValueId;
    public String attrValue; //attr value名
    public String attrValuePrefix;
    public String attrValueShort; //attr value短字段
    public String attrValueSuffix;
    public String attrType;
    public String labelId; //labelId
    public String labelName;
    public int labelType; //labelType
    public String groupLabelName; //属性组名字
    public List<EnquiryTemplateAttrValueEntity> selectItems; //选项
    public int inputType;
    public String inputReminderWords;
    public String inputRule;
    /**
     * Both option flags start false until set.
     */
    public boolean hasOtherOption = false;
    public boolean isOtherOptionSelected = false;
}
