// Stand-in for Huawei scan kit: scan options (the code types asked for).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanType;

    private HmsScanAnalyzerOptions(int scanType) {
        this.scanType = scanType;
    }

    public static class Creator {
        private int scanType;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanType = type;
            for (int t : moreTypes) scanType |= t;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanType);
        }
    }
}
