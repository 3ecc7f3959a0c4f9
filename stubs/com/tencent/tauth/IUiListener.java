// Stand-in for the Tencent QQ open SDK's IUiListener (com.tencent.tauth, not served).
package com.tencent.tauth;

public interface IUiListener {

    void onCancel();
}
