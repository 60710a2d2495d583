/*
 * Binds VipPrice items to item_vip_price rows: the term text by plan type, the charged and
 * original prices through PhoneMaskUtils.formatMoney, and an info mark for the two special types.
 * The selection is an index in selectedPosition that a row tap changes and reports to
 * OnPriceSelectListener. The highlight is drawn only when rows bind, so the caller must notify the
 * adapter after setPrices or after a selection before the rows redraw.
 */
package app.core.shared.ui.main.vip.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;

import app.core.shared.util.helper.PhoneMaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP plans, side by side; one is selected at a time (the first after setPrices). The
 * lifetime and supreme plans have an info mark that explains them.
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceHolder> {

    /**
     * The plan types with their own terms.
     */
    public enum VipType {
        /**
         * Compared with VipPrice.getVipType(); any other value is shown as an ordinary plan with a
         * term.
         */
        PERMANENT_PAYMENT(4),
        SUPREME_PAYMENT(5);

        private final int type;

        VipType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public interface OnPriceSelectListener {
        void onPriceSelected(int position, VipInfoResponse.VipPrice price);
    }

    public interface OnPriceInfoListener {
        void onPriceInfo(VipInfoResponse.VipPrice price);
    }

    private final Context context;
    private final List<VipInfoResponse.VipPrice> prices = new ArrayList<>();
    private int selectedPosition;
    private OnPriceSelectListener selectListener;
    private OnPriceInfoListener infoListener;

    public PriceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the argument are not seen;
     * nothing is notified here.
     */
    public void setPrices(List<VipInfoResponse.VipPrice> prices) {
        this.prices.clear();
        this.prices.addAll(prices);
        selectedPosition = 0;
    }

    public VipInfoResponse.VipPrice getSelectedPrice() {
        // Null only when the list is empty; selectedPosition stays in range because setPrices
        // resets it to 0 and a tap sets it from a bound row.
        return prices.isEmpty() ? null : prices.get(selectedPosition);
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnPriceInfoListener(OnPriceInfoListener listener) {
        this.infoListener = listener;
    }

    @NonNull
    @Override
    public PriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceHolder holder, int position) {
        VipInfoResponse.VipPrice price = prices.get(position);
        boolean special = price.getVipType() == VipType.PERMANENT_PAYMENT.getType()
                || price.getVipType() == VipType.SUPREME_PAYMENT.getType();
        if (price.getVipType() == VipType.SUPREME_PAYMENT.getType()) {
            holder.term.setText(R.string.pay_supreme_vip);
        } else if (price.getVipType() == VipType.PERMANENT_PAYMENT.getType()) {
            holder.term.setText(R.string.permanent_term_vip);
        } else {
            holder.term.setText(context.getString(R.string.setmeal_term, price.getVipTime()));
        }
        // isFrist picks getFirstMoney instead of getMoney as the charged price.
        float money = price.isFrist() ? price.getFirstMoney() : price.getMoney();
        holder.money.setText(PhoneMaskUtils.formatMoney(money));
        holder.original.setText(PhoneMaskUtils.formatMoney(price.getOriginalMoney()));
        // INVISIBLE keeps the row's size. With money 19.9 and an original of 30, "30" is shown;
        // when the two prices are equal it is hidden.
        holder.original.setVisibility(price.getOriginalMoney() > money ? View.VISIBLE : View.INVISIBLE);
        holder.info.setVisibility(special ? View.VISIBLE : View.GONE);
        // The listeners are read at click time, so setting them after binding still takes effect.
        holder.info.setOnClickListener(v -> {
            if (infoListener != null) {
                infoListener.onPriceInfo(price);
            }
        });
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.theme_color_30 : android.R.color.transparent));
        holder.itemView.setOnClickListener(v -> {
            // Uses the holder's current position because the bound position can go stale when
            // items move; NO_POSITION means the row is being removed or laid out.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // No row is rebound here, so the highlight moves only when the caller notifies the
            // adapter, for example from onPriceSelected.
            selectedPosition = pos;
            if (selectListener != null) {
                selectListener.onPriceSelected(pos, prices.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    static class PriceHolder extends RecyclerView.ViewHolder {
        final TextView term;
        final TextView money;
        final TextView original;
        final TextView info;

        PriceHolder(View itemView) {
            super(itemView);
            term = itemView.findViewById(R.id.tv_price_term);
            money = itemView.findViewById(R.id.tv_price_money);
            original = itemView.findViewById(R.id.tv_price_original);
            info = itemView.findViewById(R.id.tv_price_info);
        }
    }
}
