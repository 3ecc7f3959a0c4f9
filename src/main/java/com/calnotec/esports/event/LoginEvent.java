/*
 * Event that passes a SignInRequest along as a reference, unchanged, to whoever receives it.
 */
package com.calnotec.esports.event;

import com.calnotec.esports.bean.request.SignInRequest;

public class LoginEvent {
    private SignInRequest signInRequest;

    public LoginEvent(SignInRequest signInRequest) {
        this.signInRequest = signInRequest;
    }

    public SignInRequest getSignInRequest() {
        return signInRequest;
    }
}
