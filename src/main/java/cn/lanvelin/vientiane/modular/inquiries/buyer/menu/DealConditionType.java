/*
 * Deal conditions for an enquiry. Each constant gives its own numeric code and label through the
 * abstract methods: NULL has code 0 and THREE_QUOT has code 1.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.menu;

/**
 * 描述：成交条件
 */

public enum DealConditionType {
    /**
     * 空
     */
    NULL {
        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getMsg() {
            return "无";
        }
    },

    /**
     * 至少3家有效报价
     */
    THREE_QUOT {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public String getMsg() {
            return "";
        }
    };

    public abstract int getCode();

    public abstract String getMsg();
}
