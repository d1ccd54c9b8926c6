/*
 * Wraps a store banner and uses its cover string as the item's key.
 */
package app.store;

import app.book.model.StoreBanner;

public class ItemWrapper {

  public StoreBanner item;

  public ItemWrapper(StoreBanner item) {
    this.item = item;
  }

  public String getKey() {
    return item.getCover();
  }

  public StoreBanner getItem() {
    return item;
  }
}
