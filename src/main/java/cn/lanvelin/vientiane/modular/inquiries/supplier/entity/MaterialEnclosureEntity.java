/*
 * Holds one attachment path as a String, exactly as set; it is not checked, resolved or opened
 * here.
 */
package cn.lanvelin.vientiane.modular.inquiries.supplier.entity;

/**
 * An attachment of an enquired goods item; only its path is shown.
 */
public class MaterialEnclosureEntity {
    private String attachmentPath;

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }
}
