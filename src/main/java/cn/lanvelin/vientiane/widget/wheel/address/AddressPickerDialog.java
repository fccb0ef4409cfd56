/*
 * Province, city and district picker with three wheels, shown in a PopupWindow at the bottom. Each
 * wheel lists the children of the entry selected in the wheel to its left. Turning the province
 * wheel refills the city and district wheels, turning the city wheel refills districts, and every
 * refill resets the wheel to its first entry. On confirm, the selected entries are read back by
 * wheel index and passed to the listener. Cancel and confirm both close the window.
 */
package cn.lanvelin.vientiane.widget.wheel.address;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.widget.wheel.OnAddressChangeListener;
import cn.lanvelin.vientiane.widget.wheel.entity.AddressEntity;

import java.util.List;

/**
 * 省市区三级滚轮选择弹窗，从底部弹出。
 * 数据为省列表，省的下级为市，市的下级为区县；确定后回调选中的地址。
 */
public class AddressPickerDialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private final PopupWindow popupWindow;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;

    private List<AddressEntity> provinces;
    private boolean showDistrict = true;
    private OnAddressChangeListener listener;

    public AddressPickerDialog(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_address_picker, null);
        provincePicker = (NumberPicker) root.findViewById(R.id.picker_province);
        cityPicker = (NumberPicker) root.findViewById(R.id.picker_city);
        districtPicker = (NumberPicker) root.findViewById(R.id.picker_district);
        // Only the province and city wheels get this listener, because the district wheel has no
        // lower level to refill.
        provincePicker.setOnValueChangedListener(this);
        cityPicker.setOnValueChangedListener(this);
        root.findViewById(R.id.tv_address_picker_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_address_picker_confirm).setOnClickListener(this);

        // Focusable is true, so the popup takes key and touch input while it is shown.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Transparent background drawable. Together with outside-touchable, a tap outside the
        // window closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 是否显示区县，默认显示
     */
    public void setShowDistrict(boolean showDistrict) {
        this.showDistrict = showDistrict;
        // Only hides the wheel. Districts are still refilled, but confirm reports null for them.
        districtPicker.setVisibility(showDistrict ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置省列表，选中第一项
     */
    public void setData(List<AddressEntity> provinces) {
        this.provinces = provinces;
        // The province wheel is filled first, so fillCities reads its reset value of 0.
        fill(provincePicker, provinces);
        fillCities();
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 在parent所在窗口底部弹出
     */
    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Any event that is not from the province wheel comes from the city wheel, the only other
        // wheel registered.
        if (picker == provincePicker) {
            fillCities();
        } else {
            fillDistricts();
        }
    }

    @Override
    public void onClick(View v) {
        // The window closes on either button before anything is reported.
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_address_picker_confirm && listener != null) {
            // Each level is looked up from the level above it, so a province with no cities yields
            // a null city and a null district.
            AddressEntity province = selected(provincePicker, provinces);
            AddressEntity city = selected(cityPicker, children(province));
            AddressEntity district = showDistrict ? selected(districtPicker, children(city)) : null;
            listener.onAddressChange(province, city, district);
        }
    }

    private void fillCities() {
        fill(cityPicker, children(selected(provincePicker, provinces)));
        fillDistricts();
    }

    private void fillDistricts() {
        // Re-reads the province selection instead of caching it, so the chain always matches what
        // the wheels show.
        fill(districtPicker, children(selected(cityPicker, children(selected(provincePicker, provinces)))));
    }

    private static List<AddressEntity> children(AddressEntity entity) {
        return entity == null ? null : entity.getChildren();
    }

    private static AddressEntity selected(NumberPicker picker, List<AddressEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The wheel value is an index into the list the wheel was filled from. fill sets the
        // maximum to size minus 1, so the index stays in range while that list is unchanged.
        return list.get(picker.getValue());
    }

    /**
     * 以名称填充滚轮，空列表时显示一个空项
     */
    private static void fill(NumberPicker picker, List<AddressEntity> list) {
        int size = list == null ? 0 : list.size();
        // A null or empty list still gets one blank entry, so the wheel has the range 0 to 0; with
        // 3 entries, the blank is overwritten and the range is 0 to 2.
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = list.get(i).getName();
        }
        // 先清空显示值再改范围，避免新范围超出旧数组
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill goes back to the first entry.
        picker.setValue(0);
        // No wrap-around, so scrolling stops at both ends.
        picker.setWrapSelectorWheel(false);
    }
}
