package com.calnotec.esports.event;

//更新个人信息在些对应页面做相应的刷新操作
public class UpdateUserEvent {
}
