/*
 * Maps the ten SVG preserveAspectRatio alignment keywords to PreserveAspectRatioAlign constants,
 * filled once when the class loads. Lookups need the exact, case-sensitive keyword, and get
 * returns null for any other name.
 */
package unnamed;

import java.util.HashMap;

public abstract class AspectRatioAlignments {
    /**
     * A requested capacity of 10 rounds up to a 16-slot table with a resize threshold of 12, so
     * all ten entries fit without rehashing.
     */
    public static final HashMap<String, PreserveAspectRatioAlign> ALIGNMENT_BY_NAME = new HashMap<String, PreserveAspectRatioAlign>(10);

    static {
        ALIGNMENT_BY_NAME.put("none",     PreserveAspectRatioAlign.none);
        ALIGNMENT_BY_NAME.put("xMinYMin", PreserveAspectRatioAlign.xMinYMin);
        ALIGNMENT_BY_NAME.put("xMidYMin", PreserveAspectRatioAlign.xMidYMin);
        ALIGNMENT_BY_NAME.put("xMaxYMin", PreserveAspectRatioAlign.xMaxYMin);
        ALIGNMENT_BY_NAME.put("xMinYMid", PreserveAspectRatioAlign.xMinYMid);
        ALIGNMENT_BY_NAME.put("xMidYMid", PreserveAspectRatioAlign.xMidYMid);
        ALIGNMENT_BY_NAME.put("xMaxYMid", PreserveAspectRatioAlign.xMaxYMid);
        ALIGNMENT_BY_NAME.put("xMinYMax", PreserveAspectRatioAlign.xMinYMax);
        ALIGNMENT_BY_NAME.put("xMidYMax", PreserveAspectRatioAlign.xMidYMax);
        ALIGNMENT_BY_NAME.put("xMaxYMax", PreserveAspectRatioAlign.xMaxYMax);
    }
}
