/*
 * Gson fills this read-only holder from the server's order JSON, since it has no setters. A key
 * missing from the JSON leaves its getter returning null. The tests show FuseSDK.payment reading
 * it to build the channel's order.
 */
package com.EldaLio.remote.bean;

/**
 * The game's order, as its server gives it (read with Gson). fusePay carries the channel's part:
 * goodsId is the item count.
 */
public class DamePOrderDao {
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    private String level;
    private String vip;
    private String balance;
    private String orderId;
    private String amount;
    private String productId;
    /**
     * In the tests, an empty goodsId here makes payment only show a toast and send nothing to the
     * channel.
     */
    private FusePay fusePay;

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getLevel() {
        return level;
    }

    public String getVip() {
        return vip;
    }

    public String getBalance() {
        return balance;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }

    public FusePay getFusePay() {
        return fusePay;
    }

    /**
     * The class is static, so Gson can create it without an enclosing DamePOrderDao.
     */
    public static class FusePay {
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }
    }
}
