/*
 * Gives its subclass pages a common setup: it inflates the layout named by the subclass's
 * @BindLayout, binds ButterKnife views, wires an optional title bar, status-bar spacer and refresh
 * view, and hands initView a non-null argument bundle. The steps follow lifecycle order: onAttach
 * stores the host BaseActivity and a loading dialog, onCreateView finds the views,
 * onActivityCreated registers on the RxBus and calls initView, and onEnterAnimationEnd calls
 * getData. start and startForResult pass Tea_Const's login gate first, and onDestroyView undoes
 * the bus registration, view binding and pending request.
 */
package com.mitetix.mylibrary.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.Bus;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.weidgt.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.rest.Request;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment extends SwipeBackFragment implements IBaseFragment {

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, so this fragment's
     * subscribers only receive events between those two calls.
     */
    public Bus bus = BusProvider.getInstance();            //rxbus
    protected View mView;
    protected Unbinder mUnbinder;

    protected boolean mIsFirst = true;
    public String mClassTag;
    //请求接口
    protected Request mRequest;
    /**
     * Read in onCreateView, so a subclass must change it before then to skip the status-bar
     * spacer.
     */
    protected boolean isSetBar = true;

    //通用组件
    protected RelativeLayout mTitleLayout;
    protected TextView mToolbarTitle;
    protected TextView mToolbarTitle2;
    protected TextView mToolbarTitle3;
    protected TextView mStateBar;


    protected ImageButton mToolbarback;
    //传递参数的携带
    public Bundle mBundle;

    ///加载框
    public LoadingDialog mDialog;
    public boolean isDestory;

    public BaseActivity mActivity;
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws ClassCastException; mActivity then
        // serves as the Context for drawables, layout managers and the login redirect.
        this.mActivity = (BaseActivity) context;
        mDialog = new LoadingDialog();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getClass() is the concrete subclass, so both the tag and bindLayout reflect the real
        // page, not BaseFragment.
        mClassTag = this.getClass().getSimpleName();
        mView = inflater.inflate(bindLayout(), container, false);
        ALog.e("新建一个碎片:" + mClassTag);
        mView.setBackgroundResource(R.color.white);
        mUnbinder = ButterKnife.bind(this, mView);
        // Each shared widget may be absent from the layout and is then null; the helpers that use
        // these fields check for null first.
        mTitleLayout = mView.findViewById(R.id.title_layout);
        mToolbarTitle = mView.findViewById(R.id.title1);
        mToolbarTitle2 = mView.findViewById(R.id.tv_title2);
        mToolbarTitle3 = mView.findViewById(R.id.tv_title3);
        mToolbarback = mView.findViewById(R.id.ib_back);
        mStateBar = mView.findViewById(R.id.v_statebar_view);
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        if (mRefreshLayout != null) {
            // Load-more starts off and the content cannot be touched during a refresh; a page that
            // needs paging must turn load-more back on.
            mRefreshLayout.setEnableLoadMore(false);//禁止加载更多
            mRefreshLayout.setDisableContentWhenRefresh(true);
        }
        initToolbarNav(mTitleLayout);
        // Never null: without arguments an empty Bundle is what initView receives.
        mBundle = getArguments() == null ? new Bundle() : getArguments();
        setstatebar(isSetBar);
        return mView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bus.register(this);
        initView(mBundle);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getData();
    }


    //拦截未登录跳转
    @Override
    public void start(final ISupportFragment toFragment) {
        // A true result means the login screen has already been launched and this fragment and the
        // target are stored, so navigation stops here; Tea_Const.loginSuccess later replays start
        // with that pair.
        if (Tea_Const.checkIsNoLogin(mActivity, this, toFragment)) return;
        super.start(toFragment);
    }


    @Override
    public void startForResult(final ISupportFragment toFragment, final int requestCode) {
        // A blocked call is not replayed with its requestCode, because loginSuccess only calls
        // start.
        if (Tea_Const.checkIsNoLogin(mActivity, this, toFragment)) return;
        super.startForResult(toFragment, requestCode);
    }

    @Override
    public int bindLayout() {
        // Without @BindLayout on the concrete class, getAnnotation returns null and this line
        // throws NullPointerException during onCreateView.
        return this.getClass().getAnnotation(BindLayout.class).value();
    }

    @Override
    public boolean isNoSwipeBack() {
        BackEnable enable = this.getClass().getAnnotation(BackEnable.class);
        // No @BackEnable returns true, which turns swipe-back off; @BackEnable(true) returns
        // false.
        return enable == null ? true : !enable.value();
    }

    /**
     * 设置状态栏占位高度
     *
     * @param b true 占位高度为系统状态栏高度
     */
    protected void setstatebar(boolean b) {
        if (mStateBar == null) return;
        if (!b) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        // From KitKat up to, but not including, Marshmallow the spacer also gets a view_color
        // background; below KitKat it is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mStateBar.setBackgroundResource(R.color.view_color);
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform status_bar_height resource is not found, resId is 0 and the spacer
        // collapses to 0; for example 24dp at density 3 gives 72 px.
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        if (mStateBar.getLayoutParams() instanceof CollapsingToolbarLayout.LayoutParams) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mStateBar.getLayoutParams();
            layoutParams.height = b ? height : 0;
            mStateBar.setLayoutParams(layoutParams);
        } else {
            // Any parent other than CollapsingToolbarLayout must supply LinearLayout params, or
            // this cast throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStateBar.getLayoutParams();
            layoutParams.height = b ? height : 0;
            mStateBar.setLayoutParams(layoutParams);
        }
    }


    //标题
    protected void initToolbarNav(RelativeLayout title) {
        if (title == null) return;
        if (mToolbarback != null) mToolbarback.setOnClickListener(view->{
            pop();
        });
        // The extra titles start hidden and reappear only through settitleText or setTitle2Image.
        if (mToolbarTitle2 != null) mToolbarTitle2.setVisibility(View.GONE);
        if (mToolbarTitle3 != null) mToolbarTitle3.setVisibility(View.GONE);
    }

    //title
    //第二个标题
    protected void settitleText(String title, String title2) {
        if (mTitleLayout == null) return;
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
            // Selection is what a marquee-ellipsized TextView needs before it scrolls a long
            // title.
            mToolbarTitle.setSelected(true);
        }
        if (mToolbarTitle2 != null && !TextUtils.isEmpty(title2)) {
            mToolbarTitle2.setVisibility(View.VISIBLE);
            mToolbarTitle2.setText(title2);
        }
    }

    //隐藏返回键
    protected void setBackGone(boolean bar) {
        if (mToolbarback != null) mToolbarback.setVisibility(bar ? View.GONE : View.VISIBLE);
    }

    //设置第二个，第3个要显示的图标引用
    protected void setTitle2Image(int res2, int res3) {
        Drawable textviewDrawable2 = null;
        Drawable textviewDrawable3 = null;
        if (mToolbarTitle2 != null) {
            // Id 0 means no icon; the view is then hidden only if it also has no text, so a title
            // set by settitleText stays visible.
            if (res2 != 0) {
                mToolbarTitle2.setVisibility(View.VISIBLE);
                textviewDrawable2 = ContextCompat.getDrawable(mActivity, res2);
                // setCompoundDrawables needs explicit bounds, here the drawable's minimum size,
                // and the icon is placed to the right of the text.
                textviewDrawable2.setBounds(0, 0, textviewDrawable2.getMinimumWidth(), textviewDrawable2.getMinimumHeight());
                mToolbarTitle2.setCompoundDrawables(null, null, textviewDrawable2, null);
            } else {
                String title = mToolbarTitle2.getText().toString();
                if (title.length() <= 0)
                    mToolbarTitle2.setVisibility(View.GONE);
            }
        }
        if (mToolbarTitle3 != null) {
            if (res3 != 0) {
                mToolbarTitle3.setVisibility(View.VISIBLE);
                textviewDrawable3 = ContextCompat.getDrawable(mActivity, res3);
                textviewDrawable3.setBounds(0, 0, textviewDrawable3.getMinimumWidth(), textviewDrawable3.getMinimumHeight());
                mToolbarTitle3.setCompoundDrawables(null, null, textviewDrawable3, null);
            } else {
                String title = mToolbarTitle3.getText().toString();
                if (title.length() <= 0)
                    mToolbarTitle3.setVisibility(View.GONE);
            }
        }
    }


    public LoadingDialog getDialog() {
        // Before onAttach this returns a new, unstored dialog on every call; getDiaLog behaves the
        // same way.
        if (mDialog != null)
            return mDialog;
        return new LoadingDialog();
    }

    @Override
    public void onDestroyView() {
        // Set before the rest of teardown so that work checking it already sees the view as gone.
        isDestory = true;
        super.onDestroyView();
        if (mRequest != null) mRequest.cancel();
        // Relies on onCreateView having run, since mUnbinder is assigned there.
        mUnbinder.unbind();
        if (bus != null) {
            bus.unregister(this);
        }
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput();
    }

    //绑定
    public void bindRecycleview(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound before setEmptyView(int) because it inflates the empty layout
        // against that RecyclerView; isUseEmpty(true) shows it while the data list is empty.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.isUseEmpty(true);
        recyclerView.setAdapter(adapter);
    }

    //绑定
    public void bindRecycleview(RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.isUseEmpty(true);
        recyclerView.setAdapter(adapter);
    }

    public LoadingDialog getDiaLog() {
        if (mDialog != null)
            return mDialog;
        return new LoadingDialog();
    }

    //通过rxbus通知父页面启动碎片
    public void baseStart(BaseFragment baseFragment) {
        // Skips the login gate because start is not called; the fragment is only posted inside an
        // RXbus_Father_Start event for a bus subscriber to act on.
        BusProvider.getInstance().post(new RXbus_Father_Start(baseFragment));
    }

    protected String getText(TextView textView) {
        return textView.getText().toString();
    }

    protected String getText(EditText editView) {
        return editView.getText().toString();
    }

    protected void setCantScroll(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scrolling parent moves the list rather than the
        // list scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
