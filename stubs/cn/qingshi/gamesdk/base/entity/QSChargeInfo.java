package cn.qingshi.gamesdk.base.entity;

/**
 * Stand-in for QSGameSdk's order: the fields that a charge carries.
 */
public class QSChargeInfo extends QSEntity {
    public void setCpOrderId(String v) { fields.put("cpOrderId", v); }
    public void setProductName(String v) { fields.put("productName", v); }
    public void setProductId(String v) { fields.put("productId", v); }
    public void setAmount(int v) { fields.put("amount", v); }
    public void setCpCallbackInfo(String v) { fields.put("cpCallbackInfo", v); }
}
