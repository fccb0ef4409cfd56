/*
 * Holds an attachment path split into prefix and relative path, joined on demand into a full image
 * address. It is Serializable so it can travel in Java-serialized payloads.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

public class GoodsAttachmentList implements Serializable {
    private String attachmentPathPrefix;
    private String attachmentPath;

    public String getAttachmentPathPrefix() {
        return attachmentPathPrefix;
    }

    public void setAttachmentPathPrefix(String attachmentPathPrefix) {
        this.attachmentPathPrefix = attachmentPathPrefix;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }



    /**
     * Joins prefix and path with no separator added, so "a/" plus "b.png" gives "a/b.png". If
     * either part is null, Java string concatenation inserts the text "null" in its place.
     */
    public String getImgUrl() {
        return attachmentPathPrefix + attachmentPath;
    }
}
