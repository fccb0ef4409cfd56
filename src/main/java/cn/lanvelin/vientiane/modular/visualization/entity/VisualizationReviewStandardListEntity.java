/*
 * Serializable wrapper holding one public list of review standard items in check_items.
 */
package cn.lanvelin.vientiane.modular.visualization.entity;

import java.io.Serializable;
import java.util.List;

public class VisualizationReviewStandardListEntity implements Serializable {
    public List<VisualizationReviewStandardListItemEntity> check_items;
}
