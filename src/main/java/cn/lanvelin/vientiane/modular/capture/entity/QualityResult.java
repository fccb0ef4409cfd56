/*
 * Holds the single url field of a quality trace reply, which QualityPresenter passes to the scan
 * view.
 */
package cn.lanvelin.vientiane.modular.capture.entity;

/**
 * 质量追溯返回结果
 */
public class QualityResult {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
