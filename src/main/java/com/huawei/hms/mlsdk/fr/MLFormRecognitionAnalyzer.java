package com.huawei.hms.mlsdk.fr;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.fr.common.FrFrameParcel;
import com.huawei.hms.mlkit.fr.common.FrOptionsParcel;
import com.huawei.hms.mlkit.fr.common.FrParcel;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLAnalyzer;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.fr.remote.RemoteOnDeviceFr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides atomic table recognition services.
 */
public class MLFormRecognitionAnalyzer extends MLAnalyzer<JsonObject> {
    /**
     * Every options bundle sent to the remote client carries this key and value. create,
     * analyseFrame and asyncAnalyseFrame all add the same pair.
     */
    private static final String METADATA_NAME = "com.huawei.hms.client.service.name:ml-computer-vision";

    private static final String METADATA_VALUE = "ml-computer-vision-formrecognition:3.11.0.301";

    private static final String TAG = "FR_SDK_MLFormRecognitionAnalyzer";

    /**
     * A cell coordinate string must hold exactly eight comma-separated numbers: x and y for
     * top-left, top-right, bottom-right and bottom-left, in that order.
     */
    private static final int COORDINATE_ELEMENT_NUM = 8;

    /**
     * A cell position string must hold exactly four comma-separated integers: start row, end row,
     * start column and end column.
     */
    private static final int ROW_COL_ELEMENT_NUM = 4;

    /**
     * Analyzers cached per application key and setting. The map is only read and written inside
     * the synchronized create.
     */
    private static Map<AppSettingHolder<MLFormRecognitionAnalyzerSetting>, MLFormRecognitionAnalyzer>
        appSettingTtrMap = new HashMap<>();

    private MLApplication app;

    /**
     * Parallel lists built from the tab-separated parcel strings, where entry i of each list
     * describes the same cell. They are replaced on every analysis, under this analyzer's lock in
     * fillTablesAttribute, so analyses running at once do not overwrite each other's lists.
     */
    private List<String> cooDataList;

    private List<String> conDataList;

    private List<String> posDataList;

    private MLFormRecognitionAnalyzer(MLApplication application, MLFormRecognitionAnalyzerSetting setting) {
        app = application;
        posDataList = null;
        cooDataList = null;
        conDataList = null;
    }

    /**
     * Stop the analyzer service to release service resources.
     */
    public void stop() throws IOException {
        SmartLog.i(TAG, "stop|Enter!");
        RemoteOnDeviceFr.getInstance().release(app.getAppContext());
    }

    /**
     * Always returns a JsonObject. After a null parcel or any validation failure it holds retCode
     * -1 and no tableContent, because Gson skips null fields by default.
     */
    private JsonObject convertToJsonObject(FrParcel parcel) {
        JsonObject returnObject =  new JsonObject();
        // Initialized Tables Attribute
        MLFormRecognitionTablesAttribute tablesAttribute = new MLFormRecognitionTablesAttribute();
        // If there is no result, mark the recognition as failed
        if (parcel == null) {
            SmartLog.e(TAG, "The result is null.");
            failedFormRecognitionProc(tablesAttribute);
        } else {
            // Fill Tables Attribute
            fillTablesAttribute(tablesAttribute, parcel);
        }
        // Convert tablesAttribute to json object
        GsonBuilder gsonBuilder = new GsonBuilder().setPrettyPrinting();
        // The custom adapter is used only for a successful result. A failed result is written from
        // the plain @Expose fields.
        if (tablesAttribute.getRetCode() == MLFormRecognitionConstant.SUCCESS) {
            gsonBuilder.registerTypeAdapter(MLFormRecognitionTablesAttribute.class,
                    new TablesJsonAdapter());
        }
        String json = gsonBuilder.excludeFieldsWithoutExposeAnnotation()
                .create().toJson(tablesAttribute);
        // The text is parsed back into a JsonObject. If the parsed element is not an object, the
        // empty object created above is returned.
        JsonElement jsonElement = JsonParser.parseString(json);
        if (jsonElement.isJsonObject()) {
            returnObject = jsonElement.getAsJsonObject();
        }
        return returnObject;
    }

    /**
     * Create an MLFormRecognitionAnalyzer instance.
     * The analyzer is cached per application and setting, and the remote
     * form recognition client is initialized on every call.
     *
     * @param application application
     * @param setting formRecognitionAnalyzer's setting
     */
    protected static synchronized MLFormRecognitionAnalyzer create(MLApplication application,
                                            MLFormRecognitionAnalyzerSetting setting) {
        SmartLog.i(TAG, "create|Enter!");
        // Look for the analyzer of this application and setting in the cache map.
        AppSettingHolder<MLFormRecognitionAnalyzerSetting> keySettingHolder =
            AppSettingHolder.create(application.getUniqueKey(), setting);
        MLFormRecognitionAnalyzer analyzer = appSettingTtrMap.get(keySettingHolder);
        // If not, construct a new MLFormRecognitionAnalyzer object, and then add to the cache map.
        if (analyzer == null) {
            analyzer = new MLFormRecognitionAnalyzer(application, setting);
            appSettingTtrMap.put(keySettingHolder, analyzer);
        }
        // Initialize Remote Formrecognition Client
        RemoteOnDeviceFr.getInstance().prepare(application.getAppContext());

        // The remote client is attached and initialized on every call, including a cache hit. A
        // negative result is only logged, and the analyzer is still returned.
        Bundle bundle = application.toBundle();
        bundle.putString(METADATA_NAME, METADATA_VALUE);
        FrOptionsParcel optionsParcel = new FrOptionsParcel(bundle);
        if (RemoteOnDeviceFr.getInstance().initialize(optionsParcel) < 0) {
            SmartLog.e(TAG, "create|Initial failed.");
        }
        return analyzer;
    }

    private void failedFormRecognitionProc(MLFormRecognitionTablesAttribute tablesAttribute) {
        SmartLog.e(TAG, "failed table recognition!");
        tablesAttribute.setRetCode(MLFormRecognitionConstant.FAILED);
        tablesAttribute.setTablesContent(null);
    }

    /**
     * Accepts the parcel only if its return code is 0 and the position, coordinate and content
     * strings are non-null, non-empty and split into the same number of tab-separated entries. Any
     * failure marks the result FAILED and returns.
     */
    private synchronized void fillTablesAttribute(MLFormRecognitionTablesAttribute tablesAttribute,
                                     FrParcel frParcel) {
        int retCode = frParcel.getRetCode();
        if (retCode !=0) {
            SmartLog.e(TAG, "recognition failed, ret = " + retCode);
            failedFormRecognitionProc(tablesAttribute);
            return;
        }
        String posData = frParcel.getPosition();
        String cooData = frParcel.getCoordinate();
        String conData = frParcel.getContent();
        if (null == posData || null == cooData || null == conData) {
            SmartLog.e(TAG, "parcel data is null.");
            failedFormRecognitionProc(tablesAttribute);
            return;
        }
        if (posData.isEmpty() || cooData.isEmpty() || conData.isEmpty()) {
            SmartLog.e(TAG, "parcel data is empty.");
            failedFormRecognitionProc(tablesAttribute);
            return;
        }
        // These fields must be assigned before successfulFormRecognitionProc runs, because it
        // reads them. splitString gives an empty list when a string holds no tab, so a lone entry
        // without a separator fails the check below.
        posDataList = splitString(posData, "\\t");
        cooDataList = splitString(cooData, "\\t");
        conDataList = splitString(conData, "\\t");
        if (posDataList.isEmpty() || cooDataList.isEmpty() || conDataList.isEmpty()) {
            SmartLog.e(TAG, "return data is empty.");
            failedFormRecognitionProc(tablesAttribute);
            return;
        }
        // The three lists describe the same cells by index, so their lengths must match. For
        // example, 3 contents with 2 positions is rejected.
        if (conDataList.size() != posDataList.size() || conDataList.size() != cooDataList.size()) {
            SmartLog.e(TAG, "return data is error, contentLen = " + conDataList.size()
                    + ", positionLen = " + posDataList.size()
                    + ", coordinateLen = " + cooDataList.size());
            failedFormRecognitionProc(tablesAttribute);
            return;
        }
        successfulFormRecognitionProc(tablesAttribute);
    }

    /**
     * General method for analyzing frames.
     *
     * @param mlFrame analyze frame
     * @return Returns the results of the analyzer's analysis of the current frame.
     */
    @Override
    public SparseArray<JsonObject> analyseFrame(MLFrame mlFrame) {
        SmartLog.i(TAG, "analyseFrame|Enter!");
        // A null frame throws here at once instead of producing a failed result.
        if (mlFrame == null) {
            SmartLog.e(TAG, "analyseFrame|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }
        mlFrame.initialize();
        final SparseArray<JsonObject> array = new SparseArray<>();
        FrFrameParcel frameParcel = frameToParcel(mlFrame.getFrame(true, false));
        // Get bundle
        Bundle bundle = app.toBundle();
        bundle.putString(METADATA_NAME, METADATA_VALUE);
        FrOptionsParcel optionsParcel = new FrOptionsParcel(bundle);
        // Get parcel of recognition result
        FrParcel ttrParcel = RemoteOnDeviceFr.getInstance().detectFromRemote(app.getAppContext(),
                frameParcel, optionsParcel);
        // The single result is always stored under key 0.
        array.put(0, convertToJsonObject(ttrParcel));
        return array;
    }

    /**
     * Asynchronous recognition task.
     *
     * @param frame frame
     * @return Execute task thread.
     */
    public Task<JsonObject> asyncAnalyseFrame(MLFrame frame) {
        SmartLog.i(TAG, "asyncAnalyseFrame|Enter!");
        if (frame == null) {
            SmartLog.e(TAG, "asyncAnalyseFrame|frame is null!");
            throw new IllegalArgumentException("Missing frame.");
        }
        frame.initialize();
        // The frame is prepared on the calling thread. The bitmap conversion and the remote call
        // run in the background task, so a missing bitmap is raised there and not from this
        // method.
        final MLFrame processedFrame = frame.getFrame(true, false);
        Callable<JsonObject> callable = new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                Bundle bundle = app.toBundle();
                bundle.putString(METADATA_NAME, METADATA_VALUE);
                FrOptionsParcel optionsParcel = new FrOptionsParcel(bundle);
                FrParcel ttrParcel = RemoteOnDeviceFr.getInstance().detectFromRemote(app.getAppContext(),
                        frameToParcel(processedFrame), optionsParcel);
                return convertToJsonObject(ttrParcel);
            }
        };
        return Tasks.callInBackground(callable);
    }

    /**
     * Hands the remote side a bitmap with 4 bytes per pixel. Throws IllegalArgumentException when
     * no bitmap is available or the copy fails.
     */
    private FrFrameParcel frameToParcel(MLFrame frame) {
        FrFrameParcel frameParcel = new FrFrameParcel();
        Bitmap bitmap = frame.readBitmap();
        if (bitmap == null) {
            SmartLog.e(TAG, "The bitmap is null.");
            throw new IllegalArgumentException("The bitmap is null.");
        }
        // This is the ARGB_8888 size check. A 100 x 50 bitmap must report 100 * 50 * 4 = 20000
        // bytes; an RGB_565 one reports 10000 and is copied.
        int byteCount = bitmap.getWidth() * bitmap.getHeight() * 4;
        if (bitmap.getByteCount() != byteCount) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Bitmap.copy returns null when the copy cannot be made.
        if (bitmap == null) {
            SmartLog.e(TAG, "The bitmap copy could not be made.");
            throw new IllegalArgumentException("The bitmap copy could not be made.");
        }
        frameParcel.setBitmap(bitmap);
        return frameParcel;
    }

    /**
     * Splits on every regex match and keeps empty fields, unlike String.split, which drops
     * trailing ones: "a,b," with "," gives ["a", "b", ""]. When nothing matches, the result is
     * empty rather than [src].
     */
    private List<String> splitString(String src, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);

        List<String> list = new ArrayList<String>();
        boolean result = false;
        int start = 0;
        int end = 0;

        while (matcher.find()) {
            result = true;
            end = matcher.start();
            list.add(src.substring(start, end));
            start = matcher.end();
        }

        if (result) {
            list.add(src.substring(start, src.length()));
        }
        return list;
    }

    /**
     * Builds one table with id 1 and a blank header and footer, holding one cell per content
     * entry. A malformed position or coordinate string marks the whole result FAILED and discards
     * the cells built so far.
     */
    private void successfulFormRecognitionProc(MLFormRecognitionTablesAttribute tablesAttribute) {
        SmartLog.i(TAG, "successful table recognition!");
        // Fill TablesContent
        MLFormRecognitionTablesAttribute.TablesContent tablesContent =
                new MLFormRecognitionTablesAttribute.TablesContent();
        // Fill TableAttribute
        MLFormRecognitionTablesAttribute.TablesContent.TableAttribute tableAttribute =
                new MLFormRecognitionTablesAttribute.TablesContent.TableAttribute();
        ArrayList<MLFormRecognitionTablesAttribute.TablesContent.TableAttribute> tableAttributes = new ArrayList<>();
        tableAttribute.setId(1);
        tableAttribute.setHeaderInfo(" ");
        tableAttribute.setFooterInfo(" ");
        ArrayList<MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute> tableCellAttributes =
                new ArrayList<>();
        for (int i = 0; i < conDataList.size(); i++) {
            // Fill row and column
            MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute tableCellAttribute =
                    new MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute();
            // Fill tableCellCoordinateAttribute
            MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute
                    .TableCellCoordinateAttribute tableCellCoordinateAttribute =
                    new MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute
                            .TableCellCoordinateAttribute();
            // For example, position "0,0,1,2" gives start row 0, end row 0, start column 1 and end
            // column 2.
            List<String> cellPositions = splitString(posDataList.get(i), ",");
            if (cellPositions.isEmpty()) {
                SmartLog.e(TAG, "cell position data is empty, index = " + i);
                failedFormRecognitionProc(tablesAttribute);
                return;
            }
            if (cellPositions.size() != ROW_COL_ELEMENT_NUM) {
                SmartLog.e(TAG, "cell position data is invalid, index = " + i
                        + ", size = " + cellPositions.size());
                failedFormRecognitionProc(tablesAttribute);
                return;
            }
            List<String> cellCoordinates = splitString(cooDataList.get(i), ",");
            if (cellCoordinates.isEmpty()) {
                SmartLog.e(TAG, "cell coordinate data is empty, index = " + i);
                failedFormRecognitionProc(tablesAttribute);
                return;
            }
            if (cellCoordinates.size() != COORDINATE_ELEMENT_NUM) {
                SmartLog.e(TAG, "cell coordinate data is invalid, index = " + i
                        + ", size = " + cellCoordinates.size());
                failedFormRecognitionProc(tablesAttribute);
                return;
            }
            // A non-numeric field throws NumberFormatException. It is not caught here and reaches
            // the caller of analyseFrame or the task.
            tableCellAttribute.setStartRow(Integer.parseInt(cellPositions.get(0)));
            tableCellAttribute.setEndRow(Integer.parseInt(cellPositions.get(1)));
            tableCellAttribute.setStartCol(Integer.parseInt(cellPositions.get(2)));
            tableCellAttribute.setEndCol(Integer.parseInt(cellPositions.get(3)));
            tableCellCoordinateAttribute.setTopLeftX(Double.valueOf(cellCoordinates.get(0)));
            tableCellCoordinateAttribute.setTopLeftY(Double.valueOf(cellCoordinates.get(1)));
            tableCellCoordinateAttribute.setTopRightX(Double.valueOf(cellCoordinates.get(2)));
            tableCellCoordinateAttribute.setTopRightY(Double.valueOf(cellCoordinates.get(3)));
            tableCellCoordinateAttribute.setBottomRightX(Double.valueOf(cellCoordinates.get(4)));
            tableCellCoordinateAttribute.setBottomRightY(Double.valueOf(cellCoordinates.get(5)));
            tableCellCoordinateAttribute.setBottomLeftX(Double.valueOf(cellCoordinates.get(6)));
            tableCellCoordinateAttribute.setBottomLeftY(Double.valueOf(cellCoordinates.get(7)));
            tableCellAttribute.setTableCellCoordinateAttribute(tableCellCoordinateAttribute);
            // Fill textInfo
            tableCellAttribute.setTextInfo(conDataList.get(i));
            tableCellAttributes.add(tableCellAttribute);
        }
        tableAttribute.setTableCellAttributes(tableCellAttributes);
        tableAttributes.add(tableAttribute);
        // The count is fixed at 1 because exactly one table is built.
        tablesContent.setTableCount(1);
        tablesContent.setTableAttributes(tableAttributes);
        tablesAttribute.setRetCode(MLFormRecognitionConstant.SUCCESS);
        tablesAttribute.setTablesContent(tablesContent);
    }
}
