package com.huawei.hms.mlsdk.fr;

import com.huawei.hms.mlsdk.common.MLApplication;

/**
 * This class provides methods to create instances of the analyzer.
 */
public class MLFormRecognitionAnalyzerFactory {
    /**
     * Default setting shared by every no-argument getFormRecognitionAnalyzer call, so those calls
     * all pass the same setting object to the cache.
     */
    private static MLFormRecognitionAnalyzerSetting ttrSetting =
            new MLFormRecognitionAnalyzerSetting.Factory().create();

    private final MLApplication application;

    private MLFormRecognitionAnalyzerFactory(MLApplication application) {
        this.application = application;
    }

    /**
     * Returns a new factory bound to the global MLApplication on every call.
     */
    public static MLFormRecognitionAnalyzerFactory getInstance() {
        return getInstance(MLApplication.getInstance());
    }

    private static MLFormRecognitionAnalyzerFactory getInstance(MLApplication application) {
        return new MLFormRecognitionAnalyzerFactory(application);
    }

    public MLFormRecognitionAnalyzer getFormRecognitionAnalyzer() {
        return MLFormRecognitionAnalyzer.create(this.application, ttrSetting);
    }

    public MLFormRecognitionAnalyzer getFormRecognitionAnalyzer(MLFormRecognitionAnalyzerSetting setting) {
        return MLFormRecognitionAnalyzer.create(this.application, setting);
    }
}
