/*
 * Stand-in for com.xiaweizi:CornersLibrary (package com.xiaweizi.cornerslibrary), class
 * CornersProperty: the radius (pixels) and which corners RoundCornersTransformation rounds.
 */
package com.xiaweizi.cornerslibrary;

public class CornersProperty {
    public enum CornerType {ALL}

    private int cornersRadius;
    private CornerType cornersType = CornerType.ALL;

    public int getCornersRadius() {
        return cornersRadius;
    }

    public void setCornersRadius(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    public CornerType getCornersType() {
        return cornersType;
    }

    public void setCornersType(CornerType cornersType) {
        this.cornersType = cornersType;
    }
}
