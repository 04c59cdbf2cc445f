/*
 * Sends a customer record to the partner server and maps the reply onto a BaseManagerCallback.
 * reportCustomer copies the IhaiwaiCustomer fields into form parameters, and HttpUtils.post sends
 * them to the partner base URL along with the login token. The reply arrives on the main thread
 * and becomes either a data object or an error text.
 */
package com.calrenor.norsatia.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;

import java.util.Map;

/** Reports customers to the partner service (HttpConfig.getPartner()). */
public class IhaiwaiManager extends BaseManager {
    private static final IhaiwaiManager INSTANCE = new IhaiwaiManager();

    /**
     * The context is not used; every caller shares the same instance.
     */
    public static IhaiwaiManager getInstance(Context context) {
        return INSTANCE;
    }

    /** POSTs the customer to the partner; the callback gets the reply's data or the error text. */
    public void reportCustomer(IhaiwaiCustomer c, final BaseManagerCallback callback) {
        // c must not be null. Null fields are dropped by HttpUtils' form encoding, so they are
        // left out of the request rather than sent empty.
        Map<String, String> map = ObjectUtil.newHashMap();
        map.put("agentId", c.getAgentId());
        map.put("countryCode", c.getCountryCode());
        map.put("custName", c.getCustName());
        map.put("custPhone", c.getCustPhone());
        map.put("projectId", c.getProjectId());
        map.put("remark", c.getRemark());
        map.put("tenantCode", c.getTenantCode());
        // Uses post rather than exec because the address is built from the partner base, not from
        // HttpConfig.getServer().
        HttpUtils.post(HttpConfig.getPartner() + "/partner/v1/report_customer", map, result -> {
            // Without a callback the reply is discarded.
            if (callback == null) return;
            if (result.getStatus() == 200) {
                // A success with no data still hands over an empty object, so onResult never gets
                // a null result together with a null errorMsg.
                JSONObject data = result.getData() == null ? new JSONObject() : JSON.parseObject(result.getData());
                callback.onResult(data, null);
            } else {
                // Any other status, including -1 for a network failure, passes on the reply's
                // message.
                callback.onResult(null, result.getMsg());
            }
        });
    }

    /** A customer as the partner takes it. */
    public static class IhaiwaiCustomer {
        private String agentId;
        private String countryCode;
        private String custName;
        private String custPhone;
        private String projectId;
        private String remark;
        private String tenantCode;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustPhone() {
            return custPhone;
        }

        public void setCustPhone(String custPhone) {
            this.custPhone = custPhone;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }
    }
}
