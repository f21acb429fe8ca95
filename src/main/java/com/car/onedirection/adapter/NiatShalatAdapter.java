/*
 * Fills rows of list_niat_shalat from a list of ModelBacaan, setting id, name, Arabic, Latin and
 * translation text, with every row on the rust background. One interstitial ad is created and
 * loaded when the adapter is built. Row taps go through a counter in Pengaturan that decides when
 * to try showing it. Filtering replaces the whole list with a copy and refreshes every row.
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

public class NiatShalatAdapter extends RecyclerView.Adapter<NiatShalatAdapter.ViewHolder> {
    private List<ModelBacaan> dataList;
    /**
     * Filled in by each ViewHolder from its row view rather than by the constructor.
     * onBindViewHolder relies on it, which holds because a holder always exists before it is
     * bound.
     */
    private Context context;
    private InterstitialAd mInterstitialAd;

    public NiatShalatAdapter(List<ModelBacaan> dataList, Context context) {
        this.dataList = dataList;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        // The first load request goes out here, so the ad has the time before the counter fills to
        // finish loading.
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
    public NiatShalatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
                // Only the exact string "1" enables ads. With any other setting, taps neither
                // count nor show anything.
                if (Pengaturan.PENGATURAN_IKLAN.equals("1")){
                    // The static counter is shared across adapters, so taps on other lists count
                    // too. With INTERVAL 3, the fourth tap counted from zero triggers a show
                    // attempt.
                    if (Pengaturan.counter >= Pengaturan.INTERVAL){
                        // An ad still loading is not shown. Instead another load request is sent,
                        // and this turn passes without an ad.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // After show, the same InterstitialAd is reloaded, because a displayed
                            // ad cannot be shown a second time.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // This runs on both branches, so a failed attempt to show still empties
                        // the count.
                        Pengaturan.counter = 0;
                    }else{
                        Pengaturan.counter++;
                    }
                }
            }
        });

        // The drawable is fetched through the context field that the ViewHolder constructor set,
        // so it depends on that assignment.
        holder.relativeRow.setBackground(context.getDrawable(R.drawable.bg_row_rust));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //METHOD FILTER SEARCH JANGAN LUPA
    public void setFilter(ArrayList<ModelBacaan> listModel) {
        // The adapter keeps its own new list holding the filtered items, not the caller's list
        // object. Every row is then rebound.
        dataList = new ArrayList<>();
        dataList.addAll(listModel);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for null or empty input. Otherwise it parses with Double.parseDouble, which throws
     * NumberFormatException on text that is not a number.
     */
    private double parseDouble(String strNumber) {
        if (strNumber != null && !strNumber.isEmpty()) {
            return Double.parseDouble(strNumber);
        } else return 0;
    }

}
