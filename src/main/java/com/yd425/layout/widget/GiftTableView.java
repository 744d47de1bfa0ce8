package com.yd425.layout.widget;

import android.content.Context;

import com.yd425.layout.bean.Gift;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.control.GiftListController;

import java.util.List;

/**
 * The deposit box's second page: the logged-in user's gifts of this game, loaded when the page is
 * built.
 */
public class GiftTableView extends RowListView {

    private final GiftListController controller;

    public GiftTableView(Context context) {
        super(context);
        showMessage("正在加载礼包...");
        controller = new GiftListController(context);
        controller.loadGifts(AccountConfig.getUserInfo().getUserName(), new ActionCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onActionResult(int resultCode, Object dataObj) {
                // A failure shows its message; "none" comes as a code other than 1 or an empty list.
                List<Gift> gifts = resultCode == 1 ? (List<Gift>) dataObj : null;
                if (gifts == null || gifts.isEmpty()) {
                    showMessage(dataObj instanceof String ? (String) dataObj : "暂无礼包");
                    return;
                }
                clearRows();
                for (Gift gift : gifts) {
                    addRow(gift.getName(), gift.getContent());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.cancelTask();
    }
}
