package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.exception.PdfException;
import com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.listener.PageChangeListener;
import com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.util.MathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the core of the PDF view library whose helpers are in this package: it has no
 * renderer, so it draws nothing. It reads the page count from the file (its page objects), keeps
 * the current page and reports both to the page listener. Pages are numbered from 1.
 */
public class PDFView extends LinearLayout {

    /** A page object: "/Type /Page", not "/Type /Pages". */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;
    private int currentPage;
    private PageChangeListener pageListener;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Shows the given page (1 to the page count; outside that, the nearest). */
    public void jumpTo(int page) {
        // With no pages there is no valid page, so the current page and listener are left alone.
        if (pageCount == 0) {
            return;
        }
        // For example, page 0 gives 1, and page 9 in a 5-page file gives 5.
        currentPage = MathUtils.limit(page, 1, pageCount);
        if (pageListener != null) {
            pageListener.onPageChanged(currentPage, pageCount);
        }
    }

    private static int countPages(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The whole file is read into memory before matching.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // ISO-8859-1 maps each byte to one char, so binary content cannot break decoding and
            // the ASCII markers match as written.
            Matcher m = PAGE.matcher(bytes.toString("ISO-8859-1"));
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } finally {
            in.close();
        }
    }

    /** Collects the settings of one load. */
    public class Configurator {
        private final File file;
        private PageChangeListener pageChangeListener;

        Configurator(File file) {
            this.file = file;
        }

        /** There is no rendering, so there is no minimap to show. */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        /** There is no rendering, so there are no pages to swipe. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onPageChange(PageChangeListener listener) {
            pageChangeListener = listener;
            return this;
        }

        /** Reads the page count and shows page 1; a file that cannot be read throws PdfException. */
        public void load() {
            int count;
            try {
                count = countPages(file);
            } catch (IOException e) {
                // The IOException is kept as the cause.
                throw new PdfException("cannot read " + file, e);
            }
            pageCount = count;
            // With zero pages jumpTo returns early, so the current page stays 0 and the listener
            // is not called.
            currentPage = 0;
            // The listener is installed before jumpTo, so it hears page 1 of the new file.
            pageListener = pageChangeListener;
            jumpTo(1);
        }
    }
}
