package com.huawei.hms.mlsdk.fr;

/**
 * This class is used to set the TTR parameters.
 */
public class MLFormRecognitionAnalyzerSetting {
    /**
     * Holds no options. Instances come only from Factory.create, which returns a new object each
     * time.
     */
    private MLFormRecognitionAnalyzerSetting() {
    }

    /**
     * Builder for {@link MLFormRecognitionAnalyzerSetting} object.
     */
    public static class Factory {
        public Factory() {}

        /**
         * Creates the setting.
         *
         * @return MLFormRecognitionAnalyzerSetting
         */
        public MLFormRecognitionAnalyzerSetting create() {
            return new MLFormRecognitionAnalyzerSetting();
        }
    }
}
