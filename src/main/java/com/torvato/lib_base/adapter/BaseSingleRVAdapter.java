package com.torvato.lib_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import java.util.List;

/**
 * RecyclerView adapter of one item type, each item shown through a view binding; subclasses bind the items and
 * report clicks to onListClickListener. Java, so that subclasses may override getViewBinding with ViewGroup or
 * ViewGroup?.
 */
public abstract class BaseSingleRVAdapter<T, VB extends ViewBinding>
    extends RecyclerView.Adapter<BaseSingleRVAdapter.BindingHolder<VB>> {

  public interface OnListClickListener<T> {
    void itemClick(int position, T entity);
  }

  public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    final VB binding;

    BindingHolder(VB binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private final LayoutInflater inflater;
  private List<T> data;
  protected OnListClickListener<T> onListClickListener;

  public BaseSingleRVAdapter(Context context, List<T> data) {
    this.inflater = LayoutInflater.from(context);
    this.data = data;
  }

  public abstract VB getViewBinding(int viewType, LayoutInflater from, ViewGroup parent);

  public abstract void bindView(VB binding, T entity, int position);

  public void setOnListClickListener(OnListClickListener<T> listener) {
    onListClickListener = listener;
  }

  /** Shows list in place of the items shown so far. */
  public void refreshData(List<T> list) {
    data = list;
    notifyDataSetChanged();
  }

  @Override
  public BindingHolder<VB> onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BindingHolder<>(getViewBinding(viewType, inflater, parent));
  }

  @Override
  public void onBindViewHolder(BindingHolder<VB> holder, int position) {
    bindView(holder.binding, data.get(position), position);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
