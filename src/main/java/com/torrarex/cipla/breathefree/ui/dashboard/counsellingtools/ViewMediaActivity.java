package com.torrarex.cipla.breathefree.ui.dashboard.counsellingtools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;

import app.data.repository.CounsellingToolRepository;

import java.io.File;
import java.io.IOException;

/**
 * Shows a downloaded counselling tool: the file at extra "FilePath" of the tool with id extra
 * "SELECTED_MEDIA". PDF pages are drawn one under another, images shown, anything else played.
 */
public class ViewMediaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getIntent().getStringExtra("FilePath"));
        CounsellingTool tool = CounsellingToolRepository.getInstance().loadTool(getIntent().getLongExtra("SELECTED_MEDIA", -1));
        setTitle(tool.getTitle());
        String mimeType = tool.getMedia().getMimeType();
        if (mimeType.equalsIgnoreCase("application/pdf")) {
            LinearLayout pages = new LinearLayout(this);
            pages.setOrientation(LinearLayout.VERTICAL);
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView pageView = new ImageView(this);
                        pageView.setAdjustViewBounds(true);
                        pageView.setImageBitmap(bitmap);
                        pages.addView(pageView);
                    }
                }
            } catch (IOException e) {
                Toast.makeText(this, "Unable to open the file", Toast.LENGTH_SHORT).show();
            }
            ScrollView scrollView = new ScrollView(this);
            scrollView.addView(pages);
            setContentView(scrollView);
        } else if (mimeType.startsWith("image/")) {
            ImageView imageView = new ImageView(this);
            imageView.setImageURI(Uri.fromFile(file));
            setContentView(imageView);
        } else {
            VideoView videoView = new VideoView(this);
            videoView.setVideoPath(file.getAbsolutePath());
            setContentView(videoView);
            videoView.start();
        }
    }
}
