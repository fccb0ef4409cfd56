/*
 * Collects a password and a chosen person, then submits both through the presenter. Tapping the
 * person row opens MyIdentitySelectPageActivity for a result. onActivityResult stores the returned
 * EntEmployeeItem and shows its name. Submit checks the password first and the selection second,
 * then shows loading and passes the password, account id and member id to the presenter. The
 * presenter answers through onSubmitSuccess or onSubmitError; both hide the loading state, and
 * only success closes the screen with RESULT_OK.
 */
package cn.lanvelin.vientiane.modular.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.basic.BaseMvpActivity;
import cn.lanvelin.vientiane.basic.BasePresenter;
import cn.lanvelin.vientiane.basic.Presenter;
import cn.lanvelin.vientiane.modular.my.contract.SubmitContract;
import cn.lanvelin.vientiane.modular.my.entity.EntEmployee;
import cn.lanvelin.vientiane.modular.my.presenter.AccountPasswordPresenter;
import cn.lanvelin.vientiane.util.ToastUtil;

public class MyIdentityTransferActivity extends BaseMvpActivity implements SubmitContract.View {

    @BindView(R.id.tv_chose_person)
    TextView tv_chose_person;
    @BindView(R.id.lyt_chose_person)
    RelativeLayout lyt_chose_person;
    @BindView(R.id.tv_submit_transfer)
    TextView tv_submit_transfer;
    @BindView(R.id.edit_passwd)
    EditText edit_passwd;

    /**
     * Null until the selection screen returns OK with an item; submit refuses to proceed while it
     * is null.
     */
    EntEmployee.EntEmployeeItem selectedPerson;

    /**
     * Must match the requestCode checked in onActivityResult, or the returned selection is
     * ignored.
     */
    private static final int REQUEST_CODE_SELECT_PERSON = 1;


    @Override
    protected Presenter createPresenter() {
        return createTransferPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own presenter, but onClick
     * casts the base presenter to SubmitContract.Presenter, so any override must return that type.
     */
    protected SubmitContract.Presenter createTransferPresenter() {
        return new AccountPasswordPresenter(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        setTitleLeftImageRes(R.mipmap.btn_back_white);
        setMainTitle("填写转让信息");
        setTitleTextColor(R.color.color_white);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_identity_transfer;
    }

    @Override
    @OnClick({R.id.lyt_chose_person, R.id.tv_submit_transfer})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.base_title_left_img:
                finish();
                break;
            case R.id.lyt_chose_person:
                startActivityForResult2(this,MyIdentitySelectPageActivity.class,REQUEST_CODE_SELECT_PERSON);
                break;
            case R.id.tv_submit_transfer:
                // The password is checked before the selection, so with both missing only the
                // password toast appears.
                String passwd = edit_passwd.getText().toString();
                if(TextUtils.isEmpty(passwd)){
                    ToastUtil.showToast("请输入密码");
                }else{
                    if(this.selectedPerson == null){
                        ToastUtil.showToast("请选择转让人");
                    }else{
                        // Loading is shown before the call because both presenter callbacks hide
                        // it; skipping this would leave hideLoading unmatched.
                        showLoading();
                        ((SubmitContract.Presenter)presenter).submit(passwd,selectedPerson.getAcctId(),selectedPerson.getMemberId());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the previous selection and its label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_SELECT_PERSON:
                    // The extra key must match the one the selection screen writes. A missing
                    // extra sets the selection to null, so the next submit asks for a person
                    // again.
                    this.selectedPerson = (EntEmployee.EntEmployeeItem) data.getSerializableExtra("entEmploy");
                    if(selectedPerson != null){
                        tv_chose_person.setText(selectedPerson.getName());
                    }
                    break;
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        this.hideLoading();
        ToastUtil.showToast("转让成功");
        // Reports success to whichever screen started this one for a result, before closing.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onSubmitError(String message) {
        // The screen stays open with its inputs intact so the user can retry; the presenter's
        // message is shown as given.
        this.hideLoading();
        ToastUtil.showToast(message);
    }
}
