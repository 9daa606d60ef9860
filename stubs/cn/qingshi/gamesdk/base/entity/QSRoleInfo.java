package cn.qingshi.gamesdk.base.entity;

/**
 * Stand-in for QSGameSdk's role report: the fields that a report carries.
 */
public class QSRoleInfo extends QSEntity {
    public void setRoleCTime(String v) { fields.put("roleCTime", v); }
    public void setRoleLevelMTime(String v) { fields.put("roleLevelMTime", v); }
    public void setExt(String v) { fields.put("ext", v); }
}
