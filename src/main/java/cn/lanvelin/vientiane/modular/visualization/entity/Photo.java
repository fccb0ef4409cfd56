/*
 * Holds one local album image: a file path fixed by the constructor and an int id, both read-only
 * from outside.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

/**
 * 本地相册中的一张图片
 */
public class Photo {

    private int id;
    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
