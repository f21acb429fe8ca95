/*
 * Binds a list of ModelBacaan items to rows that each show five text fields, and every row gets
 * the forest background. The constructor preloads one interstitial ad. Tapping a row advances a
 * counter kept in Pengaturan, and once it reaches INTERVAL the tap shows the ad if one is loaded.
 * setFilter swaps in a fresh copy of the list and redraws.
 */
package com.car.onedirection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.R;
import com.car.onedirection.model.ModelBacaan;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class BacaanShalatAdapter extends RecyclerView.Adapter<BacaanShalatAdapter.ViewHolder> {
    private List<ModelBacaan> dataList;
    /**
     * The constructor does not set this. The ViewHolder constructor fills it from the row view,
     * and onBindViewHolder reads it, which works because RecyclerView creates a holder before
     * binding it.
     */
    private Context context;
    private InterstitialAd mInterstitialAd;

    public BacaanShalatAdapter(List<ModelBacaan> dataList, Context context) {
        this.dataList = dataList;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        // Loading starts at construction so an ad may be ready by the first tap that qualifies.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtId, txtName, txtArabic, txtLatin, txtTerjemahan;
        private RelativeLayout relativeLayout, relativeRow;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            this.txtId = itemView.findViewById(R.id.txtId);
            this.txtName = itemView.findViewById(R.id.txtName);
            this.txtArabic = itemView.findViewById(R.id.txtArabic);
            this.txtLatin = itemView.findViewById(R.id.txtLatin);
            this.txtTerjemahan = itemView.findViewById(R.id.txtTerjemahan);
            this.relativeLayout = itemView.findViewById(R.id.relativeLayout);
            this.relativeRow = itemView.findViewById(R.id.relativeRow);

        }
    }

    @Override
    public BacaanShalatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_niat_shalat, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtId.setText(dataList.get(position).getId());
        holder.txtName.setText(dataList.get(position).getName());
        holder.txtArabic.setText(dataList.get(position).getArabic());
        holder.txtLatin.setText(dataList.get(position).getLatin());
        holder.txtTerjemahan.setText(dataList.get(position).getTerjemahan());

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ads run only when the setting is the string "1"; any other value leaves the
                // counter unchanged.
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
                    // With INTERVAL 2 and the counter at 0, the first two taps raise it to 2, and
                    // the third tap reaches the show branch.
                    if (Pengaturan.counter >= Pengaturan.INTERVAL) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // A shown interstitial cannot be shown again, so a new request starts
                            // right away for the next turn.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // The counter resets whether or not an ad was shown, so a tap that finds
                        // no loaded ad still starts a new interval.
                        Pengaturan.counter = 0;
                    } else {
                        Pengaturan.counter++;
                    }
                }
            }
        });
        holder.relativeRow.setBackground(context.getDrawable(R.drawable.bg_row_forest));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //METHOD FILTER SEARCH JANGAN LUPA
    public void setFilter(ArrayList<ModelBacaan> listModel) {
        // Copies into a new ArrayList, so later changes to the listModel list do not reach the
        // adapter. notifyDataSetChanged then rebinds every row.
        dataList = new ArrayList<>();
        dataList.addAll(listModel);
        notifyDataSetChanged();
    }

    /**
     * Null or empty text gives 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException if it is not a number.
     */
    private double parseDouble(String strNumber) {
        if (strNumber != null && !strNumber.isEmpty()) {
            return Double.parseDouble(strNumber);
        } else return 0;
    }

}
