/*
 * Feeds orders to JSBridge.pay as JSON and checks, through captured log lines, what reaches
 * GambleCenter and the trackers. Whether the trackers and the game hear of a payment depends on
 * GambleCenter switches set before initGame and on the tracker keys given to restartWithConfig.
 */
package com.rentebex.snxxz;

import com.fensatia.center.GambleCenter;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends AppTestBase {
    /**
     * Every key the pay call reads; order() fills each with its own name plus -v, so a field sent
     * to the wrong place shows up in the log.
     */
    private static final String[] KEYS = {"cpOrderId", "productId", "productName", "productDesc", "price", "buyNum",
            "currencyName", "ratio", "serverId", "serverName", "roleId", "roleLevel", "roleName", "vip", "coinNum",
            "callBack", "addTime", "payNotifyUrl", "extension"};

    @Test
    public void unpaidOrIncompleteOrdersReportNothing() throws Exception {
        GambleCenter.getInstance().setReyunSwitch("1");
        FirstActivity activity = initGame();
        JSBridge.pay(order().toString());
        idle(0);
        assertEquals(1, payLines().size());
        // A price of 6.00 arrives as totalPrice=600, so the center receives the amount in
        // hundredths.
        assertTrue(payLines().get(0), payLines().get(0).startsWith("pay(" + activity
                + ", GamePayParamsCenter{orderID=o1, totalPrice=600, productName=60元宝}"));
        assertFalse(logs("Tracking").stream().anyMatch(m -> m.startsWith("setPayment")));
        assertFalse(logs("x7game").stream().anyMatch(m -> m.startsWith("onPayResult")));

        JSONObject incomplete = order();
        // Dropping a single key, extension, must stop the order before it reaches the center, so
        // the count of pay lines stays at 1.
        incomplete.remove("extension");
        JSBridge.pay(incomplete.toString());
        idle(0);
        assertEquals(1, payLines().size());
    }

    @Test
    public void paidOrderReportsEachTrackerInItsUnitAndTellsTheGame() throws Exception {
        restartWithConfig("Gamble_KuaiShou_APPID", "k1", "Gamble_KuaiShou_APPName", "kn",
                "Gamble_BaiDu_APPID", "123", "Gamble_BaiDu_APPKey", "bk");
        GambleCenter.getInstance().setReyunSwitch("1");
        // With billing marked paid the reports run; the first test leaves it unset and sees none.
        GambleCenter.getInstance().setBillingPaid(true);
        initGame();
        JSBridge.pay(order().toString());
        idle(0);
        // The same 6.00 order is reported as 6 to one tracker, 6.0 to another and 600 to a third,
        // each in that tracker's own unit.
        assertTrue(logs("Tracking").toString(), logs("Tracking").contains("setPayment(o1, gamble, CNY, 6)"));
        assertTrue(logs("TurboAgent").toString(), logs("TurboAgent").contains("onPay(6.0)"));
        assertTrue(logs("BaiduAction").toString(), logs("BaiduAction").contains("logAction(PURCHASE, {\"purchase_money\":600})"));
        assertTrue(logs("x7game").contains("onPayResult(); result.productName=60元宝"));
    }

    /** Every key the game sends, each with its own value. */
    private static JSONObject order() throws Exception {
        JSONObject order = new JSONObject();
        for (String key : KEYS) order.put(key, key + "-v");
        // The later puts overwrite the generic values of the three fields the assertions read.
        return order.put("cpOrderId", "o1").put("productName", "60元宝").put("price", "6.00");
    }

    private static List<String> payLines() {
        return logs("GambleCenter").stream().filter(m -> m.startsWith("pay(")).collect(Collectors.toList());
    }
}
