package com.huawei.hms.mlkit.fr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.mlkit.fr.common.FrFrameParcel;
import com.huawei.hms.mlkit.fr.common.FrOptionsParcel;
import com.huawei.hms.mlkit.fr.common.FrParcel;
import com.huawei.hms.mlkit.fr.common.IRemoteFrCreator;
import com.huawei.hms.mlkit.fr.common.IRemoteFrDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Plain stand-in for the form-recognition module of the phone's ML service, which can't be had
 * here. Its delegate finds the ruled grid of a picture and reports one cell per box between
 * neighbouring rules; it reads no text, so every cell's content is empty.
 */
public class FormRecognitionCreator extends IRemoteFrCreator.Stub {
    @Override
    public IRemoteFrDelegate newRemoteFrDelegate() {
        return new FormRecognitionDelegate();
    }

    static final class FormRecognitionDelegate extends IRemoteFrDelegate.Stub {
        /**
         * The return code for a picture with no grid of at least one cell.
         */
        private static final int NO_GRID = 1;

        @Override
        public int initialize(IObjectWrapper context, FrOptionsParcel options) {
            return 0;
        }

        /**
         * Reports each cell as position "startRow,endRow,startCol,endCol" counted from 1 and as
         * coordinate "x,y" for top-left, top-right, bottom-right and bottom-left.
         */
        @Override
        public FrParcel detect(FrFrameParcel frame, FrOptionsParcel options) {
            Bitmap bitmap = frame.getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] darkInRow = new int[height];
            int[] darkInColumn = new int[width];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (isDark(pixels[y * width + x])) {
                        darkInRow[y]++;
                        darkInColumn[x]++;
                    }
                }
            }
            List<Integer> rows = rules(darkInRow, width);
            List<Integer> columns = rules(darkInColumn, height);

            FrParcel parcel = new FrParcel();
            if (rows.size() < 2 || columns.size() < 2) {
                parcel.setRetCode(NO_GRID);
                return parcel;
            }
            StringJoiner position = new StringJoiner("\t");
            StringJoiner coordinate = new StringJoiner("\t");
            StringJoiner content = new StringJoiner("\t");
            for (int row = 0; row + 1 < rows.size(); row++) {
                int top = rows.get(row);
                int bottom = rows.get(row + 1);
                for (int column = 0; column + 1 < columns.size(); column++) {
                    int left = columns.get(column);
                    int right = columns.get(column + 1);
                    position.add((row + 1) + "," + (row + 1) + "," + (column + 1) + "," + (column + 1));
                    coordinate.add(left + "," + top + "," + right + "," + top + ","
                            + right + "," + bottom + "," + left + "," + bottom);
                    content.add("");
                }
            }
            parcel.setRetCode(0);
            parcel.setPosition(position.toString());
            parcel.setCoordinate(coordinate.toString());
            parcel.setContent(content.toString());
            return parcel;
        }

        @Override
        public void destroy() {
        }

        /**
         * A rule is a run of lines that are mostly dark; each run is reported by its middle line.
         */
        private static List<Integer> rules(int[] darkCounts, int lineLength) {
            List<Integer> rules = new ArrayList<>();
            int start = -1;
            for (int i = 0; i <= darkCounts.length; i++) {
                boolean dark = i < darkCounts.length && darkCounts[i] * 2 > lineLength;
                if (dark && start < 0) {
                    start = i;
                } else if (!dark && start >= 0) {
                    rules.add((start + i - 1) / 2);
                    start = -1;
                }
            }
            return rules;
        }

        private static boolean isDark(int color) {
            int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
            return Color.alpha(color) > 127 && luminance < 128;
        }
    }
}
