package com.calnotec.esports.event;

//解除绑定状态的回调
public class UnbindBackEvent {
}
