/*
 * Holder for the store's bottom row. getLayoutId names the layout to inflate, and ButterKnife
 * binds this holder's annotated views when it is built.
 */
package app.bookstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sellano.maojiu.app.R;

public class BottomViewHolder extends RecyclerView.ViewHolder {

  public BottomViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public static int getLayoutId() {
    return R.layout.store_item_bottom;
  }
}
