// Stand-in for the ipaynow payment plugin's loading view type (com.ipaynow.plugin.view.IpaynowLoading),
// which IpaynowPlugin.getDefaultLoading() returns and setCustomLoading(...) takes.
package com.ipaynow.plugin.view;

public interface IpaynowLoading {
    void show();

    void dismiss();

    boolean isShowing();

    void setLoadingMsg(String msg);
}
