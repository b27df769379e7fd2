package help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the help screen's product list (HelpProductAdapter). */
public class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
