package com.bralavel.haryanapradeshgk.helper;

/** Taps on a PDF row's buttons. */
public interface ItemClickListenerDownload {
    void onClickDownPDF(String PDFFile, int postion);

    void onClickViewPDF(String PDFFile, int postion);
}
