package cn.lanvelin.vientiane.widget.wheel.entity;

/**
 * 地区
 */
public class AddressEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
