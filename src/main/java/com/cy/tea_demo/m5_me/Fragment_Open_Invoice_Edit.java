/*
 * Lets the user fill in and submit invoice details for an amount and a shop passed in through the
 * arguments Bundle. getData sets up the address picker and prefills the form from the invoice_id
 * lookup, picking either the company or the person record. The picker and the prefill both write
 * provinceId, cityId and districtId, and whichever runs later wins. onViewClicked routes taps to
 * the money dialog, the picker, the two type radio buttons and toCommit, which checks the required
 * fields, posts the form and on success returns the new invoice id with RESULT_CODE before
 * popping; the title's second button returns RESULT_CODE with no bundle instead.
 */
package com.cy.tea_demo.m5_me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Get_Invoice;
import com.cy.tea_demo.entity.Bean_Open_Invoice;
import com.cy.tea_demo.helper.Helper_Picker;
import com.cy.tea_demo.weidgt.Dialog_Input_num;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.ClearEditText;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

@BindLayout(R.layout.fragment_open_invoice_edit)
public class Fragment_Open_Invoice_Edit extends BaseFragment {
    /**
     * Bundle keys for the three arguments newInstance stores; initView, getData, onViewClicked and
     * toCommit read them back with the same keys.
     */
    public static final String CODE_MONEY = "CDZcx3";
    public static final String CODE_SHOP_ID = "CDZS3";
    public static final String CODE_INVOICE_ID = "Csa3S3";
    /**
     * The same request code goes out both on submit success and on the second title button, so the
     * receiver can only tell the two apart by whether the bundle is null.
     */
    public final static int RESULT_CODE = 0x901;
    /**
     * Created on the first tap on the money label and reused on later taps.
     */
    Dialog_Input_num mInputDialog;
    @BindView(R.id.rb_invoice_1)
    RadioButton mRbInvoice1;
    @BindView(R.id.rb_invoice_2)
    RadioButton mRbInvoice2;
    @BindView(R.id.et_invoice_head)
    ClearEditText mEtInvoiceHead;
    @BindView(R.id.et_invoice_discern_num)
    ClearEditText mEtInvoiceDiscernNum;
    @BindView(R.id.ll_shuihao)
    LinearLayout mLlShuihao;
    @BindView(R.id.et_invoice_discern_message)
    TextView mEtInvoiceDiscernMessage;
    @BindView(R.id.et_invoice_discern_money)
    TextView mEtInvoiceDiscernMoney;
    @BindView(R.id.et_invoice_ems_type)
    TextView mEtInvoiceEmsType;
    @BindView(R.id.et_invoice_realname)
    ClearEditText mEtInvoiceRealname;
    @BindView(R.id.et_invoice_phone)
    ClearEditText mEtInvoicePhone;
    @BindView(R.id.et_invoice_sheng)
    TextView mEtInvoiceSheng;


    @BindView(R.id.et_invoice_discern_more_message)
    ClearEditText mEtMoreMessage;
    @BindView(R.id.et_invoice_email)
    ClearEditText mEtEmail;
    @BindView(R.id.et_invoice_address)
    ClearEditText mEtInvoiceAddress;
    @BindView(R.id.bt_invoice)
    Button mBtInvoice;

    /**
     * The amount toCommit sends, kept as text. It starts as the argument double joined to a
     * string, so a money of 100 gives "100.0", and is replaced by whatever the input dialog
     * returns.
     */
    String mMoney = "";
    private AddressPicker mAddressPicker;
    /**
     * Area ids sent with the form; each is 0 until the picker or the prefill sets it.
     */
    int provinceId = 0;
    int cityId = 0;
    int districtId = 0;

    /**
     * Puts the ids and the amount in the arguments Bundle, which every later read of
     * getArguments() depends on.
     */
    public static Fragment_Open_Invoice_Edit newInstance(int invoiceId, int shopId, double money) {
        Fragment_Open_Invoice_Edit fragment = new Fragment_Open_Invoice_Edit();
        Bundle bundle = new Bundle();
        bundle.putDouble(CODE_MONEY, money);
        bundle.putInt(CODE_SHOP_ID, shopId);
        bundle.putInt(CODE_INVOICE_ID, invoiceId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        settitleText("开票信息", "不使用");
        // The label and mMoney both start from the same argument double, so they agree until the
        // dialog changes them.
        mEtInvoiceDiscernMoney.setText(getArguments().getDouble(CODE_MONEY) + "元");
        mMoney = getArguments().getDouble(CODE_MONEY) + "";
        mView.setBackgroundResource(R.color.background);
        // Leaves without submitting, sending RESULT_CODE with a null bundle.
        mToolbarTitle2.setOnClickListener(v -> {
            setFragmentResult(RESULT_CODE, null);
            pop();
        });
    }

    @Override
    public void getData() {

        //省市区
        mAddressPicker = Helper_Picker.initAddressWhite(mActivity);
        // Shows the three area names joined and stores their ids; Integer.parseInt throws
        // NumberFormatException if an id is not an integer string.
        mAddressPicker.setOnAddressPickListener((province, city, county) -> {
            mEtInvoiceSheng.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
            provinceId = Integer.parseInt(province.getAreaId());
            cityId = Integer.parseInt(city.getAreaId());
            districtId = Integer.parseInt(county.getAreaId());
        });

        // Looks up the stored invoice details for the invoice_id argument to prefill the form.
        Map<String, Object> map = new HashMap<>();
        map.put("invoice_id", getArguments().getInt(CODE_INVOICE_ID));

        HttpUtil.PostMap(this, false, true, Url_Final.order.getInvoice, map, Bean_Get_Invoice.class, new callBackListener<Bean_Get_Invoice>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Get_Invoice data) {
                Bean_Get_Invoice.ResultBean.CompanyBean companyBean = data.getResult().getCompany();
                Bean_Get_Invoice.ResultBean.PersonBean personBean = data.getResult().getPerson();
                // With neither record there is nothing to prefill, and the form keeps its layout
                // defaults.
                if (companyBean == null && personBean == null)
                    return;
                // Picks company if it is the only record, or if both exist and the company has
                // is_default of 1; otherwise person. Example: both present with is_default 0 fills
                // from person; only person present also gives person.
                boolean isCompany = false;
                if (companyBean != null && personBean == null) {
                    isCompany = true;
                }
                if (companyBean != null && personBean != null) {
                    if (companyBean.getIs_default() == 1)
                        isCompany = true;
                }
                // The chosen record is never null here: the cases above leave isCompany true only
                // when companyBean is set, and false only when personBean is set.
                mEtEmail.setText(isCompany ? companyBean.getEmail() : personBean.getEmail());
                mEtInvoiceHead.setText(isCompany ? companyBean.getInvoice_title() : personBean.getInvoice_title());
                mEtInvoiceDiscernMessage.setText(isCompany ? companyBean.getInvoice_content() : personBean.getInvoice_content());
                mEtInvoiceDiscernNum.setText(isCompany ? companyBean.getTax_num() : personBean.getTax_num());
                mEtInvoiceRealname.setText(isCompany ? companyBean.getReceipt_name() : personBean.getReceipt_name());
                mEtInvoicePhone.setText(isCompany ? companyBean.getPhone() : personBean.getPhone());
                provinceId = isCompany ? companyBean.getProvince() : personBean.getProvince();
                cityId = isCompany ? companyBean.getCity() : personBean.getCity();
                districtId = isCompany ? companyBean.getDistrict() : personBean.getDistrict();
                mEtInvoiceSheng.setText(isCompany ? companyBean.getLocation() : personBean.getLocation());
                mEtInvoiceAddress.setText(isCompany ? companyBean.getAddress() : personBean.getAddress());
                // The radio buttons and mLlShuihao are set together so the form matches the record
                // type, the same pairing the radio click cases keep.
                mLlShuihao.setVisibility(isCompany ? View.VISIBLE : View.GONE);
                mRbInvoice1.setChecked(isCompany);
                mRbInvoice2.setChecked(!isCompany);
            }
        });

    }

    @OnClick({R.id.et_invoice_discern_money, R.id.et_invoice_sheng, R.id.rb_invoice_1, R.id.rb_invoice_2, R.id.bt_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_invoice:
                //提交
                toCommit();
                break;
            case R.id.et_invoice_sheng:
                //打开省市区选择
                mAddressPicker.show();
                break;
            case R.id.et_invoice_discern_money:
                // Builds the dialog once, passing the argument amount; each confirmed value
                // replaces both mMoney and the shown label.
                if (mInputDialog == null) {
                    mInputDialog = new Dialog_Input_num(this, getArguments().getDouble(CODE_MONEY), money -> {
                        mMoney = money;
                        mEtInvoiceDiscernMoney.setText(money + "元");
                    });
                    // Hides the soft keyboard whenever the dialog closes.
                    mInputDialog.setOnDismissListener(dialog -> hideSoftInput());
                }
                mInputDialog.show();
                break;
            case R.id.rb_invoice_1:
                //显示税号和公司名  企业
                mLlShuihao.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_invoice_2:
                //不显示税号和公司名  个人
                mLlShuihao.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 提交数据
     */
    private void toCommit() {
        String head = mEtInvoiceHead.getText().toString();
        String message = mEtInvoiceDiscernMessage.getText().toString();
        String money = mMoney;
        String num = mEtInvoiceDiscernNum.getText().toString();
        String name = mEtInvoiceRealname.getText().toString();
        String phone = mEtInvoicePhone.getText().toString();
        String city = mEtInvoiceSheng.getText().toString();
        String address = mEtInvoiceAddress.getText().toString();
        String moremessage = getText(mEtMoreMessage);
        String email = getText(mEtEmail);

        // Rejects the form if any required value is empty. The tax number counts only while the
        // first radio is checked, and the area counts as missing while its label still equals the
        // placeholder string. The invoice content and the extra message are not checked.
        if (TextUtils.isEmpty(head) || TextUtils.isEmpty(money) || TextUtils.isEmpty(name) ||
                (mRbInvoice1.isChecked() && TextUtils.isEmpty(num)) ||//公司不为空
                TextUtils.isEmpty(phone) || "点击选择".equals(city) || TextUtils.isEmpty(email)
                || TextUtils.isEmpty(address)) {
            ToastUtil.Short("请不要留空!");
            return;
        }

        // title_type is 1 when the first radio is checked and 2 otherwise; tax_num is sent even
        // when its row is hidden.
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", getArguments().getInt(CODE_SHOP_ID));
        map.put("title_type", mRbInvoice1.isChecked() ? 1 : 2);
        map.put("invoice_title", head);
        map.put("tax_num", num);
        map.put("invoice_content", message);
        map.put("invoice_money", money);
        map.put("invoice_message", moremessage);
        map.put("receipt_name", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("province", provinceId);
        map.put("city", cityId);
        map.put("district", districtId);
        map.put("email", email);

        // On success, returns the created invoice id under the key "id" with RESULT_CODE and
        // closes the fragment.
        HttpUtil.PostMap(this, true, true, Url_Final.order.makeInvoice, map, Bean_Open_Invoice.class, new callBackListener<Bean_Open_Invoice>() {
            @Override
            protected void onState10000(int state, Response response, Bean_Open_Invoice data) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getResult().getInvoiceId());
                setFragmentResult(RESULT_CODE, bundle);
                pop();
            }
        });

    }
}
