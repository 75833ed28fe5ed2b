/*
 * Builds the swipe menu shown on each row: a delete item at index 0 and an edit item at index 1,
 * both 50 dp wide with white titles of size 18. MyAttentionMenuItemClickListener switches on these
 * indexes, so reordering the addMenuItem calls swaps the actions.
 */
package com.zx.traveler.ui.fragment;

import android.graphics.Color;

import com.zx.traveler.R;
import com.zx.traveler.view.definelistview.SwipeMenu;
import com.zx.traveler.view.definelistview.SwipeMenuCreator;
import com.zx.traveler.view.definelistview.SwipeMenuItem;

/**
 * 菜单创建器，在Item中呈现的菜单项
 */
class MyAttentionMenuCreator implements SwipeMenuCreator {
    final MyAttentionFindFragment fragment;

    MyAttentionMenuCreator(MyAttentionFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
        // set item background
        deleteItem.setBackground(R.color.myattention_delete);
        // set item width
        deleteItem.setWidth(fragment.dpToPx(50));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);

        SwipeMenuItem item = new SwipeMenuItem(fragment.getActivity());
        item.setBackground(R.color.myattention_edit);
        // dpToPx reads the fragment's resources, so the fragment must be attached when the menu is
        // built.
        item.setWidth(fragment.dpToPx(50));
        item.setTitle("编辑");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }
}
