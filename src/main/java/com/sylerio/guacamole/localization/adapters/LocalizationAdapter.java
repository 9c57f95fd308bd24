/*
 * Lists localized stations in a RecyclerView with a leading row that holds no station. set inserts
 * null at index 0, and that row uses its own layout with a holder whose bind does nothing. Every
 * later row shows the station name, checks the current localization and reports clicks to the
 * listener. setCurrentLocalization stores the chosen id and refreshes the rows for both the old
 * and new ids.
 */
package com.sylerio.guacamole.localization.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.guacamole.data.services.LocalizedStationDTO;
import com.global.layout.views.RecyclerListAdapter;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.types.OnItemClickListener;

import java.util.List;

public class LocalizationAdapter extends RecyclerListAdapter<LocalizationAdapter.DummyViewHolder, LocalizedStationDTO> {

  static class DummyViewHolder extends RecyclerView.ViewHolder {

    DummyViewHolder(View view) {
      super(view);
    }

    void bind(LocalizedStationDTO item, OnItemClickListener<LocalizedStationDTO> listener, boolean selected) {}
  }

  static class ViewHolder extends DummyViewHolder {

    @BindView(R.id.name) TextView nameView;
    @BindView(R.id.state) CompoundButton stateView;

    ViewHolder(final View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    @Override
    void bind(final LocalizedStationDTO item, final OnItemClickListener<LocalizedStationDTO> listener, boolean selected) {
      // A new click listener is set on every bind, replacing the one left from the row's previous
      // item.
      itemView.setOnClickListener(view -> listener.onItemClick(item));
      nameView.setText(item.getDisplayName());
      stateView.setChecked(selected);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Using the position as view type makes 0 the type of the first row only, which
    // onCreateViewHolder relies on to pick the placeholder layout.
    return position;
  }

  private final OnItemClickListener<LocalizedStationDTO> mOnItemClickListener;
  /**
   * Id of the current localization; it stays -1 until setCurrentLocalization runs.
   */
  private int id = -1;

  public LocalizationAdapter(OnItemClickListener<LocalizedStationDTO> onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
  }

  @Override
  public DummyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    if(viewType == 0){
      return new DummyViewHolder(getView(viewGroup, R.layout.localization_row_first));
    }

    return new ViewHolder(getView(viewGroup, R.layout.localization_row));
  }

  @Override
  public void onBindViewHolder(DummyViewHolder holder, int position) {
    LocalizedStationDTO item = get(position);
    // position > 0 is tested first, so the null item at row 0 is never dereferenced. For example,
    // with id 7, row 3 whose station id is 7 binds as checked.
    holder.bind(item,mOnItemClickListener,position > 0 && item.getId() == id);
  }

  /**
   * The given list is changed in place, so the caller sees the extra null at index 0, and the list
   * must accept additions.
   */
  @Override
  public void set(List<? extends LocalizedStationDTO> elements) {
    // Placeholder for the first row, which holds no station
    elements.add(0, null);
    super.set(elements);
  }

  public void setCurrentLocalization(int id) {
    int oldId = this.id;
    this.id  = id;
    // Refreshing both ids clears the old check mark and draws the new one; if the id is unchanged,
    // the same rows are notified twice.
    notifyItemWithIdChanged(oldId);
    notifyItemWithIdChanged(id);
  }

  private void notifyItemWithIdChanged(int id) {
    // Row 0 is the first row without a station
    for(int i = 1; i < getItemCount(); i++){
      if(get(i).getId() == id){
        notifyItemChanged(i);
      }
    }
  }

  private View getView(ViewGroup parent, int layout) {
    return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
  }
}
