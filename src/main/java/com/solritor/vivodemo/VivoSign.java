/*
 * Builds signed vivo payment requests from an OrderBean. getSignature collects the app ID, the
 * order fields and the player's role fields into a map, then signs that map with Config.APP_KEY
 * through VivoSignUtils. createPayInfo computes this signature and sets the same values on a
 * VivoPayInfo builder, adding the account open ID as ExtUid. Both methods read the order's role
 * info, so it must not be null.
 */
package com.solritor.vivodemo;

import com.solritor.vivodemo.bean.OrderBean;
import com.solritor.vivodemo.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {

    public static String getSignature(OrderBean orderBean) {
        // These keys and values must match what createPayInfo sets, since the signature covers
        // exactly these fields. A field added to one method and not the other would make the
        // signature and the pay info disagree.
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("appId", Config.APP_ID);
        bodyMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        bodyMap.put("extInfo", orderBean.getExtInfo());
        bodyMap.put("notifyUrl", orderBean.getNotifyUrl());
        bodyMap.put("orderAmount", orderBean.getOrderAmount());
        bodyMap.put("productDesc", orderBean.getProductDesc());
        bodyMap.put("productName", orderBean.getProductName());
        //业务游戏角色信息
        bodyMap.put("balance", orderBean.getRoleInfoBean().getBalance());
        bodyMap.put("vip", orderBean.getRoleInfoBean().getVip());
        bodyMap.put("level", orderBean.getRoleInfoBean().getLevel());
        bodyMap.put("party", orderBean.getRoleInfoBean().getParty());
        bodyMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        bodyMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        bodyMap.put("serverName", orderBean.getRoleInfoBean().getServerName());
        return VivoSignUtils.getVivoSign(bodyMap, Config.APP_KEY);
    }

    public static VivoPayInfo createPayInfo(String accountOpenId, OrderBean orderBean) {
        // The signature is computed from orderBean before building. accountOpenId is not part of
        // the signature; it is only set as ExtUid.
        String signature = getSignature(orderBean);
        return new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                //业务游戏角色信息
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signature)
                .setExtUid(accountOpenId)
                .build();
    }

}
