/*
 * Plain mutable holder for one album folder: a display name, a directory path, the Photo list
 * inside it and a selected flag, all filled through setters after construction.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.util.List;

/**
 * 本地相册中的一个图片文件夹
 */
public class PhotoFloder {

    private String name;
    private String dirPath;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show through
     * getPhotoList.
     */
    private List<Photo> photoList;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
