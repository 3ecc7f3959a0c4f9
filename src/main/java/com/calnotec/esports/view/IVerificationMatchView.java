/*
 * View callbacks for match verification, whose success passes the QR code string.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

public interface IVerificationMatchView extends BaseView {


    void doVerifieMatchSuccess(String qrCode);

    void doVerifieMatchFail(String str);

}
