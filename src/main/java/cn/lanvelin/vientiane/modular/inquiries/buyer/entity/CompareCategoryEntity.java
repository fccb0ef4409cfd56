/*
 * Defines a page entity over comparison templates: the outer class only binds BasePageEntity's
 * type parameter to the nested Category. The nested class carries a template's ids, group, type
 * and status, its owner, its creation time, its JSON body as a String and two category mappings.
 * It is a plain bean with one getter and setter per field and no derived values.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import cn.lanvelin.vientiane.basic.BasePageEntity;

/**
 * The body is empty; all page handling comes from BasePageEntity, typed here with
 * CompareCategoryEntity.Category.
 */
public class CompareCategoryEntity extends BasePageEntity<CompareCategoryEntity.Category> {

    /**
     * Static so it can be created without an outer instance. Inside this file the simple name
     * Category means this nested class, not the top-level Category in the same package, so other
     * code must write CompareCategoryEntity.Category to reach this one.
     */
    public static class Category {

        private int templateId;
        private int templateGroupId;
        private String groupName;
        /**
         * origTeplId is another template id kept as given; nothing here links it to templateId.
         */
        private int origTeplId;
        private String templateName;
        private int templateType;
        /**
         * status and statusStr are separate fields; setting one does not update the other.
         */
        private int status;
        private String statusStr;
        private String compatriotUuid;
        /**
         * isUsed is an int flag, and its getter getIsUsed makes the bean property name isUsed.
         */
        private int isUsed;
        private int orderNum;
        /**
         * memberId and acctId are ints, so an unset value reads as 0; acctName is not looked up
         * from acctId.
         */
        private int memberId;
        private int acctId;
        private String acctName;
        /**
         * createTime is a String with no format imposed here.
         */
        private String createTime;
        /**
         * Holds template content as an unparsed String, which whatever reads it must parse.
         */
        private String templateJsonString;
        /**
         * categoryId with categoryName and channelCategoryId with channelCategoryName are two
         * separate id-name pairs, each set on its own.
         */
        private int categoryId;
        private String categoryName;
        private int channelCategoryId;
        private String channelCategoryName;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public int getTemplateGroupId() {
            return templateGroupId;
        }

        public void setTemplateGroupId(int templateGroupId) {
            this.templateGroupId = templateGroupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getOrigTeplId() {
            return origTeplId;
        }

        public void setOrigTeplId(int origTeplId) {
            this.origTeplId = origTeplId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getCompatriotUuid() {
            return compatriotUuid;
        }

        public void setCompatriotUuid(String compatriotUuid) {
            this.compatriotUuid = compatriotUuid;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(int isUsed) {
            this.isUsed = isUsed;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getAcctId() {
            return acctId;
        }

        public void setAcctId(int acctId) {
            this.acctId = acctId;
        }

        public String getAcctName() {
            return acctName;
        }

        public void setAcctName(String acctName) {
            this.acctName = acctName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTemplateJsonString() {
            return templateJsonString;
        }

        public void setTemplateJsonString(String templateJsonString) {
            this.templateJsonString = templateJsonString;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getChannelCategoryId() {
            return channelCategoryId;
        }

        public void setChannelCategoryId(int channelCategoryId) {
            this.channelCategoryId = channelCategoryId;
        }

        public String getChannelCategoryName() {
            return channelCategoryName;
        }

        public void setChannelCategoryName(String channelCategoryName) {
            this.channelCategoryName = channelCategoryName;
        }
    }
}
