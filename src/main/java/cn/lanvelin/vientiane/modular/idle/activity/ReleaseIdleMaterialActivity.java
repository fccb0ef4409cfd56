/*
 * Collects the fields of a new idle-material listing and hands them to the presenter as raw
 * strings for publishing. The price and stock fields use an input filter that drops keystrokes
 * leading to an out-of-range value or too many decimals. The address comes from a
 * province-and-city picker. The first tap asks the presenter for the address list, which arrives
 * in showAddressList and opens the picker; later taps open the picker directly. On success the
 * activity opens a success screen, posts a refresh event on the bus and closes.
 */
package cn.lanvelin.vientiane.modular.idle.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.idle.contract.ReleaseIdleMaterialContract;
import cn.lanvelin.vientiane.modular.idle.presenter.ReleaseIdleMaterialPresenter;
import cn.lanvelin.vientiane.util.ColorUtil;
import cn.lanvelin.vientiane.widget.wheel.OnAddressChangeListener;
import cn.lanvelin.vientiane.widget.wheel.entity.AddressEntity;
import cn.lanvelin.vientiane.widget.wheel.address.AddressPickerDialog;

import java.util.List;

import vite.rxbus.RxBus;

/**
 * 发布闲置物资
 */

public class ReleaseIdleMaterialActivity extends BaseMvpActivity implements ReleaseIdleMaterialContract.ReleaseView, OnAddressChangeListener {
    @BindView(R.id.edit_unit_price)
    EditText edit_unit_price;
    @BindView(R.id.edit_original_price)
    EditText edit_original_price;
    @BindView(R.id.edit_stock)
    EditText edit_stock;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.edit_content_tell)
    EditText edit_content_tell;
    @BindView(R.id.tv_name_num)
    TextView tv_name_num;
    @BindView(R.id.tv_idle_name)
    EditText tv_idle_name;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_address)
    TextView tv_address;
    private AddressPickerDialog addressPicker;
    /**
     * Province name followed by city name, with no separator. It stays empty until a choice is
     * made in the picker, and is sent empty if none is made.
     */
    private String address = "";
    /**
     * True until the address list has been delivered once. It decides between fetching the list
     * and reusing the picker's data.
     */
    private boolean isClick = true;

    protected Presenter getFilterParams() {
        return createPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        setMainTitle("发布闲置物资");
        setTitleLeftImageRes(R.mipmap.close_white);
        addressPicker = new AddressPickerDialog(this);
        addressPicker.setShowDistrict(false);
        // Prices accept 0.01 to 1000000 with two decimals; stock accepts 0.001 to 1000000 with
        // three.
        edit_unit_price.setFilters(new InputFilter[]{new DecimalInputFilter(0.01f , 1000000f , 2)});
        edit_original_price.setFilters(new InputFilter[]{new DecimalInputFilter(0.01f , 1000000f , 2)});
        edit_stock.setFilters(new InputFilter[]{new DecimalInputFilter(0.001f , 1000000f , 3)});
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        tv_address.setOnClickListener(v -> {
            if (isClick) {
                ((ReleaseIdleMaterialContract.ReleasePresenter) presenter).requestAddress();
            } else {
                addressPicker.show(findViewById(R.id.top_title));
            }
        });
        btn_confirm.setOnClickListener(this);
        addressPicker.setOnAddressChangeListener(this);
        tv_idle_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of 48, for example 45 after three characters typed. At
                // exactly zero the counter turns the main colour and a message is shown.
                int num =48 - s.length();
                if (num == 0){
                    showMessage("标题最多可输入48个字符");
                    tv_name_num.setTextColor(ColorUtil.getColor(getContext2() , R.color.default_main_color));
                }else {
                    tv_name_num.setTextColor(ColorUtil.getColor(getContext2() , R.color.default_txt_hint_color));
                }
                tv_name_num.setText(String.valueOf(num));
            }
        });

    }

    protected ReleaseIdleMaterialContract.ReleasePresenter createPresenter() {
        return new ReleaseIdleMaterialPresenter(this);
    }

    @Override
    protected void onTitleLeftClick(View v) {
        finish();
    }
    @Override
    protected void afterViews() {

    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first. Only the confirm button is handled here, and every value is
        // passed on as the text typed.
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.btn_confirm) {
            String name = tv_idle_name.getText().toString();
            String price = edit_unit_price.getText().toString();
            String has_price = edit_original_price.getText().toString();
            String stock = edit_stock.getText().toString();
            String introduce = edit_content.getText().toString();
            String contact = edit_content_tell.getText().toString();
            ((ReleaseIdleMaterialContract.ReleasePresenter) presenter).publish(name, price, has_price, stock, introduce, contact, address);
        }
    }

    @Override
    public void showAddressList(List<AddressEntity> addressList) {
        isClick = false;
        addressPicker.setData(addressList);
        addressPicker.show(findViewById(R.id.top_title));
    }

    @Override
    public void onPublishSuccess() {
        startActivity2(ReleaseIdleSuccessActivity.class);
        // Posts an event under that tag with no payload before the activity closes.
        RxBus.a("RefreshIdleMaterialList" , null);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_idle_material;
    }

    @Override
    public void onAddressChange(AddressEntity province, AddressEntity city, AddressEntity district) {
        // A non-null province starts the address over. With a null province and a non-null city,
        // the city is appended to the previous value; a null city leaves only the province.
        if (province!=null) {
            address = province.getName();
        }
        if (city!=null) {
            address += city.getName();
        }
        tv_address.setText(address);
    }

    /**
     * 限制取值范围及小数位数的输入过滤器
     */
    class DecimalInputFilter implements InputFilter {
        /**
         * Kept at 2 unless the three-argument constructor or setDecimalPlaces changes it. The
         * no-argument constructor leaves both bounds at 0.
         */
        private int decimalPlaces = 2;
        private float maxValue;
        private float minValue;
        DecimalInputFilter(){}
        public DecimalInputFilter(float minValue, float maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }
        public DecimalInputFilter(float minValue, float maxValue, int decimalPlaces) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.decimalPlaces = decimalPlaces;
        }
        public DecimalInputFilter setDecimalPlaces(int decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
            return this;
        }
        public DecimalInputFilter setRange(float minValue, float maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            return this;
        }

        private CharSequence validateInput(Spanned dest, CharSequence source, int start, int end) {
            try {
                // Builds the candidate as dest followed by source and ignores dstart and dend. For
                // example, dest "12" and source "5" give 125, which is then range-checked.
                String input = dest.toString() + source.toString();
                float value = Float.parseFloat(input);
                if (isInRange(minValue, maxValue, value)) {
                    // null tells the EditText to accept source unchanged; the "" returned below
                    // drops it.
                    return null;
                }
            } catch (NumberFormatException nfe) {}
            return "";
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int digits;
            // An empty source is a deletion and always passes, so removing characters is never
            // range-checked.
            if (end-start == 0) {
                return source;
            } else {
                // A leading 0 is accepted without a range check, even though 0 is below the
                // minimum.
                if(source.toString().equals("0") && dstart==0) {
                    return source;
                }
                // A decimal point cannot start the number.
                if(source.toString().equals(".") && dstart==0) {
                    return "";
                }
                // After a lone 0 only a point may follow, so "05" cannot be typed, while "0." can.
                if(!source.toString().equals(".") && dest.toString().equals("0")) {
                    return "";
                }
                if(source.toString().equals(".") && dest.toString().equals("0")) {
                    return source;
                }
                // Number of characters being inserted, used in the decimal count below.
                digits = end - start;
            }
            int destLen=dest.length();
            // If dest already has a point before the cursor, the digits after it plus the inserted
            // ones must fit decimalPlaces. For example, with dest "1.23", two places and inserting
            // "4": 4-2+1 = 3 > 2, so it is rejected.
            for (int i=0;i<dstart;i++) {
                if (dest.charAt(i)=='.') {
                    if(destLen-(i+1)+digits>decimalPlaces) {
                        return "";
                    }else{
                        break;
                    }
                }
            }
            // If the inserted text holds a point, the characters after it in source plus those
            // after dend in dest must fit. For example, inserting "." at index 1 of "123" gives
            // 3-1+0 = 2, which is allowed with two places.
            for (int i=start;i<end;i++) {
                if (source.charAt(i)=='.') {
                    if(destLen-dend+(end-(i+1))>decimalPlaces) {
                        return "";
                    }else{
                        break;
                    }
                }
            }

            return validateInput(dest, source, start, end);
        }

        private boolean isInRange(float min, float max, float value) {
            // Bounds may be given in either order, and both ends are inclusive.
            return max > min ? value >= min && value <= max : value >= max && value <= min;
        }

    }
}
