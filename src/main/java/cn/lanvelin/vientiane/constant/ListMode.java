/*
 * Enum naming three list modes: NONE, HEARD and LISTVIEW.
 */
package cn.lanvelin.vientiane.constant;

public enum ListMode {
    NONE,
    HEARD,
    LISTVIEW
}
