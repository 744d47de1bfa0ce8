/*
 * Handles the phone verification result for FindPasswordDialog; the loading dialog is dismissed
 * for every result.
 */
package com.yd425.layout.account.dialog;

import com.yd425.layout.bean.UserName;
import com.yd425.layout.bean.response.UserNameListResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class UserNameListCallback implements ActionCallBack {
    final FindPasswordDialog dialog;

    UserNameListCallback(FindPasswordDialog dialog) {
        this.dialog = dialog;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object dataObj) {
        DialogManager.getInstance().dismissLoadingDialog();
        if (resultCode == 1) {
            // On result 1, dataObj is cast to UserNameListResponse.
            UserNameListResponse response = (UserNameListResponse) dataObj;

            ArrayList<UserName> userNameList = response.getUserData();
            // A null list leaves the find-password dialog open with nothing further. An empty list
            // takes the else branch, so no entry is marked and the selection dialog opens with
            // that list.
            if (userNameList != null) {
                // With exactly one account, its name goes straight to the reset dialog.
                if (userNameList.size() == 1) {  //只有的1条记录数据，直接重置密码
                    DialogManager.getInstance().dismissFindPasswordDialog();
                    DialogManager.getInstance().showResetPasswordDialog(dialog.mContext, userNameList.get(0).getUsername());
                } else {  //多个账号选择重置密码
                    // With several accounts, the first is marked "1" and the rest "0", so the
                    // selection dialog opens with the first account chosen. For example, with
                    // three accounts the flags are "1", "0", "0".
                    for (int i = 0; i < userNameList.size(); i++) {
                        if (i == 0) {
                            userNameList.get(i).setIsSelect("1");
                        } else {
                            userNameList.get(i).setIsSelect("0");
                        }
                    }
                    DialogManager.getInstance().dismissFindPasswordDialog();
                    DialogManager.getInstance().showSelectAccountDialog(dialog.mContext, userNameList);
                }
            }
        }
    }
}
