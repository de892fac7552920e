package com.meldevia.android.ui.myorder

import com.meldevia.android.data.network.model.myself.MyOrder

// List item key: the order id.
private object MyOrderActivityMyOrderTab_3_1_1_1 : Function2<Int, MyOrder, Any> {
  /**
   * The index is ignored, so an item keeps its key when rows shift. Ids must be unique in one
   * list.
   */
  override operator fun invoke(index: Int, item: MyOrder): Any = item.id
}
