/*
 * Shows a bottom-anchored advertisement dialog whose auto-scrolling banner is built from the list
 * given to the constructor, with one page per list item. Each page is drawn by the inner
 * BannerViewHolder, which loads the image and, on tap, closes the dialog through
 * fuckDismiss(false) and then routes by the item's kind. Kinds 1 to 4 post an RXbus_Father_Start
 * event carrying a new fragment through BusProvider, and kinds 5 to 7 go through navigate.
 * navigate sends the IM kind through a login check and a POST before it opens a chat session, and
 * hands every other kind to Navigate.go. The close icon calls fuckDismiss(true), so isRealDismiss
 * tells a close-button dismiss from a banner-tap dismiss.
 */
package com.cy.tea_demo.weidgt;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.Bean_Home_Adv;
import com.cy.tea_demo.entity.Bean_IM;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_WebView;
import com.cy.tea_demo.m2_bazaar.Fragment_Bazaar_Company_Detail;
import com.cy.tea_demo.m2_bazaar.goods.Fragment_Bazaar_Goods_Detail;
import com.cy.tea_demo.utils.Navigate;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.entity.rx.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.util.image.ImageUtil;
import com.mitetix.mylibrary.weidgt.mzbanner.MZBannerView;
import com.mitetix.mylibrary.weidgt.mzbanner.holder.MZViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dialog_Home_laji extends AlertDialog {

    /**
     * Rewritten just before every dismiss made through fuckDismiss, so code reacting to the
     * dismiss can read which way the dialog was closed.
     */
    public boolean isRealDismiss = true;

    private MZBannerView mBanner;
    /**
     * Stays empty until the first page-selected event, then holds the url of the page currently
     * shown.
     */
    private String       clickUrl = "";
    private ImageView    mIvClose;

    /**
     * Feeds both the banner pages and the position lookup in onPageSelected, and its size decides
     * whether the banner loops.
     */
    private List<Bean_Home_Adv.ResultBean.AdvListBean> advListBeans;
    /**
     * Gives the activity used to launch the login screen and serves as the owner passed to
     * HttpUtil for the IM request.
     */
    BaseFragment fragment;

    public Dialog_Home_laji(BaseFragment fragment, List<Bean_Home_Adv.ResultBean.AdvListBean> advListBeans) {
        super(fragment.getActivity(), R.style.AlertDialogStyle);
        this.advListBeans = advListBeans;
        this.fragment = fragment;
    }

    //跳转入口
    public void navigate(int kind, String id) {
        // Only the IM kind needs a logged-in user; a user who is not logged in is sent to
        // LoginActivity and no request is made.
        if (kind == Navigate.NavigateType.IM) {
            if (!Tea_Const.isLogin()) {
                LoginActivity.Launch(fragment.getActivity());
                return;
            }

            String userId = "";
            // A null or empty id is replaced by "-1", so an ad whose link_value is "" still posts
            // userId "-1".
            if (id == null || id.length() == 0) {
                userId = "-1";
            } else userId = id;
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);

            // Only onState10000 is overridden, so the chat opens only when the callback reaches
            // that state; any other outcome is left to callBackListener's own handling.
            HttpUtil.PostMap(fragment, false, true, Url_Final_V2.custom.serviceInfo, map, Bean_IM.class, new callBackListener<Bean_IM>() {
                @Override
                protected void onState10000(int what, Response<Bean_IM> response, Bean_IM baseReturnBean) {
                    // The result of the response is used as the peer of the point-to-point chat,
                    // opened from this dialog's context.
                    NimUIKit.startP2PSession(Dialog_Home_laji.this.getContext(), baseReturnBean.getResult(), null);
                }
            });
        } else {
            Navigate.go(kind, id);
        }

    }

    public interface onYesOnclickListener {
        void click(boolean result);
    }

    /**
     * 小广告dismiss
     *
     * @param real true-代表是真的dismiss，false-代表不是真的dismiss
     */
    public void fuckDismiss(boolean real) {
        // The flag is set before dismiss() so that anything running during the dismiss already
        // sees the new value.
        isRealDismiss = real;
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_laji);
        setWindows();
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog; only the close icon or a banner tap does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        mIvClose.setOnClickListener(view -> fuckDismiss(true));

        //BannerView
        mBanner.post(() -> {
            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
            layoutParams.height = mBanner.getWidth() * 2;
            mBanner.setLayoutParams(layoutParams);
        });
        // The factory builds a new holder for each page, so every page keeps its own ImageView.
        mBanner.setPages(advListBeans, () -> new BannerViewHolder());
        // The banner waits 3000 ms between automatic page changes.
        mBanner.setDelayedTime(3000);// 时间
        mBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Treats position as an index into advListBeans, so the list must match the pages
                // handed to setPages.
                clickUrl = advListBeans.get(position).getUrl();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With two or more ads the banner loops and plays; with one ad, or none, looping is off
        // and the banner is paused.
        if (advListBeans.size() > 1) {
            mBanner.setIsCanLoop(true);
            mBanner.start();
        } else {
            mBanner.setIsCanLoop(false);
            mBanner.pause();
        }
    }

    /**
     * Makes the dialog window as wide as the screen in pixels and pins it to the bottom edge.
     */
    private void setWindows() {
        WindowManager m = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 获取屏幕分辨率宽度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = width;
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }

    private void initView() {
        mBanner = findViewById(R.id.banner);
        mIvClose = findViewById(R.id.iv_close);
    }

    /**
     * Declared as an inner class so its click handler can call the enclosing dialog's fuckDismiss
     * and navigate.
     */
    public class BannerViewHolder implements MZViewHolder<Bean_Home_Adv.ResultBean.AdvListBean> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_home_adv, null);
            // onBind uses this view, so createView has to run first for the same holder.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bean_Home_Adv.ResultBean.AdvListBean data) {
            // 数据绑定
            ImageUtil.loadImage(data.getAdv_image(), mImageView, true, false);

            mImageView.setOnClickListener(v -> {
                // The dialog closes with real set to false before routing, so even an unknown kind
                // still closes it.
                fuckDismiss(false);
                // Kinds 1 and 3 both open a HOME web view but read different fields, url and
                // adv_url; kinds 2 and 4 open goods and shop details; kinds 5 to 7 pass link_value
                // to navigate; any other kind does nothing more.
                switch (data.getKind()) {
                    case 1://webview类型
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.HOME, data.getUrl(), null)));
                        break;
                    case 2://商品
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Goods_Detail.newInstance(data.getGoods_id(), false)));
                        break;
                    case 3:
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_WebView.newInstance(Fragment_WebView.webViewType.HOME, data.getAdv_url(), null)));
                        break;
                    case 4://商家
                        BusProvider.getInstance().post(new RXbus_Father_Start(Fragment_Bazaar_Company_Detail.newInstance(data.getShop_id(), false)));
                        break;
                    case 5:
                        navigate(Navigate.NavigateType.CATEGORY, data.getLink_value());
                        break;
                    case 6:
                        navigate(Navigate.NavigateType.COMPANY_LIST, data.getLink_value());
                        break;
                    case 7://在线实时沟通
                        navigate(Navigate.NavigateType.IM, data.getLink_value());
                        break;
                    default:
                        break;
                }
            });
        }
    }
}
