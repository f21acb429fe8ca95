/*
 * Robolectric tests for DetailPDFSholat, opened through an intent carrying DataPDF, NamaEbook and
 * JudulEbook. PDFView.load here reads page count, outline and document title and calls the
 * listeners without drawing pages. The tests therefore check the title, bookmarks, metadata,
 * banner, header colour, back handling and storage permission rather than rendering.
 */
package com.car.onedirection.DetailPDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.car.onedirection.Config.Pengaturan;
import com.car.onedirection.R;
import com.google.android.gms.ads.AdView;
import com.shockwave.pdfium.PdfDocument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailPDFSholatTest {

    /**
     * JudulEbook is built from the file name, so the title assertion shows which extra the header
     * text comes from.
     */
    private static DetailPDFSholat open(String dataPdf, String namaEbook) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPDFSholat.class)
                .putExtra("DataPDF", dataPdf)
                .putExtra("NamaEbook", namaEbook)
                .putExtra("JudulEbook", "Judul " + namaEbook);
        return Robolectric.buildActivity(DetailPDFSholat.class, intent).setup().get();
    }

    @Test
    public void showsTheAssetPdfWithTitleBookmarksBannerAndBack() {
        // ayatkursi.pdf: four pages; outline "Ayat Kursi" (children "Bacaan Latin", "Terjemahan"), "Tafsir".
        DetailPDFSholat activity = open("DariAyatKursi", "ayatkursi.pdf");
        assertEquals("Judul ayatkursi.pdf", ((TextView) activity.findViewById(R.id.txt_title_detal)).getText().toString());
        // The window title has the form "pdfFileName page / count". Here "1 / 4" means the
        // page-change listener got page 0 of 4 and the screen shows it one-based.
        assertEquals("pdfFileName 1 / 4", activity.getTitle().toString());

        List<PdfDocument.Bookmark> toc = activity.pdfView.getTableOfContents();
        assertEquals(2, toc.size());
        assertTrue(toc.get(0).hasChildren());
        assertEquals("Bacaan Latin", toc.get(0).getChildren().get(0).getTitle());
        // getPageIdx is zero-based, so the Bacaan Latin bookmark points to the second of the four
        // pages.
        assertEquals(1, toc.get(0).getChildren().get(0).getPageIdx());
        assertEquals("Ayat Kursi dan Tafsir", activity.pdfView.getDocumentMeta().getTitle());

        // The banner must be the first child of layAds and carry the configured ad unit id. A
        // positive width shows that a concrete ad size was set.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.layAds)).getChildAt(0);
        assertEquals(Pengaturan.BANNER_ADMOB, banner.getAdUnitId());
        assertTrue(banner.getAdSize().getWidth() > 0);

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        // A second instance is needed because the first is already finishing after btnBack. This
        // one checks the system back path separately.
        DetailPDFSholat again = open("DariAyatKursi", "ayatkursi.pdf");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void headerColourFollowsDataPdfAndAMissingFileLeavesTheScreenOpen() {
        // DariNiat and DariYasin share rust, and any unknown value falls back to colorPrimaryDark.
        // A missing asset is used throughout, so each case also checks that a load error keeps the
        // screen open with an empty outline.
        String[][] cases = {{"DariBacaan", "forest"}, {"DariNiat", "rust"}, {"DariAyatKursi", "crimson"},
                {"DariYasin", "rust"}, {"Lainnya", "colorPrimaryDark"}};
        for (String[] c : cases) {
            DetailPDFSholat activity = open(c[0], "tidak-ada.pdf");
            // The colour is resolved by name. A wrong name makes getIdentifier return 0, and
            // getColor then throws instead of giving a wrong colour.
            int expected = ContextCompat.getColor(activity, activity.getResources()
                    .getIdentifier(c[1], "color", activity.getPackageName()));
            assertEquals(c[0], expected, ((ColorDrawable) activity.findViewById(R.id.RLTop).getBackground()).getColor());
            assertFalse(activity.isFinishing());
            assertTrue(activity.pdfView.getTableOfContents().isEmpty());
        }
    }

    @Test
    public void readStoragePermissionIsCheckedAndRequested() {
        DetailPDFSholat activity = open("DariBacaan", "panduan_sholat.pdf");
        // Robolectric grants no runtime permissions at first, so the check is false until
        // grantPermissions. The request must use code 1000.
        assertFalse(activity.checkPermissionForReadExtertalStorage());
        activity.requestPermissionForReadExtertalStorage();
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(activity.checkPermissionForReadExtertalStorage());
    }
}
