// Stand-in for the host app's image rounding options: holds the values.
package com.calbedor.commonlib.view.imageview;

public class AHRoundingParams {

    boolean roundAsCircle;
    float cornersRadius;

    public static AHRoundingParams fromCornersRadius(float radius) {
        return new AHRoundingParams().setCornersRadius(radius);
    }

    public AHRoundingParams setRoundAsCircle(boolean circle) {
        roundAsCircle = circle;
        return this;
    }

    public AHRoundingParams setCornersRadius(float radius) {
        cornersRadius = radius;
        return this;
    }
}
