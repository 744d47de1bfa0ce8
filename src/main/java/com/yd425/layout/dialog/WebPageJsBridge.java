package com.yd425.layout.dialog;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Declares no methods, so the "obj" name gives page scripts nothing of its own to call.
 */
class WebPageJsBridge {
    final WebPageDialog dialog;

    WebPageJsBridge(WebPageDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
