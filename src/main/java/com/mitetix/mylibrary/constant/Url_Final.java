package com.mitetix.mylibrary.constant;

//测试与正式环境
public class Url_Final {
    //改地址
    public static final String COMANY_MITETIX = "https://www.shop-api.example/app/";


    /**
     * Not final, but each nested interface builds its URLs once, when that interface is first
     * initialized, so a new value here only reaches interfaces not yet initialized; it starts as
     * COMANY_MITETIX.
     */
    public static String BASE_URL = COMANY_MITETIX;

    /**
     * In the nested interfaces a bare name such as user inside an expression can only be a
     * variable, so it resolves to this private field and not to the interface of the same name;
     * each segment ends in a slash, so login in user becomes BASE_URL, then user/, then login.
     */
    private static final String user = "user/";
    /**
     * For example orderPay in the order interface becomes BASE_URL followed by order/orderPay.
     */
    private static final String order = "order/";
    /**
     * grtCartNum is built under this segment rather than carts/, giving BASE_URL then
     * company/grtCartNum.
     */
    private static final String company = "company/";
    /**
     * For example setGoodsNum in the carts interface becomes BASE_URL followed by
     * carts/setGoodsNum.
     */
    private static final String carts = "carts/";
    /**
     * The home field in the index interface ends in the literal index, so its path is index/index.
     */
    private static final String index = "index/";
    /**
     * For example receiveCoupon in the mall interface becomes BASE_URL followed by
     * mall/receiveCoupon.
     */
    private static final String mall = "mall/";

    /**
     * 订单模块
     */
    public interface order {
        /**
         * 提交订单
         */
        String createOrderV2 = BASE_URL + order + "createOrderV2";
        /**
         * 开具发票
         */
        String makeInvoice = BASE_URL + order + "makeInvoice";
        /**
         * 查询发票
         */
        String getInvoice = BASE_URL + order + "getInvoice";
        /**
         * 提醒发货
         */
        String remindDeliver = BASE_URL + order + "remindDeliver";
        /**
         * 我的订单
         */
        String myOrder = BASE_URL + order + "myOrder";
        /**
         * 订单详情
         */
        String orderDetail = BASE_URL + order + "orderDetail";
        /**
         * 创建拼团订单加入到购物车
         */
        String createOrder2Cart = BASE_URL + order + "createOrder2Cart";
        /**
         * 获取申请退款理由
         */
        String refundReason = BASE_URL + order + "refundReason";
        /**
         * 评价订单
         */
        String addEvaluate = BASE_URL + order + "addEvaluate";
        /**
         * 创建0元购订单
         */
        String createOrder2Point = BASE_URL + order + "createOrder2Point";
        /**
         * 订单支付接口
         */
        String orderPay = BASE_URL + order + "orderPay";
        /**
         * 申请退款
         */
        String applyRefund = BASE_URL + order + "applyRefund";
        /**
         * 取消订单
         */
        String orderCancel = BASE_URL + order + "orderCancel";
        /**
         * 确认收货
         */
        String confirmReceipt = BASE_URL + order + "confirmReceipt";
        /**
         * 物流信息
         */
        String logistics = BASE_URL + order + "logistics";
        /**
         * 退货退款修改
         */
        String refundGoodsStatus = BASE_URL + order + "refundGoodsStatus";
        /**
         * 获取预览订单
         */
        String getPreviewOrder = BASE_URL + order + "getPreviewOrder";
        /**
         * 退款详情
         */
        String refundDetail = BASE_URL + order + "refundDetail";
        /**
         * 退款物流信息  logisticsRefund
         */
        String logisticsRefund = BASE_URL + order + "logisticsRefund";
    }

    /**
     * 用户模块
     */
    public interface user {
        /**
         * 地址列表
         */
        String userAddress = BASE_URL + user + "userAddress";
        /**
         * 会员注册通道
         */
        String register = BASE_URL + user + "register";
        /**
         * 发送短信
         */
        String sendTextMessage = BASE_URL + user + "sendTextMessage";
        /**
         * 用户登录通道
         */
        String login = BASE_URL + user + "login";
        /**
         * 忘记密码
         */
        String forgetPassword = BASE_URL + user + "forgetPassword";
        /**
         * 用户信息
         */
        String userInfo = BASE_URL + user + "userInfo";
        /**
         * 修改密码
         */
        String modifyUserPassword = BASE_URL + user + "modifyUserPassword";
        /**
         * 新增用户地址
         */
        String addAddress = BASE_URL + user + "addAddress";
        /**
         * 设置默认收货地址
         */
        String setDefaultAddress = BASE_URL + user + "setDefaultAddress";
        /**
         * 修改用户地址
         */
        String updateAddress = BASE_URL + user + "updateAddress";
        /**
         * 获取地址信息
         */
        String addressDetail = BASE_URL + user + "addressDetail";
        /**
         * 删除用户地址
         */
        String deleteAddress = BASE_URL + user + "deleteAddress";
        /**
         * 添加收藏
         */
        String favoriteAdd = BASE_URL + user + "favoriteAdd";
        /**
         * 店铺收藏列表
         */
        String favoriteList2Shop = BASE_URL + user + "favoriteList2Shop";
        /**
         * 商品收藏列表
         */
        String favoriteList2Goods = BASE_URL + user + "favoriteList2Goods";
        /**
         * 修改用户信息
         */
        String modifyUserInfo = BASE_URL + user + "modifyUserInfo";
        /**
         * 积分明细
         */
        String pointsDetail = BASE_URL + user + "pointsDetail";
        /**
         * 反馈意见
         */
        String addFeedback = BASE_URL + user + "addFeedback";
        /**
         * 添加投诉
         */
        String addComplaint = BASE_URL + user + "addComplaint";
        /**
         * 投诉对象
         */
        String complaintObject = BASE_URL + user + "complaintObject";
        /**
         * 商品浏览足迹
         */
        String footprint = BASE_URL + user + "footprint";
        /**
         * 商品浏览足记批量删除
         */
        String footprintDel = BASE_URL + user + "footprintDel";
        /**
         * 校验token
         */
        String checkToken = BASE_URL + user + "checkToken";
        /**
         * 签到历史
         */
        String signInHistory = BASE_URL + user + "signInHistory";
        /**
         * 签到
         */
        String signIn = BASE_URL + user + "signIn";
        /**
         * 签到规则连接获取
         */
        String signInRule = BASE_URL + user + "signInRule";
        /**
         * 阿里登录
         */
        String aliLoginAuth = BASE_URL + user + "aliLoginAuth";
        /**
         * 帮助中心
         */
        String pointRule = BASE_URL + user + "pointRule";

        /**
         * 拉取消息列表
         */
        String getNotice = BASE_URL + user + "getNotice";
        /**
         * 消息单个已读
         */
        String readNotice = BASE_URL + user + "readNotice";
        /**
         *  消息删除
         */
        String delNotice = BASE_URL + user + "delNotice";
    }

    /**
     * 企业模块
     */
    public interface company {
        /**
         * VR地址
         */
        String showVr = BASE_URL + company + "showVr";
        /**
         * 获取企业文化
         */
        String getCulture = BASE_URL + company + "getCulture";
        /**
         * 主页导航栏 title
         */
        String getNavigate = BASE_URL + company + "getNavigate";
        /**
         * 集团号
         */
        String says = BASE_URL + company + "says";
        /**
         * 获取购物车商品数量
         */
        String grtCartNum = BASE_URL + company + "grtCartNum";
    }

    /**
     * 购物车模块
     */
    public interface carts {
        /**
         * 加入购物车
         */
        String addCart = BASE_URL + carts + "addCart";
        /**
         * 获取购物车列表
         */
        String getCartList = BASE_URL + carts + "getCartList";
        /**
         * 删除购物车
         */
        String delCartList = BASE_URL + carts + "delCartList";
        /**
         * 修改购物车数量
         */
        String setGoodsNum = BASE_URL + carts + "setGoodsNum";

    }

    /**
     * 首页模块
     */
    public interface index {
        /**
         * 获取首页数据
         */
        String home = BASE_URL + index + "index";
        /**
         * 上传图片
         */
        String uploadImage = BASE_URL + index + "uploadImage";
        /**
         * 获取热门活动   getActiveAdv
         */
        String getActiveAdv = BASE_URL + index + "getActiveAdv";
        /**
         * 闪屏广告  getOpenScreen
         */
        String getOpenScreen = BASE_URL + index + "getOpenScreen";
        /**
         * 点击量
         */
        String clickAdv = BASE_URL + index + "clickAdv";
        /**
         * 分享
         */
        String share = BASE_URL + index + "share";
        /**
         * 获取协议
         */
        String getPolicy = BASE_URL + index + "getPolicy";
        /**
         * 版本更新
         */
        String versionUpdate = BASE_URL + index + "versionUpdate";
    }

    /**
     * 商城模块
     */
    public interface mall {
        /**
         * 根据id获取分类
         */
        String category = BASE_URL + mall + "category";
        /**
         * 获取筛选店铺列表
         */
        String shopList = BASE_URL + mall + "shopList";
        /**
         * 获取商品列表
         */
        String goodList = BASE_URL + mall + "goodList";
        /**
         * 查看商品详细
         */
        String goodsDetail = BASE_URL + mall + "goodsDetail";
        /**
         * 商品评价
         */
        String goodsEvaluate = BASE_URL + mall + "goodsEvaluate";
        /**
         * 积分商品列表
         */
        String goodList2Points = BASE_URL + mall + "goodList2Points";
        /**
         * 获取优惠券列表
         */
        String getCoupon = BASE_URL + mall + "getCoupon";
        /**
         * 领取优惠券
         */
        String receiveCoupon = BASE_URL + mall + "receiveCoupon";
    }

}
