// Small stand-in replacement of the app's unavailable UI framework (max.main): a RecyclerView adapter base.
package max.main.android.opt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import max.main.BaseContext;
import max.main.BaseView;

/** Inflates one item layout per row and hands the row to {@link #onBind} as an element. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(int index, T item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected BaseContext context;
    protected List<T> dataSource;

    private final int itemLayoutRes;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(BaseContext context, int itemLayoutRes) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return dataSource;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    protected abstract void onBind(int position, T item, BaseView itemView);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = dataSource.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });
        onBind(position, item, BaseView.create(context, holder.itemView));
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }
}
