package image.matting.core.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import image.matting.core.model.MattingModel;

/**
 * Stand-in for the matting library's MattingAdapter (not served): the tool bar of
 * MattingModel.getModels(), one selectable item at a time.
 */
public class MattingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MattingModel item);
    }

    private final List<MattingModel> models = MattingModel.getModels();
    private int selectedColor = Color.WHITE;
    private int normalColor = Color.GRAY;
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public void setSelectedColor(int color) {
        selectedColor = color;
        notifyDataSetChanged();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) notifyItemChanged(old);
        if (position >= 0) notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(models.get(position).getTitle());
        text.setTextColor(position == selectedPosition ? selectedColor : normalColor);
        text.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            setSelectedPosition(at);
            if (listener != null) listener.onItemClick(models.get(at));
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
