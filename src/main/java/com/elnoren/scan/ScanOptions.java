/*
 * Immutable scan settings; the private constructor makes ScanOptionsBuilder the only way to create
 * one, and barcodes stay off unless the builder enables them.
 */
package com.elnoren.scan;

public class ScanOptions {
    private final boolean barcodeEnabled;

    private ScanOptions(boolean barcodeEnabled) {
        this.barcodeEnabled = barcodeEnabled;
    }

    public boolean isBarcodeEnabled() {
        return barcodeEnabled;
    }

    public static class ScanOptionsBuilder {
        private boolean barcodeEnabled;

        public ScanOptionsBuilder setBarcodeEnabled(boolean barcodeEnabled) {
            this.barcodeEnabled = barcodeEnabled;
            return this;
        }

        public ScanOptions build() {
            return new ScanOptions(barcodeEnabled);
        }
    }
}
