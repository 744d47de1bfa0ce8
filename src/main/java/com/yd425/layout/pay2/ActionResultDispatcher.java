/*
 * Adapts an action callback into calls on a PayCenterPresenter, choosing which presenter method
 * runs from the result code.
 */
package com.yd425.layout.pay2;

import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

class ActionResultDispatcher implements ActionCallBack {

  final PayCenterPresenter owner;

  ActionResultDispatcher(PayCenterPresenter presenter) {
    owner = presenter;
    // 引用补丁框架的类，不会执行
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }

  @Override public void onActionResult(int actionResultCode, Object actionData) {
    // Codes 4, 5, 6 and 3 go to notifySuccess, dispatchPay, onPayFailed and onPayAborted, and the
    // last three also receive actionData. Any other code is ignored.
    if (actionResultCode == 4) {
      owner.notifySuccess();
    } else if (actionResultCode == 5) {
      owner.dispatchPay(actionData);
    } else if (actionResultCode == 6) {
      owner.onPayFailed(actionData);
    } else if (actionResultCode == 3) {
      owner.onPayAborted(actionData);
    }
  }
}
