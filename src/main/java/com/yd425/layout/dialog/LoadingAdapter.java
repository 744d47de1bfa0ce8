package com.yd425.layout.dialog;

import com.ipaynow.plugin.view.IpaynowLoading;

/**
 * Hands the ipaynow plugin's own default loading back to it as the custom loading, so the plugin
 * keeps its visuals while the SDK supplies the loading object.
 */
public class LoadingAdapter implements IpaynowLoading {

    private final IpaynowLoading loading;

    public LoadingAdapter(IpaynowLoading loading) {
        this.loading = loading;
    }

    @Override
    public void show() {
        loading.show();
    }

    @Override
    public void dismiss() {
        loading.dismiss();
    }

    @Override
    public boolean isShowing() {
        return loading.isShowing();
    }

    @Override
    public void setLoadingMsg(String msg) {
        loading.setLoadingMsg(msg);
    }
}
