/*
 * Passes every action result, code and data unchanged, to the owning presenter's callback field.
 */
package com.yd425.layout.pay2;

import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

class ActionResultForwarder implements ActionCallBack {

  final PayCenterPresenter owner;

  ActionResultForwarder(PayCenterPresenter presenter) {
    owner = presenter;
    // 引用补丁框架的类，不会执行
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }

  @Override public void onActionResult(int actionResultCode, Object actionData) {
    // The field is read on each call, so a callback later replaced on the presenter still receives
    // results. A null callback throws NullPointerException here.
    owner.callback.onActionResult(actionResultCode, actionData);
  }
}
