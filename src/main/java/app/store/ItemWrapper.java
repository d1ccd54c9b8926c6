package app.store;

import app.book.model.Banner2;

public class ItemWrapper {

  public Banner2 item;

  public ItemWrapper(Banner2 item) {
    this.item = item;
  }

  /**
   * Two wrappers with the same banner cover share the same key.
   */
  public String getKey() {
    return item.getCover();
  }

  public Banner2 getItem() {
    return item;
  }
}
