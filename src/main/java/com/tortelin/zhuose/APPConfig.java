/*
 * Answers app-wide questions about the signed-in user and payment options from values stored
 * through SPUtils. Most getters reread the stored "logininfo" JSON, parse it with a new Gson into
 * LoginRes, and then read one of three places: the user's string map, where only "1" counts as on;
 * the config bean, where 1 counts as on; or the product-feature bean. Other getters read single
 * stored flags or strings. Nothing is cached, so each answer reflects what is stored at the moment
 * of the call. Every parse dereferences getUserVo() without a check, so stored login info must
 * contain a user object.
 */
package com.tortelin.zhuose;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tortelin.network.res.LoginRes;
import com.tortelin.zhuose.utils.SPUtils;
import com.google.gson.Gson;

import java.util.Map;

public class APPConfig {
    /**
     * 获取是否是管理员
     */
    public static boolean isAdmini() {
        String username = getUserName();
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        // Admin status rests only on the stored username equalling "demoadmin", not on anything in
        // the login info.
        if ("demoadmin".equals(username)) {
            return true;
        }
        return false;
    }
    /**
     * 是否收费app
     */
    public static boolean isChargeXf() {
        // Returns true only when the map holds "isChargeXf" with exactly "1"; a missing key, a
        // null map, any other value or empty login info all give false.
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            Map<String, String> map = userVo.getMap();
            if(map!=null){
                if(map.containsKey("isChargeXf")){
                    String isChargeXf = map.get("isChargeXf");
                    if("1".equals(isChargeXf)){
                        return true;
                    }
                }
            }

        }

        return false;
    }
    /**
     * 是否需要收费
     */
    public static boolean isChargeHf() {
        // Same pattern as isChargeXf, keyed on "isChargeHf".
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            Map<String, String> map = userVo.getMap();
            if(map!=null){
                if(map.containsKey("isChargeHf")){
                    String hubaoconfig = map.get("isChargeHf");
                    if("1".equals(hubaoconfig)){
                        return true;
                    }
                }
            }

        }

        return false;
    }
    /**
     * 是否走QQ
     */
    public static boolean isGoQQ() {
        // Same pattern, keyed on "isQQ".
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            Map<String, String> map = userVo.getMap();
            if(map!=null){
                if(map.containsKey("isQQ")){
                    String isQQ = map.get("isQQ");
                    if("1".equals(isQQ)){
                        return true;
                    }
                }
            }

        }

        return false;
    }
    /**
     * 是否是收费app
     */
    public static String getChargeHf() {
        // Unlike isChargeHf, this returns the raw stored value, which may be something other than
        // "0" or "1", or null if the key maps to null. "0" is returned only when the key, map or
        // login info is absent.
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            Map<String, String> map = userVo.getMap();
            if(map!=null){
                if(map.containsKey("isChargeHf")){
                    String isChargeHf = map.get("isChargeHf");
                    return isChargeHf;
                }
            }

        }

        return "0";
    }
    /**
     * 是否是收费app
     */
    public static String getChargeXf() {
        // String counterpart of isChargeXf, with the same fallback rules as getChargeHf.
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            Map<String, String> map = userVo.getMap();
            if(map!=null){
                if(map.containsKey("isChargeXf")){
                    String isChargeXf = map.get("isChargeXf");
                    return isChargeXf;
                }
            }

        }

        return "0";
    }

    /**
     * 获取是否是收费app
     */
    public static boolean isToll() {
        //如果是城市的app则是免费的
        Boolean isCityFree = (Boolean) SPUtils.getParam("is_city_free", false);
        // The stored is_city_free flag wins over the server config: when it is set, the result is
        // false without reading login info.
        if (isCityFree) {
            return false;
        }
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ConfigBean config = userVo.getConfig();
            if (config != null) {
                // Only an isCharge of exactly 1 means charging; any other number, or no config,
                // means free.
                if (config.getIsCharge() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 获取验证开关
     */
    public static boolean isShowVerification() {
        Boolean isShowVerification = (Boolean) SPUtils.getParam("isShowVerification", false);
        return isShowVerification;
    }

    /**
     * 是否显示支付宝
     */
    public static boolean isShowAlipay() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ConfigBean config = userVo.getConfig();
            if (config != null) {
                // Only isAlipay == 1 shows Alipay; missing login info or config also hides it.
                if (config.getIsAlipay() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否使用微信支付
     */
    public static boolean isUseWxPay() {
        // All four inputs are evaluated first, so both installed-package lookups run on every
        // call. With Alipay hidden the answer is always true. With Alipay shown it is true only
        // when WeChat is installed, WeChat pay is shown and Alipay is not installed. For example,
        // Alipay and WeChat both shown and both installed gives false.
        boolean alipay = isShowAlipay();
        boolean wxPay = isShowWxPay();
        boolean alipayExist = checkApkExist("com.eg.android.AlipayGphone");
        boolean wxExist = checkApkExist("com.tencent.mm");
        if (alipay) {
            if (wxExist) {
                if (wxPay) {
                    if (alipayExist) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 判断APP是否存在
     */
    public static boolean checkApkExist(String PCKNAME) {
        // Null or empty package names short-circuit to false instead of reaching the
        // PackageManager.
        if (PCKNAME == null || "".equals(PCKNAME)) {
            return false;
        }
        try {
            // With GET_UNINSTALLED_PACKAGES, packages removed while keeping their data also count
            // as present; NameNotFoundException is what maps to false.
            PhotoApplication.getContext().getPackageManager().getApplicationInfo(PCKNAME,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * 是否显示微信支付
     */
    public static boolean isShowWxPay() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ConfigBean config = userVo.getConfig();
            if (config != null) {
                // Same rule as isShowAlipay, using isWchat.
                if (config.getIsWchat() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 微信支付appid
     */
    public static String getWXpayId() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ConfigBean config = userVo.getConfig();
            if (config != null) {
                // The config value is returned as stored, possibly null or empty; "" is returned
                // only when login info or config is missing.
                String wxAppid = config.getWxAppid();
                return wxAppid;
            }
        }
        return "";
    }

    /**
     * 获取客服qq
     */
    public static String getQQ() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ConfigBean config = userVo.getConfig();
            if (config != null) {
                String kfqq = config.getKfqq();
                // An empty or absent kfqq falls through to the fixed fallback number below.
                if (!TextUtils.isEmpty(kfqq)) {
                    return kfqq;
                }
            }
        }
        return "123456789";
    }

    /**
     * 是否是VIP
     */
    public static boolean isVip() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            LoginRes.UserVoBean.ProductFeatureBean productFeature = userVo.getProductFeature();
            if (productFeature != null) {
                long expireTime = productFeature.getExpireTime();
                // expireTime is compared with System.currentTimeMillis(), so it is read as epoch
                // milliseconds; a time equal to now already counts as expired.
                if (expireTime > System.currentTimeMillis()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取用户ID
     */
    public static String getUserId() {
        String logininfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(logininfo)) {
            LoginRes loginRes = new Gson().fromJson(logininfo, LoginRes.class);
            LoginRes.UserVoBean userVo = loginRes.getUserVo();
            // The user id comes from the product-feature bean, so a login without that bean yields
            // "" even when a user object exists.
            LoginRes.UserVoBean.ProductFeatureBean productFeature = userVo.getProductFeature();
            if (productFeature != null) {
                String userid = productFeature.getUserid();
                return userid;
            }
        }
        return "";
    }

    /**
     * 获取保存的用户账号
     */
    public static String getUserName() {
        // Gives "" when nothing was saved, which isAdmini treats as not an admin.
        String username = (String) SPUtils.getParam("username", "");
        return username;
    }

    /**
     * 获取保存的密码（加盐哈希，不是明文）
     */
    public static String getUserPassword() {
        String userpassword = (String) SPUtils.getParam("userpassword", "");
        return userpassword;
    }

    /**
     * 是否阅读了协议
     */
    public static boolean isReadProtocol() {
        Boolean readprotocol = (Boolean) SPUtils.getParam("readprotocol", false);
        return readprotocol;
    }

    /**
     * 是否是显示过第一次提示
     */
    public static boolean isReadFirstDialog() {
        Boolean read = (Boolean) SPUtils.getParam("first_help", false);
        return read;
    }

    /**
     * 获取保存的Token_key
     */
    public static String getToken() {
        return (String) SPUtils.getParam("token", "");
    }

    /**
     * Resets the account, password, protocol-read flag and token. It leaves "logininfo" and the
     * other stored flags in place, so the login-info getters above keep answering from the
     * previous user's data until it is overwritten.
     */
    public static void clear() {
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("readprotocol", false);
        SPUtils.setParam("token", "");
    }

}
