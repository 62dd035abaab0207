package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** 替身：vivo 联运 SDK 的支付信息 */
public class VivoPayInfo {
    private final Map<String, String> mParams;

    private VivoPayInfo(Map<String, String> params) {
        mParams = params;
    }

    public static class Builder {
        private final Map<String, String> mParams = new HashMap<>();

        private Builder put(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public Builder setAppId(String value) {
            return put("appId", value);
        }

        public Builder setCpOrderNo(String value) {
            return put("cpOrderNo", value);
        }

        public Builder setExtInfo(String value) {
            return put("extInfo", value);
        }

        public Builder setNotifyUrl(String value) {
            return put("notifyUrl", value);
        }

        public Builder setOrderAmount(String value) {
            return put("orderAmount", value);
        }

        public Builder setProductDesc(String value) {
            return put("productDesc", value);
        }

        public Builder setProductName(String value) {
            return put("productName", value);
        }

        public Builder setBalance(String value) {
            return put("balance", value);
        }

        public Builder setVipLevel(String value) {
            return put("vipLevel", value);
        }

        public Builder setRoleLevel(String value) {
            return put("roleLevel", value);
        }

        public Builder setParty(String value) {
            return put("party", value);
        }

        public Builder setRoleId(String value) {
            return put("roleId", value);
        }

        public Builder setRoleName(String value) {
            return put("roleName", value);
        }

        public Builder setServerName(String value) {
            return put("serverName", value);
        }

        public Builder setVivoSignature(String value) {
            return put("vivoSignature", value);
        }

        public Builder setExtUid(String value) {
            return put("extUid", value);
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(mParams);
        }
    }
}
