package prireria;

import android.content.Intent;

/**
 * RNActivity 收到的 onActivityResult 回调（如支付结果）
 */
public interface IRNResultCall {
    void call(int requestCode, int resultCode, Intent data);
}
