/*
 * Base for the library's screens. It inflates the layout named by the subclass's BindLayout
 * annotation, wires the common toolbar views and injects views with ButterKnife, then hands over
 * to the subclass through initView and getData. It also sets a light, transparent status bar,
 * locks portrait unless isShupin is overridden, stays registered with the shared bus from onCreate
 * to onDestroy, and asks Bugly's Beta module for an upgrade check on every resume. Helper methods
 * set the toolbar titles and icons and prepare a RecyclerView with an empty view.
 */
package com.mitetix.mylibrary.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.rxbus.Bus;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.SystemBarHelper;
import com.mitetix.mylibrary.weidgt.dialog.LoadingDialog;
import com.tencent.bugly.beta.Beta;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements IBaseActivity {


    Unbinder mUnbinder;
    /**
     * 标题的字体控件
     */
    protected TextView mToolbarTitle;
    protected TextView mToolbarTitle2;
    protected TextView mToolbarTitle3;
    protected Toolbar mToolbar;
    protected ImageButton mToolbarback;
    protected View mView;
    protected final String TAG = this.getClass().getSimpleName();
    protected boolean mIsFirst = true;
    protected boolean mIsDestory = false;
    /**
     * Refers to this instance from construction onward and serves as the Context for drawables and
     * the list layout manager.
     */
    protected BaseActivity mContext;
    protected TextView mStateBar;

    public LoadingDialog mLoadingDialog;

    public Bus bus = BusProvider.getInstance();

    public BaseActivity() {
        mContext = this;
    }

    @Override
    public Resources getResources() {
        // Builds a default Configuration on every call and applies it before returning the
        // resources, so text is measured with a font scale of 1 whatever the system setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        SystemBarHelper.immersiveStatusBar(getWindow(), 0f);//透明状态栏;
        mLoadingDialog = new LoadingDialog();
        if (isShupin())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏


        ALog.i("BaseActivity",TAG);
        // Inflates only while mView is still null, so a view that is already set is reused as the
        // content view.
        if (mView == null)
            mView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(mView);
        mView.setBackgroundResource(R.color.white);
        /**
         * mToolbar的一系列操作
         */
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.title1);
        mToolbarTitle2 = mView.findViewById(R.id.tv_title2);
        mToolbarTitle3 = mView.findViewById(R.id.tv_title3);
        mToolbarback = mView.findViewById(R.id.ib_back);
        mStateBar = mView.findViewById(R.id.v_statebar_view);//状态栏
        initToolbarNav(mToolbar);
        mView.setBackgroundResource(R.color.mitetix_bg);
        // Binding comes before initView so that ButterKnife fields are already set when the
        // subclass first uses them; bus registration comes last, after getData.
        mUnbinder = ButterKnife.bind(this, mView);
        initView(savedInstanceState);
        getData();
        bus.register(this);

    }


    @Override
    public int bindLayout() {
        // Reads the annotation on the concrete class; a subclass without it must override this
        // method, because getAnnotation then returns null.
        BindLayout bindLayout = this.getClass().getAnnotation(BindLayout.class);
        return bindLayout.value();
    }

    @Override
    public void finish() {
        // mIsDestory becomes true as soon as finish is called, before onDestroy runs.
        mIsDestory = true;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        mIsDestory = true;
        super.onDestroy();
        // Undoes the ButterKnife binding and the bus registration made in onCreate.
        mUnbinder.unbind();
        if (bus != null) {
            bus.unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ALog.i("我回到了:" + TAG + ".class");
        Beta.checkUpgrade(false, false);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    protected boolean isShupin() {
        return true;
    }

    /**
     * 可以自行更换toolbar设计或样式
     */
    protected void initToolbarNav(Toolbar toolbar) {
        // The back button is wired only when the layout also has a toolbar; tapping it calls
        // finish.
        if (null == toolbar)
            return;
        if (mToolbarback != null) {
            mToolbarback.setOnClickListener(view -> finish());
        }
    }

    /**
     * 设置返回图标是否显示
     */
    protected void setBackGone(boolean bs) {
        if (mToolbarback != null)
            mToolbarback.setVisibility(bs ? View.GONE : View.VISIBLE);
    }

    protected void settitleText(String title, String title2) {
        // Without a toolbar nothing is set; giving the second title text also hides the third
        // title.
        if (mToolbar == null)
            return;
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
            mToolbarTitle.setSelected(true); //传递当先焦点,使滚动有效
        }

        if (mToolbarTitle2 != null) {
            mToolbarTitle2.setText(title2);
            if (mToolbarTitle3 != null) {
                mToolbarTitle3.setVisibility(View.GONE);
            }
        }
    }

    protected void setTitle2Image(int drawble, int drawble2) {

        if (mToolbarTitle2 != null) {
            // A resource id of 0 means no icon, and the view then stays visible only if it already
            // has text. Example: 0 on an empty second title hides it, while a non-zero id puts the
            // icon on the right at its minimum size and makes the view visible.
            if (drawble != 0) {
                Drawable picture = ContextCompat.getDrawable(mContext, drawble);
                picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
                mToolbarTitle2.setCompoundDrawables(null, null, picture, null);
                mToolbarTitle2.setVisibility(View.VISIBLE);
            } else if (mToolbarTitle2.getText().toString().length() <= 0) {
                mToolbarTitle2.setVisibility(View.GONE);
            }
        }
        if (mToolbarTitle3 != null) {

            if (drawble2 != 0) {
                Drawable picture = ContextCompat.getDrawable(mContext, drawble2);
                picture.setBounds(0, 0, picture.getMinimumWidth(), picture.getMinimumHeight());
                mToolbarTitle3.setCompoundDrawables(null, null, picture, null);
                mToolbarTitle3.setVisibility(View.VISIBLE);
            } else if (mToolbarTitle3.getText().toString().length() <= 0) {
                mToolbarTitle3.setVisibility(View.GONE);
            }
        }
    }

    public void bindRecycleview(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // Gives the list a vertical linear layout, attaches the adapter and shows
        // R.layout.empty_view whenever the adapter has no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.isUseEmpty(true);
        recyclerView.setAdapter(adapter);
    }
}
