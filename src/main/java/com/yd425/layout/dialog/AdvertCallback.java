/*
 * Receives the exit dialog's advert result and, on result code 1, shows the first advert. It
 * stores that advert's link on the dialog, sets a placeholder drawable, then has the dialog's
 * image loader fetch the advert image into the same view.
 */
package com.yd425.layout.dialog;

import com.yd425.layout.bean.Carousel;
import com.yd425.layout.bean.response.AdvertListResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.resource.ResourceFinder;
import com.ylwl.fixpatch.AntilazyLoad;

class AdvertCallback implements ActionCallBack {

    final ExitGameDialog owner;

    AdvertCallback(ExitGameDialog exitGameDialog) {
        super();
        this.owner = exitGameDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object dataObj) {
        // Other codes and an empty list leave the dialog untouched, so advertLink stays empty and
        // advert clicks open nothing.
        if (resultCode == 1) {
            AdvertListResponse advertListResponse = (AdvertListResponse) dataObj;
            if (advertListResponse.getData().size() > 0) {
                Carousel carousel = advertListResponse.getData().get(0);
                owner.advertLink = carousel.getCarousel_link();
                owner.advertImage.setImageDrawable(ResourceFinder.getInstance(owner.mContext).getDrawable("_yl_more"));
                owner.mImageLoader.loadImage(carousel.getCarousel_image(), owner.advertImage, true);
            }
        }
    }
}
