/*
 * Shows a shop's detail page: a collapsing header with the shop logo, name and credit level above
 * a four-tab pager, plus cart, message, search, favorite and share actions. The shop id and a flag
 * for opening the VR tab come in through newInstance's arguments. getData builds the pager and
 * calls getData2, which fetches the navigation record into mbean and the cart count, and
 * onSupportVisible calls getData2 again on each later return to view. Most actions only show a
 * toast until mbean has arrived. The static share helpers take the shop data and a fetched
 * mini-program image URL and send them to WeChat or QQ through SocialHelper.
 */
package com.cy.tea_demo.m2_bazaar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cy.tea_demo.MainActivity;
import com.cy.tea_demo.R;
import com.cy.tea_demo.entity.BaseBean;
import com.cy.tea_demo.entity.Bean_Daohang;
import com.cy.tea_demo.entity.Bean_Mini_Code;
import com.cy.tea_demo.entity.Bean_ShopCarSize;
import com.cy.tea_demo.entity.Rx_SetRedPoint;
import com.cy.tea_demo.entity.ShareData;
import com.cy.tea_demo.helper.BlurBitmap;
import com.cy.tea_demo.helper.TabLayout_Helper;
import com.cy.tea_demo.login.LoginActivity;
import com.cy.tea_demo.m1_home.Fragment_Home_Search;
import com.cy.tea_demo.m1_home.Fragment_ShopCar;
import com.cy.tea_demo.utils.Common;
import com.cy.tea_demo.utils.Url_Final_V2;
import com.cy.tea_demo.weidgt.Dialog_Share;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.constant.Tea_Const;
import com.mitetix.mylibrary.constant.Url_Final;
import com.mitetix.mylibrary.rxbus.Subscribe;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.util.http.HttpUtil;
import com.mitetix.mylibrary.util.http.callBackListener;
import com.mitetix.mylibrary.weidgt.NoScrollViewPager;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.brivoza.socialhelper.SocialHelper;
import net.brivoza.socialhelper.callback.SocialShareCallback;
import net.brivoza.socialhelper.entities.QQShareEntity;
import net.brivoza.socialhelper.entities.ShareEntity;
import net.brivoza.socialhelper.entities.WXShareEntity;
import net.lucode.hackware.magicindicator.MagicIndicator;

@BindLayout(R.layout.fragment_bazaar_company_detail)
public class Fragment_Bazaar_Company_Detail extends BaseFragment {

    @BindView(R.id.vp_bookk)
    NoScrollViewPager mVpBookk;
    @BindView(R.id.main_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.magic_indicator8)
    MagicIndicator mMagicIndicator8;
    private ArrayList<BaseFragment> fragments;
    @BindView(R.id.iv_me_head)
    RoundedImageView mIvMeHead;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_lv)
    TextView mTvLv;
    @BindView(R.id.iv_vp_shopcar)
    ImageView mIvVpShopcar;
    @BindView(R.id.tv_goosd_dsize)
    TextView mTvCarSize;
    @BindView(R.id.iv_vp_new)
    ImageView mIvVpNew;
    @BindView(R.id.iv_vp_search)
    ImageView mIvVpSearch;
    @BindView(R.id.collapsing_son)
    RelativeLayout mCollapsingSon;
    @BindView(R.id.tv_myfavorite)
    TextView mTvMyfavorite;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_goosd_messagesize)
    TextView mTvMessageSize;
    /**
     * Static, so every instance shares it: the AppBar listener sets it true only when the header
     * is fully collapsed and false only when fully expanded, and partial offsets leave it
     * unchanged.
     */
    public static volatile boolean isShowTitle;
    private Dialog_Share mShareDialog;



    /**
     * Packs the shop id and the VR flag into the arguments that getData, getData2, the pager
     * pages, search and toFavorite read back with getInt("id") and getBoolean("isToVr"), so the
     * fragment must be created through here.
     */
    public static Fragment_Bazaar_Company_Detail newInstance(int id, boolean toVr) {
        Fragment_Bazaar_Company_Detail fragment = new Fragment_Bazaar_Company_Detail();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isToVr", toVr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isSetBar = false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mVpBookk.setNoScroll(true);
        mTitleLayout.setBackgroundResource(R.drawable.shape_white_bottom_view);
        setListener();


        // Favoriting needs a signed-in user; otherwise the login screen opens and no request is
        // sent.
        mTvMyfavorite.setOnClickListener(v -> {
            if (!Tea_Const.isLogin()) {
                LoginActivity.Launch(mActivity);
                return;
            }
            toFavorite();
        });
        mTvShare.setOnClickListener(v -> {
            // Like the other buttons, sharing waits for the first navigation response.
            if (mbean == null) {
                ToastUtil.Short("正在加载请稍候");
                return;
            }
            // The mini-program code URL is fetched once per fragment instance and kept in
            // mShareUrl, so later taps open the dialog at once without a request.
            if (mShareUrl == null) {
                Map map = new HashMap<>();
                map.put("shopId", mbean.getResult().getFindNavigate().getShop_id());
                map.put("page", "pages/companyhome/companyhome");
                try {
                    // The scene is URL-encoded as UTF-8, so for shop 12 it is sent as
                    // isShare%3D1%26shopId%3D12; if encoding throws, the map goes out without a
                    // scene entry.
                    map.put("scene", URLEncoder.encode("isShare=1&shopId=" + mbean.getResult().getFindNavigate().getShop_id(), "UTF-8"));
                } catch (Exception e) {
                }

                HttpUtil.PostMap(this, false, true, Url_Final_V2.company.miniCode, map, Bean_Mini_Code.class, new callBackListener<Bean_Mini_Code>() {
                    @Override
                    protected void onState10000(int code, Response response, Bean_Mini_Code result) {
                        // Caches the returned URL before showing the dialog so the next tap takes
                        // the direct path below.
                        mShareUrl = result.getResult();
                        showShareDialog(mActivity, socialHelper, mbean.getResult().getFindNavigate().getShop_name(), mbean.getResult().getFindNavigate().getShop_logo(), mShareUrl, new ShareData(mbean.getResult().getFindNavigate(), mShareUrl));
                    }
                });
                return;
            }
            showShareDialog(mActivity, socialHelper, mbean.getResult().getFindNavigate().getShop_name(), mbean.getResult().getFindNavigate().getShop_logo(), mShareUrl, new ShareData(mbean.getResult().getFindNavigate(), mShareUrl));
        });
    }

    @Override
    public void getData() {
        // A new list is built on each getData call. The pages all get the same shop id, and their
        // order must match the tab titles, since index 2 is the page that isToVr selects.
        fragments = new ArrayList<>();
        fragments.add(Fragment_Bazaar_ViewPager_1.newInstance(getArguments().getInt("id")));
        fragments.add(Fragment_Bazaar_ViewPager_2.newInstance(getArguments().getInt("id")));
        fragments.add(Fragment_Bazaar_ViewPager_3.newInstance(getArguments().getInt("id")));
        fragments.add(Fragment_Bazaar_ViewPager_4.newInstance(getArguments().getInt("id")));

        String[] tab = new String[]{"商品", "文化", "VR", "导航"};
        TabLayout_Helper.initMagicIndicator(this, mMagicIndicator8, mVpBookk, tab, fragments, 1);
        getData2();
        // Selecting index 2 after the pager is built opens the VR tab straight away.
        if (getArguments().getBoolean("isToVr")) {
            mVpBookk.setCurrentItem(2);
            ToastUtil.Short("请稍候,正在加载vr页面");
        }
    }


    @OnClick({R.id.iv_vp_shopcar, R.id.iv_vp_new, R.id.iv_vp_search})
    public void onViewClicked(View view) {
        // All three buttons wait for the navigation response, though only the IM button reads
        // mbean.
        if (mbean == null) {
            ToastUtil.Short("正在加载请稍候");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_vp_search:
                start(Fragment_Home_Search.newInstance(true, getArguments().getInt("id")));
                break;
            case R.id.iv_vp_shopcar:

                start(Fragment_ShopCar.newInstance());
                break;
            case R.id.iv_vp_new:
                // The chat needs the shop's IM account from the navigation response; without one a
                // toast is shown and no session opens.
                if (mbean.getResult().getShop_im_accid() == null) {
                    ToastUtil.Short("服务器未返回im账号");
                    return;
                }
                NimUIKit.startP2PSession(mActivity, mbean.getResult().getShop_im_accid(), null);
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Shows the total unread count over all sessions; onSetRedSize later replaces it with the
        // count for this shop's account only, and a count of zero hides the badge.
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        mTvMessageSize.setVisibility(totalUnreadCount == 0 ? View.GONE : View.VISIBLE);
        mTvMessageSize.setText(totalUnreadCount + "");
        // On the first visible call getData is already fetching, so only a non-cancelable loading
        // dialog is shown and closed after 2 seconds; on every later return getData2 runs again
        // after 500 ms to refresh the header, favorite state and cart count. The isDestory checks
        // stop these delayed tasks once the fragment is destroyed.
        if (mIsFirst) {
            mDialog.show(mActivity);
            mDialog.back_able(false);
            mView.postDelayed(() -> {
                if (isDestory)
                    return;
                mDialog.cancel();
            }, 2000);
            mIsFirst = false;
        } else {
            mView.postDelayed(() -> {
                if (isDestory)
                    return;
                getData2();
            }, 500);
        }
    }

    /**
     * Null until the first navigation response arrives; the buttons, the share action and
     * onSetRedSize check it before use, and each later getData2 replaces it.
     */
    Bean_Daohang mbean;

    private void getData2() {
        Map map = new HashMap();
        map.put("shop_id", getArguments().getInt("id"));
        HttpUtil.PostMap(this, false, false, Url_Final.company.getNavigate, map, Bean_Daohang.class, new callBackListener<Bean_Daohang>() {
            @Override
            protected void onState10000(int code, Response response, Bean_Daohang result) {
                // Storing the result first is what unblocks the buttons and sharing.
                mbean = result;
                // Credit is shown as that many letters: a credit of 3 gives AAA级, while 0 or a
                // negative value gives just 级.
                int shop_credit = mbean.getResult().getFindNavigate().getShop_credit();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < shop_credit; i++) {
                    stringBuffer.append("A");
                }
                mTvLv.setText(stringBuffer.toString() + "级");
                settitleText(mbean.getResult().getFindNavigate().getShop_name(), "");
                mTvMeName.setText(mbean.getResult().getFindNavigate().getShop_name());


                // Only a favorites value of exactly 1 counts as favorited; the label and icon are
                // reset from the server on each refresh.
                mIsFavorite = result.getResult().getFavorites() == 1;
                mTvMyfavorite.setText(mIsFavorite ? "已收藏" : "收藏");
                mTvMyfavorite.setCompoundDrawablesWithIntrinsicBounds(mIsFavorite ? R.drawable.icon_ax : R.drawable.icon_xh, 0, 0, 0);
                // Loads the logo into logoTarget, which fills both the avatar and the blurred
                // header background.
                loadImageSimpleTargetApplicationContext(mbean.getResult().getFindNavigate().getShop_logo());
            }
        });


        // Sent with an empty map, so the request carries no shop id.
        HttpUtil.PostMap(this, false, false, Url_Final.company.grtCartNum, new HashMap(), Bean_ShopCarSize.class, new callBackListener<Bean_ShopCarSize>() {
            @Override
            protected void onState10000(int code, Response response, Bean_ShopCarSize result) {
                // Counts of zero or less hide the badge; 5 shows 5, and anything from 99 up shows
                // 99+.
                mTvCarSize.setVisibility(result.getResult() <= 0 ? View.GONE : View.VISIBLE);
                mTvCarSize.setText(result.getResult() >= 99 ? "99+" : result.getResult() + "");
            }
        });

    }

    /**
     * Local favorite state; toFavorite flips it and getData2 overwrites it from the server.
     */
    boolean mIsFavorite = false;
    /**
     * Null until the first share tap fetches the mini-program code URL.
     */
    String mShareUrl = null;

    @Subscribe
    public void onSetRedSize(Rx_SetRedPoint redPoint) {
        if (mbean == null || mbean.getResult() == null || mbean.getResult().getShop_im_accid() == null)
            return;

        int size = ((MainActivity) mActivity).getInOfImSzie(mbean.getResult().getShop_im_accid());
        mTvMessageSize.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        mTvMessageSize.setText(size + "");
    }

    private void setListener() {
        // Maps the AppBar offset, which runs from 0 when expanded to minus the header height when
        // collapsed, to the title bar's alpha.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (isDestory) return;
            if (verticalOffset == 0) {
                mToolbarTitle.setAlpha(0f);
                mTitleLayout.setAlpha(0f);
                isShowTitle = false;
            } else if (verticalOffset == -mCollapsingSon.getHeight()) {
                mToolbarTitle.setAlpha(1f);
                mTitleLayout.setAlpha(1f);
                isShowTitle = true;
            } else {
                // Fading starts only past half the header height, halved as an integer: for a 400
                // px header and offset -250, alpha is 0.01 × (250 − 200) = 0.5; offsets between 0
                // and -200 leave the alpha as it was.
                if (verticalOffset < -mCollapsingSon.getHeight() / 2) {
                    double alpha = 0.01 * (Math.abs(verticalOffset) - mCollapsingSon.getHeight() / 2);
                    mToolbarTitle.setAlpha((float) alpha);
                    mTitleLayout.setAlpha((float) alpha);
                }
            }
        });
    }

    /**
     * Requests the logo at 250×250. The blur runs before the isDestory check, so once the fragment
     * is gone the blurred copy is recycled instead of set; otherwise the sharp bitmap goes to the
     * avatar and the blurred one becomes the header background.
     */
    private SimpleTarget logoTarget = new SimpleTarget<Bitmap>(250, 250) {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap blur = BlurBitmap.blur(mActivity, resource);
            if (isDestory) {
                blur.recycle();
                return;
            }
            mIvMeHead.setImageBitmap(resource);
            mCollapsingSon.setBackground(new BitmapDrawable(getResources(), blur));

        }
    };

    /**
     * Each refresh from getData2 reloads the logo into the same logoTarget field, with Glide bound
     * to the activity.
     */
    private void loadImageSimpleTargetApplicationContext(String url) {
        Glide.with(mActivity)
                .asBitmap()
                .load(url)
                .into(logoTarget);
    }

    /**
     * Posts the shop id with type 2 and, on success, flips the local flag rather than reading
     * state back, so the label and icon toggle between favorited and not.
     */
    private void toFavorite() {
        Map map = new HashMap();
        map.put("favoriteId", getArguments().getInt("id"));
        map.put("type", 2);
        HttpUtil.PostMap(this, false, true, Url_Final.user.favoriteAdd, map, BaseBean.class, new callBackListener<BaseBean>() {
            @Override
            protected void onState10000(int code, Response response, BaseBean result) {
                mIsFavorite = !mIsFavorite;
                mTvMyfavorite.setText(mIsFavorite ? "已收藏" : "收藏");

                mTvMyfavorite.setCompoundDrawablesWithIntrinsicBounds(mIsFavorite ? R.drawable.icon_ax : R.drawable.icon_xh, 0, 0, 0);
            }
        });
    }

    /**
     * Being static, it needs no fragment instance: when no SocialHelper is passed, one is built
     * from fixed QQ and WeChat app settings. The dialog reports a type and a URL; a non-empty URL
     * selects an image-based share, and an empty one falls back to sharing shareUrl as a web page
     * with title and imgUrl.
     */
    public static void showShareDialog(Activity activity, SocialHelper socialHelper, String title, String imgUrl, String shareUrl, ShareData
            shareData) {
        SocialHelper finalSocialHelper;
        if (socialHelper == null) {
            String qqKey = "YOUR_QQ_APP_ID";
            String wxKey = "YOUR_WX_APP_ID";
            String wxSecret = "YOUR_WX_APP_SECRET";
            finalSocialHelper = new SocialHelper.Builder().setQqAppId(qqKey).setWxAppId(wxKey).setWxAppSecret(wxSecret).build();
        } else finalSocialHelper = socialHelper;
        Dialog_Share dialog_share = new Dialog_Share(activity,
                shareData, shareUrl, new Dialog_Share.onShareListener() {
            @Override
            public void click(int type, String url) {
                // Types 1 and 3 both go to WeChat and differ in the isWxFriend flag, false for 1
                // and true for 3; type 1 with a URL shares a mini-program card instead, using the
                // URL as a local image path. Type 2 goes to QQ, and other types do nothing.
                switch (type) {
                    case 1:

                        if (!StringUtil.isEmpty(url)) {
                            shareMiniProgram(activity, shareData.getPage(), shareData.getTitle(), url);
                        } else {
                            shareWXpyq(finalSocialHelper, activity, title, imgUrl, shareUrl, false);
                        }

                        break;
                    case 3:
                        if (!StringUtil.isEmpty(url)) {
                            shareWxpyq(finalSocialHelper, activity, url, true);
                        } else {
                            shareWXpyq(finalSocialHelper, activity, title, imgUrl, shareUrl, true);
                        }
                        break;
                    case 2:

                        ShareEntity mShareEntity;
                        if (!StringUtil.isEmpty(url)) {
                            mShareEntity = QQShareEntity.createImageInfo(url, title);
                        } else {
                            ArrayList<String> images = new ArrayList<>();
                            images.add(imgUrl);
                            mShareEntity = QQShareEntity.createImageTextInfoToQZone(title, shareUrl, images, title, title);
                        }
                        // Failures are logged and shown as a toast with the error text; success is
                        // only logged.
                        finalSocialHelper.shareQQ(activity, mShareEntity, new SocialShareCallback() {
                            @Override
                            public void shareSuccess(int i) {
                                ALog.i("分享成功");
                            }

                            @Override
                            public void socialError(String s) {
                                ALog.i("分享失败:" + s);
                                ToastUtil.Short("分享失败:" + s);
                            }
                        });
                        break;
                }
            }
        });
        dialog_share.show();
    }

    /**
     * Releases the helper held in the field when one is set; helpers built inside showShareDialog
     * are local there and not kept here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socialHelper != null) {
            socialHelper.clear();
        }

    }

    SocialHelper socialHelper;

    /**
     * The image is decoded only when the path is non-empty and names an existing file; otherwise
     * Common.shareMiniProgram receives a null bitmap.
     */
    public static void shareMiniProgram(Activity activity, String page, String title, String imagePath) {
        Bitmap bitmap = null;
        if (!StringUtil.isEmpty(imagePath))
            if (new File(imagePath).exists())
                bitmap = BitmapFactory.decodeFile(imagePath);
        Common.shareMiniProgram(activity, page, title, bitmap);
    }

    /**
     * Shares imgUrl as a single image to WeChat, with isWxFriend passed through to choose the
     * target.
     */
    public static void shareWxpyq(SocialHelper socialHelper, Activity activity, String imgUrl, boolean isWxFriend) {
        ShareEntity mShareEntity = WXShareEntity.createImageInfo(isWxFriend, imgUrl);
        socialHelper.shareWX(activity, mShareEntity, new SocialShareCallback() {
            @Override
            public void shareSuccess(int i) {
                ALog.i("分享成功");
            }

            @Override
            public void socialError(String s) {
                ALog.i("分享失败:" + s);
                ToastUtil.Short("分享失败:" + s);
            }
        });
    }

    /**
     * Glide downloads imgUrl to a file at original size on an IO thread, blocking on future.get,
     * and the share is then built on the main thread from the file's local path. A failed download
     * goes to the error handler, which prints the trace and shows its message as a toast, and no
     * share is sent.
     */
    public static void shareWXpyq(SocialHelper socialHelper, Activity activity, String title, String imgUrl, String shareUrl, boolean isWxFriend) {
        Observable
                .create((ObservableOnSubscribe<File>) emitter -> { //在新线程中被调用，在这里执行耗时操作
                    RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL);
                    FutureTarget<File> future = Glide.with(activity)
                            .asFile()
                            .load(imgUrl)
                            .apply(options)
                            .submit();
                    File file = future.get();
                    emitter.onNext(file);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    ShareEntity mShareEntity = WXShareEntity.createWebPageInfo(isWxFriend, shareUrl, file.getAbsolutePath(), title, title);
                    socialHelper.shareWX(activity, mShareEntity, new SocialShareCallback() {
                        @Override
                        public void shareSuccess(int i) {
                            ALog.i("分享成功");
                        }

                        @Override
                        public void socialError(String s) {
                            ALog.i("分享失败:" + s);
                            ToastUtil.Short("分享失败:" + s);
                        }
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.Short(throwable.getMessage());
                });
    }
}
