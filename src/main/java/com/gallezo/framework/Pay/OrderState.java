package com.gallezo.framework.Pay;

/**
 * 订单状态，toString 即 Event_Pay 的 state
 */
public enum OrderState {
    //下单
    PLACE_ORDER,
    //取消订单
    CANCEL_ORDER,
    //支付成功
    ORDER_PAY_SUCCESS
}
