/*
 * Turns a link type and its value into navigation. go picks a page for the type and hands it to
 * start, which posts it on the app's bus for a subscriber to push. The category type posts its own
 * event with the id instead of a page. The two recommendation types first fetch the home data and
 * open a list built from the reply. Values arrive as strings and are turned into ids with
 * Common_Helper.string2Int wherever a page needs a number.
 */
package com.cy.tea_demo.utils;

import android.support.annotation.IntDef;

import com.cy.tea_demo.entity.Bean_Home;
import com.cy.tea_demo.helper.Common_Helper;
import com.cy.tea_demo.m1_home.Fragment_Home_Company;
import com.cy.tea_demo.m1_home.Fragment_Home_Goods;
import com.cy.tea_demo.m1_home.Fragment_WebView_V1;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_CompanyList;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.mitetix.mylibrary.base.ActivityManager;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.entity.rx.Rxbus_To2List;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Opens the page a link points at: menus, market blocks, ads, the daily ticker, floating buttons
 * and web pages all give a link type and a value.
 */
public class Navigate {

    //跳转类型
    @IntDef({NavigateType.WEB, NavigateType.CATEGORY, NavigateType.COMPANY, NavigateType.GOODS,
            NavigateType.COMPANY_LIST, NavigateType.IM, NavigateType.GOODS_RECOMMEND, NavigateType.COMPANY_RECOMMEND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigateType {
        int WEB = 1;//网页，value 为链接
        int CATEGORY = 2;//茶市集分类，value 为一级分类id
        int COMPANY = 3;//集团详情，value 为店铺id
        int GOODS = 4;//商品详情，value 为商品id
        int COMPANY_LIST = 5;//茶企列表，value 为分类id
        int IM = 6;//客服消息，由调用方处理
        int GOODS_RECOMMEND = 7;//推荐商品
        int COMPANY_RECOMMEND = 8;//推荐茶企
    }

    /**
     * Unknown types open nothing.
     */
    public static void go(@NavigateType int type, String value) {
        switch (type) {
            case NavigateType.WEB:
                // The value is passed on as it is, with no conversion.
                start(Fragment_WebView_V1.newInstance(value));
                break;
            case NavigateType.CATEGORY:
                // No page is created: the category id travels in an Rxbus_To2List event, and its
                // subscriber decides what to show.
                BusProvider.getInstance().post(new Rxbus_To2List(Common_Helper.string2Int(value)));
                break;
            case NavigateType.COMPANY:
                start(Fragment_Bazaar_Company_Detail.newInstance(Common_Helper.string2Int(value), false));
                break;
            case NavigateType.GOODS:
                start(Fragment_Bazaar_Goods_Detail.newInstance(Common_Helper.string2Int(value), false));
                break;
            case NavigateType.COMPANY_LIST:
                start(Fragment_Bazaar_CompanyList.newInstance(Common_Helper.string2Int(value)));
                break;
            case NavigateType.GOODS_RECOMMEND:
            // Both recommendation types share one request; the type is carried into the callback
            // to pick the list.
            case NavigateType.COMPANY_RECOMMEND:
                toRecommend(type);
                break;
        }
    }

    private static void start(BaseFragment fragment) {
        // Callers need no fragment or activity at hand; whatever subscribes to RXbus_Father_Start
        // performs the actual start.
        BusProvider.getInstance().post(new RXbus_Father_Start(fragment));
    }

    /**
     * The recommendation pages list the home page's goods or tea companies.
     */
    private static void toRecommend(int type) {
        // The top activity is cast to BaseActivity, so any other kind of activity on top throws a
        // ClassCastException.
        BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getTopActivity();
        // Requests the home data with an empty parameter map; a page is opened only from
        // onState10000.
        HttpUtil.PostMap(activity, false, true, Url_Final.index.home, new HashMap<String, Object>(), Bean_Home.class, new callBackListener<Bean_Home>() {
            @Override
            protected void onState10000(int what, Response<Bean_Home> response, Bean_Home home) {
                // GOODS_RECOMMEND opens the goods list from the result's goods; COMPANY_RECOMMEND
                // opens its shopRecommend list.
                start(type == NavigateType.GOODS_RECOMMEND ? Fragment_Home_Goods.newInstance(home.getResult().getGoods())
                        : Fragment_Home_Company.newInstance(home.getResult().getShopRecommend()));
            }
        });
    }
}
