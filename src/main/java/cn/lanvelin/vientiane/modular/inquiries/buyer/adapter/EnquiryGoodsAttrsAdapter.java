/*
 * Renders goods attribute rows in three layouts: read-only text, an editable field, and a selector
 * that reports taps to a listener. A row's view type is the index of its ViewType in the enum, so
 * ListView hands back recycled views built for the same layout. Holders are set up once per
 * inflated view, and their listeners find the bound model and position through view tags that each
 * bind rewrites. Typed text goes straight into the row's Input model, and focusedPosition records
 * which input row to refocus when the list rebinds.
 */
package cn.lanvelin.vientiane.modular.inquiries.buyer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryTemplateAttrValueEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.GoodsAttrsViewModel;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnquiryGoodsAttrsAdapter extends BaseAdapter {
    private List<GoodsAttrsViewModel> goodsAttrs;
    /**
     * Cached enum values. getItemViewType returns an index into this array, and getViewType2 maps
     * that index back to the constant.
     */
    private final GoodsAttrsViewModel.ViewType[] viewTypes;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Position of the input row that was tapped last, or -1. Text and select rows reset it, so
     * only an input row is refocused on rebind.
     */
    private int focusedPosition = -1;
    private OnItemClickListener itemClickListener;

    public EnquiryGoodsAttrsAdapter(List<GoodsAttrsViewModel> models){
        goodsAttrs = models;
        viewTypes = GoodsAttrsViewModel.ViewType.values();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private GoodsAttrsViewModel.ViewType getViewType2(int position){
        return viewTypes[position];
    }

    private int indexOfViewType(GoodsAttrsViewModel.ViewType viewType){
        for (int i = 0; i < viewTypes.length; i ++){
            if(viewTypes[i] == viewType){
                return i;
            }
        }
        // A view type that is not found, such as null, falls back to index 0, the first constant.
        return 0;
    }

    @Override
    public int getCount() {
        return goodsAttrs == null ? 0 : goodsAttrs.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    public GoodsAttrsViewModel getModel(int position) {
        return goodsAttrs.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs each type in 0..getViewTypeCount()-1, and indexOfViewType always returns
        // a value in that range.
        return GoodsAttrsViewModel.ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        GoodsAttrsViewModel viewModel = getModel(position);
        return indexOfViewType(viewModel.getViewType());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The constructor receives no context, so the inflater is taken from the first parent.
        if(context == null){
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // Converts the model's type to an index and back, so the switch works on the enum
        // constant.
        GoodsAttrsViewModel.ViewType viewType = getViewType2(getItemViewType(position));
        switch (viewType){
            case TYPE_LABEL_TEXT:
                return createTextItemView(position,convertView,parent);
            case TYPE_LABEL_INPUT:
                return createInputItemView(position,convertView,parent);
            case TYPE_LABEL_SELECT:
                return createSelectItemView(position,convertView,parent);
        }
        return null;
    }

    private View createTextItemView(int position,View convertView,ViewGroup parent){
        BaseViewHolder holder = obtainHolder(convertView,parent,
                new HolderInitializer(){
                    @Override
                    public void initHolder(BaseViewHolder viewHolder) {
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a text row moves the remembered focus away from any
                                // input row.
                                focusedPosition = -1;
                            }
                        });
                    }
                },R.layout.item_enquiry_compare_add_goods_label_text);
        GoodsAttrsViewModel viewModel = getModel(position);
        GoodsAttrsViewModel.Text text = viewModel.getText();
        holder.getView(R.id.view_sub).setVisibility(viewModel.isSub() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_label,viewModel.getLabelName());
        if(text != null){
            holder.setText(R.id.tv_content,text.getText());
            holder.setText(R.id.tv_suffix,text.getSuffix());
        }else {
            holder.setText(R.id.tv_content,"");
            holder.setText(R.id.tv_suffix,"");
        }
        // Tags are rewritten on every bind because the listeners were created when the view was
        // first inflated and would otherwise act on an earlier row.
        holder.itemView.setTag(R.id.data,goodsAttrs.get(position));
        holder.itemView.setTag(R.id.position,position);
        return holder.itemView;
    }

    private View createInputItemView(int position,View convertView,ViewGroup parent){
        BaseViewHolder holder = obtainHolder(convertView,parent,
                new HolderInitializer(){
                    @Override
                    public void initHolder(final BaseViewHolder viewHolder) {
                        EditText etText = (EditText) viewHolder.getView(R.id.edit_content);
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the position from the tag instead of capturing it, since
                                // this view may now show another row.
                                Object ok = viewHolder.itemView.getTag(R.id.position);
                                if(ok != null){
                                    focusedPosition = (int)ok;
                                }
                            }
                        });
                        etText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The watcher also fires when setText runs during binding. The
                                // data tag is updated before that, so the text is written into
                                // the model being bound.
                                GoodsAttrsViewModel ok = (GoodsAttrsViewModel)viewHolder.itemView.getTag(R.id.data);
                                if(ok != null && ok.getInput() != null){
                                    ok.getInput().setInputText(s.toString());
                                }

                            }
                        });
                    }
                },R.layout.item_enquiry_compare_add_goods_label_input);
        GoodsAttrsViewModel viewModel = getModel(position);
        GoodsAttrsViewModel.Input input = viewModel.getInput();
        holder.getView(R.id.view_sub).setVisibility(viewModel.isSub() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_label,viewModel.getLabelName());
        EditText etText = (EditText) holder.getView(R.id.edit_content);
        // If this tag were set after setText, the watcher would copy the new row's text into the
        // model the recycled view showed before.
        holder.itemView.setTag(R.id.data,goodsAttrs.get(position));
        if(input != null){
            etText.setHint(input.getHint());
            etText.setInputType(input.getInputType());
            etText.setText(input.getInputText());
            holder.setText(R.id.tv_suffix,input.getUnit());
        }
        holder.itemView.setTag(R.id.position,position);
        // Restores the cursor after a rebind. For example, after a tap on row 3 and a
        // notifyDataSetChanged, row 3's field takes focus again.
        if(focusedPosition == position){
            etText.requestFocus();
        }
        return holder.itemView;
    }

    private View createSelectItemView(final int position,View convertView,ViewGroup parent){
        BaseViewHolder holder = obtainHolder(convertView,parent,
                new HolderInitializer(){
                    @Override
                    public void initHolder(final BaseViewHolder viewHolder) {
                        viewHolder.setOnClickListener(R.id.select_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening a selector drops the input focus, then hands the holder
                                // and the position stored on its view to the listener.
                                focusedPosition = -1;
                                if(itemClickListener != null){
                                    itemClickListener.onItemClick(viewHolder,(int)viewHolder.itemView.getTag(R.id.position));
                                }
                            }
                        });
                    }
                },R.layout.item_enquiry_compare_add_goods_label_select);
        GoodsAttrsViewModel viewModel = getModel(position);
        // Select rows are expected to carry a selector, since it is used without a null check.
        GoodsAttrsViewModel.Selector selector = viewModel.getSelector();
        holder.getView(R.id.view_sub).setVisibility(viewModel.isSub() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_label,viewModel.getLabelName());
        // When the selector offers an "other" option and that option is chosen, its free text is
        // shown in other_input in place of a list value.
        if(selector.isHaveOther() && selector.isOther()){
            holder.setText(R.id.other_input,selector.getOtherInput());
            holder.setVisible(R.id.other_input,true);
        }else{
            holder.setText(R.id.other_input,"");
            holder.setVisible(R.id.other_input,false);
            // -1 means nothing is chosen. Otherwise the index points into getSelectList(), whose
            // elements must be EnquiryTemplateAttrValueEntity for this cast to succeed.
            int index = selector.getSelectIndex();
            if(index != -1){
                holder.setText(R.id.tv_content,((EnquiryTemplateAttrValueEntity)selector.getSelectList().get(index)).getAttrValue());
            }else {
                holder.setText(R.id.tv_content,"");
            }
        }
        holder.itemView.setTag(R.id.data,goodsAttrs.get(position));
        holder.itemView.setTag(R.id.position,position);
        return holder.itemView;
    }

    // Reuses the holder stored on a recycled view, or inflates a new one and lets the initializer set it up once
    private BaseViewHolder obtainHolder(View convertView,ViewGroup parent , HolderInitializer initializer, int layoutId){
        // A non-null convertView comes from ListView's pool for the same view type, so its tag is
        // a holder built for this layout.
        BaseViewHolder holder;
        if (convertView == null) {
            View convertView1 = inflater.inflate(layoutId, parent,false);
            holder = new BaseViewHolder(convertView1);
            if(initializer != null){
                initializer.initHolder(holder);
            }
            convertView1.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        return holder;
    }

    public interface OnItemClickListener{
        void onItemClick(BaseViewHolder holder,int position);
    }

    public void setSelectIndex(int position, int index){
        // Positions outside the list and rows without a selector are ignored. Otherwise the list
        // rebinds to show the new choice.
        if(position > -1 && position < getCount()){
            GoodsAttrsViewModel.Selector selector = goodsAttrs.get(position).getSelector();
            if(selector != null){
                selector.setSelectIndex(index);
                notifyDataSetChanged();
            }
        }
    }

    public List<GoodsAttrsViewModel> getItems(){
        // Returns a new list holding the same model objects. Callers can reorder it without
        // affecting the adapter, but changes to the models themselves are shared.
        return new ArrayList<GoodsAttrsViewModel>(goodsAttrs);
    }

    /**
     * Lets each row type attach its listeners once, when its view is inflated.
     */
    interface HolderInitializer{
        void initHolder(BaseViewHolder viewHolder);
    }
}
