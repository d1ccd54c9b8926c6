/*
 * Section meant to show a loading indicator. It always reports exactly one item, laid out by a
 * SingleLayoutHelper under view type 10. The holder finds the hint text and progress bar by id and
 * sets full-width layout params on its own view. The constructor keeps nothing from the context.
 */
package app.bookstore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.sellano.maojiu.app.R;

// 这个类的适配器用来显示正在加载的进度条
public class LoadMoreAdapter extends DelegateAdapter.Adapter<LoadMoreAdapter.LoadMoreViewHolder> {

  public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public TextView hint;

    public LoadMoreViewHolder(View itemView) {
      super(itemView);
      hint= (TextView) itemView.findViewById(R.id.load_more_hint);
      progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_progressbar);
      // The height of 100 is in raw pixels, since no dp conversion is applied, so its on-screen
      // size depends on screen density.
      VirtualLayoutManager.LayoutParams layoutParams = new VirtualLayoutManager.LayoutParams(
          VirtualLayoutManager.LayoutParams.MATCH_PARENT, 100);
      itemView.setLayoutParams(layoutParams);
    }
  }

  public LoadMoreAdapter(Context context) {

  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  /**
   * Type 10 differs from the 1, 2 and 23 used by the book sections.
   */
  @Override public int getItemViewType(int position) {
    return 10;
  }

  @Override public LoadMoreAdapter.LoadMoreViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return null;
  }

  @Override public void onBindViewHolder(LoadMoreViewHolder holder, int position) {

  }

  @Override public void onBindViewHolderWithOffset(LoadMoreViewHolder holder, int position,
      int offsetTotal) {

  }

  /**
   * One item no matter what, so this row takes up a position in the combined list as long as the
   * adapter is added.
   */
  @Override public int getItemCount() {
    return 1;
  }
}
