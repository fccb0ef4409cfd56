/*
 * Maps numeric inquiry type codes to fixed display labels; the private constructor fills the
 * table, and create returns a new instance each time it is called.
 */
package cn.lanvelin.vientiane.modular.order.helper;

import android.util.SparseArray;

public class InquiryTypeLabels {

    private SparseArray<String> labels = new SparseArray<>();

    private InquiryTypeLabels() {
        labels.put(5, "询比价");
        labels.put(12, "询价");
        labels.put(3, "集合竞价");
        labels.put(2, "定制比价");
        labels.put(6, "增值项目");
        labels.put(8, "招投标");
        labels.put(13, "快速求购");
    }

    public static InquiryTypeLabels create() {
        return new InquiryTypeLabels();
    }

    /**
     * SparseArray.get returns null for any code not put in the constructor, such as 1 or 4.
     */
    public String getLabel(int type) {
        return labels.get(type);
    }
}
