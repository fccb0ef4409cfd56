/*
 * One message category: value is the numeric type sent with the list request, name is the tab
 * label, and count is appended to that label when positive, while value -1 marks the all-messages
 * tab, whose title never shows a count.
 */
package cn.lanvelin.vientiane.modular.message.entity;

/**
 * 消息类型实体
 */

public class MessageTypeEntity {
    private int value;
    private String name;
    private int count;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
