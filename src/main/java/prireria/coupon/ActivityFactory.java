/*
 * Static slots holding live screen instances so other code, such as AppModule, can call into them,
 * and AppModule checks each slot for null before it uses it.
 */
package prireria.coupon;

import com.calnotec.esports.activity.PayActivity;
import com.calnotec.esports.game_square.activity.GameOrderConfirmActivity;

import prireria.RNActivity;
import prireria.cloud_game.CustomGameActivity;

public class ActivityFactory {

    public static RNActivity rnActivity;
    //云游戏界面
    public static CustomGameActivity customGameActivity;
    //商城订单确认页面
    public static GameOrderConfirmActivity gameOrderConfirmActivity;
    //充值
    public static PayActivity payActivity;


}
