// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): MultiItemEntity, only the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
