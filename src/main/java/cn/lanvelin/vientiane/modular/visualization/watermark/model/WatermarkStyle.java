package cn.lanvelin.vientiane.modular.visualization.watermark.model;

/**
 * 水印样式
 */
public class WatermarkStyle {

    /**
     * 水印文字的位置
     */
    public enum WatermarkAlignment {
        /** 文字直接写在照片左下角 **/
        BOTTOM_LEFT,
        /** 照片底部加半透明底条，文字写在底条上 **/
        CAPTION
    }
}
