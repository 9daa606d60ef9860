package cn.qingshi.gamesdk.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for QSGameSdk's order: the fields that a charge carries.
 */
public class QSChargeInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setOpenId(String v) { fields.put("openId", v); }
    public void setServerNo(String v) { fields.put("serverNo", v); }
    public void setServerName(String v) { fields.put("serverName", v); }
    public void setRoleId(String v) { fields.put("roleId", v); }
    public void setRoleName(String v) { fields.put("roleName", v); }
    public void setRoleLevel(String v) { fields.put("roleLevel", v); }
    public void setRoleGender(String v) { fields.put("roleGender", v); }
    public void setBalance(String v) { fields.put("balance", v); }
    public void setPower(String v) { fields.put("power", v); }
    public void setVipLevel(String v) { fields.put("vipLevel", v); }
    public void setCpOrderId(String v) { fields.put("cpOrderId", v); }
    public void setProductName(String v) { fields.put("productName", v); }
    public void setProductId(String v) { fields.put("productId", v); }
    public void setAmount(int v) { fields.put("amount", v); }
    public void setCpCallbackInfo(String v) { fields.put("cpCallbackInfo", v); }

    @Override
    public String toString() {
        return "QSChargeInfo" + fields;
    }
}
