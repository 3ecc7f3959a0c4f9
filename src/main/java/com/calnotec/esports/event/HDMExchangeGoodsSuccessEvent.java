package com.calnotec.esports.event;

/**
 * app 乳币兑换商品成功事件
 */
public class HDMExchangeGoodsSuccessEvent {
}
