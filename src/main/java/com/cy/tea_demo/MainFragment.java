/*
 * Root screen: five tab pages under a bottom bar, plus optional deep-link pages started on top.
 * initView reads kind and url and may start a web, goods or company page, then always builds the
 * tabs. Each time this fragment becomes visible, it asks the server for the cart count and the
 * notice count and pushes the cart count into the tab pages. The message tab's badge always shows
 * mUnReadSize + mNotifySize; setSize writes the first value and getNotifySize writes the second.
 * Bus events start fragments from here, jump to the market tab, or return to a login-gated tab.
 * Back goes to tab 0 first, then asks before exiting.
 */
package com.cy.tea_demo;

import android.os.Bundle;
import android.util.Log;

import com.cy.tea_demo.entity.Bean_NotifyList;
import com.cy.tea_demo.entity.Bean_ShopCarSize;
import com.cy.tea_demo.entity.Rx_SetRedPoint;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m1_home.Fragment_Home;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_CompanyList;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.m4_im.Fragment_IM_List;
import com.cy.tea_demo.m5_me.Fragment_Me;
import com.cy.tea_demo.m5_me.Fragment_PeopleCenter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BackEnable;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.entity.rx.Rxbus_Login_Start;
import com.mitetix.mylibrary.entity.rx.Rxbus_To2List;
import com.mitetix.mylibrary.popup.PopUp_Helper;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBar;
import com.mitetix.mylibrary.weidgt.bottombar.BottomBarTab;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

@BackEnable(false)
public class MainFragment extends BaseFragment {
    // 底部导航各 tab 的位置
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int THIRD = 2;
    public final static int FOUR = 3;
    public final static int FIRE = 4;

    /**
     * Public because MainActivity moves it to tab 0 when the session fails.
     */
    public BottomBar mBottomBar;
    /**
     * Indexed by FIRST…FIRE. initBottom adds the tabs in the same order, so tab position i always
     * shows mFragments[i].
     */
    private BaseFragment[] mFragments = new BaseFragment[5];//多个fragment的管理类
    private int userId = 0;
    private QBadgeView mBadgeView;
    private BottomBarTab mTabMessage;
    /**
     * Stays -1 until a login-gated tab (3 or 4) is blocked. It then holds that index so
     * onLoginSuccess can select it again.
     */
    private int mBeGoIndex = -1;
    /**
     * Kept apart from mUnReadSize so each source can update without wiping out the other. For
     * example, 2 notices and 5 unread messages give a badge of 7.
     */
    public int mNotifySize = 0;
    public int mUnReadSize = 0;

    /**
     * Stores kind and url in the fragment's arguments.
     */
    public static MainFragment newInstance(int kind, String url) {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        args.putString("url", url);
        args.putInt("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int kind = savedInstanceState.getInt("kind");
        String url = savedInstanceState.getString("url");

        // kind 1 or 3 opens the web view with url. kind 2 and kind 4 parse url as an id for goods
        // or company detail. kind 5 expects "id,second". Any other kind starts nothing.
        switch (kind) {
            case 1:
            case 3:
                start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.HOME, url, null));
                break;
            case 2://商品详情
                start(Fragment_Bazaar_Goods_Detail.newInstance(Common_Helper.string2Int(url), false));

                break;
            case 4://公司
                start(Fragment_Bazaar_Company_Detail.newInstance(Common_Helper.string2Int(url), false));
                break;
            case 5://商品详情
                // Only a url that splits into exactly two parts starts a page. For example,
                // "12,abc" passes "12" converted to an int and "abc"; "12" alone starts nothing.
                if (!StringUtil.isEmpty(url)) {
                    String[] split = url.split(",");
                    if (split.length == 2) {
                        start(Fragment_Bazaar_Goods_Detail.newInstance(Common_Helper.string2Int(split[0]), split[1]));
                    }
                }
                break;
        }

        // Runs after any start() above, so the tabs are built even when a detail page opens on top
        // of them.
        initBottom();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Fragment_PeopleCenter.toGetVersion(this);
        getShopCarSize();
        getNotifySize();
    }

    /**
     * Sends an empty parameter map. Only the success callback updates mNotifySize; on failure it
     * keeps its previous value.
     */
    public void getNotifySize() {
        HashMap<String, Object> param = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.user.getNotice, param, Bean_NotifyList.class, new callBackListener<Bean_NotifyList>() {
            @Override
            protected void onState10000(int what, Response<Bean_NotifyList> response, Bean_NotifyList result) {
                mNotifySize = result.getResult().getCount();
                // FOUR (index 3) is the message tab.
                if (mFragments[FOUR] != null)
                    ((Fragment_IM_List) mFragments[FOUR]).setNotifySzie(mNotifySize);

                // mTabMessage is assigned in initBottom. Adding mUnReadSize keeps unread chat
                // messages in the badge alongside the notices.
                mTabMessage.setUnreadCount(mUnReadSize + mNotifySize);
            }
        });
    }

    /**
     * On success, the cart count goes to the Home, Bazaar and IM tab pages and to a company list
     * page if one is on the stack. On failure the same targets get 0, so no stale count stays
     * visible.
     */
    private void getShopCarSize() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.PostMap(this, false, false, Url_Final.company.grtCartNum, params, Bean_ShopCarSize.class, new callBackListener<Bean_ShopCarSize>() {
            @Override
            protected void onState10000(int what, Response<Bean_ShopCarSize> response, Bean_ShopCarSize info) {
                if (mFragments[FIRST] != null) {
                    ((Fragment_Home) mFragments[FIRST]).setShopCarSzie(info.getResult());
                }

                if (mFragments[SECOND] != null) {
                    ((Fragment_Bazaar) mFragments[SECOND]).setShopCarSzie(info.getResult());
                }
                if (mFragments[FOUR] != null) {
                    ((Fragment_IM_List) mFragments[FOUR]).setShopCarSzie(info.getResult());
                }
                // The company list is not one of the tabs, so it is looked up on the fragment
                // stack and may be absent.
                Fragment_Bazaar_CompanyList fragmentBazaarCompanyList = findFragment(Fragment_Bazaar_CompanyList.class);
                if (fragmentBazaarCompanyList != null) {
                    fragmentBazaarCompanyList.setShopCarSzie(info.getResult());
                }
            }

            @Override
            protected void onDefeated(int what, Response<Bean_ShopCarSize> response) {
                super.onDefeated(what, response);

                if (mFragments[FIRST] != null) {
                    ((Fragment_Home) mFragments[FIRST]).setShopCarSzie(0);
                }

                if (mFragments[SECOND] != null) {
                    ((Fragment_Bazaar) mFragments[SECOND]).setShopCarSzie(0);
                }
                if (mFragments[FOUR] != null) {
                    ((Fragment_IM_List) mFragments[FOUR]).setShopCarSzie(0);
                }
                Fragment_Bazaar_CompanyList fragmentBazaarCompanyList = findFragment(Fragment_Bazaar_CompanyList.class);
                if (fragmentBazaarCompanyList != null) {
                    fragmentBazaarCompanyList.setShopCarSzie(0);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("日报", "onHiddenChanged: 0");
            if (mFragments[FIRST] != null) {
                ((Fragment_Home) mFragments[FIRST]).changeDaily(false);
            }
        } else {
            Log.d("日报", "onHiddenChanged: 1");
            if (mFragments[FIRST] != null) {
                ((Fragment_Home) mFragments[FIRST]).changeDaily(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("日报", "setUserVisibleHint: 1");
        } else {
            Log.d("日报", "setUserVisibleHint: 0");
        }
    }

    /**
     * Creates the five pages and loads them into fl_tab_container with index 0 shown first. Tabs
     * are added in the same order as the array, and the THIRD tab has no title.
     */
    private void initBottom() {
        mBottomBar = mView.findViewById(R.id.bottomBar);

        mFragments[FIRST] = Fragment_Home.newInstance();
        mFragments[SECOND] = Fragment_Bazaar.newInstance();
        mFragments[THIRD] = Fragment_Project.newInstance();
        mFragments[FOUR] = Fragment_IM_List.newInstance();
        mFragments[FIRE] = Fragment_Me.newInstance();
        loadMultipleRootFragment(R.id.fl_tab_container, 0,
                mFragments[FIRST],
                mFragments[SECOND],
                mFragments[THIRD],
                mFragments[FOUR],
                mFragments[FIRE]);

        // Kept in a field because the badge methods update this tab directly.
        mTabMessage = new BottomBarTab(mActivity, R.drawable.select_new, R.drawable.index_xx_h, "消息");

        mBottomBar
                .addItem(new BottomBarTab(mActivity, R.drawable.index_sy, R.drawable.home, "主页"))
                .addItem(new BottomBarTab(mActivity, R.drawable.index_csj, R.drawable.index_csj_h, "茶市集"))
                .addItem(new BottomBarTab(mActivity, R.drawable.icon_tab, R.drawable.icon_tab, ""))
                .addItem(mTabMessage)
                .addItem(new BottomBarTab(mActivity, R.drawable.index_wd, R.drawable.index_user_h, "我的"));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int prevPosition, int position) {
                // When prevPosition is 2, the bar is set to position and no page is swapped.
                if (prevPosition == 2) {
                    mBottomBar.setCurrentItem(position);
                    return;
                }

                // checkIsNoLogin is called only for 3 or 4 because of short-circuit evaluation. If
                // it returns true, the bar is set to position and prevPosition is saved in
                // mBeGoIndex for onLoginSuccess.
                if ((prevPosition == 3 || prevPosition == 4) && Tea_Const.checkIsNoLogin(mActivity, MainFragment.this, null)) {
                    mBottomBar.setCurrentItem(position);
                    mBeGoIndex = prevPosition;
                    return;
                }

                // Swaps the visible page between the two array slots named by the tab indices.
                showHideFragment(mFragments[prevPosition], mFragments[position]);
                mBottomBar.getItem(0);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Subscribe
    public void startBrother(RXbus_Father_Start event) {
        start(event.getSupportFragment());
    }

    @Subscribe
    public void Event(Rxbus_To2List info) {
        // Guards the fixed index SECOND (1) below.
        if (info == null || mFragments == null || mFragments.length < 2) {
            return;
        }
        if (mFragments[SECOND] instanceof Fragment_Bazaar) {
            ((Fragment_Bazaar) mFragments[SECOND]).setId(info.id);
            mBottomBar.setCurrentItem(SECOND);
        }
    }

    @Subscribe
    public void onLoginSuccess(Rxbus_Login_Start event) {
        final String simpleName = getClass().getSimpleName();
        if (simpleName.equals(event.fromClassName)) {
            mBottomBar.setCurrentItem(mBeGoIndex);
        }
    }

    /**
     * 设置badgeView
     *
     * @param size
     */
    public void setSize(int size) {
        // The badge shows the sum with mNotifySize, but Rx_SetRedPoint carries only the chat
        // unread count. For example, with 2 notices and size 5, the badge shows 7 and the event
        // carries 5.
        mUnReadSize = size;
        mTabMessage.setUnreadCount(mNotifySize + mUnReadSize);
        bus.post(new Rx_SetRedPoint(size));
    }

    @Override
    public boolean onBackPressedSupport() {
        //底部导航第一页做处理
        if (mBottomBar.getCurrentItemPosition() != 0) {
            mBottomBar.setCurrentItem(0);
            return true;
        }
        PopUp_Helper.show2ButtonSimple(true, mActivity, "退出app?", confirmed -> {
            if (confirmed) {
                ActivityManager.getInstance().removeAllActivity(() -> {
                    System.exit(0);
                });
            }
        });

        return true;
    }




    @Override
    public int bindLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void getData() {

    }
}
