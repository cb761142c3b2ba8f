package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The payment gateway's notice that an order was paid, for tests alone: the app's payment stand-ins
 * answer unpaid, so only a test sets an order paid.
 */
public final class PaymentNotice {
    private PaymentNotice() {
    }

    /** Pays the unpaid orders of this order id or of the payment id createOrder2Cart gave. */
    public static void pay(ShopServer server, int orderOrPaymentId) {
        synchronized (server) {
            List<JSONObject> batch = server.payBatch(null, orderOrPaymentId);
            if (batch.isEmpty()) throw new IllegalStateException("没有待支付的订单");
            for (JSONObject o : batch) {
                o.put("status", "1");
                for (JSONObject l : ShopServer.arr(o, "lines")) {
                    JSONObject g = server.goods(l.getIntValue("goods_id"));
                    g.put("sales", g.getIntValue("sales") + l.getIntValue("num"));
                }
                ShopServer.trace(o, "已支付", "支付成功，等待商家发货");
                server.notice(server.user(o), "您的订单" + o.getString("order_no") + "已支付成功，商家将尽快发货。");
            }
        }
    }
}
