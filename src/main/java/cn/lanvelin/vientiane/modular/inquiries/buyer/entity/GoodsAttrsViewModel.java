/*
 * Describes one row of a goods-attribute form: a view type, a label, attribute and component ids,
 * and one of three payloads: static text, a text input or a selector over template attribute
 * values. Callers can attach extra data by int tag in a lazily created SparseArray. Nothing here
 * ties viewType to which payload is set, so callers must set the payload that matches the type.
 * The Selector keeps its chosen index, starting at -1, together with an "other" choice and its
 * free-text input.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.entity;

import android.util.SparseArray;

import java.util.List;

public class GoodsAttrsViewModel {


    private ViewType viewType;
    private boolean sub;//子控件反馈到主控件
    private String labelName;
    private long attrId;
    private long componentId;

    private Text text;
    private Input input;
    private Selector selector;
    /**
     * Stays null until the first putValue, so rows that never use tags allocate no array.
     */
    private SparseArray<Object> tagValues;

    /**
     * Only the view type is set here. Label, ids and all three payloads start null or 0 until
     * their setters run.
     */
    public GoodsAttrsViewModel(ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Creates the SparseArray on first use, then stores the object under its int tag. Putting the
     * same tag again replaces the earlier object.
     */
    public void putValue(int tag, Object o) {
        if (tagValues == null) {
            tagValues = new SparseArray<>();
        }
        tagValues.put(tag, o);
    }

    /**
     * Returns null both when no tag was ever stored and when this tag is absent, so callers cannot
     * tell those two cases apart.
     */
    public Object getValue(int tag) {
        return tagValues != null ? tagValues.get(tag) : null;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public long getAttrId() {
        return attrId;
    }

    public void setAttrId(long attrId) {
        this.attrId = attrId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public Input getInput() {
        return input;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public Selector getSelector() {
        return selector;
    }

    public void setSelector(Selector selector) {
        this.selector = selector;
    }

    public enum ViewType {
        TYPE_LABEL_TEXT, TYPE_LABEL_INPUT, TYPE_LABEL_SELECT
    }

    public static class Text {
        private String text;
        private String suffix;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

    public static class Input {
        private String hint;
        private String regex;
        /**
         * Held as a plain int. Nothing here checks it against any set of allowed values.
         */
        private int inputType;
        private String unit;//单位
        private String inputText;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getRegex() {
            return regex;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public int getInputType() {
            return inputType;
        }

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getInputText() {
            return inputText;
        }

        public void setInputText(String inputText) {
            this.inputText = inputText;
        }
    }

    public static class Selector {
        private List<EnquiryTemplateAttrValueEntity> selectList;//可供选择参数
        private boolean haveOther;//是否有一项：其他
        private boolean other;//当前选择为其他
        private String otherInput;//当前手动输入内容
        /**
         * Starts at -1, so a new selector reports no chosen entry until setSelectIndex is called.
         * Nothing checks the index against the size of selectList.
         */
        private int selectIndex = -1;

        public List<EnquiryTemplateAttrValueEntity> getSelectList() {
            return selectList;
        }

        public void setSelectList(List<EnquiryTemplateAttrValueEntity> selectList) {
            this.selectList = selectList;
        }

        public boolean isHaveOther() {
            return haveOther;
        }

        public void setHaveOther(boolean haveOther) {
            this.haveOther = haveOther;
        }

        public boolean isOther() {
            return other;
        }

        public void setOther(boolean other) {
            this.other = other;
        }

        public String getOtherInput() {
            return otherInput;
        }

        public void setOtherInput(String otherInput) {
            this.otherInput = otherInput;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
    }
}
