/*
 * Shows one PDF from the app's assets in a scrollable viewer, with a title bar above it and an
 * adaptive banner ad. onCreate reads three intent extras: NamaEbook names the asset to open,
 * JudulEbook becomes the header text, and DataPDF picks the header color. The viewer reports back
 * through onPageChanged, which records the current zero-based page, and loadComplete, which walks
 * the table of contents. The banner is built in code, added to layAds, and loaded once its
 * width-based size is known.
 */
package com.car.onedirection.DetailPDF;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class DetailPDFSholat extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, OnRenderListener {
    /**
     * Ties requestPermissionForReadExtertalStorage to its branch in onRequestPermissionsResult, so
     * both must use this same value.
     */
    private static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 1000;
    private int position = 0;

    private long total = 0;
    /**
     * Zero-based page. onCreate passes it to the viewer as the starting page, and onPageChanged
     * keeps it current after that.
     */
    Integer pageNumber = 0;
    String NamaEbook = "";
    String JudulEbook = "";
    PDFView pdfView;
    TextView txt_title;
    /**
     * Because it is static, it holds the title of the most recently created instance and is shared
     * by all of them.
     */
    public static String title;
    private AdView adView;
    private RelativeLayout layAds;
    private RelativeLayout RLTop;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", position);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pdf_sholat);
        NamaEbook = getIntent().getStringExtra("NamaEbook");
        JudulEbook = getIntent().getStringExtra("JudulEbook");
        pdfView = findViewById(R.id.pdfView);
        // Opens the asset named by NamaEbook with vertical swiping, annotation rendering and a
        // draggable scroll handle. Only the page-change and load-complete callbacks are registered
        // here, and loading starts at load().
        pdfView.fromAsset(NamaEbook)
                .defaultPage(pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

        txt_title = findViewById(R.id.txt_title_detal);
        title = JudulEbook;
        txt_title.setText(title);

        layAds = findViewById(R.id.layAds);
        RLTop = findViewById(R.id.RLTop);

        // equals is called on the extra itself, so DataPDF must be supplied. DariNiat and
        // DariYasin both use rust, and any other value falls back to colorPrimaryDark.
        String fromDataPdf = getIntent().getStringExtra("DataPDF");
        if (fromDataPdf.equals("DariBacaan")) {
            RLTop.setBackgroundColor(getResources().getColor(R.color.forest));

        } else if (fromDataPdf.equals("DariNiat")) {
            RLTop.setBackgroundColor(getResources().getColor(R.color.rust));

        } else if (fromDataPdf.equals("DariAyatKursi")) {
            RLTop.setBackgroundColor(getResources().getColor(R.color.crimson));

        } else if (fromDataPdf.equals("DariYasin")) {
            RLTop.setBackgroundColor(getResources().getColor(R.color.rust));

        }else {
            RLTop.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // The unit ID is set here and the size in loadBanner, and both come before loadAd because
        // an AdView needs them before it can load.
        adView = new AdView(DetailPDFSholat.this);
        adView.setAdUnitId(Pengaturan.BANNER_ADMOB);
        layAds.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();


        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Load the banner ads.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, dropping the fraction. A 1080-pixel-wide
        // screen at density 2.75 gives 392.72, which the cast turns into 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Takes a View so it can act as a click handler, and closes the activity the same way the back
     * key does.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // The window title uses the literal text pdfFileName and a one-based page number, so page
        // 0 of 12 shows as pdfFileName 1 / 12.
        setTitle(String.format("%s %s / %s", "pdfFileName", page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();

        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Walks the outline depth-first, recursing only into bookmarks that have children and adding
     * one dash to sep per level. Roots are visited with "-", their children with "--" and
     * grandchildren with "---".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {

    }

    /**
     * The result starts as PERMISSION_DENIED, and below API 23 checkSelfPermission is never
     * called, so the method returns false there.
     */
    public boolean checkPermissionForReadExtertalStorage() {
        int result = PackageManager.PERMISSION_DENIED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForReadExtertalStorage() {
        try {
            // The answer arrives in onRequestPermissionsResult under code 1000. Any exception
            // thrown by the request is printed rather than passed on.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only this request code is handled. An empty grantResults array, which happens when
            // the request is interrupted, skips the check of the first result.
            case READ_STORAGE_PERMISSION_REQUEST_CODE: {

                if (grantResults.length > 0) {
                    boolean permission1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
            }
            break;
        }
    }
}
