/*
 * Data of login. Gson fills the private fields from the nested userVo object and its config and
 * productFeature objects, and callers reach them only through getters. An object missing from the
 * JSON comes back null and a missing number comes back 0, so a chain such as
 * getUserVo().getConfig().getIsCharge() needs null checks.
 */
package com.tortelin.network.res;

import java.util.Map;

public class LoginRes {
    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public static class UserVoBean {
        private String token;
        private Map<String, String> map;
        private ConfigBean config;
        private ProductFeatureBean productFeature;

        /**
         * Separate from NetSDK's token: request headers and BaseReq only use it once it is passed
         * to NetSDK.setToken.
         */
        public String getToken() {
            return token;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        public static class ConfigBean {
            private int isCharge;
            private int isAlipay;
            private int isWchat;
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        public static class ProductFeatureBean {
            private long expireTime;
            private String userid;

            public long getExpireTime() {
                return expireTime;
            }

            public String getUserid() {
                return userid;
            }
        }
    }
}
