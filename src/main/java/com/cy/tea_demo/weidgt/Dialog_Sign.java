/*
 * Shows a full-width bottom dialog with the user's check-in history and a check-in button. getData
 * makes two requests through the fragment, one for the history and one for the rules. The history
 * fills a seven-column grid and marks the button as already checked in when today's entry has
 * status 1. The rules text goes into a panel that opens and closes over the grid. Tapping the
 * button posts a check-in unless its label already says the user has checked in, and on success it
 * reloads the data and closes the dialog.
 */
package com.cy.tea_demo.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Sign_History;
import com.cy.tea_demo.entity.Bean_Sign_Lule;
import com.cy.tea_demo.m1_home.adapter.Adapter_dialog_sign_grid;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Dialog_Sign extends AlertDialog {
    /**
     * Passed to every HttpUtil request so the requests run in this fragment's context.
     */
    private final BaseFragment mFragment;
    TextView mTvClose;
    TextView mTvSign;
    TextView mTvSign_guize;
    TextView mTvSign_guize_text;
    TextView mTvSign_guize_ok;
    RecyclerView mRcv;
    LinearLayout mLL_Gone;
    Display display;

    Adapter_dialog_sign_grid mAdapter;

    public Dialog_Sign(Context context, BaseFragment mFragment) {
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.mFragment = mFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sign);

        mTvClose = findViewById(R.id.tv_dialog_sign_close);
        mTvSign = findViewById(R.id.tv_dialog_sign_tosign);
        mTvSign_guize = findViewById(R.id.tv_dialog_sign_guize);
        mTvSign_guize_text = findViewById(R.id.tv_dialog_sign_guize_text);
        mTvSign_guize_ok = findViewById(R.id.tv_dialog_sign_guize_ok);
        mRcv = findViewById(R.id.rcv_dialog_sign);
        mLL_Gone = findViewById(R.id.ll_dialog_sign_gone);

        // The rules panel starts hidden; the rules link shows it and its ok button hides it again.
        mLL_Gone.setVisibility(View.GONE);

        // Starts with no items; the history request fills the grid through setNewData.
        mAdapter = new Adapter_dialog_sign_grid(null);

        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mAdapter.bindToRecyclerView(mRcv);
        mRcv.setAdapter(mAdapter);

        setonClick();


        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        setCanceledOnTouchOutside(false);
        Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为全屏
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p); //设置生效

        getData();
    }

    private void setonClick() {
        mTvClose.setOnClickListener(view -> dismiss());
        mTvSign_guize.setOnClickListener(view -> {
            mLL_Gone.setVisibility(View.VISIBLE);
        });
        mTvSign_guize_ok.setOnClickListener(view -> {
            mLL_Gone.setVisibility(View.GONE);
        });

        mTvSign.setOnClickListener(view -> {
            // The button label serves as the checked-in flag, set by getData when today's entry is
            // found.
            if (mTvSign.getText().toString().equals("已签到")) {
                ToastUtil.Short("您本日已经签到");
                return;
            }

            // The check-in request carries no parameters.
            Map<String, String> map = new HashMap<>();

            HttpUtil.PostMap(mFragment, false, true, Url_Final.user.signIn, map, BaseBean.class, new callBackListener<BaseBean>() {
                @Override
                protected void onState10000(int what, Response response, BaseBean baseBean) {
                    ToastUtil.Short("签到成功");
                    // Reloads the history and then closes the dialog.
                    getData();
                    dismiss();
                }
            });
        });
    }

    final void getData() {
        Map<String, String> map = new HashMap<>();
        HttpUtil.PostMap(mFragment, false, true, Url_Final.user.signInHistory, map, Bean_Sign_History.class, new callBackListener<Bean_Sign_History>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Sign_History bean) {
                List<Bean_Sign_History.ResultBean> list = bean.getResult();

                // Today's entry with status 1 marks the user as already checked in.
                String today = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
                // Matching is an exact string comparison, so March 5 becomes "03-05" and only a
                // date written exactly that way counts as today.
                for (Bean_Sign_History.ResultBean resultBean : list) {
                    if (resultBean.getStatus() == 1 && today.equals(resultBean.getDate())) {
                        mTvSign.setText("已签到");
                        break;
                    }
                }

                // Replaces the grid's items with the full list, whether or not today was found in
                // it.
                mAdapter.setNewData(bean.getResult());
            }
        });

        HttpUtil.PostMap(mFragment, false, false, Url_Final.user.signInRule, new HashMap<String, String>(), Bean_Sign_Lule.class, new callBackListener<Bean_Sign_Lule>() {
            @Override
            protected void onState10000(int what, Response response, Bean_Sign_Lule bean) {
                // The rule text is rendered as HTML, so markup in it shows as formatting in the
                // panel.
                mTvSign_guize_text.setText(Html.fromHtml(bean.getResult().getText()));
            }
        });
    }
}
