/*
 * Mutable settings that WatermarkCamera reads once per shot: text lines, a text size scaled
 * against a 360-wide reference and an alignment, defaulting to no lines, 14 and BOTTOM_LEFT.
 */
package cn.lanvelin.vientiane.modular.visualization.watermark.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印内容：逐行的文字、字号和位置
 */
public class WatermarkConfig {

    /**
     * 水印文字，每项一行
     */
    public List<String> lines = new ArrayList<>();
    /**
     * 字号，按360dp宽的照片计，绘制时随照片宽度等比放大
     */
    public float textSize = 14;
    public WatermarkStyle.WatermarkAlignment alignment = WatermarkStyle.WatermarkAlignment.BOTTOM_LEFT;
}
