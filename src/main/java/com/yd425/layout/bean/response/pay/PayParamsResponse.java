package com.yd425.layout.bean.response.pay;

import com.yd425.layout.bean.response.ResultWrapper;

/**
 * 炫币支付的应答：只看 state
 */
public class PayParamsResponse extends ResultWrapper {

}
