/*
 * A serializable attachment record with public name, path and type fields; path is a separate
 * field not tied to attachmentPath.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import java.io.Serializable;

public class EnquiryAttachmentModel implements Serializable {
    public String attachmentName;
    public String attachmentPath;
    public String attachmentType;

    public String path;
}
