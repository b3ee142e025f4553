/*
 * Starts an external barcode scanner through its SCAN intent action and waits for a result under
 * the given request code.
 */
package com.elnoren.scan;

import android.app.Activity;
import android.content.Intent;

public class ScanHelper {
    /**
     * Starts the barcode scanner app for a result. Without barcodes, it reads QR codes only.
     */
    public static void startScan(Activity activity, int requestCode, ScanOptions options) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        // With barcodes on, no mode extra is sent and the scanner keeps its default mode.
        if (!options.isBarcodeEnabled()) {
            intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
