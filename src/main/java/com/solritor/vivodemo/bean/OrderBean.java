/*
 * Holds one payment order together with a nested RoleInfoBean describing the player's character.
 * Every field is a String or the nested bean, set once in a constructor and read through getters,
 * with no setters.
 */
package com.solritor.vivodemo.bean;

/**
 * 订单信息与游戏角色信息
 */
public class OrderBean {
    private String cpOrderNumber;
    private String extInfo;
    private String notifyUrl;
    /**
     * The amount is kept as text, so no parsing or rounding happens here. Callers decide its unit
     * and format.
     */
    private String orderAmount;
    private String productDesc;
    private String productName;
    /**
     * The constructor accepts null for this and every other field, since no argument is checked.
     */
    private RoleInfoBean roleInfoBean;

    /**
     * The arguments bind to fields by position. Six of them are Strings, so swapping two still
     * compiles and silently stores values in the wrong fields.
     */
    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
                     String productDesc, String productName, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productDesc = productDesc;
        this.productName = productName;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }

    /**
     * Being static and nested, it can be built without an OrderBean. Its seven String fields are
     * likewise set only by its constructor.
     */
    public static class RoleInfoBean {
        private String balance;
        private String vip;
        private String level;
        private String party;
        private String roleId;
        private String roleName;
        private String serverName;

        /**
         * The same positional rule applies: pass balance, vip, level, party, roleId, roleName and
         * serverName in exactly this order.
         */
        public RoleInfoBean(String balance, String vip, String level, String party,
                            String roleId, String roleName, String serverName) {
            this.balance = balance;
            this.vip = vip;
            this.level = level;
            this.party = party;
            this.roleId = roleId;
            this.roleName = roleName;
            this.serverName = serverName;
        }

        public String getBalance() {
            return balance;
        }

        public String getVip() {
            return vip;
        }

        public String getLevel() {
            return level;
        }

        public String getParty() {
            return party;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getServerName() {
            return serverName;
        }
    }
}
