/*
 * Serializable item with three public string fields: name, value and input_type.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.io.Serializable;

public class VisualizationReviewStandardListItemEntity implements Serializable {
    public String name;
    public String value;
    public String input_type;
}
