/*
 * Serializable card group whose shared fields are copied into each contained CardVo before the
 * items are handed out. getShowCardList runs wrapCardVo on every item, changing the items in
 * place, and then returns a copy of the list.
 */
package com.alterix.common_res.utils.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class CardOutVo implements Serializable {
    public String description;
    public String cardId;
    public String name;
    public int status;
    public boolean isPurchased;
    public List<CardVo> itemList;

    @Nullable
    public List<CardVo> getShowCardList() {
        if (itemList == null) {
            return null;
        }

        for (int i = 0; i < itemList.size(); i++) {
            wrapCardVo(itemList.get(i));
        }
        // A new list is returned, so callers can reorder or remove entries without touching
        // itemList, but the CardVo objects inside are shared.
        return new ArrayList<>(itemList);
    }

    /**
     * 把CardOutVo中的cardId等信息拷贝到CardVo中
     * <p>
     * 状态和价格这里不设置
     */
    public void wrapCardVo(CardVo vo) {
        if (vo == null) {
            return;
        }
        vo.cardId = this.cardId;
        // CardVo keeps Object identity equals, so indexOf gives the item's own position. A vo
        // outside itemList gives -1, which CardBgIds maps to its last drawable.
        vo.bgResourceId = CardBgIds.getResourceId(itemList.indexOf(vo));
        vo.isPurchased = this.isPurchased;
        vo.cardName = this.name;
        vo.description = this.description;
    }
}
