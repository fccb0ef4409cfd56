/*
 * Converts between an enquiry template's attributes and the flat list of row view models the
 * attribute form uses, and back again. buildViewModels walks each attribute. An attribute whose
 * single component has no prefix becomes one merged row; otherwise it becomes a header row
 * followed by one indented row per component. createViewModel builds each row by input type and
 * prefills it from a parallel selected template. buildSelectedTemplate reverses this: it clones
 * the template and, through buildComponent, keeps for each component the value read from the view
 * model with the same attribute and component ids.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;

import cn.lanvelin.vientiane.modular.inquiries.buyer.contract.EnquiryTemplateAttribute;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryAttrComponents;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryCompareTemplateModel;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryTemplateAttrValueEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttrsViewModel;
import cn.lanvelin.vientiane.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板属性 与属性界面视图模型之间数据转换
 */
public class EnquiryAttrMapper {

    /**
     * 构建视图模型
     *
     * @param model 带有数据的模型
     * @param selectedTemplate 已有的数据
     * @return 视图模型集
     */
    public static List<GoodsAttrsViewModel> buildViewModels(@NonNull EnquiryCompareTemplateModel model,
                                                            @Nullable EnquiryCompareTemplateModel selectedTemplate){
        //构勒属性列表
        List<EnquiryTemplateAttribute> attributeList = model.getEnquiryTemplateAttributeList();
        // A null or empty attribute list yields null, not an empty list.
        if(CollectionUtils.isCollectionEmpty(attributeList)){
            return null;
        }
        List<GoodsAttrsViewModel> result = new ArrayList<>();
        int count = attributeList.size();
        for (int i = 0; i < count; i++) {
            //从已选择的数组中取相同下标
            List<EnquiryAttrComponents> selectedComponents = null;
            // The selected template is read at the same index i, and its components later at the
            // same index j, so it must have the same attribute and component layout as model.
            if(selectedTemplate != null){
                EnquiryTemplateAttribute selectedAttribute = selectedTemplate
                        .getEnquiryTemplateAttributeList().get(i);
                selectedComponents= selectedAttribute.getEnquiryAttrComponentsList();
            }
            //第一层属性独立一行
            EnquiryTemplateAttribute attribute = attributeList.get(i);
            //属性值组件列表
            List<EnquiryAttrComponents> components = attribute.getEnquiryAttrComponentsList();
            // Example: an attribute with one component and an empty prefix gives one row, while an
            // attribute with three components gives four rows, a header plus three indented ones.
            if(components.size() ==1
                    && TextUtils.isEmpty(components.get(0).getAttrValuePrefix())){
                //只有一个属性值的标签合并到第一层的属性后一行
                GoodsAttrsViewModel viewModel = createViewModel(false, components.get(0),
                        selectedComponents != null ? selectedComponents.get(0): null);
                // This overwrites the prefix label that createViewModel set, so the merged row
                // shows the attribute name.
                viewModel.setLabelName(attribute.getAttrName());                             //设置属性名
                viewModel.setAttrId(attribute.getAttrId());                                  //设置属性id
                result.add(viewModel);
            }else {
                //第一层的属性 渲染成一个视图模型
                GoodsAttrsViewModel viewModel = new GoodsAttrsViewModel(GoodsAttrsViewModel.ViewType.TYPE_LABEL_TEXT);
                viewModel.setLabelName(attribute.getAttrName());      //设置属性名
                viewModel.setAttrId(attribute.getAttrId());           //设置属性id
                viewModel.setSub(false);//不缩进
                result.add(viewModel);
                //第二层的属性数组
                int size = components.size();
                for (int j = 0; j < size; j++) {
                    //将属性值组件渲染成视图模型
                    GoodsAttrsViewModel subModel = createViewModel(true,
                            components.get(j),selectedComponents != null ? selectedComponents.get(j): null);
                    result.add(subModel);
                }
            }
        }
        return result;
    }


    /**
     * 渲染成已选数据
     * @param template 原数据模型
     * @param valueModels set and get数据的视图模型
     * @return 已选择的数据
     */
    public static EnquiryCompareTemplateModel buildSelectedTemplate(@NonNull EnquiryCompareTemplateModel template,
                                                                    @Nullable List<GoodsAttrsViewModel> valueModels){
        List<EnquiryTemplateAttribute> attributeList = template.getEnquiryTemplateAttributeList();
        // Null is returned when the template has no attributes or when there are no view models.
        if(CollectionUtils.isCollectionEmpty(attributeList) || CollectionUtils.isCollectionEmpty(valueModels)){
            return null;
        }
        // The result and each attribute are clones whose component lists are replaced by fresh
        // lists, so only components matched to a view model end up in them; unmatched components
        // are dropped.
        EnquiryCompareTemplateModel result = template.clone();
        ArrayList<EnquiryTemplateAttribute> attrList = new ArrayList<>();
        result.setEnquiryTemplateAttributeList(attrList);
        for (EnquiryTemplateAttribute attribute : attributeList) {
            // Attributes are cloned in template order, so the result keeps that order, even for
            // attributes left with no matched components.
            EnquiryTemplateAttribute attr = attribute.clone();
            attrList.add(attr);
            ArrayList<EnquiryAttrComponents> componentsList = new ArrayList<>();
            attr.setEnquiryAttrComponentsList(componentsList);
            List<EnquiryAttrComponents> components = attribute.getEnquiryAttrComponentsList();
            for (EnquiryAttrComponents component : components){
                long attrId = component.getAttrId();
                long componentId = component.getComponentId();
                GoodsAttrsViewModel model = null;
                // The first view model with both the same attribute id and the same component id
                // wins.
                for (GoodsAttrsViewModel viewModel : valueModels) {
                    if(viewModel.getAttrId() == attrId && viewModel.getComponentId() == componentId){
                        EnquiryAttrComponents attrComponents = buildComponent(component, viewModel);
                        componentsList.add(attrComponents);
                        model= viewModel;
                        break;
                    }
                }
                if(model != null){
                    // The matched model is removed from the caller's valueModels list, so that
                    // list shrinks as components are matched, and a repeated id pair takes the
                    // next matching model.
                    valueModels.remove(model);
                }
            }
        }
        return result;
    }
    /**
     * 为属性值集合 生成 视图模型实例
     *
     * @param showIndent 是否缩进
     * @param component 属性值model
     * @param selectedComponent 已选的选项
     * @return 视图模型实例
     */
    private static GoodsAttrsViewModel createViewModel(boolean showIndent,
                                                       @NonNull EnquiryAttrComponents component,
             @Nullable EnquiryAttrComponents selectedComponent) {
        GoodsAttrsViewModel viewModel = null;
        // Only input types 1, 31, 11 and 12 produce a model; any other value leaves viewModel null
        // and null is returned.
        int inputType = component.getInputType();
        switch (inputType) {
            case 1:
                viewModel = new GoodsAttrsViewModel(GoodsAttrsViewModel.ViewType.TYPE_LABEL_TEXT);
                List<EnquiryTemplateAttrValueEntity> attrValueList = component.getEnquiryTemplateAttrValueList();
                // The text row shows the first template value, so the value list needs at least
                // one entry.
                EnquiryTemplateAttrValueEntity attrValue = attrValueList.get(0);
                GoodsAttrsViewModel.Text text = new GoodsAttrsViewModel.Text();
                text.setText(attrValue.getAttrValue());
                text.setSuffix(component.getAttrValueSuffix());
                viewModel.setText(text);
                break;
            case 31:
                //下拉勾选
                viewModel = new GoodsAttrsViewModel(GoodsAttrsViewModel.ViewType.TYPE_LABEL_SELECT);
                GoodsAttrsViewModel.Selector selector = new GoodsAttrsViewModel.Selector();
                List<EnquiryTemplateAttrValueEntity> valueEntityList = component.getEnquiryTemplateAttrValueList();
                selector.setSelectList(valueEntityList);
                selector.setHaveOther(hasOtherOption(valueEntityList));
                if(selectedComponent != null){
                    EnquiryTemplateAttrValueEntity value = selectedComponent.getEnquiryTemplateAttrValueList().get(0);
                    // The select index comes from indexOf on the template's value list, so it is
                    // -1 when no element equals the selected value.
                    selector.setSelectIndex(component.getEnquiryTemplateAttrValueList().indexOf(value));
                    // A non-empty short value on the selected entry marks the other option as
                    // chosen and refills its text.
                    selector.setOther(!TextUtils.isEmpty(value.getAttrValueShort()));
                    selector.setOtherInput(value.getAttrValueShort());
                }
                viewModel.setSelector(selector);
                break;
            case 11:
            case 12:
                //数字输入和字符输入
                viewModel = new GoodsAttrsViewModel(GoodsAttrsViewModel.ViewType.TYPE_LABEL_INPUT);
                GoodsAttrsViewModel.Input input = new GoodsAttrsViewModel.Input();
                input.setUnit(component.getAttrValueSuffix());
                input.setHint(component.getInputReminderWords());
                // Type 11 gets a text keyboard and type 12 a number keyboard.
                input.setInputType(inputType == 11 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
                input.setRegex(component.getInputRule());
                if(selectedComponent != null){
                    // Only the first selected value's short text is restored into the field.
                    input.setInputText(selectedComponent.getEnquiryTemplateAttrValueList().get(0).getAttrValueShort());
                }
                viewModel.setInput(input);
                break;
        }
        // Every created model gets the component's ids and the indent flag, and its label is the
        // component prefix, which may be empty.
        if(viewModel != null){
            viewModel.setAttrId( component.getAttrId());                  //设置属性id
            viewModel.setComponentId(component.getComponentId());         //设置组件id
            viewModel.setSub(showIndent);                                 //设置缩进状态
            //用属性的前缀作为label name
            viewModel.setLabelName(component.getAttrValuePrefix());
        }
        return viewModel;
    }



    /**
     * 从视图模型建立一个 属性值组件
     * @param model 旧的属性值组件
     * @param viewModel set and get 数据的模型对象
     * @return  属性值组件实例
     */
    private static EnquiryAttrComponents buildComponent(@NonNull EnquiryAttrComponents model,
                                                  @NonNull GoodsAttrsViewModel viewModel) {
        // The clone gets a new value list holding exactly one entry, chosen according to the row
        // type.
        EnquiryAttrComponents component = model.clone();
        ArrayList<EnquiryTemplateAttrValueEntity> values = new ArrayList<>();
        EnquiryTemplateAttrValueEntity value = null;
        switch (viewModel.getViewType()){
            case TYPE_LABEL_TEXT:            //用模板中的值
                value = model.getEnquiryTemplateAttrValueList().get(0);
                break;
            case TYPE_LABEL_INPUT:           //输入值
                String inputText = viewModel.getInput().getInputText();
                value = new EnquiryTemplateAttrValueEntity();
                // Only the typed text is set on a fresh entity; no other value fields are filled.
                value.setAttrValueShort(inputText);
                break;
            case TYPE_LABEL_SELECT:          //选择值
                GoodsAttrsViewModel.Selector selector = viewModel.getSelector();
                // The chosen entity is taken from the selector list itself, so writing the other
                // text below also changes that entry in the list.
                value = selector.getSelectList().get(selector.getSelectIndex());
                if(selector.isOther()) {
                    //其他项
                    value.setAttrValueShort(selector.getOtherInput());
                }
                break;
        }
        values.add(value);
        component.setEnquiryTemplateAttrValueList(values);
        return component;
    }

    /**
     * 是否有其他项
     * @param valueList 其他项集合
     * @return 有，则为true
     */
    private static boolean hasOtherOption(List<EnquiryTemplateAttrValueEntity> valueList) {
        // A null or empty list has no other option.
        if(CollectionUtils.isCollectionEmpty(valueList)){
            return false;
        }
        for (EnquiryTemplateAttrValueEntity valueEntity : valueList) {
            // An entry counts as the other option when its special mark equals "1"; a null mark
            // does not match.
            if(TextUtils.equals(valueEntity.getSpecialMarks(),"1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提取 EnquiryTemplateAttrValueEntity 集合中的 AttrValue字段到字符串数组
     * @param valueEntityList 属性值实体集合
     * @return  属性值文本集合
     */
    public static ArrayList<String> extractAttrValues(List<EnquiryTemplateAttrValueEntity> valueEntityList) {
        // Null or empty input returns null; otherwise the values keep list order, nulls included.
        if(CollectionUtils.isCollectionEmpty(valueEntityList)) return null;
        ArrayList<String> valueList = new ArrayList<>();
        for (EnquiryTemplateAttrValueEntity valueEntity : valueEntityList) {
            valueList.add(valueEntity.getAttrValue());
        }
        return valueList;
    }
}
