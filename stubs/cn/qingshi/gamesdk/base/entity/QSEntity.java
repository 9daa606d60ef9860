package cn.qingshi.gamesdk.base.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the role fields that QSGameSdk's orders and role reports share, in the order set.
 */
public abstract class QSEntity {
    protected final Map<String, Object> fields = new LinkedHashMap<>();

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

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }
}
