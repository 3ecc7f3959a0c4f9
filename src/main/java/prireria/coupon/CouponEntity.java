package prireria.coupon;

/**
 * Static state returned to JavaScript by AppModule.getOrderAmount. Both fields start as null.
 */
public class CouponEntity {

    //store商城，activity充值
    public static String type;
    //type = store orderAmount = 使用优惠卷的可用价格 type =activity orderAmount = 充值的价格
    public static String orderAmount;
}
