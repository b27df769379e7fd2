package moment.click;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.OnItemClickListener;
import help.ProductViewHolder;

/** Adapter of the help screen's product list; a row click goes to {@link #listener} (ClickDispatcher type 0). */
public abstract class HelpProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    public OnItemClickListener listener;
}
